package com.torvatro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.telrodex.common.AppManager;

/**
 * Job tests run the app's screens under Robolectric against the backend stand-in, started once on
 * a free port of 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

	static {
		System.setProperty("api.host", "http://127.0.0.1:" + BackendServer.start(0) + "/api/v4/");
	}

	/** A seeded user with a complete depository account. */
	public static final String PHONE = "13800000001";
	public static final String PASSWORD = "a123456";

	@After
	public void closeScreens() {
		// ButterKnife takes no click until the main looper ran after the last one
		idle(0);
		AppManager.getAppManager().AppExit(RuntimeEnvironment.getApplication());
	}

	/**
	 * Runs the main looper, where replies land, until done or about 15 s. (Robolectric's clock
	 * stands still in these classes, so the wait is counted in real sleeps.)
	 */
	public static void idleUntil(BooleanSupplier done) {
		for (int i = 0; i < 750; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			sleep(20);
		}
		fail("timed out");
	}

	/** Lets pending replies land. */
	public static void idle(long millis) {
		for (long i = 0; i < millis / 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void sleep(long millis) {
		LockSupport.parkNanos(millis * 1000000);
	}

	public static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		return controller.get();
	}

	/** Waits for the next screen that activity starts. */
	public static Intent nextScreen(Activity activity) {
		Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Whether a shown view of the window holds that text. */
	public static boolean shows(Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	public static boolean shows(View view, String text) {
		if (!view.isShown()) {
			return false;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
