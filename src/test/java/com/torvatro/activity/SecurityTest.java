package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.view.LockPatternView;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** H1: the account and security page; H3: gesture password; H4: fingerprint unlock; H8: real-name info. */
public class SecurityTest extends BackendTestBase {

	@After
	public void settle() {
		// ButterKnife takes clicks again only once the looper ran after the last one.
		idle(0);
		Security.removeProvider("AndroidKeyStore");
	}

	@Test
	public void accountAndSecurityPage() {
		logIn(PHONE);
		MainActivity main = start(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("forth");
		idle(200);
		main.findViewById(R.id.user_info_info_layout).performClick();
		PeopleInfoDataActivity page = start(PeopleInfoDataActivity.class, nextScreen(main));
		idleUntil(() -> text(page, R.id.tv_user_phone).equals("138****0001"));

		assertEquals("张*", text(page, R.id.user_info_real_name));
		assertEquals("张*", text(page, R.id.user_info_smrz_type));
		assertEquals("已设置", text(page, R.id.tv_user_jy_pass));
		assertEquals("稳健型", text(page, R.id.user_info_fxpc_type));
	}

	@Test
	public void realNameInfo() {
		logIn(PHONE);
		PeopleInfoDataActivity page = loadedPage();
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
		register();
		PeopleInfoDataActivity page = loadedPage();
		assertEquals("未设置", text(page, R.id.tv_user_jy_pass));
		page.findViewById(R.id.user_info_smrz_layout).performClick();
		assertEquals(OpenDepositoryInBankLaterActivity.class.getName(), nextScreen(page).getComponent().getClassName());
	}

	@Test
	public void setAndTurnOffGesturePassword() {
		logIn(PHONE);
		ActivityController<PeopleInfoDataActivity> controller = Robolectric.buildActivity(PeopleInfoDataActivity.class).setup();
		PeopleInfoDataActivity page = controller.get();
		page.findViewById(R.id.user_info_shoushi_type).performClick();
		CreateGesturePasswordActivity create = start(CreateGesturePasswordActivity.class, nextScreen(page));
		draw(create, "1235");
		assertEquals(create.getString(R.string.gesture_draw_again), text(create, R.id.tv_gesture_hint));
		draw(create, "1235");
		assertTrue(create.isFinishing());
		assertEquals(create.getString(R.string.gesture_create_success), ShadowToast.getTextOfLatestToast());
		controller.pause().resume();
		assertEquals(R.drawable.torggle_open, toggle(page, R.id.user_info_shoushi_type));

		page.findViewById(R.id.user_info_shoushi_type).performClick();
		Intent next = nextScreen(page);
		assertTrue(next.getBooleanExtra("closePwd", false));
		UnlockGesturePasswordActivity unlock = start(UnlockGesturePasswordActivity.class, next);
		draw(unlock, "1235");
		assertTrue(unlock.isFinishing());
		assertEquals(unlock.getString(R.string.gesture_closed), ShadowToast.getTextOfLatestToast());
		assertFalse((Boolean) SharedPreferencesUtils.getParam(page, PHONE, true));
	}

	@Test
	public void aGestureNeedsFourPointsDrawnAlikeTwiceAndOnlyThatOneUnlocks() {
		logIn(PHONE);
		CreateGesturePasswordActivity create = start(CreateGesturePasswordActivity.class);
		draw(create, "123");
		assertEquals(create.getString(R.string.gesture_too_short), text(create, R.id.tv_gesture_hint));
		draw(create, "1235");
		draw(create, "1236");
		assertEquals(create.getString(R.string.gesture_not_same), text(create, R.id.tv_gesture_hint));
		assertFalse((Boolean) SharedPreferencesUtils.getParam(create, PHONE, false));
		draw(create, "1236");
		assertEquals("starts over", create.getString(R.string.gesture_draw_again), text(create, R.id.tv_gesture_hint));
		draw(create, "1236");
		assertTrue(create.isFinishing());

		UnlockGesturePasswordActivity unlock = start(UnlockGesturePasswordActivity.class,
				new Intent(create, UnlockGesturePasswordActivity.class).putExtra("closePwd", true));
		draw(unlock, "1235");
		assertEquals(unlock.getString(R.string.gesture_wrong), text(unlock, R.id.tv_gesture_hint));
		assertFalse(unlock.isFinishing());
		assertTrue((Boolean) SharedPreferencesUtils.getParam(unlock, PHONE, false));
	}

	@Test
	public void turnFingerprintUnlockOnAndOff() {
		ShadowFingerprintManager finger = fingerprintHardware(1);
		logIn(PHONE);
		PeopleInfoDataActivity page = start(PeopleInfoDataActivity.class);
		assertTrue(page.findViewById(R.id.user_info_zhiwen_pass_layout).isShown());
		page.findViewById(R.id.user_info_zhiwen_type).performClick();
		assertEquals(page.getString(R.string.fingerprint_recognition_authenticating), toastText());

		finger.authenticationSucceeds();
		idle(0);
		assertEquals(page.getString(R.string.fingerprint_recognition_success), toastText());
		assertTrue((Boolean) SharedPreferencesUtils.getParam(page, "zhiwen" + PHONE, false));
		assertEquals(R.drawable.torggle_open, toggle(page, R.id.user_info_zhiwen_type));

		page.findViewById(R.id.user_info_zhiwen_type).performClick();
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认要关闭指纹解锁？"));
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertFalse((Boolean) SharedPreferencesUtils.getParam(page, "zhiwen" + PHONE, true));
		assertEquals(R.drawable.torggle_close, toggle(page, R.id.user_info_zhiwen_type));
	}

	@Test
	public void fingerprintUnlockNeedsHardwareAndAnEnrolledFinger() {
		logIn(PHONE);
		PeopleInfoDataActivity page = start(PeopleInfoDataActivity.class);
		assertFalse("no hardware, no row", page.findViewById(R.id.user_info_zhiwen_pass_layout).isShown());

		fingerprintHardware(0);
		page = start(PeopleInfoDataActivity.class);
		page.findViewById(R.id.user_info_zhiwen_type).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(shows(dialog, "您还没有录制指纹，请录入！"));
		tap(dialog, "添加");
		assertEquals(Settings.ACTION_SECURITY_SETTINGS, nextScreen(page).getAction());
	}

	@Test
	public void aNonMatchingFingerLeavesFingerprintUnlockOff() {
		ShadowFingerprintManager finger = fingerprintHardware(1);
		logIn(PHONE);
		PeopleInfoDataActivity page = start(PeopleInfoDataActivity.class);
		page.findViewById(R.id.user_info_zhiwen_type).performClick();
		finger.authenticationFails();
		idle(0);
		assertEquals(page.getString(R.string.fingerprint_recognition_failed), toastText());
		assertFalse((Boolean) SharedPreferencesUtils.getParam(page, "zhiwen" + PHONE, false));
		assertEquals(R.drawable.torggle_close, toggle(page, R.id.user_info_zhiwen_type));
	}

	/** A fingerprint sensor with that many enrolled fingers, and the keystore its scan needs. */
	private static ShadowFingerprintManager fingerprintHardware(int fingers) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
		ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
		finger.setIsHardwareDetected(true);
		finger.setDefaultFingerprints(fingers);
		Security.addProvider(new DeviceKeyStore());
		return finger;
	}

	/** The page once member/accountinfo has answered. */
	private static PeopleInfoDataActivity loadedPage() {
		PeopleInfoDataActivity page = start(PeopleInfoDataActivity.class);
		idleUntil(() -> !text(page, R.id.tv_user_phone).isEmpty());
		return page;
	}

	private static void logIn(String phone) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		login.findViewById(R.id.login).performClick();
		idleUntil(() -> MyApplication.getInstance().isLogin());
	}

	/** Registers a new phone through the register screens, which log it in. */
	private static void register() {
		String phone = String.format("136%08d", Math.floorMod(System.nanoTime(), 100000000));
		RegisterStep1Activity step1 = start(RegisterStep1Activity.class);
		((EditText) step1.findViewById(R.id.tv_input_new_phone)).setText(phone);
		step1.findViewById(R.id.tv_get_phone_code).performClick();
		String[] code = new String[1];
		idleUntil(() -> !(code[0] = (String) SharedPreferencesUtils.getParam(step1, "code", "")).isEmpty());
		((EditText) step1.findViewById(R.id.tv_input_yzm)).setText(code[0]);
		step1.findViewById(R.id.tv_next).performClick();
		RegisterStep2Activity step2 = start(RegisterStep2Activity.class, nextScreen(step1));
		((EditText) step2.findViewById(R.id.register_password)).setText(PASSWORD);
		step2.findViewById(R.id.login).performClick();
		// Logged in, it offers to open a depository account.
		assertEquals(OpenDepositoryInBankActivity.class.getName(), nextScreen(step2).getComponent().getClassName());
	}

	/** Draws a pattern (points 1-9 row by row) on the screen's pad with one finger. */
	private static void draw(Activity screen, String pattern) {
		LockPatternView pad = screen.findViewById(R.id.lock_pattern_view);
		float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
		float left = (pad.getWidth() - cell * 3) / 2;
		float top = (pad.getHeight() - cell * 3) / 2;
		long t = SystemClock.uptimeMillis();
		float x = 0;
		float y = 0;
		for (int i = 0; i < pattern.length(); i++) {
			int p = pattern.charAt(i) - '1';
			x = left + cell * (p % 3) + cell / 2;
			y = top + cell * (p / 3) + cell / 2;
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static int toggle(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void tap(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				tap(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of the screen's own toast view. */
	private static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	/** Stand-in for the device's AndroidKeyStore, which Robolectric lacks: AES keys kept in memory by alias. */
	public static final class DeviceKeyStore extends Provider {
		static final Map<String, Key> KEYS = new HashMap<>();

		public DeviceKeyStore() {
			super("AndroidKeyStore", "1", "keys in memory");
			put("KeyStore.AndroidKeyStore", Store.class.getName());
			put("KeyGenerator.AES", Generator.class.getName());
		}

		public static final class Generator extends KeyGeneratorSpi {
			private String alias;

			@Override
			protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
				alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
			}

			@Override
			protected void engineInit(SecureRandom random) {
			}

			@Override
			protected void engineInit(int size, SecureRandom random) {
			}

			@Override
			protected SecretKey engineGenerateKey() {
				SecretKey key = new SecretKeySpec(new byte[16], "AES");
				KEYS.put(alias, key);
				return key;
			}
		}

		public static final class Store extends KeyStoreSpi {
			public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
			public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
			public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
			public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
			public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
			public int engineSize() { return KEYS.size(); }
			public void engineLoad(InputStream in, char[] password) { }
			public void engineStore(OutputStream out, char[] password) { }
			public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
			public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
			public void engineSetCertificateEntry(String alias, Certificate cert) { }
			public Certificate[] engineGetCertificateChain(String alias) { return null; }
			public Certificate engineGetCertificate(String alias) { return null; }
			public Date engineGetCreationDate(String alias) { return null; }
			public boolean engineIsCertificateEntry(String alias) { return false; }
			public String engineGetCertificateAlias(Certificate cert) { return null; }
		}
	}
}
