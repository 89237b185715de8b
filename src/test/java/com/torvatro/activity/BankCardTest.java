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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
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

/** E5 and E6: the bank card list (set the default, delete) and adding a card on the bank's page. */
public class BankCardTest extends BackendTestBase {

	@Test
	public void setTheDefaultCardAndDeleteACard() throws Exception {
		readyUser();
		String second = card();
		confirm(api("bank/add", "bankcard", second, "phone", "13900000000").getAsJsonObject("data"));
		UserBankListActivity screen = start(UserBankListActivity.class);
		ListView cards = screen.findViewById(R.id.bank_list);
		idleUntil(() -> cards.getAdapter().getCount() == 2);
		assertEquals(second.substring(15), text(row(cards, 1), R.id.tv_bank_card_trail));
		assertTrue(isDefault(cards, 0));
		assertFalse(isDefault(cards, 1));

		tapRow(cards, 1);
		Dialog manager = ShadowDialog.getLatestDialog();
		assertEquals(text(row(cards, 1), R.id.tv_bank_name) + "(尾号" + second.substring(15) + ")", text(manager.getWindow().getDecorView(), R.id.dialog_title));
		manager.findViewById(R.id.bank_manager_moren).performClick();
		Dialog sure = ShadowDialog.getLatestDialog();
		assertTrue(shows(sure.getWindow().getDecorView(), "确认要设置这张银行卡为默认卡吗？"));
		click(sure, "确定");
		idleUntil(() -> "设置成功".equals(toastText()) && isDefault(cards, 1));
		assertFalse(isDefault(cards, 0));

		tapRow(cards, 1);
		assertEquals("the default card has no 设为默认", View.GONE, manager.findViewById(R.id.bank_manager_moren).getVisibility());
		manager.findViewById(R.id.bank_manager_delete).performClick();
		sure = ShadowDialog.getLatestDialog();
		assertTrue(shows(sure.getWindow().getDecorView(), "确认要删除这张银行卡吗？"));
		click(sure, "确定");
		idleUntil(() -> "删除成功".equals(toastText()) && cards.getAdapter().getCount() == 1);
		assertTrue(isDefault(cards, 0));
	}

	@Test
	public void threeCardsTurnAddingOffAndNoCardShowsTheFirstCardOffer() throws Exception {
		readyUser();
		for (int i = 0; i < 2; i++) {
			confirm(api("bank/add", "bankcard", card(), "phone", "13900000000").getAsJsonObject("data"));
		}
		UserBankListActivity full = start(UserBankListActivity.class);
		idleUntil(() -> ((ListView) full.findViewById(R.id.bank_list)).getAdapter().getCount() == 3);
		assertFalse(full.findViewById(R.id.add_bank).isEnabled());

		for (JsonElement card : api("bank/getlist").getAsJsonArray("data")) {
			api("bank/del", "bankid", card.getAsJsonObject().get("id").getAsString());
		}
		UserBankListActivity empty = start(UserBankListActivity.class);
		idleUntil(() -> shows(empty, "首次绑卡赠送500元现金券"));
		assertFalse(empty.findViewById(R.id.data_layout).isShown());
	}

	@Test
	public void addABankCard() throws Exception {
		readyUser();
		UserBankListActivity screen = start(UserBankListActivity.class);
		ListView cards = screen.findViewById(R.id.bank_list);
		idleUntil(() -> cards.getAdapter().getCount() == 1);
		screen.findViewById(R.id.add_bank).performClick();
		Intent form = nextScreen(screen);
		AddBankCardHFActivity add = start(AddBankCardHFActivity.class, form);

		String number = card();
		submit(add, number, "13900000000");
		Intent page = nextScreen(add);
		assertTrue(bankPage(page).contains("绑定银行卡：" + number));
		shadowOf(add).receiveResult(page, Activity.RESULT_OK, confirmOnBankPage(page, "confirm"));
		assertTrue(add.isFinishing());

		shadowOf(screen).receiveResult(form, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		idleUntil(() -> cards.getAdapter().getCount() == 2);
		assertEquals(number.substring(15), text(row(cards, 1), R.id.tv_bank_card_trail));
	}

	@Test
	public void aNewCardMustPassTheLuhnCheckAndNotBeBoundYet() throws Exception {
		readyUser();
		AddBankCardHFActivity add = start(AddBankCardHFActivity.class);
		String number = card();
		assertEquals("请校验银行卡号码", submit(add, number.substring(0, 18) + (number.charAt(18) == '0' ? 1 : 0), "13900000000"));
		assertEquals("请输入正确的手机号码", submit(add, number, "12900000000"));
		assertNull("nothing sent", shadowOf(add).getNextStartedActivity());

		String bound = api("bank/getlist").getAsJsonArray("data").get(0).getAsJsonObject().get("bank_num").getAsString();
		submit(add, bound, "13900000000");
		idleUntil(() -> "该银行卡已绑定".equals(toastText()));
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	/** Types the card and phone and taps 下一步; returns the toast shown at once, if any. */
	private static String submit(AddBankCardHFActivity add, String card, String phone) {
		((EditText) add.findViewById(R.id.et_cardholder_bankcard_number)).setText(card);
		((EditText) add.findViewById(R.id.et_cardholder_phone_number)).setText(phone);
		add.findViewById(R.id.btn_next).performClick();
		return toastText();
	}

	/** Whether the row shows the default card's mark. */
	private static boolean isDefault(ListView cards, int position) {
		return row(cards, position).findViewById(R.id.tv_choose).getVisibility() == View.VISIBLE;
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

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void click(Dialog dialog, String text) {
		assertTrue(text, click(dialog.getWindow().getDecorView(), text));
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
}
