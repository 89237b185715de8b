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
import android.widget.ImageView;
import android.widget.ListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E7 and E8: granting a depository authorization (amount and validity) and cancelling one. */
public class AuthorizationTest extends BackendTestBase {

	@Test
	public void grantAnAuthorization() throws Exception {
		readyUser();
		ActivityController<ShouQuanManagerActivity> controller = Robolectric.buildActivity(ShouQuanManagerActivity.class).setup();
		ListView list = controller.get().findViewById(R.id.listview);
		idleUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals("缴费授权", text(row(list, 0), R.id.tv_shouquan_name));
		assertFalse(isOn(list, 0));

		row(list, 0).findViewById(R.id.shouquan_type).performClick();
		AuthorizeDetailActivity detail = start(AuthorizeDetailActivity.class, nextScreen(controller.get()));
		idleUntil(() -> "王五".equals(text(detail.getWindow().getDecorView(), R.id.user_name)));
		assertEquals("请选择授权金额", save(detail));
		choose(detail, R.id.shouquan_money, 1);
		assertEquals("50000元", text(detail.getWindow().getDecorView(), R.id.shouquan_money));
		assertEquals("请选择授权有效期", save(detail));
		choose(detail, R.id.shouquan_time, 1);
		assertEquals("3年", text(detail.getWindow().getDecorView(), R.id.shouquan_time));
		save(detail);
		Intent page = nextScreen(detail);
		assertTrue(bankPage(page).contains("授权金额：50000元，授权期限：3年"));
		shadowOf(detail).receiveResult(page, Activity.RESULT_OK, confirmOnBankPage(page, "confirm"));
		assertTrue(detail.isFinishing());

		controller.pause().resume();
		idleUntil(() -> isOn(list, 0));
	}

	@Test
	public void cancelAnAuthorization() throws Exception {
		readyUser();
		confirm(api("Authorize/audit", "type", "pay", "author_money", "", "duration", "").getAsJsonObject("data"));
		ActivityController<ShouQuanManagerActivity> controller = Robolectric.buildActivity(ShouQuanManagerActivity.class).setup();
		ShouQuanManagerActivity manager = controller.get();
		ListView list = manager.findViewById(R.id.listview);
		idleUntil(() -> list.getAdapter().getCount() == 3 && isOn(list, 0));

		row(list, 0).findViewById(R.id.shouquan_type).performClick();
		Dialog sure = ShadowDialog.getLatestDialog();
		assertTrue(shows(sure.getWindow().getDecorView(), "确定取消授权"));
		click(sure, "否");
		idle(200);
		assertNull("否 does nothing", shadowOf(manager).getNextStartedActivity());

		row(list, 0).findViewById(R.id.shouquan_type).performClick();
		click(ShadowDialog.getLatestDialog(), "是");
		Intent page = nextScreen(manager);
		assertTrue(bankPage(page).contains("确认取消缴费授权"));
		confirmOnBankPage(page, "confirm");

		controller.pause().resume();
		idleUntil(() -> !isOn(list, 0));
	}

	/** Taps 确认授权; returns the toast shown at once, if any. */
	private static String save(AuthorizeDetailActivity detail) {
		detail.findViewById(R.id.save).performClick();
		idle(0);
		return toastText();
	}

	/** Opens the amount or validity chooser and picks a row. */
	private static void choose(AuthorizeDetailActivity detail, int field, int position) {
		detail.findViewById(field).performClick();
		idle(0);
		tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.listview), position);
	}

	/** Whether the row's switch shows the authorization on. */
	private static boolean isOn(ListView list, int position) {
		ImageView toggle = row(list, position).findViewById(R.id.shouquan_type);
		return shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.torggle_open;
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
