/*
 * Checks the launcher's routing. With nothing stored under key "3", it loads the fixed links and
 * opens the guide, and the guide's last page opens the main screen and stores true under "3". With
 * that key already true, the launcher goes straight to the main screen.
 */
package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher, the first-run guide and the fixed links. */
public class StartTest extends BackendTestBase {

	@Test
	public void aFirstStartShowsTheGuideWhoseLastPageOpensTheMainScreen() {
		SplashActivity splash = start(SplashActivity.class);
		Intent next = nextScreen(splash);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull("fixed links loaded", MyApplication.getInstance().getUrlBean());
		// The loaded links point at the local host where the test backend runs.
		assertTrue(MyApplication.getInstance().getUrlBean().getFwxl().startsWith("http://127.0.0.1"));

		GuideActivity guide = start(GuideActivity.class, next);
		((ViewPager) guide.findViewById(R.id.guidePages_id)).setCurrentItem(3);
		// Index 3 is the fourth and last page, whose image leads on. Idling lets the pager settle
		// before the click.
		idle(100);
		guide.findViewById(R.id.view4_image).performClick();
		assertEquals(MainActivity.class.getName(), nextScreen(guide).getComponent().getClassName());
		assertTrue((Boolean) SharedPreferencesUtils.getParam(guide, "3", false));
	}

	@Test
	public void onceTheGuideWasSeenTheLauncherOpensTheMainScreen() {
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "3", true);
		SplashActivity splash = start(SplashActivity.class);
		assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
	}
}
