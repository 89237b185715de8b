/*
 * Covers the account and security page and what it opens: real-name info, creating and unlocking a
 * gesture password, and fingerprint unlock on Robolectric's fingerprint shadow. Tests log in as
 * the fixed PHONE user, whose data has a name, an ID, a trade password and a level, or they
 * register a fresh user who has none of these. The gesture flag is stored in
 * SharedPreferencesUtils under the phone itself and the fingerprint flag under "zhiwen" plus the
 * phone. The tests read both back directly. toggle reports which switch image a row shows.
 */
package com.torvatro.activity;

import static com.torvatro.Users.freshPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TabHost;

import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.R;

import java.security.Security;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** The account and security page; gesture password; fingerprint unlock; real-name info. */
public class SecurityTest extends BackendTestBase {

	@After
	public void removeTheDeviceKeyStore() {
		// A provider registered under this name during a test would otherwise stay installed for
		// the later tests in the same JVM.
		Security.removeProvider("AndroidKeyStore");
	}

	@Test
	public void accountAndSecurityPage() {
		logIn(PHONE);
		MainActivity main = start(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("forth");
		// The tab's content needs a moment to lay out before its info row can be clicked.
		idle(200);
		main.findViewById(R.id.user_info_info_layout).performClick();
		PeopleInfoDataActivity page = start(PeopleInfoDataActivity.class, nextScreen(main));
		// The phone is shown with its middle four digits masked. Waiting for that text means the
		// user data has arrived.
		idleUntil(() -> text(page, R.id.tv_user_phone).equals("138****0001"));

		assertEquals("张*", text(page, R.id.user_info_real_name));
		assertEquals("张*", text(page, R.id.user_info_smrz_type));
		assertEquals("已设置", text(page, R.id.tv_user_jy_pass));
		assertEquals("稳健型", text(page, R.id.user_info_fxpc_type));
	}

	@Test
	public void realNameInfo() {
		logIn(PHONE);
		PeopleInfoDataActivity page = openAccountAndSecurityPage();
		page.findViewById(R.id.user_info_smrz_layout).performClick();
		PeopleInfoSmrz info = start(PeopleInfoSmrz.class, nextScreen(page));

		assertEquals("真实姓名    张*", text(info, R.id.rl_realname));
		assertEquals("身份证号    1101**********1234", text(info, R.id.rl_idcard));
		assertEquals("证件审核    已验证", text(info, R.id.rl_zjsh));
		info.findViewById(R.id.rl_realname).performClick();
		assertEquals("实名信息不可修改，如需变更请联系客服", toastText());
	}

	@Test
	public void withoutADepositoryAccountRealNameLeadsToOpeningOne() {
		// A freshly registered user has no trade password and no depository account. So the
		// real-name row leads to the screen for opening one later, not to the info screen.
		registerThroughScreens(freshPhone());
		PeopleInfoDataActivity page = openAccountAndSecurityPage();
		assertEquals("未设置", text(page, R.id.tv_user_jy_pass));
		page.findViewById(R.id.user_info_smrz_layout).performClick();
		assertEquals(OpenDepositoryInBankLaterActivity.class.getName(), nextScreen(page).getComponent().getClassName());
	}

	@Test
	public void setAndTurnOffGesturePassword() {
		logIn(PHONE);
		// The controller is kept so that pause and resume can refresh the page after the gesture
		// screen finishes.
		ActivityController<PeopleInfoDataActivity> controller = Robolectric.buildActivity(PeopleInfoDataActivity.class).setup();
		PeopleInfoDataActivity page = controller.get();
		page.findViewById(R.id.user_info_shoushi_type).performClick();
		CreateGesturePasswordActivity create = start(CreateGesturePasswordActivity.class, nextScreen(page));
		// The first drawing of a four-point gesture only asks for a repeat. The identical second
		// drawing stores it and finishes the screen.
		drawGesture(create, "1235");
		assertEquals(create.getString(R.string.gesture_draw_again), text(create, R.id.tv_gesture_hint));
		drawGesture(create, "1235");
		assertTrue(create.isFinishing());
		assertEquals(create.getString(R.string.gesture_create_success), ShadowToast.getTextOfLatestToast());
		controller.pause().resume();
		assertEquals(R.drawable.torggle_open, toggle(page, R.id.user_info_shoushi_type));

		// With the gesture on, the switch opens the unlock screen with closePwd set. Drawing the
		// stored gesture there finishes it and writes false under the phone key.
		page.findViewById(R.id.user_info_shoushi_type).performClick();
		Intent next = nextScreen(page);
		assertTrue(next.getBooleanExtra("closePwd", false));
		UnlockGesturePasswordActivity unlock = start(UnlockGesturePasswordActivity.class, next);
		drawGesture(unlock, "1235");
		assertTrue(unlock.isFinishing());
		assertEquals(unlock.getString(R.string.gesture_closed), ShadowToast.getTextOfLatestToast());
		// The default of true makes a missing key fail this check, not only a stored true.
		assertFalse((Boolean) SharedPreferencesUtils.getParam(page, PHONE, true));
	}

	@Test
	public void aGestureNeedsFourPointsDrawnAlikeTwiceAndOnlyThatOneUnlocks() {
		logIn(PHONE);
		CreateGesturePasswordActivity create = start(CreateGesturePasswordActivity.class);
		// Three points are too short and do not count as a first drawing.
		drawGesture(create, "123");
		assertEquals(create.getString(R.string.gesture_too_short), text(create, R.id.tv_gesture_hint));
		drawGesture(create, "1235");
		drawGesture(create, "1236");
		assertEquals(create.getString(R.string.gesture_not_same), text(create, R.id.tv_gesture_hint));
		assertFalse((Boolean) SharedPreferencesUtils.getParam(create, PHONE, false));
		// After the mismatch the next drawing is treated as a new first one, hence the draw-again
		// hint. The fourth drawing confirms "1236".
		drawGesture(create, "1236");
		assertEquals("starts over", create.getString(R.string.gesture_draw_again), text(create, R.id.tv_gesture_hint));
		drawGesture(create, "1236");
		assertTrue(create.isFinishing());

		UnlockGesturePasswordActivity unlock = start(UnlockGesturePasswordActivity.class,
				new Intent(create, UnlockGesturePasswordActivity.class).putExtra("closePwd", true));
		// "1235" was never confirmed. The unlock screen rejects it, stays open and leaves the
		// stored flag true.
		drawGesture(unlock, "1235");
		assertEquals(unlock.getString(R.string.gesture_wrong), text(unlock, R.id.tv_gesture_hint));
		assertFalse(unlock.isFinishing());
		assertTrue((Boolean) SharedPreferencesUtils.getParam(unlock, PHONE, false));
	}

	@Test
	public void turnFingerprintUnlockOnAndOff() {
		// With the shadow set up by fingerprintSensor(1), the row shows and a tap starts
		// authentication. In the next test, fingerprintSensor(0) leads to the enrol dialog
		// instead.
		ShadowFingerprintManager finger = fingerprintSensor(1);
		logIn(PHONE);
		PeopleInfoDataActivity page = start(PeopleInfoDataActivity.class);
		assertTrue(page.findViewById(R.id.user_info_zhiwen_pass_layout).isShown());
		page.findViewById(R.id.user_info_zhiwen_type).performClick();
		assertEquals(page.getString(R.string.fingerprint_recognition_authenticating), toastText());

		// The shadow reports success to the pending callback, and idling delivers it on the main
		// looper.
		finger.authenticationSucceeds();
		idle(0);
		assertEquals(page.getString(R.string.fingerprint_recognition_success), toastText());
		assertTrue((Boolean) SharedPreferencesUtils.getParam(page, "zhiwen" + PHONE, false));
		assertEquals(R.drawable.torggle_open, toggle(page, R.id.user_info_zhiwen_type));

		page.findViewById(R.id.user_info_zhiwen_type).performClick();
		// Turning the switch off asks for confirmation. Only confirming clears the flag, which is
		// read with a default of true so that a missing key fails.
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认要关闭指纹解锁？"));
		tap(ShadowDialog.getLatestDialog(), "确定");
		assertFalse((Boolean) SharedPreferencesUtils.getParam(page, "zhiwen" + PHONE, true));
		assertEquals(R.drawable.torggle_close, toggle(page, R.id.user_info_zhiwen_type));
	}

	@Test
	public void fingerprintUnlockNeedsHardwareAndAnEnrolledFinger() {
		logIn(PHONE);
		PeopleInfoDataActivity page = start(PeopleInfoDataActivity.class);
		// Without a sensor set up, the fingerprint row is hidden.
		assertFalse("no hardware, no row", page.findViewById(R.id.user_info_zhiwen_pass_layout).isShown());

		fingerprintSensor(0);
		// The page is started again because the sensor is checked when the page is built.
		page = start(PeopleInfoDataActivity.class);
		page.findViewById(R.id.user_info_zhiwen_type).performClick();
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有录制指纹，请录入！"));
		tap(ShadowDialog.getLatestDialog(), "添加");
		// The dialog's add button opens the system security settings.
		assertEquals(Settings.ACTION_SECURITY_SETTINGS, nextScreen(page).getAction());
	}

	@Test
	public void aNonMatchingFingerLeavesFingerprintUnlockOff() {
		ShadowFingerprintManager finger = fingerprintSensor(1);
		logIn(PHONE);
		PeopleInfoDataActivity page = start(PeopleInfoDataActivity.class);
		page.findViewById(R.id.user_info_zhiwen_type).performClick();
		// A failed match stores nothing and leaves the switch showing the closed image.
		finger.authenticationFails();
		idle(0);
		assertEquals(page.getString(R.string.fingerprint_recognition_failed), toastText());
		assertFalse((Boolean) SharedPreferencesUtils.getParam(page, "zhiwen" + PHONE, false));
		assertEquals(R.drawable.torggle_close, toggle(page, R.id.user_info_zhiwen_type));
	}

	/**
	 * Returns the resource id the ImageView's drawable was created from, which the tests compare
	 * with the open and closed switch images.
	 */
	private static int toggle(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
