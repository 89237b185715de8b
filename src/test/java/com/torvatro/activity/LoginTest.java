/*
 * Logs in through LoginActivity with the seeded phone, once with the right password and once with
 * a wrong one. submitLogin fills both fields and taps the button, and each test then waits for the
 * server's answer.
 */
package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone and password. */
public class LoginTest extends BackendTestBase {

	@Test
	public void logInWithPassword() {
		LoginActivity login = submitLogin(PASSWORD);
		// The screen closes itself only after a successful login.
		idleUntil(login::isFinishing);

		// The login must be saved in preferences, with a non-empty token, and in MyApplication.
		assertTrue((Boolean) SharedPreferencesUtils.getParam(login, "isLogin", false));
		assertFalse(((String) SharedPreferencesUtils.getParam(login, "token", "")).isEmpty());
		assertEquals(PHONE, MyApplication.getInstance().getLogin().getPhone());
		assertEquals("登录成功", toastText());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
		LoginActivity login = submitLogin("a654321");
		// Waits for any toast, since the error arrives with the server's reply.
		idleUntil(() -> ShadowToast.getLatestToast() != null);

		assertEquals("密码错误", toastText());
		assertFalse(login.isFinishing());
		assertFalse(MyApplication.getInstance().isLogin());
	}

	/** Types the seeded phone and that password and taps 登录. */
	private static LoginActivity submitLogin(String password) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}
}
