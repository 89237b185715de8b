/*
 * Drives SMS-code login. The code screen, reached from LoginActivity or started directly, asks the
 * server for a code and logs in when the typed code matches. Each test gets its own account from
 * registerOverHttp. codeMessage holds the reply to a code request and is read as the SMS would be.
 * One test spends code requests over HTTP first to force the picture captcha. The last one checks
 * that a login started with check_pass 1 clears the stored gesture flag.
 */
package com.torvatro.activity;

import static com.torvatro.Users.post;
import static com.torvatro.Users.registerOverHttp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.MessageBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Logging in with an SMS code, with the picture captcha the server may ask for first. */
public class SmsLoginTest extends BackendTestBase {

	@Test
	public void logInWithSmsCode() throws Exception {
		String phone = registerOverHttp();
		LoginActivity login = start(LoginActivity.class);
		tap(login, R.id.sms_login);
		SmsLoginActivity sms = start(SmsLoginActivity.class, nextScreen(login));

		type(sms, R.id.login_phone, phone);
		tap(sms, R.id.sms_login_getcode);
		idleUntil(() -> "验证码发送成功".equals(toastText()));
		// Once a code is sent, the request button is disabled.
		assertFalse(sms.findViewById(R.id.sms_login_getcode).isEnabled());
		// The code the SMS carried (the stand-in sends it back in the reply too).
		type(sms, R.id.login_password, sms.codeMessage.getCode());
		tap(sms, R.id.login);
		idleUntil(sms::isFinishing);

		assertEquals("登录成功", toastText());
		// Logging in also finishes the LoginActivity underneath.
		assertTrue(login.isFinishing());
		assertTrue(MyApplication.getInstance().isLogin());
		// A token must have been saved. The empty default makes a missing token fail.
		assertFalse(((String) SharedPreferencesUtils.getParam(sms, "token", "")).isEmpty());
		assertEquals(phone, MyApplication.getInstance().getLogin().getPhone());
	}

	@Test
	public void theCodeMustBeAskedForAndMatch() throws Exception {
		String phone = registerOverHttp();
		SmsLoginActivity sms = start(SmsLoginActivity.class);
		// Dropping the first digit leaves ten, which is refused on the screen.
		type(sms, R.id.login_phone, phone.substring(1));
		tap(sms, R.id.sms_login_getcode);
		assertEquals("请输入11位的手机号码", toastText());

		type(sms, R.id.login_phone, phone);
		type(sms, R.id.login_password, "123456");
		// A typed code is refused until a code has been requested.
		tap(sms, R.id.login);
		assertEquals("请获取验证码", toastText());

		tap(sms, R.id.sms_login_getcode);
		idleUntil(() -> sms.codeMessage != null);
		// Always wrong: 000001 if the sent code is 000000, and 000000 otherwise.
		type(sms, R.id.login_password, sms.codeMessage.getCode().equals("000000") ? "000001" : "000000");
		// Clearing earlier toasts lets the wait below see only the reply to this login.
		ShadowToast.reset();
		tap(sms, R.id.login);
		idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("短信验证码错误", toastText());
		assertFalse(sms.isFinishing());
		assertFalse(MyApplication.getInstance().isLogin());
	}

	@Test
	public void afterThreeCodesThePictureCaptchaComesFirst() throws Exception {
		String phone = registerOverHttp();
		// Two requests for this phone are made over HTTP first, so the app's own request gets the
		// captcha screen.
		post("common/get_telcode_v311", "user_phone", phone);
		post("common/get_telcode_v311", "user_phone", phone);
		SmsLoginActivity sms = start(SmsLoginActivity.class);
		type(sms, R.id.login_phone, phone);
		tap(sms, R.id.sms_login_getcode);
		Intent asked = nextScreen(sms);
		assertEquals(SmsLoginNextStepActivity.class.getName(), asked.getComponent().getClassName());
		SmsLoginNextStepActivity captcha = start(SmsLoginNextStepActivity.class, asked);
		// The captcha text is passed in the code extra, so the test can type both a wrong and the
		// right answer.
		String shown = asked.getStringExtra("code");

		type(captcha, R.id.ed_code, shown.equals("0000") ? "0001" : "0000");
		tap(captcha, R.id.dialog_submit);
		assertEquals("图形验证码验证失败", toastText());
		assertFalse(captcha.isFinishing());

		type(captcha, R.id.ed_code, shown);
		tap(captcha, R.id.dialog_submit);
		idleUntil(captcha::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(captcha).getResultCode());
		// The result is delivered by hand. The MessageBean in its message extra carries both the
		// toast text and the SMS code.
		shadowOf(sms).receiveResult(asked, Activity.RESULT_OK, shadowOf(captcha).getResultIntent());
		MessageBean sent = (MessageBean) shadowOf(captcha).getResultIntent().getSerializableExtra("message");
		assertEquals(sent.getMessage(), toastText());

		type(sms, R.id.login_password, sent.getCode());
		tap(sms, R.id.login);
		idleUntil(sms::isFinishing);
		assertEquals("登录成功", toastText());
	}

	@Test
	public void afterAForgottenLockTheLoginTurnsTheGestureOffAndOpensTheApp() throws Exception {
		String phone = registerOverHttp();
		// Stores true under the phone key, the gesture flag that this login should clear.
		SharedPreferencesUtils.setParam(MyApplication.getInstance(), phone, true);
		// With check_pass 1, a successful login opens MainActivity rather than just finishing, and
		// it writes false under the phone key.
		SmsLoginActivity sms = start(SmsLoginActivity.class,
				new Intent(MyApplication.getInstance(), SmsLoginActivity.class).putExtra("check_pass", "1"));
		type(sms, R.id.login_phone, phone);
		tap(sms, R.id.sms_login_getcode);
		idleUntil(() -> sms.codeMessage != null);
		type(sms, R.id.login_password, sms.codeMessage.getCode());
		tap(sms, R.id.login);

		assertEquals(MainActivity.class.getName(), nextScreen(sms).getComponent().getClassName());
		assertFalse((Boolean) SharedPreferencesUtils.getParam(sms, phone, true));
	}
}
