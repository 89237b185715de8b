/*
 * Tests the version check the main screen makes at start. A newer latest version set on
 * BackendServer makes it start the update prompt with the version and the package's file name; the
 * prompt's update button closes it and starts the download, whose package fails the signature
 * check. With the current version, no screen starts. resetVersion puts the backend back after each
 * test.
 */
package com.torvatro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import backend.BackendServer;

import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.activity.MainActivity;
import com.torvatro.dialog.AppCodeUpActicityDialog;
import com.torvatro.entity.Version;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home screen's version check, the update prompt and its download. */
public class VersionCheckTest extends BackendTestBase {

	@After
	public void resetVersion() {
		// The latest version lives in BackendServer for the whole run, so it is set back after
		// each test.
		BackendServer.setLatestVersion("2.0.0");
	}

	@Test
	public void aNewerVersionOpensTheUpdatePromptWhoseButtonDownloadsIt() {
		BackendServer.setLatestVersion("2.1.0");
		MainActivity main = start(MainActivity.class);
		// The prompt starts right away, before the home has loaded, carrying the version and a
		// file name built from it.
		Intent next = nextScreen(main);
		assertEquals(AppCodeUpActicityDialog.class.getName(), next.getComponent().getClassName());
		Version version = (Version) next.getSerializableExtra("version");
		assertEquals("2.1.0", version.getVersion());
		assertEquals("syb2.1.0.apk", next.getStringExtra("fileName"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppCodeUpActicityDialog dialog = start(AppCodeUpActicityDialog.class, next);
		assertTrue(shows(dialog, "发现新版本 V2.1.0"));
		dialog.findViewById(R.id.btn_update).performClick();
		assertTrue(dialog.isFinishing());
		// UpdateManager fetches the version's package; one that the app did not sign is not
		// installed.
		idleUntil(() -> "更新文件校验失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aCurrentAppOpensNoPrompt() {
		MainActivity main = start(MainActivity.class);
		idleUntil(() -> shows(main, "精选项目"));
		// The extra wait gives the version reply time to arrive, and still no screen has started.
		idle(500);
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
