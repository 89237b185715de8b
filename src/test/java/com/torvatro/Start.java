/*
 * Runs outside the test suite as a program: main runs the FirstScreen test through JUnitCore,
 * prints each failure's trace and exits with 0 or 1. The test starts the local backend, launches
 * the app's launcher activity and polls the main looper for up to about 10 s for the screen it
 * opens. It then builds that screen and lets it settle, renders its window to a PNG and prints its
 * visible texts.
 */
package com.torvatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the backend stand-in, launches the manifest's launcher activity under
 * Robolectric, follows it to the first screen it opens, saves that window as target/start.png and
 * prints the texts on it.
 */
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(FirstScreen.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		// Robolectric leaves threads behind
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Native graphics mode makes drawing produce real pixels, so the saved image shows the screen.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class FirstScreen {

		@Test
		public void show() throws Exception {
			// Sets api.host unconditionally, since this class does not extend BackendTestBase and
			// so never runs its static block.
			System.setProperty("api.host", "http://127.0.0.1:" + BackendServer.start(0) + "/api/v4/");
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage("com.torvatro");
			Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class), launch).setup().get();
			Intent next = null;
			// 500 rounds of 20 ms give about 10 s. If nothing starts in that time, the launcher
			// screen itself is drawn.
			for (int i = 0; i < 500 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(activity).getNextStartedActivity();
				Thread.sleep(20);
			}
			if (next != null) {
				activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
				// Fifty idle rounds, about 1 s, let the second screen's replies arrive before
				// drawing.
				for (int i = 0; i < 50; i++) {
					shadowOf(Looper.getMainLooper()).idle();
					Thread.sleep(20);
				}
			}
			View root = activity.getWindow().getDecorView();
			// After setup, the decor view's size is the window size; ARGB_8888 keeps colour and
			// transparency.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/start.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println(activity.getClass().getSimpleName() + " (target/start.png):");
			printTexts(root);
		}

		private static void printTexts(View view) {
			// Checks only the view's own visibility, which is enough here because the recursion
			// already stops at a hidden parent.
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("  " + ((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					printTexts(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
