/*
 * Checks MainActivity's bottom tabs and the two-press Back exit while logged out. Tabs are
 * switched through mTabHost by tag, and the test confirms each switch through the fragment's
 * visibility and the refresh broadcast it sends, which sent finds in Robolectric's broadcast
 * record. With no login, the account tab ("forth") sends the user to login instead. A cancelled
 * login must leave the previously chosen tab showing.
 */
package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.fragment.InvestFragment;

import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Switching the bottom tabs; leaving the app with two presses of Back. */
public class MainTabsTest extends BackendTestBase {

	@Test
	public void switchTabs() {
		MainActivity main = start(MainActivity.class);
		idleUntil(() -> shows(main, "精选项目"));
		// Opening the home tab sends its refresh broadcast.
		assertTrue(sent("home_frament"));

		main.mTabHost.setCurrentTabByTag("second");
		idle(100);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("second") instanceof InvestFragment);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("second").isVisible());
		assertTrue(sent("second_zhitou_refresh"));

		main.mTabHost.setCurrentTabByTag("forth");
		// Logged out, choosing the account tab starts login.
		assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
	}

	@Test
	public void theTabComesBackAfterACancelledLogin() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		idleUntil(() -> shows(main, "精选项目"));
		main.mTabHost.setCurrentTabByTag("second");
		main.mTabHost.setCurrentTabByTag("forth");
		LoginActivity login = start(LoginActivity.class, nextScreen(main));
		// Login covers the main screen, which pauses and stops as it would on a device.
		controller.pause().stop();

		login.onBackPressed();
		assertTrue(login.isFinishing());
		controller.restart().start().resume();
		idle(100);
		// Backing out of login leaves the tab chosen before it.
		assertEquals("second", main.mTabHost.getCurrentTabTag());
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("second").isVisible());
	}

	@Test
	public void exitByPressingBackTwice() {
		MainActivity main = start(MainActivity.class);
		pressBack(main);
		// The first Back only warns and keeps the screen open.
		assertEquals(main.getString(R.string.two_click_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		pressBack(main);
		assertTrue(main.isFinishing());
		// The second press within the window finishes the screen and kills the process.
		assertTrue("AppManager.AppExit ends the process", ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void aSecondPressAfterTwoSecondsOnlyWarnsAgain() {
		MainActivity main = start(MainActivity.class);
		pressBack(main);
		// MainActivity reads System.currentTimeMillis, which Robolectric leaves on the wall clock in
		// app classes: the window is waited out for real.
		LockSupport.parkNanos(2100 * 1000000L);
		// Clears the first toast, so the one read below can only come from the second press.
		ShadowToast.reset();

		pressBack(main);
		assertEquals(main.getString(R.string.two_click_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	private static void pressBack(MainActivity main) {
		// Only a key-down event is sent, and it alone triggers the warning or the exit.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static boolean sent(String action) {
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// True if any broadcast with that action was sent since the test began.
		return broadcasts.stream().anyMatch(intent -> action.equals(intent.getAction()));
	}
}
