/*
 * Drives the invite-friends screen against the test backend and compares what it shows with the
 * JSON that member/get_qrcode returns for the same user. Each test fetches that reference data
 * with post, then opens InviteFriendsActivityNew, either from the account tab or directly through
 * openInvitePage. It then taps the screen's buttons and checks the dialogs, toasts, clipboard and
 * started intents that follow. The page loads its data asynchronously, so every check on loaded
 * content first waits with idleUntil. The last test stays logged out to cover the page when no
 * data arrives.
 */
package com.torvatro.activity;

import static com.torvatro.Users.freshPhone;
import static com.torvatro.Users.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.dialog.ShareDailog;
import com.torvatro.dialog.YaoQingQrcodeDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invite page, sharing the invitation, the QR code and rules, the invitation records. */
public class InviteTest extends BackendTestBase {

	@Test
	public void invitePage() throws Exception {
		logIn(PHONE);
		// Fetched before the screen opens, so the test and the page read the same account state.
		JsonObject qr = post("member/get_qrcode").getAsJsonObject();
		MainActivity main = start(MainActivity.class);
		// The account tab's fragment, and with it the invite row, only exists after the tab is
		// selected, which is why the next line waits for the view.
		main.mTabHost.setCurrentTabByTag("forth");
		idleUntil(() -> main.findViewById(R.id.user_info_yqhy) != null);
		main.findViewById(R.id.user_info_yqhy).performClick();
		InviteFriendsActivityNew invite = openNextScreen(main, InviteFriendsActivityNew.class);

		// Waiting on the count also waits for the page's data; the money is then read once without
		// a wait, so it must be filled by the time the count is.
		idleUntil(() -> qr.get("share_my_count").getAsString().equals(text(invite, R.id.yaoqing_people_num)));
		assertEquals(qr.get("share_my_money").getAsString(), text(invite, R.id.yaoqing_money));
		ListView ticker = invite.findViewById(R.id.yaoqing_listview);
		idleUntil(() -> ticker.getChildCount() > 0);
		// The ticker shows whole yuan, so the decimals are cut at the dot: "12.50" becomes "12". A
		// reward with no dot would make indexOf return -1 and substring throw.
		String reward = qr.getAsJsonArray("share_dr").get(0).getAsJsonObject().get("invite_money").getAsString();
		// The seeded first user's reward for inviting the second.
		assertTrue(shows(ticker.getChildAt(0), "用户138****0001已赚取邀请奖励" + reward.substring(0, reward.indexOf('.')) + "元"));
		// The records scroll up by themselves as frames pass.
		int top = ticker.getChildAt(0).getTop();
		// Each poll moves the main looper's clock on by 50 ms so the scrolling animation gets
		// frames; either the list has moved past its first row or that row has moved up.
		idleUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return ticker.getFirstVisiblePosition() > 0 || ticker.getChildAt(0).getTop() < top;
		});
	}

	@Test
	public void shareTheInvitation() throws Exception {
		logIn(PHONE);
		JsonObject share = post("member/get_qrcode").getAsJsonObject().getAsJsonObject("share_info");
		InviteFriendsActivityNew invite = openInvitePage();

		invite.findViewById(R.id.invite_bt).performClick();
		// The button takes one tap per frame.
		idle(100);
		// The share dialog is expected to be the latest one shown, after the frame above has let
		// the tap through.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareDailog && dialog.isShowing());
		assertTrue(shows(dialog.getWindow().getDecorView(), share.get("share_title").getAsString()));
		assertTrue(shows(dialog.getWindow().getDecorView(), share.get("share_message").getAsString()));

		// Copying must close the dialog, show the toast and put exactly share_url into the
		// clipboard's first item.
		dialog.findViewById(R.id.share_copy).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(share.get("share_url").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // so the picture that the app loads has its pixels
	public void myQrCodeAndTheRules() throws Exception {
		logIn(PHONE);
		JsonObject qr = post("member/get_qrcode").getAsJsonObject();
		String rule = qr.get("share_rule").getAsString();
		JsonObject share = qr.getAsJsonObject("share_info");
		InviteFriendsActivityNew invite = openInvitePage();

		invite.findViewById(R.id.yaoqing_saoma).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof YaoQingQrcodeDialog && dialog.isShowing());
		ImageView code = dialog.findViewById(R.id.yaoqing_qrcode);
		// The code image arrives asynchronously; until it is a RoundedBitmapDrawable, the view
		// holds nothing to decode.
		idleUntil(() -> code.getDrawable() instanceof RoundedBitmapDrawable);
		Bitmap picture = ((RoundedBitmapDrawable) code.getDrawable()).getBitmap();
		// The ARGB pixels are copied out row by row, then ZXing binarizes them and reads the QR
		// code. If no code is found, decode throws and the test fails, so a blank or placeholder
		// image cannot pass.
		int[] pixels = new int[picture.getWidth() * picture.getHeight()];
		picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
		assertEquals(share.get("share_url").getAsString(), link);
		dialog.findViewById(R.id.yaoqing_close).performClick();
		assertFalse(dialog.isShowing());
		// Lets a frame pass before the next button is tapped.
		idle(100);

		invite.findViewById(R.id.invite_guize).performClick();
		// nextScreen only hands back the intent the tap asked for; the rules screen is started
		// with it by hand below.
		Intent next = nextScreen(invite);
		assertEquals(UrlStringShowActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(rule, next.getStringExtra("content"));
		UrlStringShowActivity rules = start(UrlStringShowActivity.class, next);
		assertTrue(shows(rules, "邀请规则"));
	}

	@Test
	public void invitationRecords() {
		logIn(PHONE);
		InviteFriendsActivityNew invite = openInvitePage();

		invite.findViewById(R.id.yaoqing_detail).performClick();
		YaoQingDetailActivity records = openNextScreen(invite, YaoQingDetailActivity.class);
		ListView list = records.findViewById(R.id.lv_invest_list);
		idleUntil(() -> list.getChildCount() > 0);
		// The first record is the seeded second user, shown with the middle of the number masked.
		assertTrue(shows(list.getChildAt(0), "138****0002"));
	}

	@Test
	public void aNewUserHasNoInvitationRecordsAndThenHisFriend() {
		String phone = freshPhone();
		registerThroughScreens(phone);
		YaoQingDetailActivity records = start(YaoQingDetailActivity.class);
		// A user who has just registered has invited nobody, so the records screen shows its empty
		// message.
		idleUntil(() -> shows(records, "抱歉哦,您还没有邀请明细"));

		String friend = freshPhone();
		// The second argument registers the friend as invited by the first phone, which is why the
		// friend later appears in that user's records.
		registerThroughScreens(friend, phone);
		// Logs back in as the inviter, since the records screen lists the logged-in user's
		// invitations.
		logIn(phone);
		YaoQingDetailActivity again = start(YaoQingDetailActivity.class);
		// The mask keeps the first three and last four digits: "13800000002" becomes
		// "138****0002".
		idleUntil(() -> shows(again, friend.substring(0, 3) + "****" + friend.substring(7)));
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// The record's date is checked in GMT+08, so the test holds even when the machine's own
		// zone is on another day.
		day.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		assertTrue("registered today, Beijing time", shows(again, day.format(new Date())));
	}

	@Test
	public void withoutTheInvitationDataTheButtonsSaySo() {
		// Logged out, the page gets no invitation data.
		InviteFriendsActivityNew invite = start(InviteFriendsActivityNew.class);
		// Gives the failed load time to finish, so the taps below meet a page that has already
		// given up on its data.
		idle(500);

		invite.findViewById(R.id.invite_bt).performClick();
		assertEquals("获取数据失败", toastText());
		idle(100);
		invite.findViewById(R.id.yaoqing_saoma).performClick();
		assertEquals("获取二维码失败", toastText());
		idle(100);
		invite.findViewById(R.id.invite_guize).performClick();
		assertEquals("获取数据失败", toastText());
		idle(100);
		// None of the three taps may have opened the share or QR dialog.
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ShareDailog || d instanceof YaoQingQrcodeDialog));
	}

	/** Opens the invite page and waits for its data. */
	private static InviteFriendsActivityNew openInvitePage() {
		InviteFriendsActivityNew invite = start(InviteFriendsActivityNew.class);
		// Non-empty text in the count field is the sign that the page's data has arrived.
		idleUntil(() -> !text(invite, R.id.yaoqing_people_num).isEmpty());
		return invite;
	}
}
