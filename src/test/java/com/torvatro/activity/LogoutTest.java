/*
 * Logs out through the confirm dialog on PeopleInfoDataActivity and checks the result in three
 * places. It checks the local login state and token, the broadcasts the app sent, and whether the
 * server still accepts the old token, which it asks directly over HTTP. sent picks broadcasts out
 * of Robolectric's record, and post sends a raw JSON request.
 */
package com.torvatro.activity;

import static com.torvatro.Users.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Logging out from the account and security page. */
public class LogoutTest extends BackendTestBase {

	@Test
	public void logOut() throws Exception {
		logIn(PHONE);
		// Kept before logging out, because logout clears the stored token.
		String token = token();
		PeopleInfoDataActivity account = start(PeopleInfoDataActivity.class);
		confirmLogout(account, "是");
		idleUntil(account::isFinishing);

		assertEquals("退出成功", toastText());
		assertFalse(MyApplication.getInstance().isLogin());
		// Read with default "x", so only a token stored as empty passes.
		assertEquals("", SharedPreferencesUtils.getParam(account, "token", "x"));
		Intent home = sent("main_guanggao");
		assertEquals(2, home.getIntExtra("type", -1));
		assertTrue(sent("setting_type") != null);
		// The token saved before logout must now get the server's please-log-in reply.
		assertTrue("the server ended the session", post("member/index", "{\"token\":\"" + token + "\"}").contains("请先登录"));
	}

	@Test
	public void answeringNoKeepsTheUserLoggedIn() {
		logIn(PHONE);
		PeopleInfoDataActivity account = start(PeopleInfoDataActivity.class);
		confirmLogout(account, "否");
		// Gives the dialog time to close before it is checked.
		idle(300);

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(account.isFinishing());
		assertTrue(MyApplication.getInstance().isLogin());
		// Answering no sends none of the logout broadcasts.
		assertEquals(null, sent("main_guanggao"));
	}

	/** Taps the logout row and answers the confirm dialog with that button. */
	private static void confirmLogout(PeopleInfoDataActivity account, String answer) {
		account.findViewById(R.id.user_info_loginout).performClick();
		idle(0);
		answer(ShadowDialog.getLatestDialog(), "是否退出该用户？", answer);
	}

	/** The last broadcast with that action, or null. */
	private static Intent sent(String action) {
		// Every broadcast is scanned and a later match replaces an earlier one, so the newest
		// intent with that action wins.
		Intent last = null;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				last = intent;
			}
		}
		return last;
	}

	/** A stand-in reply as text, asked for directly. */
	private static String post(String path, String json) throws Exception {
		// The base URL comes from the api.host system property; setDoOutput makes the request a
		// POST with the JSON as its body.
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection throws here for an error status, so the caller gets an exception, not
		// the error text.
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
