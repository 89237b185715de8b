package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.dialog.ShenQingZhaiQuanDialog;
import com.torvatro.entity.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * F4, F5 and F6: applying to transfer an investment, the transfers in progress and the finished ones.
 * Each test's seller is a fresh user who bought 200.00 of a seeded debt, so no seeded holding changes.
 */
public class DebtTransferTest extends BackendTestBase {

	@Test
	public void applyToTransferADebt() {
		Investor seller = investor();
		logIn(seller.phone);
		ZhaiQuanZhuanRangActivity screen = start(ZhaiQuanZhuanRangActivity.class);
		ListView canChange = list(screen, 0);
		idleUntil(() -> canChange.getCount() == 1);
		assertTrue(shows(canChange, "安享B-0008"));
		assertTrue(shows(canChange, "200.00"));

		canChange.performItemClick(canChange.getChildAt(0), 0, 0);
		Intent next = nextScreen(screen);
		assertTrue(next.getBooleanExtra("ifShowBt", false));
		TouZiDetailActivity detail = detail(next);
		ShenQingZhaiQuanDialog apply = openApplyDialog(detail);
		assertEquals("200.00元", text(apply, R.id.my_money));
		assertEquals("200.00", text(apply, R.id.input_money));
		assertEquals("a bought debt is sold without fee", "0.0元", text(apply, R.id.tv_shouxufei));

		click(apply, R.id.bt_save);
		tap(ShadowDialog.getLatestDialog(), "是否确认申请此债权？", "是");
		idleUntil(detail::isFinishing);
		assertEquals("申请成功，请等待转让", toast());
		// The broadcast reloads the lists.
		idleUntil(() -> shows(screen, "抱歉哦,您还没有可转让的项目") && list(screen, 1).getCount() == 1);
		assertTrue(shows(list(screen, 1), "申请中"));
	}

	@Test
	public void theAmountToTransferMustBeFrom100ToTheRemainingCapital() {
		Investor seller = investor();
		logIn(seller.phone);
		TouZiDetailActivity detail = detail(seller.holding(), true);

		for (String[] c : new String[][]{{"50", "转让金额不能低于100元"}, {"300", "转让金额不能超过剩余本金"}}) {
			ShenQingZhaiQuanDialog apply = openApplyDialog(detail);
			((EditText) apply.findViewById(R.id.input_money)).setText(c[0]);
			click(apply, R.id.bt_save);
			tap(ShadowDialog.getLatestDialog(), "是否确认申请此债权？", "是");
			idleUntil(() -> ShadowToast.getLatestToast() != null && c[1].equals(toast()));
			assertFalse(detail.isFinishing());
		}
		assertEquals(0, post("debt/member_lists", "token", seller.token, "type", "changing").getAsJsonArray().size());
	}

	@Test
	public void thePriceRunsFrom80To100PercentOfTheCapitalAndTheFeeFollowsIt() {
		logIn(PHONE);
		// The seeded user's direct investment that is not offered yet: its transfer costs 0.5%.
		JsonObject holding = null;
		for (JsonElement e : post("debt/member_lists", "token", token(), "type", "can_change", "page", "1", "limit", "50").getAsJsonArray()) {
			if (e.getAsJsonObject().get("is_debt").getAsInt() == 0) {
				holding = e.getAsJsonObject();
			}
		}
		assertNotNull(holding);
		TouZiDetailActivity detail = detail(holding.get("id").getAsString(), true);
		ShenQingZhaiQuanDialog apply = openApplyDialog(detail);
		assertEquals("30000.00元", text(apply, R.id.my_money));
		assertEquals("150.0元", text(apply, R.id.tv_shouxufei));
		assertEquals("30000", apply.getZrjg());

		SeekBar slider = find(apply.getWindow().getDecorView(), SeekBar.class);
		slider.setProgress(0);
		assertEquals("24000", apply.getZrjg());
		assertEquals("120.0元", text(apply, R.id.tv_shouxufei));

		// A fee and a payment authorization: the application is only confirmed; "否" sends nothing.
		click(apply, R.id.bt_save);
		tap(ShadowDialog.getLatestDialog(), "是否确认申请此债权？", "否");
		idle(300);
		assertFalse(detail.isFinishing());
		assertTrue(post("debt/member_lists", "token", token(), "type", "can_change", "page", "1", "limit", "50").toString()
				.contains(holding.get("id").toString()));
	}

	@Test
	public void transfersInProgressViewAndCancel() {
		Investor seller = investor();
		String change = seller.offer();
		logIn(seller.phone);
		ZhaiQuanZhuanRangActivity screen = start(ZhaiQuanZhuanRangActivity.class);
		ListView changing = list(screen, 1);
		idleUntil(() -> changing.getCount() == 1);
		assertTrue(shows(changing, "申请中"));

		changing.performItemClick(changing.getChildAt(0), 0, 0);
		Intent next = nextScreen(screen);
		assertEquals(ZhaiQuanDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(change, next.getStringExtra("id"));
		ZhaiQuanDetailActivity detail = start(ZhaiQuanDetailActivity.class, next);
		idleUntil(() -> detail.detail != null);
		assertEquals("安享B-0008", text(detail, R.id.tz_name));
		click(detail, R.id.tz_detail_zrxy);
		Intent contract = nextScreen(detail);
		assertEquals(UrlActivity.class.getName(), contract.getComponent().getClassName());
		assertEquals("债权合同", contract.getStringExtra("title"));

		// "取消" keeps the offer.
		View cancel = changing.getChildAt(0).findViewById(R.id.tv_zr_cancle);
		cancel.performClick();
		tap(ShadowDialog.getLatestDialog(), "确定要取消转让中的债权吗？", "取消");
		idle(300);
		assertTrue(shows(changing, "申请中"));

		cancel.performClick();
		tap(ShadowDialog.getLatestDialog(), "确定要取消转让中的债权吗？", "确定");
		idleUntil(() -> ShadowToast.getLatestToast() != null && "撤销成功".equals(toast()));
		idleUntil(() -> list(screen, 0).getCount() == 1 && !shows(changing, "申请中"));
		assertFalse(changing.getChildAt(0).findViewById(R.id.tv_zr_cancle).isShown());
	}

	@Test
	public void finishedTransfers() {
		Investor seller = investor();
		String change = seller.offer();
		Investor buyer = investor();
		post("debt/home_buy", "token", buyer.token, "uid", buyer.uid, "change_id", change, "change_account_all", "100");
		logIn(seller.phone);
		ZhaiQuanZhuanRangActivity screen = start(ZhaiQuanZhuanRangActivity.class);
		ListView finished = list(screen, 2);
		idleUntil(() -> finished.getCount() == 1);
		View row = finished.getChildAt(0);
		assertEquals("安享B-0008", ((TextView) row.findViewById(R.id.tv_zr_name)).getText().toString());
		assertEquals("sold", "100.00", ((TextView) row.findViewById(R.id.tv_money1)).getText().toString());
		assertEquals("offered", "200.00", ((TextView) row.findViewById(R.id.tv_money2)).getText().toString());

		finished.performItemClick(row, 0, 0);
		Intent next = nextScreen(screen);
		assertEquals(ZhaiQuanDetailActivity.class.getName(), next.getComponent().getClassName());
		ZhaiQuanDetailActivity detail = start(ZhaiQuanDetailActivity.class, next);
		idleUntil(() -> detail.detail != null);
		assertEquals("安享B-0008", text(detail, R.id.tz_name));
		assertTrue(((ListView) detail.findViewById(R.id.tz_detail_listview3)).getCount() > 0);
	}

	@Test
	public void withoutInvestmentsTheThreeListsSayTheyAreEmpty() {
		logIn(register());
		ZhaiQuanZhuanRangActivity screen = start(ZhaiQuanZhuanRangActivity.class);
		idleUntil(() -> shows(screen, "抱歉哦,您还没有可转让的项目") && shows(screen, "抱歉哦,您还没有转让中的债权")
				&& shows(screen, "抱歉哦,您还没有已完成的项目"));
	}

	/** Taps the apply button of a detail whose data arrived, and returns the dialog it opens. */
	private static ShenQingZhaiQuanDialog openApplyDialog(TouZiDetailActivity detail) {
		click(detail, R.id.tz_detail_sqzr);
		assertNotNull(detail.applyDialog);
		assertTrue(detail.applyDialog.isShowing());
		return detail.applyDialog;
	}

	private static TouZiDetailActivity detail(String id, boolean canApply) {
		return detail(new Intent(RuntimeEnvironment.getApplication(), TouZiDetailActivity.class)
				.putExtra("id", id).putExtra("ifShowBt", canApply));
	}

	private static TouZiDetailActivity detail(Intent intent) {
		TouZiDetailActivity detail = start(TouZiDetailActivity.class, intent);
		idleUntil(() -> detail.detail != null);
		return detail;
	}

	private static ListView list(ZhaiQuanZhuanRangActivity screen, int page) {
		return screen.fragments.get(page).getView().findViewById(R.id.lv_invest_list);
	}

	/** A fresh user with a depository account, 1000.00 on it, a lending authorization and 200.00 of a seeded debt. */
	private static Investor investor() {
		Investor i = new Investor();
		i.phone = register();
		JsonObject user = post("common/dologin", "user_phone", i.phone, "user_pass", md5(PASSWORD)).getAsJsonObject();
		i.token = user.get("token").getAsString();
		i.uid = user.get("uid").getAsString();
		String card = "622202020011" + i.phone.substring(5);
		int sum = 0;
		for (int k = 0; k < card.length(); k++) {
			int d = card.charAt(card.length() - 1 - k) - '0';
			sum += k % 2 == 0 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
		}
		confirm(post("common/bindingAccount_new", "token", i.token, "real_name", "王五", "idcard", "1101011990" + i.phone.substring(3),
				"bankcard", card + (10 - sum % 10) % 10, "phone", i.phone));
		confirm(post("member/payword_new", "token", i.token, "type", "3"));
		confirm(post("charge/pay", "token", i.token, "money", "1000", "bank_id", ""));
		confirm(post("Authorize/audit", "token", i.token, "type", "loanout"));
		// The seeded user 13800000002's offer.
		String seller = post("common/dologin", "user_phone", "13800000002", "user_pass", md5(PASSWORD)).getAsJsonObject().get("uid").getAsString();
		for (JsonElement e : post("debt/home_lists", "page", "1", "pagesize", "100").getAsJsonArray()) {
			JsonObject debt = e.getAsJsonObject();
			if (debt.get("uid").getAsString().equals(seller) && debt.get("borrow_status").getAsString().equals("2")) {
				post("debt/home_buy", "token", i.token, "uid", i.uid, "change_id", debt.get("change_id").getAsString(),
						"change_account_all", "200");
				return i;
			}
		}
		throw new AssertionError("no seeded offer left");
	}

	private static final class Investor {
		String phone, token, uid;

		/** The investment bought. */
		String holding() {
			return post("debt/member_lists", "token", token, "type", "can_change").getAsJsonArray().get(0)
					.getAsJsonObject().get("id").getAsString();
		}

		/** Offers all of it at par, as the apply dialog does; returns the offer's id. */
		String offer() {
			post("debt/member_apply", "token", token, "investor_id", holding(), "change_account_all", "200.00", "account", "200");
			return post("debt/member_lists", "token", token, "type", "changing").getAsJsonArray().get(0)
					.getAsJsonObject().get("change_id").getAsString();
		}
	}

	/** Confirms on the depository bank's page, as its confirm link does. */
	private static void confirm(JsonElement bean) {
		String page = get(bean.getAsJsonObject().get("url").getAsString());
		Matcher link = Pattern.compile("href=\"([^\"]*/hf/do\\?[^\"]*)\"").matcher(page);
		assertTrue(page, link.find());
		assertTrue(get(link.group(1)).contains("操作成功"));
	}

	/** Registers a fresh phone number with the stand-in. */
	private static String register() {
		String phone = String.format("134%08d", Math.floorMod(System.nanoTime(), 100000000));
		JsonObject sms = post("common/verify_v311", "phone", phone).getAsJsonObject();
		post("common/regaction", "tel", phone, "password", PASSWORD, "tel2", sms.get("code").getAsString(),
				"code_id", sms.get("code_id").getAsString());
		return phone;
	}

	/** Taps the button of a confirm dialog that asks that question. */
	private static void tap(Dialog dialog, String question, String button) {
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertTrue(shows(dialog.getWindow().getDecorView(), question));
		for (TextView b : all(dialog.getWindow().getDecorView())) {
			if (b.isShown() && b.getText().toString().equals(button)) {
				b.performClick();
				idle(0);
				return;
			}
		}
		throw new AssertionError("no button " + button);
	}

	private static java.util.List<TextView> all(View view) {
		java.util.List<TextView> found = new java.util.ArrayList<>();
		if (view instanceof TextView) {
			found.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps a view; ButterKnife takes the next tap only once the main looper ran. */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle(0);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	private static void logIn(String phone) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		click(login, R.id.login);
		idleUntil(() -> {
			User user = MyApplication.getInstance().getLogin();
			return MyApplication.getInstance().isLogin() && user != null && phone.equals(user.getPhone());
		});
	}

	private static String token() {
		return (String) com.telrodex.util.SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "token", "");
	}

	private static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new AssertionError(e);
		}
	}

	private static String get(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The data of a stand-in reply, asked for directly; keys and values alternate. */
	private static JsonElement post(String path, String... kv) {
		JsonObject body = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			body.addProperty(kv[i], kv[i + 1]);
		}
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + path).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
				JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
				assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
				return reply.get("data");
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
