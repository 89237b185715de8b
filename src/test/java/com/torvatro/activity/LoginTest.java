package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** B1: logging in with phone and password. */
public class LoginTest extends BackendTestBase {

	@Test
	public void logInWithPassword() {
		LoginActivity login = logIn(PASSWORD);
		idleUntil(login::isFinishing);

		assertTrue((Boolean) SharedPreferencesUtils.getParam(login, "isLogin", false));
		assertFalse(((String) SharedPreferencesUtils.getParam(login, "token", "")).isEmpty());
		assertEquals(PHONE, MyApplication.getInstance().getLogin().getPhone());
		assertEquals("登录成功", toastText());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
		LoginActivity login = logIn("a654321");
		idleUntil(() -> ShadowToast.getLatestToast() != null);

		assertEquals("密码错误", toastText());
		assertFalse(login.isFinishing());
		assertFalse(MyApplication.getInstance().isLogin());
	}

	private static LoginActivity logIn(String password) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	/** The text of the screen's own toast view. */
	private static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}
}
