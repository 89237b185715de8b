/*
 * Checks the app's fingerprint and gesture locks: creating a gesture, unlocking at launch,
 * relocking after the app returns from the background or the screen is unlocked, and holding a
 * tapped push until unlock. Robolectric does not start activities by itself, so each test reads
 * the intent a screen asked for with nextScreen, checks its target and starts it by hand.
 * ActivityController drives lifecycles one step at a time, in the order a device would use.
 * setGesture, fingerprintUnlockOn and inTheBackground set up the stored gesture, the fingerprint
 * preference and sensor, and the process importance that the lock logic sees.
 */
package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** The fingerprint or gesture lock on launch and when the app comes back. */
public class LockTest extends BackendTestBase {

	/**
	 * Drawn twice to create the gesture and once to unlock, so every test that creates it and then
	 * unlocks must use this same value.
	 */
	private static final String GESTURE = "14789";

	@Test
	public void unlockWithGestureOnLaunch() {
		logIn(PHONE);
		CreateGesturePasswordActivity create = start(CreateGesturePasswordActivity.class);
		// The first drawing only asks for the gesture again; the second, equal drawing finishes
		// the screen and shows the success toast.
		drawGesture(create, GESTURE);
		assertEquals(create.getString(R.string.gesture_draw_again), text(create, R.id.tv_gesture_hint));
		drawGesture(create, GESTURE);
		assertTrue(create.isFinishing());
		assertEquals(create.getString(R.string.gesture_create_success), ShadowToast.getTextOfLatestToast());

		// setup runs create, start and resume; with a gesture set, the main screen asks for the
		// lock during launch.
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		Intent next = nextScreen(app.get());
		assertEquals(UnlockGesturePasswordActivity.class.getName(), next.getComponent().getClassName());
		// As on a device: the main screen pauses, the lock comes up, then the main screen stops.
		app.pause();
		UnlockGesturePasswordActivity lock = start(UnlockGesturePasswordActivity.class, next);
		app.stop();
		// Stopping the main screen behind the lock must not close the lock.
		assertFalse("the lock stays up", lock.isFinishing());

		drawGesture(lock, GESTURE);
		assertTrue(lock.isFinishing());
		Intent main = nextScreen(lock);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The open main screen takes the intent (its launch mode, as the manifest gives it), so no
		// new one is created whose onCreate would start the lock again.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(main));
		app.newIntent(main).restart().start().resume();
		// Returning to the main screen after unlocking starts nothing, so the lock does not come
		// up a second time.
		assertNull(shadowOf(app.get()).getNextStartedActivity());
	}

	@Test
	public void aWrongGestureKeepsTheLockAndForgettingItLogsOut() {
		logIn(PHONE);
		setGesture();
		UnlockGesturePasswordActivity lock = start(UnlockGesturePasswordActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UnlockGesturePasswordActivity.class).putExtra("type", 1));

		// A drawing that differs from GESTURE shows the wrong-gesture hint, keeps the lock open
		// and starts no screen.
		drawGesture(lock, "1235");
		assertEquals(lock.getString(R.string.gesture_wrong), text(lock, R.id.tv_gesture_hint));
		assertFalse(lock.isFinishing());
		assertNull(shadowOf(lock).getNextStartedActivity());

		// Forgetting the gesture opens login with check_pass "1" and logs the user out.
		lock.findViewById(R.id.tv_forget_pass).performClick();
		Intent login = nextScreen(lock);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("1", login.getStringExtra("check_pass"));
		assertFalse(MyApplication.getInstance().isLogin());
		// Read with default true, so only a stored false passes: the flag kept under the phone
		// number is turned off.
		assertFalse((Boolean) SharedPreferencesUtils.getParam(lock, PHONE, true));
	}

	@Test
	public void aGestureMustJoinFourPointsAndBeDrawnTheSameTwice() {
		logIn(PHONE);
		CreateGesturePasswordActivity create = start(CreateGesturePasswordActivity.class);
		// A three-character drawing is rejected as too short before anything is kept.
		drawGesture(create, "123");
		assertEquals(create.getString(R.string.gesture_too_short), text(create, R.id.tv_gesture_hint));
		drawGesture(create, GESTURE);
		// A second drawing that differs from the first gives the not-same hint and leaves the
		// screen open.
		drawGesture(create, "1235");
		assertEquals(create.getString(R.string.gesture_not_same), text(create, R.id.tv_gesture_hint));
		assertFalse(create.isFinishing());
		// Read with default false: after the failed attempts, nothing has stored the flag as on.
		assertFalse((Boolean) SharedPreferencesUtils.getParam(create, PHONE, false));
	}

	@Test
	public void theLockComesBackWhenTheAppReturnsFromTheBackgroundOrTheScreenIsUnlocked() {
		logIn(PHONE);
		setGesture();
		ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();

		// Another screen of the app covers this one and goes away: no lock.
		screen.pause().stop().restart().start().resume();
		assertNull(shadowOf(screen.get()).getNextStartedActivity());

		// The user goes home and comes back.
		screen.pause();
		// The importance is cached only between pause and stop, as when the home screen takes
		// over, and it is back to foreground before restart, so the lock must follow from the
		// state seen at stop.
		inTheBackground(true);
		screen.stop();
		inTheBackground(false);
		screen.restart().start().resume();
		assertEquals(UnlockGesturePasswordActivity.class.getName(),
				nextScreen(screen.get()).getComponent().getClassName());

		screen.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		screen.get().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// Runs the broadcast receivers; turning the screen off and unlocking it asks for the
		// gesture lock again.
		idle(0);
		Intent lock = nextScreen(screen.get());
		assertEquals(UnlockGesturePasswordActivity.class.getName(), lock.getComponent().getClassName());
		// Every open screen starts one; on top, the lock screen takes the others' starts itself.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, launchMode(lock));
	}

	@Test
	public void unlockWithFingerprintOnLaunch() {
		logIn(PHONE);
		ShadowFingerprintManager fingerprints = fingerprintUnlockOn();

		MainActivity main = start(MainActivity.class);
		Intent next = nextScreen(main);
		assertEquals(FingerprintOpenActivity.class.getName(), next.getComponent().getClassName());
		FingerprintOpenActivity lock = start(FingerprintOpenActivity.class, next);

		// A failed fingerprint only shows the failure toast; the lock stays open.
		fingerprints.authenticationFails();
		idle(0);
		assertEquals(lock.getString(R.string.fingerprint_recognition_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(lock.isFinishing());

		// A match shows the success toast, closes the lock and goes on to the main screen.
		fingerprints.authenticationSucceeds();
		idle(0);
		assertEquals(lock.getString(R.string.fingerprint_recognition_success), ShadowToast.getTextOfLatestToast());
		assertTrue(lock.isFinishing());
		assertEquals(MainActivity.class.getName(), nextScreen(lock).getComponent().getClassName());
	}

	@Test
	public void aPushTappedWhileAwayOpensOnlyAfterUnlocking() {
		logIn(PHONE);
		setGesture();
		// In the background, opening a notification must bring up the lock first, not the page it
		// points to.
		inTheBackground(true);
		Intent lock = sendPushBroadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg_type\":\"3\",\"msg_id\":\"2\"}");
		assertEquals(UnlockGesturePasswordActivity.class.getName(), lock.getComponent().getClassName());
		UnlockGesturePasswordActivity gesture = start(UnlockGesturePasswordActivity.class, lock);
		drawGesture(gesture, GESTURE);
		Intent page = nextScreen(gesture);
		assertEquals(DirectInvestDetailsNewActivity.class.getName(), page.getComponent().getClassName());
		// The push's msg_id is handed to the detail page as its id extra.
		assertEquals("2", page.getStringExtra("id"));

		// With the fingerprint switch on as well, the fingerprint lock is chosen over the gesture.
		ShadowFingerprintManager fingerprints = fingerprintUnlockOn();
		lock = sendPushBroadcast(JPushInterface.ACTION_NOTIFICATION_OPENED,
				"{\"msg_type\":\"1\",\"msg_url\":\"http://127.0.0.1/page/notice\",\"msg_title\":\"平台公告\"}");
		assertEquals(FingerprintOpenActivity.class.getName(), lock.getComponent().getClassName());
		FingerprintOpenActivity finger = start(FingerprintOpenActivity.class, lock);
		fingerprints.authenticationSucceeds();
		idle(0);
		page = nextScreen(finger);
		assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1/page/notice", page.getStringExtra("url"));
		// Read with default "x", so only a stored empty value passes: the saved push payload is
		// cleared once it is opened.
		assertEquals("", SharedPreferencesUtils.getParam(finger, "jpushjson", "x"));
	}

	/**
	 * Reads the launch mode from the manifest; NameNotFoundException becomes an AssertionError, so
	 * a missing activity fails the test.
	 */
	private static int launchMode(Intent intent) {
		try {
			return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Turns fingerprint unlock on (as the account page's switch leaves it) with a finger enrolled. */
	private static ShadowFingerprintManager fingerprintUnlockOn() {
		// The preference key is "zhiwen" followed by the phone, so it holds for the seeded user
		// only.
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "zhiwen" + PHONE, true);
		// One enrolled finger, so the fingerprint lock has something to check against.
		return fingerprintSensor(1);
	}

	/** Sets the gesture through its screen, drawn twice. */
	private static void setGesture() {
		CreateGesturePasswordActivity create = start(CreateGesturePasswordActivity.class);
		drawGesture(create, GESTURE);
		drawGesture(create, GESTURE);
		// The screen finishes only after two equal drawings, which proves the gesture was kept.
		assertTrue(create.isFinishing());
	}

	/** Whether the system ranks the app's process as out of the foreground. */
	private static void inTheBackground(boolean background) {
		Context app = RuntimeEnvironment.getApplication();
		// One entry for this app's package and pid; setProcesses replaces the whole list, so each
		// call fully sets the state.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				app.getPackageName(), android.os.Process.myPid(), null);
		process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
	}
}
