package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.shadows.ShadowToast;

/** B5: logging out from the account and security page. */
public class LogoutTest extends BackendTestBase {

	@Test
	public void logOut() throws Exception {
		String token = logIn();
		PeopleInfoDataActivity account = start(PeopleInfoDataActivity.class);
		confirmLogout(account, "是");
		idleUntil(account::isFinishing);

		assertEquals("退出成功", toastText());
		assertFalse(MyApplication.getInstance().isLogin());
		assertEquals("", SharedPreferencesUtils.getParam(account, "token", "x"));
		Intent home = sent("main_guanggao");
		assertEquals(2, home.getIntExtra("type", -1));
		assertTrue(sent("setting_type") != null);
		assertTrue("the server ended the session", post("member/index", "{\"token\":\"" + token + "\"}").contains("请先登录"));
	}

	@Test
	public void answeringNoKeepsTheUserLoggedIn() {
		logIn();
		PeopleInfoDataActivity account = start(PeopleInfoDataActivity.class);
		confirmLogout(account, "否");
		idle(300);

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(account.isFinishing());
		assertTrue(MyApplication.getInstance().isLogin());
		assertEquals(null, sent("main_guanggao"));
	}

	/** Logs the seeded user in through the login screen; returns the session token. */
	private static String logIn() {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		login.findViewById(R.id.login).performClick();
		idleUntil(() -> MyApplication.getInstance().isLogin());
		return (String) SharedPreferencesUtils.getParam(login, "token", "");
	}

	/** Taps the logout row and answers the confirm dialog with that button. */
	private static void confirmLogout(PeopleInfoDataActivity account, String answer) {
		account.findViewById(R.id.user_info_loginout).performClick();
		idle(0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(shows(confirm.getWindow().getDecorView(), "是否退出该用户？"));
		button(confirm.getWindow().getDecorView(), answer).performClick();
	}

	private static View button(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = button(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The last broadcast with that action, or null. */
	private static Intent sent(String action) {
		Intent last = null;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				last = intent;
			}
		}
		return last;
	}

	/** The text of the screens' own toast view. */
	private static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	/** A stand-in reply as text, asked for directly. */
	private static String post(String path, String json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
