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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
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

/** E1 and E2: opening the depository account and setting its trading password; the account tab's gate. */
public class DepositoryTest extends BackendTestBase {

	/** ButterKnife takes no click until the main looper ran its re-enable after the last one. */
	@After
	public void letClicksSettle() {
		idle(0);
	}

	@Test
	public void openADepositoryAccount() throws Exception {
		String phone = freshPhone();
		OpenDepositoryInBankActivity open = start(OpenDepositoryInBankActivity.class, register(phone));
		fill(open, "王五", idCard(phone), card("622202"), phone);
		open.findViewById(R.id.btn_next).performClick();
		Intent page = nextScreen(open);
		assertEquals(HFUrlActivity.class.getName(), page.getComponent().getClassName());

		shadowOf(open).receiveResult(page, Activity.RESULT_OK, confirmOnBankPage(page, "confirm"));

		assertTrue(open.isFinishing());
		assertEquals(1, SharedPreferencesUtils.getParam(open, "have_hfbank", 0));
		accountTab("未设置交易密码");
	}

	@Test
	public void theAccountFormChecksEachFieldAndKeepsItsInputWhenRefused() throws Exception {
		String phone = freshPhone();
		register(phone);
		OpenDepositoryInBankLaterActivity form = start(OpenDepositoryInBankLaterActivity.class);
		String id = idCard(phone), card = card("621700");
		assertEquals("姓名不能少于2个字", submit(form, "王", id, card, phone));
		assertEquals("请完善身份证号信息", submit(form, "王五", id.substring(1), card, phone));
		assertEquals("请校验银行卡号码", submit(form, "王五", id, card.substring(0, 18) + (card.charAt(18) == '0' ? 1 : 0), phone));
		assertEquals("请输入正确的手机号码", submit(form, "王五", id, card, "12" + phone.substring(2)));
		assertNull("nothing sent", shadowOf(form).getNextStartedActivity());

		// The bank refuses an ID card that already has an account; the form stays as typed.
		submit(form, "王五", "110101199001011234", card, phone);
		idleUntil(() -> "该身份证已开通存管账户".equals(toastText()));
		assertNull(shadowOf(form).getNextStartedActivity());

		// Cancelling on the bank's page leaves the form open and the account unopened.
		submit(form, "王五", id, card, phone);
		Intent page = nextScreen(form);
		shadowOf(form).receiveResult(page, Activity.RESULT_OK, confirmOnBankPage(page, "cancel"));
		assertFalse(form.isFinishing());
		assertEquals("王五", ((EditText) form.findViewById(R.id.et_cardholder_name)).getText().toString());
		assertEquals(0, SharedPreferencesUtils.getParam(form, "have_hfbank", 0));
	}

	@Test
	public void setTheTradingPassword() throws Exception {
		String phone = freshPhone();
		register(phone);
		openAccount(phone);
		MainActivity main = accountTab("未设置交易密码");

		main.findViewById(R.id.user_info_cz).performClick();
		click(ShadowDialog.getLatestDialog(), "取消");
		idle(200);
		assertNull("取消 sends nothing", shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.user_info_cz).performClick();
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有设置交易密码，是否设置?"));
		click(ShadowDialog.getLatestDialog(), "设置");
		Intent page = nextScreen(main);
		assertEquals(HFUrlActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(confirmOnBankPage(page, "confirm").getBooleanExtra("type", false));

		accountTab("已开通存管账户");
	}

	@Test
	public void modifyTheTradingPasswordGoesStraightToTheBank() throws Exception {
		String phone = freshPhone();
		register(phone);
		openAccount(phone);
		setPayword();
		PeopleInfoDataActivity info = start(PeopleInfoDataActivity.class);
		idleUntil(() -> "已设置".equals(((TextView) info.findViewById(R.id.tv_user_jy_pass)).getText().toString()));

		info.findViewById(R.id.user_info_jy_pass_layout).performClick();
		Intent page = nextScreen(info);
		assertTrue("no dialog", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(get(((HengFengBean) page.getSerializableExtra("bean")).getUrl()).body.contains("修改交易密码"));
		assertTrue(confirmOnBankPage(page, "confirm").getBooleanExtra("type", false));
	}

	/** The account tab's money buttons lead by the depository state: 0 open, 3 password, 1 go on, 2 add a card. */
	@Test
	public void theAccountTabGatesMoneyByTheDepositoryState() throws Exception {
		String phone = freshPhone();
		register(phone);
		MainActivity main = accountTab("未开通存管账户");
		assertEquals(OpenDepositoryInBankLaterActivity.class.getName(), tap(main, R.id.user_info_cz));
		assertEquals(OpenDepositoryInBankLaterActivity.class.getName(), tap(main, R.id.user_shouquan_layout));

		openAccount(phone);
		main = accountTab("未设置交易密码");
		main.findViewById(R.id.user_info_tx).performClick();
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有设置交易密码，是否设置?"));
		assertNull(shadowOf(main).getNextStartedActivity());

		setPayword();
		main = accountTab("已开通存管账户");
		main.findViewById(R.id.user_info_tx).performClick();
		idle(0);
		assertEquals("您的余额为0，不可以提现", toastText());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(ChongzhiNewActivity.class.getName(), tap(main, R.id.user_info_cz));
		assertEquals(UserBankListActivity.class.getName(), tap(main, R.id.user_info_bank));
		assertEquals(ShouQuanManagerActivity.class.getName(), tap(main, R.id.user_shouquan_layout));
		confirm(api("charge/pay", "money", "100", "bank_id", "").getAsJsonObject("data").get("url").getAsString());
		main = accountTab("已开通存管账户");
		assertEquals(TiXianActivity.class.getName(), tap(main, R.id.user_info_tx));

		api("bank/del", "bankid", api("bank/getlist").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
		main = accountTab("未绑定银行卡");
		assertEquals(AddBankCardHFActivity.class.getName(), tap(main, R.id.user_info_bank));
		main.findViewById(R.id.user_shouquan_layout).performClick();
		assertNull("授权管理 does nothing without a card", shadowOf(main).getNextStartedActivity());
	}

	private static void fill(Activity form, String name, String id, String card, String phone) {
		((EditText) form.findViewById(R.id.et_cardholder_name)).setText(name);
		((EditText) form.findViewById(R.id.et_cardholder_idcard_number)).setText(id);
		((EditText) form.findViewById(R.id.et_cardholder_bankcard_number)).setText(card);
		((EditText) form.findViewById(R.id.et_cardholder_phone_number)).setText(phone);
	}

	/** Submits the form; returns the toast it shows at once (a check's), if any. */
	private static String submit(Activity form, String name, String id, String card, String phone) {
		fill(form, name, id, card, phone);
		form.findViewById(R.id.btn_next).performClick();
		idle(0);
		return toastText();
	}

	/** Opens the app on the account tab and waits for the depository state it shows. */
	private static MainActivity accountTab(String status) {
		MainActivity main = start(MainActivity.class);
		main.mTabHost.setCurrentTabByTag("forth");
		idleUntil(() -> main.findViewById(R.id.tv_hava_hf_bank) != null
				&& status.equals(((TextView) main.findViewById(R.id.tv_hava_hf_bank)).getText().toString()));
		return main;
	}

	/** Taps a view of the screen; returns the screen it opens. */
	private static String tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return nextScreen(screen).getComponent().getClassName();
	}

	private static void click(Dialog dialog, String text) {
		click(dialog.getWindow().getDecorView(), text);
	}

	private static boolean click(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (click(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Opens the depository account of the logged-in user on the bank's page, without the app. */
	private static void openAccount(String phone) throws Exception {
		confirm(api("common/bindingAccount_new", "real_name", "王五", "idcard", idCard(phone), "bankcard", card("622202"),
				"phone", phone).getAsJsonObject("data").get("url").getAsString());
	}

	private static void setPayword() throws Exception {
		confirm(api("member/payword_new", "type", "3").getAsJsonObject("data").get("url").getAsString());
	}

	/** Confirms on a bank page as its confirm link does. */
	private static void confirm(String url) throws Exception {
		get(link(get(url).body, "confirm"));
	}

	/**
	 * Does on the depository bank's page what the user does there: taps its link (confirm or cancel)
	 * and goes where the bank sends the browser, each address passing HFUrlActivity's web view
	 * client as a navigation would. Returns the result HFUrlActivity sets.
	 */
	private static Intent confirmOnBankPage(Intent page, String link) throws Exception {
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

	/** Registers through the two register screens; returns the depository screen they open. */
	private static Intent register(String phone) {
		RegisterStep1Activity step1 = start(RegisterStep1Activity.class);
		((EditText) step1.findViewById(R.id.tv_input_new_phone)).setText(phone);
		step1.findViewById(R.id.tv_get_phone_code).performClick();
		String[] code = new String[1];
		idleUntil(() -> !(code[0] = (String) SharedPreferencesUtils.getParam(step1, "code", "")).isEmpty());
		((EditText) step1.findViewById(R.id.tv_input_yzm)).setText(code[0]);
		step1.findViewById(R.id.tv_next).performClick();
		RegisterStep2Activity step2 = start(RegisterStep2Activity.class, nextScreen(step1));
		((EditText) step2.findViewById(R.id.register_password)).setText(PASSWORD);
		step2.findViewById(R.id.login).performClick();
		idleUntil(() -> MyApplication.getInstance().isLogin());
		return nextScreen(step2);
	}

	private static String freshPhone() {
		return String.format("136%08d", Math.floorMod(System.nanoTime(), 100000000));
	}

	/** An ID number of 18 digits, one per phone. */
	private static String idCard(String phone) {
		return "1101" + phone.substring(3) + "123456";
	}

	/** A card number that passes the Luhn check. */
	private static String card(String prefix) {
		String body = prefix + String.format("%012d", Math.floorMod(System.nanoTime(), 1000000000000L));
		return body + CheckBankCard.getBankCardCheckCode(body);
	}

	private static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}
}
