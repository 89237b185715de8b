/*
 * Walks the two reset screens: the first step's intent carries the sent SMS message and code into
 * the second. It then logs in with the new password to show the reset took effect. A second test
 * feeds each check an input that fails only that check and reads its toast.
 */
package com.torvatro.activity;

import static com.torvatro.Users.registerOverHttp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.MessageBean;

import org.junit.Test;

/** Resetting a forgotten password with an SMS code. */
public class ForgotPasswordTest extends BackendTestBase {

	@Test
	public void forgotPasswordReset() throws Exception {
		// A user registered over HTTP gives a phone the backend knows.
		String phone = registerOverHttp();
		ForgotPwdActivity step1 = start(ForgotPwdActivity.class);
		type(step1, R.id.user_phone, phone);
		tap(step1, R.id.forget_pwd);
		Intent next = nextScreen(step1);
		// The next screen's intent carries the MessageBean that holds both the text shown in the
		// toast and the code to type.
		MessageBean sent = (MessageBean) next.getSerializableExtra("message");
		assertEquals(sent.getMessage(), toastText());
		ForgotPwd2Activity step2 = start(ForgotPwd2Activity.class, next);

		type(step2, R.id.user_yzm, sent.getCode());
		type(step2, R.id.user_pwd, "b654321");
		type(step2, R.id.user_pwd2, "b654321");
		tap(step2, R.id.forget_pwd);
		// The reset completes after the tap, so the test waits for step 2 to finish; step 1
		// finishes with it.
		idleUntil(step2::isFinishing);
		assertEquals("密码重置成功，请重新登录", toastText());
		assertTrue(step1.isFinishing());

		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_phone, phone);
		type(login, R.id.login_password, "b654321");
		tap(login, R.id.login);
		// Logging in with the new password succeeds only if the reset was stored.
		idleUntil(() -> MyApplication.getInstance().isLogin());
	}

	@Test
	public void phoneCodeAndNewPasswordAreChecked() throws Exception {
		ForgotPwdActivity step1 = start(ForgotPwdActivity.class);
		tap(step1, R.id.forget_pwd);
		assertEquals("请输入您的手机号！", toastText());
		type(step1, R.id.user_phone, "13400000000");
		tap(step1, R.id.forget_pwd);
		idleUntil(() -> "该手机号尚未注册".equals(toastText()));
		assertNull(shadowOf(step1).getNextStartedActivity());

		type(step1, R.id.user_phone, registerOverHttp());
		tap(step1, R.id.forget_pwd);
		ForgotPwd2Activity step2 = start(ForgotPwd2Activity.class, nextScreen(step1));
		String code = ((MessageBean) step2.getIntent().getSerializableExtra("message")).getCode();
		tap(step2, R.id.forget_pwd);
		assertEquals("请输入验证码", toastText());
		// Picks a code that always differs from the sent one: 000001 when the sent one is 000000,
		// otherwise 000000.
		type(step2, R.id.user_yzm, code.equals("000000") ? "000001" : "000000");
		tap(step2, R.id.forget_pwd);
		assertEquals("您输入的验证码不正确", toastText());
		type(step2, R.id.user_yzm, code);
		// Five characters, one below the minimum of six.
		type(step2, R.id.user_pwd, "b6543");
		tap(step2, R.id.forget_pwd);
		assertEquals("密码为6到12位数字或字母", toastText());
		type(step2, R.id.user_pwd, "b654321");
		// The two passwords differ only in their last digit, which brings up toast9 and keeps step
		// 2 open.
		type(step2, R.id.user_pwd2, "b654322");
		tap(step2, R.id.forget_pwd);
		assertEquals(step2.getString(R.string.toast9), toastText());
		assertFalse(step2.isFinishing());
	}
}
