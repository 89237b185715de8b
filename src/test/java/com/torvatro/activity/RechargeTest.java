package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.dialog.ChooseBankListDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E3: recharging through the depository bank, on a card picked from the list; the amount's checks. */
public class RechargeTest extends BackendTestBase {

	@Test
	public void recharge() throws Exception {
		readyUser();
		String second = card();
		confirm(api("bank/add", "bankcard", second, "phone", "13900000000").getAsJsonObject("data"));
		ActivityController<ChongzhiNewActivity> controller = Robolectric.buildActivity(ChongzhiNewActivity.class).setup();
		ChongzhiNewActivity charge = controller.get();
		idleUntil(() -> text(charge, R.id.tv_tixian_amount).equals("0.00元"));

		charge.findViewById(R.id.layout_choose_bank).performClick();
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChooseBankListDialog);
		ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		assertEquals(2, banks.getAdapter().getCount());
		tapRow(banks, 1);
		assertTrue(text(charge, R.id.tv_bank_name).endsWith("(尾号" + second.substring(15) + ")"));

		((EditText) charge.findViewById(R.id.et_chongzhi_amount)).setText("500");
		charge.findViewById(R.id.btn_next).performClick();
		Intent page = nextScreen(charge);
		assertTrue(bankPage(page).contains("充值金额：500.00元"));
		assertTrue(bankPage(page).contains("尾号" + second.substring(15)));
		assertTrue(confirmOnBankPage(page, "confirm").getBooleanExtra("type", false));
		// Back from the bank's page, the screen reloads the balance.
		controller.pause().resume();
		idleUntil(() -> text(charge, R.id.tv_tixian_amount).equals("500.00元"));
	}

	@Test
	public void theAmountMustBeWellFormedAndAtLeast100() {
		logIn(PHONE);
		ChongzhiNewActivity charge = start(ChongzhiNewActivity.class);
		idleUntil(() -> text(charge, R.id.tv_bank_name).contains("尾号"));

		assertEquals("请填写充值金额！", pay(charge, ""));
		assertEquals("输入金额格式错误！", pay(charge, ".5"));
		assertEquals("输入金额格式错误！", pay(charge, "100."));
		assertEquals("输入金额格式错误！", pay(charge, "0100"));
		assertEquals("单笔充值金额不能小于100元！", pay(charge, "50"));
		EditText amount = charge.findViewById(R.id.et_chongzhi_amount);
		amount.setText("100.123");
		assertEquals("最多输入两位小数", toastText());
		assertEquals("100.12", amount.getText().toString());
		assertNull("nothing sent", shadowOf(charge).getNextStartedActivity());

		// The bank's single limit is the server's to check.
		pay(charge, "200000");
		idleUntil(() -> "超过银行单笔限额".equals(toastText()));
		assertNull(shadowOf(charge).getNextStartedActivity());
	}

	/** Types the amount and taps 充值; returns the toast shown at once, if any. */
	private static String pay(ChongzhiNewActivity charge, String amount) {
		((EditText) charge.findViewById(R.id.et_chongzhi_amount)).setText(amount);
		charge.findViewById(R.id.btn_next).performClick();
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

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static void tapRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
