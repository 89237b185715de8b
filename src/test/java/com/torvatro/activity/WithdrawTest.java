package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.dialog.ShouQuanDialog;
import com.torvatro.entity.HengFengBean;
import com.torvatro.util.CheckBankCard;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E4: withdrawing through the depository bank; the amount's checks, the fee rule and its authorization. */
public class WithdrawTest extends BackendTestBase {

	@Test
	public void withdraw() throws Exception {
		readyUser();
		confirm(api("charge/pay", "money", "1000", "bank_id", "").getAsJsonObject("data"));
		TiXianActivity tixian = start(TiXianActivity.class);
		EditText amount = tixian.findViewById(R.id.et_can_tixianamount);
		idleUntil(() -> "可提现到卡1000.00元".equals(String.valueOf(amount.getHint())));

		press(tixian, R.id.tv_btn_tixian);
		assertEquals("1000.00", amount.getText().toString());
		assertEquals("the first withdrawals of a month are free", "0", text(tixian, R.id.et_shouxufei));
		press(tixian, R.id.btn_next);
		Intent page = nextScreen(tixian);
		assertTrue(bankPage(page).contains("提现金额：1000.00元，手续费：0.00元"));
		shadowOf(tixian).receiveResult(page, Activity.RESULT_OK, confirmOnBankPage(page, "confirm"));

		assertTrue(tixian.isFinishing());
		assertEquals("0.00", api("member/index").getAsJsonObject("data").get("account_money").getAsString());
	}

	@Test
	public void afterThreeFreeWithdrawalsTheFeeNeedsThePayAuthorization() throws Exception {
		readyUser();
		confirm(api("charge/pay", "money", "10000", "bank_id", "").getAsJsonObject("data"));
		for (int i = 0; i < 3; i++) {
			confirm(api("withdraw/submit", "money", "100", "bankcard", "").getAsJsonObject("data"));
		}
		TiXianActivity tixian = start(TiXianActivity.class);
		EditText amount = tixian.findViewById(R.id.et_can_tixianamount);
		idleUntil(() -> "可提现到卡9700.00元".equals(String.valueOf(amount.getHint())));

		amount.setText("1000");
		assertEquals("0.1% is 1.00, under the minimum", "2.00", text(tixian, R.id.et_shouxufei));
		amount.setText("4567");
		assertEquals("cut down to whole cents", "4.56", text(tixian, R.id.et_shouxufei));

		press(tixian, R.id.btn_next);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShouQuanDialog);
		assertEquals("需支付手续费4.56元", ((TextView) dialog.findViewById(R.id.sq_title)).getText().toString());
		dialog.findViewById(R.id.tv_shouquan).performClick();
		Intent page = nextScreen(tixian);
		assertTrue(bankPage(page).contains("开通缴费授权"));
		shadowOf(tixian).receiveResult(page, Activity.RESULT_OK, confirmOnBankPage(page, "confirm"));
		assertFalse(dialog.isShowing());

		press(tixian, R.id.btn_next);
		page = nextScreen(tixian);
		assertTrue(bankPage(page).contains("提现金额：4567.00元，手续费：4.56元"));
	}

	@Test
	public void theAmountMustBeWellFormedAboveTheMinimumAndWithinTheBalance() {
		logIn(PHONE);
		TiXianActivity tixian = start(TiXianActivity.class);
		EditText amount = tixian.findViewById(R.id.et_can_tixianamount);
		idleUntil(() -> String.valueOf(amount.getHint()).startsWith("可提现到卡"));

		assertEquals("请填写提现金额！", withdraw(tixian, ""));
		assertEquals("输入金额格式错误！", withdraw(tixian, ".5"));
		assertEquals("输入金额格式错误！", withdraw(tixian, "5."));
		assertEquals("输入金额格式错误！", withdraw(tixian, "05"));
		assertEquals("提现金额需大于1元！", withdraw(tixian, "1"));
		assertEquals("超过可提现金额！", withdraw(tixian, "99999999"));
		assertTrue(tixian.findViewById(R.id.tv_tixian_tishi).isShown());
		amount.setText("1000000.5");
		assertEquals("提现金额已达到最大值", toastText());
		assertEquals("999999.99", amount.getText().toString());
		assertNull("nothing sent", shadowOf(tixian).getNextStartedActivity());
	}

	/** Taps a view of the screen, which takes a tap only 500 ms (real time) after its last. */
	private static void press(Activity screen, int id) {
		idle(520);
		screen.findViewById(id).performClick();
	}

	/** Types the amount and taps 提现; returns the toast shown at once, if any. */
	private static String withdraw(TiXianActivity tixian, String amount) {
		((EditText) tixian.findViewById(R.id.et_can_tixianamount)).setText(amount);
		press(tixian, R.id.btn_next);
		return toastText();
	}

	/** ButterKnife takes no click until the main looper ran its re-enable after the last one. */
	@After
	public void letClicksSettle() {
		idle(0);
	}

	/**
	 * A fresh user with a depository account, trading password and one card (set up over HTTP, as
	 * the bank's pages would), logged in through the login screen.
	 */
	private static String readyUser() throws Exception {
		String phone = String.format("135%08d", Math.floorMod(System.nanoTime(), 100000000));
		JsonObject code = api("common/verify_v311", "phone", phone).getAsJsonObject("data");
		api("common/regaction", "tel", phone, "password", PASSWORD, "tel2", code.get("code").getAsString(),
				"code_id", code.get("code_id").getAsString());
		logIn(phone);
		confirm(api("common/bindingAccount_new", "real_name", "王五", "idcard", "1101" + phone.substring(3) + "123456",
				"bankcard", card(), "phone", phone).getAsJsonObject("data"));
		confirm(api("member/payword_new", "type", "3").getAsJsonObject("data"));
		return phone;
	}

	private static void logIn(String phone) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		login.findViewById(R.id.login).performClick();
		idleUntil(() -> MyApplication.getInstance().isLogin());
	}

	/** A card number that passes the Luhn check. */
	private static String card() {
		String body = "622202" + String.format("%012d", Math.floorMod(System.nanoTime(), 1000000000000L));
		return body + CheckBankCard.getBankCardCheckCode(body);
	}

	/** Confirms the bank page of a HengFengBean reply as its confirm link does. */
	private static void confirm(JsonObject bean) throws Exception {
		get(link(get(bean.get("url").getAsString()).body, "confirm"));
	}

	/**
	 * Does on the depository bank's page what the user does there: taps its link (confirm or cancel)
	 * and goes where the bank sends the browser, each address passing HFUrlActivity's web view
	 * client as a navigation would. Returns the result HFUrlActivity sets.
	 */
	private static Intent confirmOnBankPage(Intent page, String link) throws Exception {
		assertEquals(HFUrlActivity.class.getName(), page.getComponent().getClassName());
		HengFengBean bean = (HengFengBean) page.getSerializableExtra("bean");
		HFUrlActivity hf = Robolectric.buildActivity(HFUrlActivity.class, page).setup().get();
		// Its web view is set up 10 ms after onCreate.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		for (String url = link(get(bean.getUrl()).body, link); url != null && !hf.isFinishing(); url = get(url).location) {
			hf.x5WebView.getWebViewClient().shouldOverrideUrlLoading(hf.x5WebView, url);
		}
		assertTrue(hf.isFinishing());
		return shadowOf(hf).getResultIntent();
	}

	/** What the bank's page for that screen says. */
	private static String bankPage(Intent page) throws Exception {
		return get(((HengFengBean) page.getSerializableExtra("bean")).getUrl()).body;
	}

	private static String link(String page, String id) {
		Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	private static final class Reply {
		String body, location;
	}

	private static Reply get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setInstanceFollowRedirects(false);
		Reply r = new Reply();
		r.location = c.getHeaderField("Location");
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			r.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		return r;
	}

	/** A reply of the stand-in to the logged-in user, asked for directly. */
	private static JsonObject api(String path, String... keysAndValues) throws Exception {
		JsonObject body = new JsonObject();
		body.addProperty("token", (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "token", ""));
		for (int i = 0; i < keysAndValues.length; i += 2) {
			body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
			JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
			assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
			return reply;
		}
	}

	private static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
