/*
 * Drives the password-change screen against the backend. One test registers a new phone, reaches
 * the screen from the profile page, changes the password and logs back in with it. The other walks
 * the screen's local checks one by one and ends with a refusal from the server. Both fill the
 * three fields and tap confirm through enter.
 */
package com.torvatro.activity;

import static com.torvatro.Users.freshPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Changing the login password. */
public class PasswordTest extends BackendTestBase {

	@Test
	public void changeLoginPassword() {
		// A new number keeps the change away from the PHONE account that other tests log in with.
		String phone = freshPhone();
		registerThroughScreens(phone);
		PeopleInfoDataActivity page = start(PeopleInfoDataActivity.class);
		page.findViewById(R.id.user_info_login_pass_layout).performClick();
		// The click on the profile row only produces an intent, so the screen is built from that
		// intent and starts the way the row opens it.
		PasswordActivity screen = start(PasswordActivity.class, nextScreen(page));
		enter(screen, PASSWORD, "b654321", "b654321");
		Intent next = nextScreen(screen);

		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("密码修改成功，请重新登录", toastText());
		// After a successful change the session is dropped. Both this screen and the profile page
		// that opened it are finishing, so going back cannot land on a logged-in page.
		assertFalse(MyApplication.getInstance().isLogin());
		assertTrue(screen.isFinishing());
		assertTrue(page.isFinishing());

		LoginActivity login = start(LoginActivity.class, next);
		// The login screen arrives with the phone already filled in, so only the new password has
		// to be typed.
		assertEquals(phone, ((EditText) login.findViewById(R.id.login_phone)).getText().toString());
		((EditText) login.findViewById(R.id.login_password)).setText("b654321");
		login.findViewById(R.id.login).performClick();
		// Logging in with the new password proves that the server accepted the change.
		idleUntil(() -> MyApplication.getInstance().isLogin());
	}

	@Test
	public void theEntriesAreCheckedInTurnAndAWrongOldPasswordIsRefused() {
		logIn(PHONE);
		PasswordActivity screen = start(PasswordActivity.class);
		// Each row holds the old password, the new one, the repeat and the expected toast, in the
		// order the checks run. Examples: "b6543" has 5 characters and "b654321098765" has 13, so
		// both fall outside 6 to 12.
		String[][] cases = {
				{"", "", "", screen.getString(R.string.toast7)},
				{"x000000", "", "", screen.getString(R.string.toast8)},
				{"x000000", "b6543", "b6543", "密码为6到12位数字或字母"},
				{"x000000", "b654321098765", "b654321098765", "密码为6到12位数字或字母"},
				{"x000000", "b654321", "", screen.getString(R.string.toast8_1)},
				{"x000000", "b654321", "b654322", screen.getString(R.string.toast9)},
		};
		for (String[] c : cases) {
			// Without this reset, toastText could return the toast from the previous row.
			ShadowToast.reset();
			enter(screen, c[0], c[1], c[2]);
			idle(0);
			assertEquals(c[3], toastText());
		}

		// The checks pass; the server knows the old password is wrong.
		enter(screen, "x000000", "b654321", "b654321");
		idleUntil(() -> "原密码错误".equals(toastText()));
		// Unlike the success path, the refusal leaves the screen open and the user logged in.
		assertFalse(screen.isFinishing());
		assertTrue(MyApplication.getInstance().isLogin());
	}

	private static void enter(PasswordActivity screen, String old, String password, String again) {
		((EditText) screen.findViewById(R.id.editold)).setText(old);
		((EditText) screen.findViewById(R.id.editpassw)).setText(password);
		((EditText) screen.findViewById(R.id.editpassw2)).setText(again);
		screen.findViewById(R.id.enter).performClick();
	}
}
