/*
 * Drives the phone-change flows through the app's own screens against the backend. Each test first
 * registers a fresh phone, so no two tests share an account. Each following screen is started from
 * the Intent the previous screen fired, by passing nextScreen into start. The SMS path runs from
 * the account page through the old-phone code screen and the new-phone code screen. For a user
 * with a depository account it also passes the ID and bank-card screen, and it ends at login with
 * the new phone. The review path uploads three ID photos through pick, waits for the review, and
 * then goes through reviewThenNewPhoneCode.
 */
package com.torvatro.activity;

import static com.torvatro.Users.bankCardNumber;
import static com.torvatro.Users.confirmAtBank;
import static com.torvatro.Users.freshPhone;
import static com.torvatro.Users.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing the phone with a code sent to the old one; changing it after an ID-photo review. */
public class ChangePhoneTest extends BackendTestBase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void changePhoneViaOldPhoneSms() throws Exception {
		registerThroughScreens(freshPhone());
		// The ID is a fixed nine-character prefix plus nine digits from the nanosecond clock,
		// zero-padded by %09d, so it is always 18 characters long; floorMod keeps the digits
		// non-negative. For example, a nanoTime of 12345678901234 gives 678901234 and so
		// "110101199678901234", which differs from run to run.
		String id = String.format("110101199%09d", Math.floorMod(System.nanoTime(), 1000000000));
		String card = openDepositoryAccountWithId(id);
		PeopleInfoDataActivity page = openAccountAndSecurityPage();
		page.findViewById(R.id.user_info_phone_layout).performClick();
		ChangePhoneGetOldPhoneCodeActivity old = start(ChangePhoneGetOldPhoneCodeActivity.class, nextScreen(page));
		old.findViewById(R.id.tv_get_phone_code).performClick();
		// codeResult is filled when the send-code reply arrives, so reading the code before this
		// wait would find null.
		idleUntil(() -> old.codeResult != null);
		// The code as the SMS brings it (the stand-in also puts it in its reply).
		type(old, R.id.tv_input_yzm, old.codeResult.getCode());
		old.findViewById(R.id.tv_next).performClick();

		ChangePhoneGetNewPhoneCodeActivity next = start(ChangePhoneGetNewPhoneCodeActivity.class, nextScreen(old));
		String phone = freshPhone();
		type(next, R.id.tv_input_new_phone, phone);
		next.findViewById(R.id.tv_get_phone_code).performClick();
		idleUntil(() -> next.codeResult != null);
		type(next, R.id.tv_input_yzm, next.codeResult.getCode());
		next.findViewById(R.id.tv_next).performClick();

		BindShenFenActivity bind = start(BindShenFenActivity.class, nextScreen(next));
		// An ID that doesn't match the account is entered first, so the refusal is seen before the
		// right ID is typed.
		type(bind, R.id.tv_input_id_card, "110101199001011234");
		type(bind, R.id.tv_input_bank_num, card);
		bind.findViewById(R.id.tv_next).performClick();
		// The mismatch only shows as a toast and leaves the screen where it is, which is why the
		// right ID can be typed into the same activity.
		idleUntil(() -> "身份证号与开户信息不符".equals(toastText()));
		type(bind, R.id.tv_input_id_card, id);
		bind.findViewById(R.id.tv_next).performClick();
		Intent login = nextScreen(bind);

		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(phone, login.getStringExtra("user_phone"));
		assertEquals("手机号更换成功，请重新登录", toastText());
		// After the change the app is logged out, so logging in again with the Intent's phone
		// proves that the new number is the account's login.
		assertFalse(MyApplication.getInstance().isLogin());
		logIn(start(LoginActivity.class, login));
		assertEquals(phone, MyApplication.getInstance().getLogin().getPhone());
	}

	@Test
	public void missingOrWrongCodesAndIdAreRefused() {
		registerThroughScreens(freshPhone());
		// These screens are started with no Intent from an earlier screen, so only each screen's
		// own input checks are exercised.
		ChangePhoneGetOldPhoneCodeActivity old = start(ChangePhoneGetOldPhoneCodeActivity.class);
		assertEquals("请获取验证码", toast(old, R.id.tv_next));
		old.findViewById(R.id.tv_get_phone_code).performClick();
		idleUntil(() -> old.codeResult != null);
		// wrong always returns a six-digit code different from the real one.
		type(old, R.id.tv_input_yzm, wrong(old.codeResult.getCode()));
		assertEquals("您输入的验证码不正确", toast(old, R.id.tv_next));

		ChangePhoneGetNewPhoneCodeActivity next = start(ChangePhoneGetNewPhoneCodeActivity.class);
		type(next, R.id.tv_input_new_phone, freshPhone());
		assertEquals("请获取验证码", toast(next, R.id.tv_next));
		// PHONE already belongs to an account, so asking for a code for it is refused before any
		// code is sent.
		type(next, R.id.tv_input_new_phone, PHONE);
		next.findViewById(R.id.tv_get_phone_code).performClick();
		idleUntil(() -> "该手机号已注册".equals(toastText()));

		BindShenFenActivity bind = start(BindShenFenActivity.class);
		type(bind, R.id.tv_input_bank_num, "6222020200112233446");
		assertEquals("请输入您的身份证号码", toast(bind, R.id.tv_next));
		type(bind, R.id.tv_input_id_card, "110101199001011234");
		// With the ID filled and the card cleared, the card check is reached, which shows that the
		// ID is checked before the card.
		type(bind, R.id.tv_input_bank_num, "");
		assertEquals("请输入您绑定的银行卡", toast(bind, R.id.tv_next));
	}

	@Test
	public void changePhoneViaIdPhotoReview() throws Exception {
		registerThroughScreens(freshPhone());
		String phone = freshPhone();
		BindNewPhoneCodeActivity bind = reviewThenNewPhoneCode(phone);
		bind.findViewById(R.id.tv_next).performClick();

		assertEquals(ChangePhoneStatusActivity.class.getName(), nextScreen(bind).getComponent().getClassName());
		assertEquals("手机号更换成功", toastText());
		PeopleInfoDataActivity page = openAccountAndSecurityPage();
		// The page masks the phone as its first three digits, four stars, and everything from
		// index 7 on; 13912345678 shows as 139****5678.
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(page, R.id.tv_user_phone));
	}

	@Test
	public void withADepositoryAccountTheReviewedChangeAsksForTheIdAndBankCard() throws Exception {
		registerThroughScreens(freshPhone());
		String id = String.format("110101199%09d", Math.floorMod(System.nanoTime(), 1000000000));
		String card = openDepositoryAccountWithId(id);
		String phone = freshPhone();
		BindNewPhoneCodeActivity bind = reviewThenNewPhoneCode(phone);
		bind.findViewById(R.id.tv_next).performClick();

		BindShenFenActivity shenfen = start(BindShenFenActivity.class, nextScreen(bind));
		type(shenfen, R.id.tv_input_id_card, id);
		type(shenfen, R.id.tv_input_bank_num, card);
		shenfen.findViewById(R.id.tv_next).performClick();
		Intent login = nextScreen(shenfen);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(phone, login.getStringExtra("user_phone"));
		// After the ID step succeeds, the reviewed-change code screen has finished as well.
		assertTrue(bind.isFinishing());
	}

	/** Passes the ID-photo review, then asks for the new phone's code; returns that screen with the code typed. */
	private BindNewPhoneCodeActivity reviewThenNewPhoneCode(String phone) throws Exception {
		PeopleInfoDataActivity page = openAccountAndSecurityPage();
		page.findViewById(R.id.user_info_phone_layout).performClick();
		ChangePhoneGetOldPhoneCodeActivity old = start(ChangePhoneGetOldPhoneCodeActivity.class, nextScreen(page));
		// Taking the no-code link skips the old phone's SMS and leads to the ID-photo screen.
		old.findViewById(R.id.tv_no_get_code).performClick();
		SaveIdCardActivity photos = start(SaveIdCardActivity.class, nextScreen(old));
		pick(photos, R.id.id_card_z, () -> photos.frontImagePath != null);
		pick(photos, R.id.id_card_f, () -> photos.backImagePath != null);
		pick(photos, R.id.id_card_n, () -> photos.handheldImagePath != null);
		photos.findViewById(R.id.save).performClick();
		ChangePhoneStatusActivity status = start(ChangePhoneStatusActivity.class, nextScreen(photos));
		assertEquals("提交成功", text(status, R.id.tv_status));

		// The review takes a few seconds; with the photos there it passes.
		idle(5500);
		// The account page is reopened after the wait so that it reads the passed review, and the
		// phone row then opens the new-phone code screen instead of the status screen.
		page = openAccountAndSecurityPage();
		page.findViewById(R.id.user_info_phone_layout).performClick();
		BindNewPhoneCodeActivity bind = start(BindNewPhoneCodeActivity.class, nextScreen(page));
		type(bind, R.id.tv_input_new_phone, phone);
		bind.findViewById(R.id.tv_get_phone_code).performClick();
		idleUntil(() -> bind.codeResult != null);
		type(bind, R.id.tv_input_yzm, bind.codeResult.getCode());
		return bind;
	}

	@Test
	public void savingAsksForEachIdPhotoInTurn() throws Exception {
		registerThroughScreens(freshPhone());
		SaveIdCardActivity photos = start(SaveIdCardActivity.class);
		assertEquals("请上传身份证正面照片", toast(photos, R.id.save));
		pick(photos, R.id.id_card_z, () -> photos.frontImagePath != null);
		assertEquals("请上传身份证反面照片", toast(photos, R.id.save));
		pick(photos, R.id.id_card_f, () -> photos.backImagePath != null);
		assertEquals("请上传本人手持身份证正面照片", toast(photos, R.id.save));
	}

	@Test
	public void theReviewStatusIsShownUntilItPasses() throws Exception {
		registerThroughScreens(freshPhone());
		// Photos the server never received: the review fails.
		post("member/change_user_phone", "card_img", "uploads/x1.png,uploads/x2.png", "mem_card_img", "uploads/x3.png");
		PeopleInfoDataActivity page = openAccountAndSecurityPage();
		// While the review is pending, the phone row only shows a toast.
		assertEquals("您的手机号正在审核中，请联系客服", toast(page, R.id.user_info_phone_layout));

		idle(5500);
		page = openAccountAndSecurityPage();
		page.findViewById(R.id.user_info_phone_layout).performClick();
		// Once the review has failed, the same row opens the status screen, which shows the
		// failure.
		ChangePhoneStatusActivity status = start(ChangePhoneStatusActivity.class, nextScreen(page));
		assertEquals("未通过", text(status, R.id.tv_status));
		assertTrue(text(status, R.id.tv_status_content).startsWith("您的资料审核未通过,请重新提交身份证相关照片。"));
	}

	/** Picks a gallery picture for one of the ID photos, through the permission, choice and photo screens. */
	private void pick(SaveIdCardActivity photos, int which, BooleanSupplier uploaded) throws Exception {
		// The permissions are granted on the shadow application, so the permission screen can
		// return its result without asking. That result code is then handed back to the photo
		// screen as if the permission screen had closed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		photos.findViewById(which).performClick();
		Intent ask = nextScreen(photos);
		PermissionsActivity permissions = start(PermissionsActivity.class, ask);
		shadowOf(photos).receiveResult(ask, shadowOf(permissions).getResultCode(), null);
		// The chooser dialog offers camera or album; the album option leads to PhotoActivity.
		tap(ShadowDialog.getLatestDialog(), "从相册获取");

		Intent photo = nextScreen(photos);
		PhotoActivity album = start(PhotoActivity.class, photo);
		File picture = folder.newFile();
		// A real 4×4 PNG is written so that the screen has a readable image file to upload.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
		// The album screen gets the file's Uri from its own next screen, and its result is then
		// forwarded to the photo screen's request.
		shadowOf(album).receiveResult(nextScreen(album), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		shadowOf(photos).receiveResult(photo, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		// The caller's supplier turns true once that photo's uploaded path is set, so the next
		// pick starts only after this upload has finished.
		idleUntil(uploaded);
	}

	/** Opens a depository account for the logged-in user as the bank's page would confirm it; returns the card. */
	private static String openDepositoryAccountWithId(String id) {
		String card = bankCardNumber();
		// confirmAtBank completes the bank step of the account-opening reply. The returned card is
		// the one the ID screen later has to match.
		confirmAtBank(post("common/bindingaccount_new", "real_name", "王五", "idcard", id, "bankcard", card, "phone", "13900000000"));
		return card;
	}

	private static void logIn(LoginActivity login) {
		type(login, R.id.login_password, PASSWORD);
		login.findViewById(R.id.login).performClick();
		// The login screen finishes only once login succeeded, so the assertion after it checks a
		// settled state.
		idleUntil(login::isFinishing);
		assertTrue(MyApplication.getInstance().isLogin());
	}

	private static String wrong(String code) {
		// The real code is switched to "111111" only when it is itself "000000", so the result
		// never matches.
		return code.equals("000000") ? "111111" : "000000";
	}

	/** Taps the view and returns the toast it shows at once. */
	private static String toast(Activity a, int id) {
		// The toast record is cleared first so that toastText returns only what this tap raised.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		// idle(0) runs the main-looper tasks the click posted, which is where the toast is shown.
		idle(0);
		return toastText();
	}
}
