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
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.TransferDebtDetailsCallBackResult;
import com.torvatro.entity.User;
import com.torvatro.view.X5WebView;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D3 and D6: investing in a product, and buying a transferred debt, through the bank's pages. */
public class InvestTest extends BackendTestBase {

	@Test
	public void investInAProduct() throws Exception {
		logIn(PHONE);
		DirectInvestDetailsNewActivity detail = product("2");
		BigDecimal left = new BigDecimal(text(detail, R.id.tv_project_money_num));
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText("1000");
		drag(detail.findViewById(R.id.rv_view), 0.3f);
		String amount = text(detail, R.id.tv_bug_num);
		assertTrue(amount, amount.matches("[1-9]00"));
		assertEquals(amount, text(detail, R.id.tv_pay_num));
		// 9.6% a year less the 10% fee, for 6 months.
		assertEquals(new BigDecimal(amount).multiply(new BigDecimal("0.0432")).setScale(2),
				new BigDecimal(text(detail, R.id.tv_shouyi)));

		tap(detail.findViewById(R.id.enter_buy));
		Intent bank = nextScreen(detail);
		atBank(detail, bank, "confirm");
		assertTrue(detail.isFinishing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "second_zhitou_refresh".equals(i.getAction())));

		DirectInvestDetailsNewActivity again = product("2");
		assertEquals(left.subtract(new BigDecimal(amount)), new BigDecimal(text(again, R.id.tv_project_money_num)));
	}

	@Test
	public void cancellingAtTheBankKeepsTheProductOpenAndUninvested() throws Exception {
		logIn(PHONE);
		DirectInvestDetailsNewActivity detail = product("2");
		String left = text(detail, R.id.tv_project_money_num);
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText("100");
		tap(detail.findViewById(R.id.enter_buy));
		atBank(detail, nextScreen(detail), "cancel");
		assertFalse(detail.isFinishing());
		assertEquals(left, text(product("2"), R.id.tv_project_money_num));
	}

	@Test
	public void theAmountChecksStopAnInvestmentWithTheirMessage() {
		logIn(PHONE);
		DirectInvestDetailsNewActivity detail = product("2");
		assertEquals("请输入投资金额", buy(detail, ""));
		assertEquals("账户余额不足，请充值", buy(detail, "900000"));
		assertEquals("最小投资金额为100.0元", buy(detail, "50"));
		assertEquals("超过可投金额", buy(detail, "20100"));
		assertEquals("请输入整百金额", buy(detail, "150"));
		assertNull("nothing sent to the bank", shadowOf(detail).getNextStartedActivity());

		DirectInvestDetailsNewActivity novice = product("1");
		((EditText) novice.findViewById(R.id.tv_bug_num)).setText("100");
		tap(novice.findViewById(R.id.enter_buy));
		idleUntil(() -> "新手标仅限首次投资的用户".equals(toast()));
		assertNull(shadowOf(novice).getNextStartedActivity());
	}

	@Test
	public void theBuyButtonLeadsAUserWithoutAFullDepositoryAccountThroughTheMissingStep() throws Exception {
		register();
		DirectInvestDetailsNewActivity detail = product("2");
		tap(detail.findViewById(R.id.enter_buy));
		assertEquals(OpenDepositoryInBankLaterActivity.class.getName(), nextScreen(detail).getComponent().getClassName());

		openAccount();
		detail = product("2");
		tap(detail.findViewById(R.id.enter_buy));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(shows(ask.getWindow().getDecorView(), "您还没有设置交易密码，是否设置?"));
		tap(button(ask, "取消"));
		assertNull(shadowOf(detail).getNextStartedActivity());
		tap(detail.findViewById(R.id.enter_buy));
		tap(button(ShadowDialog.getLatestDialog(), "设置"));
		atBank(detail, nextScreen(detail), "confirm");
		idleUntil(() -> MyApplication.getInstance().getHave_hfbank() == 1);

		assertEquals("a complete account with no money", "账户余额不足，请充值", buy(detail, "100"));
		tap(detail.findViewById(R.id.tv_chongzhi_btn));
		assertEquals(ChongzhiNewActivity.class.getName(), nextScreen(detail).getComponent().getClassName());

		String card = post("bank/getlist", "").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
		post("bank/del", "\"bankid\":\"" + card + "\"");
		detail = product("2");
		assertEquals(2, MyApplication.getInstance().getHave_hfbank());
		tap(detail.findViewById(R.id.enter_buy));
		assertEquals(AddBankCardHFActivity.class.getName(), nextScreen(detail).getComponent().getClassName());
	}

	@Test
	public void buyATransferredDebt() throws Exception {
		logIn("13800000002");
		TransferDebtDetailsActivity detail = debt("转让总额20000.00元");
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText("100");
		assertEquals("sold at 98%", "98.0", text(detail, R.id.tv_pay_num));

		tapLater(detail.findViewById(R.id.enter_buy));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(shows(confirm.getWindow().getDecorView(), "是否确认购买此债权？"));
		tap(button(confirm, "是"));
		Intent success = nextScreen(detail);
		assertEquals(DirectInvestPaySuccessActivity.class.getName(), success.getComponent().getClassName());
		assertTrue(detail.isFinishing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "second_zhaiquan_refresh".equals(i.getAction())));

		DirectInvestPaySuccessActivity done = start(DirectInvestPaySuccessActivity.class, success);
		assertTrue(shows(done, "认购成功"));
		assertTrue(shows(done, "安享B-0008"));
		done.findViewById(R.id.touzi_page_btn).performClick();
		assertEquals(TouziManagerActivity.class.getName(), nextScreen(done).getComponent().getClassName());
	}

	@Test
	public void theAmountChecksStopADebtPurchaseAndQuickSecondTapsAreIgnored() throws Exception {
		logIn("13800000002");
		TransferDebtDetailsActivity detail = debt("转让总额20000.00元");
		assertEquals("请输入您要购买的金额", buyDebt(detail, ""));
		assertEquals("余额不足，请充值", buyDebt(detail, "900000"));
		assertEquals("最少认购金额为100元", buyDebt(detail, "50"));
		assertEquals("认购金额已超过可购金额", buyDebt(detail, "30000"));
		assertEquals("请输入整百金额", buyDebt(detail, "150"));
		ShadowToast.reset();
		tap(detail.findViewById(R.id.enter_buy));
		assertNull("within half a second of the last tap", toast());
	}

	@Test
	public void withoutALendingAuthorizationTheBuyerGrantsItAtTheBankFirst() throws Exception {
		register();
		openAccount();
		confirmAtBank(post("member/payword_new", "\"type\":\"3\""));
		confirmAtBank(post("charge/pay", "\"money\":\"1000\",\"bank_id\":\"\",\"from_type\":\"3\""));
		TransferDebtDetailsActivity detail = debt("转让总额20000.00元");
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText("100");
		tapLater(detail.findViewById(R.id.enter_buy));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(shows(ask.getWindow().getDecorView(), "您还未出借授权，是否授权?"));
		tap(button(ask, "否"));
		assertNull(shadowOf(detail).getNextStartedActivity());

		tapLater(detail.findViewById(R.id.enter_buy));
		tap(button(ShadowDialog.getLatestDialog(), "是"));
		atBank(detail, nextScreen(detail), "confirm");
		// The reload after the bank puts the default amount back.
		idleUntil(() -> !"100".equals(text(detail, R.id.tv_bug_num)));
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText("100");
		tapLater(detail.findViewById(R.id.enter_buy));
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否确认购买此债权？"));
	}

	@Test
	public void theRiskNoticeLinkOfTheDebtScreenOpensTheNotice() throws Exception {
		start(SplashActivity.class);
		idleUntil(() -> MyApplication.getInstance().getUrlBean() != null);
		TransferDebtDetailsActivity detail = debt("转让总额20000.00元");
		TextView agreement = detail.findViewById(R.id.show_context);
		Spanned text = (Spanned) agreement.getText();
		assertEquals("《风险提示书》", text.subSequence(6, 13).toString());
		text.getSpans(6, 13, ClickableSpan.class)[0].onClick(agreement);
		Intent notice = nextScreen(detail);
		assertEquals(UrlActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals("风险提示书", notice.getStringExtra("title"));
		assertTrue(notice.getStringExtra("url").endsWith("/page/tss"));
	}

	/** The detail screen of the debt on sale whose row shows that total, once it loaded. */
	private static TransferDebtDetailsActivity debt(String total) throws Exception {
		String changeId = null;
		for (JsonElement row : post("debt/home_lists", "\"page\":1,\"pagesize\":10").getAsJsonArray()) {
			if (total.equals(row.getAsJsonObject().get("borrow_money").getAsString())) {
				changeId = row.getAsJsonObject().get("change_id").getAsString();
			}
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferDebtDetailsActivity.class);
		intent.putExtra("change_id", changeId);
		ActivityController<TransferDebtDetailsActivity> screen = Robolectric.buildActivity(TransferDebtDetailsActivity.class, intent).create();
		TransferDebtDetailsActivity detail = screen.get();
		// It loads the debt in onCreate and again in onResume, and each reply puts the default
		// amount back: waits for both.
		idleUntil(() -> detail.details != null);
		TransferDebtDetailsCallBackResult first = detail.details;
		screen.start().postCreate(null).resume().visible();
		idleUntil(() -> detail.details != first);
		assertTrue(shows(detail, "安享B-0008"));
		while (shadowOf(detail).getNextStartedActivity() != null) {
		}
		return detail;
	}

	/** Types the amount and taps the buy button (past the half second it ignores taps in); returns the toast. */
	private static String buyDebt(TransferDebtDetailsActivity detail, String amount) {
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText(amount);
		ShadowToast.reset();
		tapLater(detail.findViewById(R.id.enter_buy));
		return toast();
	}

	/** Taps once the half second in which the debt screen ignores a repeated tap has passed. */
	private static void tapLater(View view) {
		idle(550);
		tap(view);
	}

	/** Opens a depository account (with a bank card) for the logged-in user at the bank. */
	private static void openAccount() throws Exception {
		confirmAtBank(post("common/bindingAccount_new", "\"real_name\":\"王五\",\"idcard\":\"1101011985"
				+ String.format("%08d", System.nanoTime() / 1000 % 100000000) + "\",\"bankcard\":\"6222020200112233446\","
				+ "\"phone\":\"" + MyApplication.getInstance().getLogin().getPhone() + "\""));
	}

	/** The product's detail screen, once tinvest/detail landed. */
	private static DirectInvestDetailsNewActivity product(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectInvestDetailsNewActivity.class);
		intent.putExtra("id", id);
		DirectInvestDetailsNewActivity detail = start(DirectInvestDetailsNewActivity.class, intent);
		idleUntil(() -> detail.getData() != null && shows(detail, "立即投资"));
		// Forgets the screens opened before.
		while (shadowOf(detail).getNextStartedActivity() != null) {
		}
		return detail;
	}

	/** Drags the ruler slowly to the right by that part of its width (to lower the amount). */
	private static void drag(View ruler, float part) {
		long t = SystemClock.uptimeMillis();
		float x = ruler.getWidth() / 2f, y = ruler.getHeight() / 2f, dx = ruler.getWidth() * part;
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x + dx, y, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	/** Types the amount and taps the buy button; returns the toast it shows. */
	private static String buy(DirectInvestDetailsNewActivity detail, String amount) {
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText(amount);
		ShadowToast.reset();
		tap(detail.findViewById(R.id.enter_buy));
		return toast();
	}

	/**
	 * Does at the bank what the user does: opens the page HFUrlActivity shows, taps its link with
	 * that id ("confirm" or "cancel"), and lets the web view land where the bank sends it; hands the
	 * bank screen's result back to the caller.
	 */
	private static void atBank(Activity caller, Intent bank, String link) throws Exception {
		assertEquals(HFUrlActivity.class.getName(), bank.getComponent().getClassName());
		HFUrlActivity page = start(HFUrlActivity.class, bank);
		// Its web view is set up 10 ms after the screen opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		X5WebView web = page.findViewById(R.id.register_xieyi_web_view);
		web.getWebViewClient().shouldOverrideUrlLoading(web, follow(((HengFengBean) bank.getSerializableExtra("bean")).getUrl(), link));
		assertTrue(page.isFinishing());
		shadowOf(caller).receiveResult(bank, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		idle(0);
	}

	/** Confirms at the bank what a request of the test itself asked for. */
	private static void confirmAtBank(JsonElement bean) throws Exception {
		assertEquals(bean.getAsJsonObject().get("success_url").getAsString(),
				follow(bean.getAsJsonObject().get("url").getAsString(), "confirm"));
	}

	/** Follows the bank page's link with that id; returns where it leads. */
	private static String follow(String page, String link) throws Exception {
		Matcher a = Pattern.compile("id=\"" + link + "\" href=\"([^\"]+)\"").matcher(get(page));
		assertTrue(a.find());
		HttpURLConnection c = (HttpURLConnection) new URL(a.group(1)).openConnection();
		c.setInstanceFollowRedirects(false);
		String redirect = c.getHeaderField("Location");
		return redirect != null ? redirect : a.group(1);
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The data of a stand-in reply to the logged-in user's request with those JSON members. */
	private static JsonElement post(String path, String members) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + path).openConnection();
		c.setDoOutput(true);
		String token = (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "token", "");
		try (OutputStream out = c.getOutputStream()) {
			out.write(("{\"token\":\"" + token + "\"" + (members.isEmpty() ? "" : "," + members) + "}")
					.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
			JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
			assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
			return reply.get("data");
		}
	}

	/** The dialog's button with that text. */
	private static View button(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (((TextView) v).getText().toString().equals(text)) {
				return v;
			}
		}
		throw new AssertionError("no " + text);
	}

	/**
	 * Taps a view and lets the main looper run: ButterKnife's click listeners ignore every click
	 * until the looper re-enables them after one.
	 */
	private static void tap(View view) {
		view.performClick();
		idle(0);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the latest toast, or null. */
	private static String toast() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	private static void logIn(String phone) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		tap(login.findViewById(R.id.login));
		idleUntil(() -> loggedInAs(phone));
	}

	/** Registers a fresh phone through the register screens, which log it in. */
	private static void register() {
		String phone = String.format("135%08d", System.nanoTime() / 1000 % 100000000);
		RegisterStep1Activity step1 = start(RegisterStep1Activity.class);
		((EditText) step1.findViewById(R.id.tv_input_new_phone)).setText(phone);
		tap(step1.findViewById(R.id.tv_get_phone_code));
		idleUntil(() -> !"".equals(SharedPreferencesUtils.getParam(step1, "code", "")));
		((EditText) step1.findViewById(R.id.tv_input_yzm)).setText((String) SharedPreferencesUtils.getParam(step1, "code", ""));
		tap(step1.findViewById(R.id.tv_next));
		RegisterStep2Activity step2 = start(RegisterStep2Activity.class, nextScreen(step1));
		((EditText) step2.findViewById(R.id.register_password)).setText(PASSWORD);
		tap(step2.findViewById(R.id.login));
		idleUntil(() -> loggedInAs(phone));
	}

	private static boolean loggedInAs(String phone) {
		User user = MyApplication.getInstance().getLogin();
		return MyApplication.getInstance().isLogin() && user != null && phone.equals(user.getPhone());
	}
}
