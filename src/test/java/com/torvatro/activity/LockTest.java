package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** A4: the fingerprint or gesture lock on launch and when the app comes back. */
public class LockTest extends BackendTestBase {

	private static final String GESTURE = "14789";

	@Test
	public void unlockWithGestureOnLaunch() {
		logIn();
		CreateGesturePasswordActivity create = start(CreateGesturePasswordActivity.class);
		draw(create, GESTURE);
		assertEquals(create.getString(R.string.gesture_draw_again), text(create, R.id.tv_gesture_hint));
		draw(create, GESTURE);
		assertTrue(create.isFinishing());
		assertEquals(create.getString(R.string.gesture_create_success), ShadowToast.getTextOfLatestToast());

		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		Intent next = nextScreen(app.get());
		assertEquals(UnlockGesturePasswordActivity.class.getName(), next.getComponent().getClassName());
		// As on a device: the main screen pauses, the lock comes up, then the main screen stops.
		app.pause();
		UnlockGesturePasswordActivity lock = start(UnlockGesturePasswordActivity.class, next);
		app.stop();
		assertFalse("the lock stays up", lock.isFinishing());

		draw(lock, GESTURE);
		assertTrue(lock.isFinishing());
		assertEquals(MainActivity.class.getName(), nextScreen(lock).getComponent().getClassName());
	}

	@Test
	public void aWrongGestureKeepsTheLockAndForgettingItLogsOut() {
		logIn();
		setGesture();
		UnlockGesturePasswordActivity lock = start(UnlockGesturePasswordActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UnlockGesturePasswordActivity.class).putExtra("type", 1));

		draw(lock, "1235");
		assertEquals(lock.getString(R.string.gesture_wrong), text(lock, R.id.tv_gesture_hint));
		assertFalse(lock.isFinishing());
		assertNull(shadowOf(lock).getNextStartedActivity());

		lock.findViewById(R.id.tv_forget_pass).performClick();
		Intent login = nextScreen(lock);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("1", login.getStringExtra("check_pass"));
		assertFalse(MyApplication.getInstance().isLogin());
		assertFalse((Boolean) SharedPreferencesUtils.getParam(lock, PHONE, true));
	}

	@Test
	public void aGestureMustJoinFourPointsAndBeDrawnTheSameTwice() {
		logIn();
		CreateGesturePasswordActivity create = start(CreateGesturePasswordActivity.class);
		draw(create, "123");
		assertEquals(create.getString(R.string.gesture_too_short), text(create, R.id.tv_gesture_hint));
		draw(create, GESTURE);
		draw(create, "1235");
		assertEquals(create.getString(R.string.gesture_not_same), text(create, R.id.tv_gesture_hint));
		assertFalse(create.isFinishing());
		assertFalse((Boolean) SharedPreferencesUtils.getParam(create, PHONE, false));
	}

	@Test
	public void theLockComesBackWhenTheAppReturnsFromTheBackgroundOrTheScreenIsUnlocked() {
		logIn();
		setGesture();
		ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();

		// Another screen of the app covers this one and goes away: no lock.
		screen.pause().stop().restart().start().resume();
		assertNull(shadowOf(screen.get()).getNextStartedActivity());

		// The user goes home and comes back.
		screen.pause();
		inTheBackground(true);
		screen.stop();
		inTheBackground(false);
		screen.restart().start().resume();
		assertEquals(UnlockGesturePasswordActivity.class.getName(),
				nextScreen(screen.get()).getComponent().getClassName());

		screen.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		screen.get().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle(0);
		assertEquals(UnlockGesturePasswordActivity.class.getName(),
				nextScreen(screen.get()).getComponent().getClassName());
	}

	@Test
	public void unlockWithFingerprintOnLaunch() {
		logIn();
		ShadowFingerprintManager fingerprints = fingerprintUnlockOn();

		MainActivity main = start(MainActivity.class);
		Intent next = nextScreen(main);
		assertEquals(FingerprintOpenActivity.class.getName(), next.getComponent().getClassName());
		FingerprintOpenActivity lock = start(FingerprintOpenActivity.class, next);

		fingerprints.authenticationFails();
		idle(0);
		assertEquals(lock.getString(R.string.fingerprint_recognition_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(lock.isFinishing());

		fingerprints.authenticationSucceeds();
		idle(0);
		assertEquals(lock.getString(R.string.fingerprint_recognition_success), ShadowToast.getTextOfLatestToast());
		assertTrue(lock.isFinishing());
		assertEquals(MainActivity.class.getName(), nextScreen(lock).getComponent().getClassName());
	}

	@Test
	public void aPushTappedWhileAwayOpensOnlyAfterUnlocking() {
		logIn();
		setGesture();
		inTheBackground(true);
		Intent lock = push("{\"msg_type\":\"3\",\"msg_id\":\"2\"}");
		assertEquals(UnlockGesturePasswordActivity.class.getName(), lock.getComponent().getClassName());
		UnlockGesturePasswordActivity gesture = start(UnlockGesturePasswordActivity.class, lock);
		draw(gesture, GESTURE);
		Intent page = nextScreen(gesture);
		assertEquals(DirectInvestDetailsNewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("2", page.getStringExtra("id"));

		ShadowFingerprintManager fingerprints = fingerprintUnlockOn();
		lock = push("{\"msg_type\":\"1\",\"msg_url\":\"http://127.0.0.1/page/notice\",\"msg_title\":\"平台公告\"}");
		assertEquals(FingerprintOpenActivity.class.getName(), lock.getComponent().getClassName());
		FingerprintOpenActivity finger = start(FingerprintOpenActivity.class, lock);
		fingerprints.authenticationSucceeds();
		idle(0);
		page = nextScreen(finger);
		assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1/page/notice", page.getStringExtra("url"));
		assertEquals("", SharedPreferencesUtils.getParam(finger, "jpushjson", "x"));
	}

	/** Turns fingerprint unlock on (as the account page's switch leaves it) with a finger enrolled. */
	private static ShadowFingerprintManager fingerprintUnlockOn() {
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "zhiwen" + PHONE, true);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
		ShadowFingerprintManager fingerprints = Shadow.extract(
				RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
		fingerprints.setDefaultFingerprints(1);
		Security.addProvider(new DeviceKeyStore());
		return fingerprints;
	}

	/** The broadcast JPush sends when its notification is tapped; returns the screen it opened. */
	private static Intent push(String payload) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, payload));
		idle(0);
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Stands in for the device's "AndroidKeyStore" (absent from the JVM), where the fingerprint
	 * screen keeps its cipher key: keys generated from a KeyGenParameterSpec, kept in memory.
	 */
	private static final class DeviceKeyStore extends Provider {
		static final Map<String, Key> KEYS = new HashMap<>();

		DeviceKeyStore() {
			super("AndroidKeyStore", "1", "test keystore");
			put("KeyStore.AndroidKeyStore", Store.class.getName());
			put("KeyGenerator.AES", Generator.class.getName());
		}

		public static final class Generator extends KeyGeneratorSpi {
			private String alias;

			@Override
			protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
				alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
			}

			@Override protected void engineInit(SecureRandom random) { }
			@Override protected void engineInit(int keysize, SecureRandom random) { }

			@Override
			protected SecretKey engineGenerateKey() {
				SecretKey key = new SecretKeySpec(new SecureRandom().generateSeed(16), "AES");
				KEYS.put(alias, key);
				return key;
			}
		}

		public static final class Store extends KeyStoreSpi {
			@Override
			public Key engineGetKey(String alias, char[] password) {
				return KEYS.get(alias);
			}

			@Override
			public boolean engineIsKeyEntry(String alias) {
				return KEYS.containsKey(alias);
			}

			@Override
			public void engineDeleteEntry(String alias) {
				KEYS.remove(alias);
			}

			// Not used by the app.
			@Override public void engineLoad(InputStream stream, char[] password) { }
			@Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
			@Override public Certificate engineGetCertificate(String alias) { return null; }
			@Override public Date engineGetCreationDate(String alias) { return null; }
			@Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { }
			@Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
			@Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
			@Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
			@Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
			@Override public int engineSize() { return KEYS.size(); }
			@Override public boolean engineIsCertificateEntry(String alias) { return false; }
			@Override public String engineGetCertificateAlias(Certificate cert) { return null; }
			@Override public void engineStore(OutputStream stream, char[] password) { }
		}
	}

	/** Sets the gesture through its screen, drawn twice. */
	private static void setGesture() {
		CreateGesturePasswordActivity create = start(CreateGesturePasswordActivity.class);
		draw(create, GESTURE);
		draw(create, GESTURE);
		assertTrue(create.isFinishing());
	}

	/** Whether the system ranks the app's process as out of the foreground. */
	private static void inTheBackground(boolean background) {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				app.getPackageName(), android.os.Process.myPid(), null);
		process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
	}

	/** Logs the seeded user in through the login screen. */
	private static void logIn() {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		login.findViewById(R.id.login).performClick();
		idleUntil(() -> MyApplication.getInstance().isLogin());
	}

	/** Drags a finger over the pad's points (1-9, row by row) in that order. */
	private static void draw(Activity screen, String pattern) {
		LockPatternView pad = screen.findViewById(R.id.lock_pattern_view);
		idleUntil(() -> pad.getWidth() > 0);
		float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
		float left = (pad.getWidth() - cell * 3) / 2;
		float top = (pad.getHeight() - cell * 3) / 2;
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < pattern.length(); i++) {
			int p = pattern.charAt(i) - '1';
			touch(pad, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					left + cell * (p % 3) + cell / 2, top + cell * (p / 3) + cell / 2);
		}
		touch(pad, down, MotionEvent.ACTION_UP, 0, 0);
	}

	private static void touch(LockPatternView pad, long down, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		pad.dispatchTouchEvent(e);
		e.recycle();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
