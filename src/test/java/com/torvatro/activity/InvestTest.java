/*
 * Checks investing in a product and buying a transferred debt, under Robolectric against a
 * backend. product() and debt() open a detail screen once its data have loaded, and drain the
 * screens it started, so each test sees only what its own taps start. The buy button runs the
 * amount checks first and reports each failure by toast. A product amount that passes opens the
 * bank page, whose result atBank hands back. A debt purchase is confirmed in a dialog and goes
 * straight to the success screen. Both finish the screen and broadcast a refresh.
 */
package com.torvatro.activity;

import static com.torvatro.Users.confirmAtBank;
import static com.torvatro.Users.confirmOnBankPage;
import static com.torvatro.Users.freshPhone;
import static com.torvatro.Users.openDepositoryAccount;
import static com.torvatro.Users.post;
import static com.torvatro.Users.setTradingPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.TransferDebtDetailsCallBackResult;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Investing in a product, and buying a transferred debt, through the bank's pages. */
public class InvestTest extends BackendTestBase {

	@Test
	public void investInAProduct() throws Exception {
		logIn(PHONE);
		DirectInvestDetailsNewActivity detail = product("2");
		// The amount left before investing; after the investment it is compared with the same
		// field on a reopened screen.
		BigDecimal left = new BigDecimal(text(detail, R.id.tv_project_money_num));
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText("1000");
		// Dragging 0.3 of the ruler's width to the right lowers the amount from 1000. The regex
		// accepts only whole hundreds from 100 to 900, so the exact step size does not matter.
		drag(detail.findViewById(R.id.rv_view), 0.3f);
		String amount = text(detail, R.id.tv_bug_num);
		assertTrue(amount, amount.matches("[1-9]00"));
		// The pay field follows the amount the ruler set.
		assertEquals(amount, text(detail, R.id.tv_pay_num));
		// 9.6% a year less the 10% fee, for 6 months.
		assertEquals(new BigDecimal(amount).multiply(new BigDecimal("0.0432")).setScale(2),
				new BigDecimal(text(detail, R.id.tv_shouyi)));

		tap(detail.findViewById(R.id.enter_buy));
		Intent bank = nextScreen(detail);
		// Confirming at the bank finishes the detail screen and broadcasts second_zhitou_refresh.
		atBank(detail, bank, "confirm");
		assertTrue(detail.isFinishing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "second_zhitou_refresh".equals(i.getAction())));

		DirectInvestDetailsNewActivity again = product("2");
		// On the reopened screen, the amount left is lower by exactly what was invested. equals
		// again needs both sides at the same scale.
		assertEquals(left.subtract(new BigDecimal(amount)), new BigDecimal(text(again, R.id.tv_project_money_num)));
	}

	@Test
	public void cancellingAtTheBankKeepsTheProductOpenAndUninvested() throws Exception {
		logIn(PHONE);
		DirectInvestDetailsNewActivity detail = product("2");
		String left = text(detail, R.id.tv_project_money_num);
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText("100");
		tap(detail.findViewById(R.id.enter_buy));
		// Cancel also returns RESULT_OK. The screen stays open, and a reopened screen shows the
		// same amount left.
		atBank(detail, nextScreen(detail), "cancel");
		assertFalse(detail.isFinishing());
		assertEquals(left, text(product("2"), R.id.tv_project_money_num));
	}

	@Test
	public void theAmountChecksStopAnInvestmentWithTheirMessage() {
		logIn(PHONE);
		DirectInvestDetailsNewActivity detail = product("2");
		// Each amount fails one check: empty, more than the balance, under the 100 minimum, over
		// what is left, and not a whole hundred.
		assertEquals("请输入投资金额", buy(detail, ""));
		assertEquals("账户余额不足，请充值", buy(detail, "900000"));
		assertEquals("最小投资金额为100.0元", buy(detail, "50"));
		assertEquals("超过可投金额", buy(detail, "20100"));
		assertEquals("请输入整百金额", buy(detail, "150"));
		assertNull("nothing sent to the bank", shadowOf(detail).getNextStartedActivity());

		DirectInvestDetailsNewActivity novice = product("1");
		((EditText) novice.findViewById(R.id.tv_bug_num)).setText("100");
		tap(novice.findViewById(R.id.enter_buy));
		// The refusal of product 1 arrives after the click, so the test waits for it rather than
		// reading it at once.
		idleUntil(() -> "新手标仅限首次投资的用户".equals(toastText()));
		assertNull(shadowOf(novice).getNextStartedActivity());
	}

	@Test
	public void theBuyButtonLeadsAUserWithoutAFullDepositoryAccountThroughTheMissingStep() throws Exception {
		String phone = freshPhone();
		registerThroughScreens(phone);
		DirectInvestDetailsNewActivity detail = product("2");
		tap(detail.findViewById(R.id.enter_buy));
		// Without a depository account, the buy button leads to the form that opens one.
		assertEquals(OpenDepositoryInBankLaterActivity.class.getName(), nextScreen(detail).getComponent().getClassName());

		openDepositoryAccount(phone);
		detail = product("2");
		tap(detail.findViewById(R.id.enter_buy));
		Dialog ask = ShadowDialog.getLatestDialog();
		// With an account but no password, the button asks in a dialog; cancel starts nothing.
		assertTrue(shows(ask.getWindow().getDecorView(), "您还没有设置交易密码，是否设置?"));
		tap(ask, "取消");
		assertNull(shadowOf(detail).getNextStartedActivity());
		tap(detail.findViewById(R.id.enter_buy));
		tap(ShadowDialog.getLatestDialog(), "设置");
		atBank(detail, nextScreen(detail), "confirm");
		// After the password is set at the bank, the test waits until the app reports state 1.
		idleUntil(() -> MyApplication.getInstance().getHave_hfbank() == 1);

		// A complete account gets as far as the balance check, which fails with no money. The
		// charge button then opens the charge screen.
		assertEquals("a complete account with no money", "账户余额不足，请充值", buy(detail, "100"));
		tap(detail.findViewById(R.id.tv_chongzhi_btn));
		assertEquals(ChongzhiNewActivity.class.getName(), nextScreen(detail).getComponent().getClassName());

		String card = post("bank/getlist").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
		post("bank/del", "bankid", card);
		detail = product("2");
		// With the first card deleted, the reopened screen reads state 2, and the buy button leads
		// to adding a card.
		assertEquals(2, MyApplication.getInstance().getHave_hfbank());
		tap(detail.findViewById(R.id.enter_buy));
		assertEquals(AddBankCardHFActivity.class.getName(), nextScreen(detail).getComponent().getClassName());
	}

	@Test
	public void buyATransferredDebt() throws Exception {
		logIn("13800000002");
		TransferDebtDetailsActivity detail = debt("转让总额20000.00元");
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText("100");
		// 100 sold at 98% costs 98.0, shown with one decimal.
		assertEquals("sold at 98%", "98.0", text(detail, R.id.tv_pay_num));

		// The debt screen ignores a tap within half a second of the last one, so tapLater waits
		// first.
		tapLater(detail.findViewById(R.id.enter_buy));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(shows(confirm.getWindow().getDecorView(), "是否确认购买此债权？"));
		// Confirming starts DirectInvestPaySuccessActivity, finishes the detail screen and
		// broadcasts second_zhaiquan_refresh, with no bank page in between.
		tap(confirm, "是");
		Intent success = nextScreen(detail);
		assertEquals(DirectInvestPaySuccessActivity.class.getName(), success.getComponent().getClassName());
		assertTrue(detail.isFinishing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "second_zhaiquan_refresh".equals(i.getAction())));

		// The success screen is started from the intent the detail screen sent, and shows the
		// success text and the debt's name.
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
		// The debt screen's own messages: empty, over the balance, under 100, over what is for
		// sale, not a whole hundred.
		assertEquals("请输入您要购买的金额", buyDebt(detail, ""));
		assertEquals("余额不足，请充值", buyDebt(detail, "900000"));
		assertEquals("最少认购金额为100元", buyDebt(detail, "50"));
		assertEquals("认购金额已超过可购金额", buyDebt(detail, "30000"));
		assertEquals("请输入整百金额", buyDebt(detail, "150"));
		// buyDebt's tap was just made and no time has passed, so this tap lands within the half
		// second and shows no toast.
		ShadowToast.reset();
		tap(detail.findViewById(R.id.enter_buy));
		assertNull("within half a second of the last tap", toastText());
	}

	@Test
	public void withoutALendingAuthorizationTheBuyerGrantsItAtTheBankFirst() throws Exception {
		String phone = freshPhone();
		registerThroughScreens(phone);
		openDepositoryAccount(phone);
		setTradingPassword();
		// A charge of 1000 with from_type 3 gives the fresh user a balance. The dialog below shows
		// the user still has no lending authorization.
		confirmAtBank(post("charge/pay", "money", "1000", "bank_id", "", "from_type", "3"));
		TransferDebtDetailsActivity detail = debt("转让总额20000.00元");
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText("100");
		tapLater(detail.findViewById(R.id.enter_buy));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(shows(ask.getWindow().getDecorView(), "您还未出借授权，是否授权?"));
		// Declining starts nothing.
		tap(ask, "否");
		assertNull(shadowOf(detail).getNextStartedActivity());

		tapLater(detail.findViewById(R.id.enter_buy));
		tap(ShadowDialog.getLatestDialog(), "是");
		// Agreeing leads to the bank page. Once that is confirmed, a later tap goes straight to
		// the purchase dialog.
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
		// The debt screen is opened only after the app holds its url bean.
		idleUntil(() -> MyApplication.getInstance().getUrlBean() != null);
		TransferDebtDetailsActivity detail = debt("转让总额20000.00元");
		TextView agreement = detail.findViewById(R.id.show_context);
		Spanned text = (Spanned) agreement.getText();
		// Characters 6 to 12 of the text are the notice's title with its brackets. The first
		// ClickableSpan over that range is clicked directly, as a tap on the link would be.
		assertEquals("《风险提示书》", text.subSequence(6, 13).toString());
		text.getSpans(6, 13, ClickableSpan.class)[0].onClick(agreement);
		Intent notice = nextScreen(detail);
		assertEquals(UrlActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals("风险提示书", notice.getStringExtra("title"));
		// The notice opens in UrlActivity with its title and a url ending in /page/tss.
		assertTrue(notice.getStringExtra("url").endsWith("/page/tss"));
	}

	/** The detail screen of the debt on sale whose row shows that total, once it loaded. */
	private static TransferDebtDetailsActivity debt(String total) throws Exception {
		String changeId = null;
		// Scans the first page of ten debts on sale. If several rows show that total, the last one
		// wins; if none does, change_id stays null.
		for (JsonElement row : post("debt/home_lists", "page", "1", "pagesize", "10").getAsJsonArray()) {
			if (total.equals(row.getAsJsonObject().get("borrow_money").getAsString())) {
				changeId = row.getAsJsonObject().get("change_id").getAsString();
			}
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferDebtDetailsActivity.class);
		intent.putExtra("change_id", changeId);
		// The screen is built by hand so that only onCreate runs at first, letting the first load
		// be told apart from the one onResume starts.
		ActivityController<TransferDebtDetailsActivity> screen = Robolectric.buildActivity(TransferDebtDetailsActivity.class, intent).create();
		TransferDebtDetailsActivity detail = screen.get();
		// It loads the debt in onCreate and again in onResume, and each reply puts the default
		// amount back: waits for both.
		idleUntil(() -> detail.details != null);
		TransferDebtDetailsCallBackResult first = detail.details;
		screen.start().postCreate(null).resume().visible();
		// Compares identity, not equals: the wait ends when the second reply has replaced the
		// object.
		idleUntil(() -> detail.details != first);
		assertTrue(shows(detail, "安享B-0008"));
		// Drains the screens started so far, so a caller's nextScreen sees only what its own taps
		// start.
		while (shadowOf(detail).getNextStartedActivity() != null) {
		}
		return detail;
	}

	/** Types the amount and taps the buy button (past the half second it ignores taps in); returns the toast. */
	private static String buyDebt(TransferDebtDetailsActivity detail, String amount) {
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText(amount);
		// Resetting means the returned toast can only come from this tap.
		ShadowToast.reset();
		tapLater(detail.findViewById(R.id.enter_buy));
		return toastText();
	}

	/** Taps once the half second in which the debt screen ignores a repeated tap has passed. */
	private static void tapLater(View view) {
		// Waits 550 ms, 50 ms more than the screen's half second.
		idle(550);
		tap(view);
	}

	/** The product's detail screen, once tinvest/detail landed. */
	private static DirectInvestDetailsNewActivity product(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectInvestDetailsNewActivity.class);
		intent.putExtra("id", id);
		DirectInvestDetailsNewActivity detail = start(DirectInvestDetailsNewActivity.class, intent);
		// Waits until the data are set and the invest button's text shows.
		idleUntil(() -> detail.getData() != null && shows(detail, "立即投资"));
		// Forgets the screens opened before.
		while (shadowOf(detail).getNextStartedActivity() != null) {
		}
		return detail;
	}

	/** Drags the ruler slowly to the right by that part of its width (to lower the amount). */
	private static void drag(View ruler, float part) {
		long t = SystemClock.uptimeMillis();
		// For a width of 1000 and part 0.3: x is 500, dx is 300, and the moves go to 650 and then
		// 800.
		float x = ruler.getWidth() / 2f, y = ruler.getHeight() / 2f, dx = ruler.getWidth() * part;
		// All four events share one down time. The moves come at 500 and 1000 ms and the up at
		// 3000 ms on the last point, so the gesture ends with no further movement.
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x + dx, y, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	/** Types the amount and taps the buy button; returns the toast it shows. */
	private static String buy(DirectInvestDetailsNewActivity detail, String amount) {
		((EditText) detail.findViewById(R.id.tv_bug_num)).setText(amount);
		// Resetting means the returned toast can only come from this tap.
		ShadowToast.reset();
		tap(detail.findViewById(R.id.enter_buy));
		return toastText();
	}

	/**
	 * Does at the bank what the user does (taps its link with that id, "confirm" or "cancel"), and
	 * hands the bank screen's result back to the caller.
	 */
	private static void atBank(Activity caller, Intent bank, String link) {
		// The bank page always answers RESULT_OK; the data for the link decide the outcome.
		// idle(0) then runs what the caller does with it.
		shadowOf(caller).receiveResult(bank, Activity.RESULT_OK, confirmOnBankPage(bank, link));
		idle(0);
	}
}
