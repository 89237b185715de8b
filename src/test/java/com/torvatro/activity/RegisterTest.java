/*
 * Drives the two registration screens against the backend that BackendTestBase provides. Step one
 * takes a phone and an SMS code, and step two takes a password. Each next screen is started from
 * the intent the previous screen launched, so the extras it passes travel along. In the last test
 * the captcha screen's result is handed back to step one by hand. Every test uses freshPhone, so
 * accounts and code counters left by other tests do not interfere.
 */
package com.torvatro.activity;

import static com.torvatro.Users.freshPhone;
import static com.torvatro.Users.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.MessageBean;

import org.junit.Test;

/** Registering with phone, SMS code and password, then being logged in. */
public class RegisterTest extends BackendTestBase {

	@Test
	public void register() {
		String phone = freshPhone();
		RegisterStep1Activity step1 = start(RegisterStep1Activity.class);
		type(step1, R.id.tv_input_new_phone, phone);
		tap(step1, R.id.tv_get_phone_code);
		// The code request is answered asynchronously. Only after the success toast is verifyBean
		// filled, and its code is then typed in as if read from the SMS.
		idleUntil(() -> "验证码发送成功".equals(toastText()));
		type(step1, R.id.tv_input_yzm, step1.verifyBean.getCode());
		tap(step1, R.id.tv_next);
		// Step two is started from the intent step one launched, so it gets the phone and code
		// that step one passes on.
		RegisterStep2Activity step2 = start(RegisterStep2Activity.class, nextScreen(step1));

		type(step2, R.id.register_password, PASSWORD);
		tap(step2, R.id.login);
		Intent next = nextScreen(step2);

		// Registration ends on the depository screen with type extra 1. The default of 0 makes a
		// missing extra fail this check.
		assertEquals(OpenDepositoryInBankActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("type", 0));
		assertEquals("注册成功", toastText());
		assertTrue(MyApplication.getInstance().isLogin());
		assertEquals(phone, MyApplication.getInstance().getLogin().getPhone());
		// Both steps must finish, so going back after registering does not return into them.
		assertTrue(step1.isFinishing());
		assertTrue(step2.isFinishing());
	}

	@Test
	public void phoneCodeAndPasswordAreCheckedBeforeGoingOn() {
		RegisterStep1Activity step1 = start(RegisterStep1Activity.class);
		// Ten digits is one short of the required eleven, so the code request is refused on the
		// screen.
		type(step1, R.id.tv_input_new_phone, "1390000000");
		tap(step1, R.id.tv_get_phone_code);
		assertEquals("请输入11位的手机号码", toastText());
		type(step1, R.id.tv_input_new_phone, freshPhone());
		tap(step1, R.id.tv_next);
		assertEquals("请获取验证码", toastText());

		tap(step1, R.id.tv_get_phone_code);
		idleUntil(() -> step1.verifyBean != null);
		// Picks a six-digit code that always differs from the one sent. It types 000001 if the
		// sent code is 000000, and 000000 otherwise.
		type(step1, R.id.tv_input_yzm, step1.verifyBean.getCode().equals("000000") ? "000001" : "000000");
		tap(step1, R.id.tv_next);
		assertEquals("您输入的验证码不正确", toastText());
		assertEquals(null, shadowOf(step1).getNextStartedActivity());

		// A wrong code never opens step two, so step two is started directly with made-up extras.
		// Only its local password check runs here.
		RegisterStep2Activity step2 = start(RegisterStep2Activity.class,
				new Intent(step1, RegisterStep2Activity.class).putExtra("phone", freshPhone()).putExtra("code", "1"));
		// "a1234" has five characters and "a123456789012" has thirteen, one outside the 6 to 12
		// range on each side.
		type(step2, R.id.register_password, "a1234");
		tap(step2, R.id.login);
		assertEquals("密码为6到12位数字或字母", toastText());
		type(step2, R.id.register_password, "a123456789012");
		tap(step2, R.id.login);
		assertEquals("密码为6到12位数字或字母", toastText());
		assertFalse(step2.isFinishing());
	}

	@Test
	public void afterThreeCodesThePictureCaptchaComesFirst() throws Exception {
		String phone = freshPhone();
		// Three code requests of type 2 for the same phone are made over HTTP. The app's own
		// request then gets the picture captcha screen instead of an SMS.
		for (int i = 0; i < 3; i++) {
			post("common/verify_v311", "phone", phone, "type", "2");
		}
		RegisterStep1Activity step1 = start(RegisterStep1Activity.class);
		type(step1, R.id.tv_input_new_phone, phone);
		tap(step1, R.id.tv_get_phone_code);
		Intent asked = nextScreen(step1);
		assertEquals(RegisterPhotoActivity.class.getName(), asked.getComponent().getClassName());
		RegisterPhotoActivity captcha = start(RegisterPhotoActivity.class, asked);
		// The captcha text travels in the launching intent's code extra, which is how the test
		// knows the right answer.
		String shown = asked.getStringExtra("code");

		// Like the SMS trick above: it types 0000 unless the shown text is 0000, then 0001, so the
		// first attempt is always wrong.
		type(captcha, R.id.ed_code, shown.equals("0000") ? "0001" : "0000");
		tap(captcha, R.id.dialog_submit);
		assertEquals("图形验证码验证失败", toastText());
		assertFalse(captcha.isFinishing());

		type(captcha, R.id.ed_code, shown);
		tap(captcha, R.id.dialog_submit);
		idleUntil(captcha::isFinishing);
		// Robolectric does not deliver activity results between activities itself. The captcha's
		// result code and intent are passed to step one here, as the system would after the
		// captcha finishes.
		shadowOf(step1).receiveResult(asked, shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
		MessageBean sent = (MessageBean) shadowOf(captcha).getResultIntent().getSerializableExtra("code");
		// Getting the result back disables the code request button on step one.
		assertFalse(step1.findViewById(R.id.tv_get_phone_code).isEnabled());

		// The MessageBean in the result's code extra carries the SMS code that step one then
		// accepts.
		type(step1, R.id.tv_input_yzm, sent.getCode());
		tap(step1, R.id.tv_next);
		assertEquals(RegisterStep2Activity.class.getName(), nextScreen(step1).getComponent().getClassName());
	}
}
