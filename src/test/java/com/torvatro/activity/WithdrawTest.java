/*
 * Each test builds a user through the Users helpers, opens TiXianActivity and waits for the hint
 * that shows the loaded withdrawable balance before it types an amount. The bank pages are Intents
 * the screen starts, and their outcome is fed back with receiveResult as if the bank page had
 * closed. press waits 520 ms before each tap, because the screen ignores taps that come within 500
 * ms of the last one.
 */
package com.torvatro.activity;

import static com.torvatro.Users.bankPage;
import static com.torvatro.Users.confirmAtBank;
import static com.torvatro.Users.confirmOnBankPage;
import static com.torvatro.Users.freshUserWithDepositoryAccount;
import static com.torvatro.Users.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.dialog.ShouQuanDialog;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawing through the depository bank; the amount's checks, the fee rule and its authorization. */
public class WithdrawTest extends BackendTestBase {

	@Test
	public void withdraw() throws Exception {
		freshUserWithDepositoryAccount();
		confirmAtBank(post("charge/pay", "money", "1000", "bank_id", ""));
		TiXianActivity tixian = start(TiXianActivity.class);
		EditText amount = tixian.findViewById(R.id.et_can_tixianamount);
		// The hint appears only once the withdraw info has loaded, and its 1000.00 matches the
		// confirmed charge of 1000.
		idleUntil(() -> "可提现到卡1000.00元".equals(String.valueOf(amount.getHint())));

		// tv_btn_tixian fills in the whole withdrawable balance.
		press(tixian, R.id.tv_btn_tixian);
		assertEquals("1000.00", amount.getText().toString());
		assertEquals("the first withdrawals of a month are free", "0", text(tixian, R.id.et_shouxufei));
		press(tixian, R.id.btn_next);
		Intent page = nextScreen(tixian);
		assertTrue(bankPage(page).contains("提现金额：1000.00元，手续费：0.00元"));
		// Confirming on the bank page finishes the screen and empties the account, which
		// member/index then reports.
		shadowOf(tixian).receiveResult(page, Activity.RESULT_OK, confirmOnBankPage(page, "confirm"));

		assertTrue(tixian.isFinishing());
		assertEquals("0.00", post("member/index").getAsJsonObject().get("account_money").getAsString());
	}

	@Test
	public void afterThreeFreeWithdrawalsTheFeeNeedsThePayAuthorization() throws Exception {
		TiXianActivity tixian = screenPastTheFreeWithdrawals();
		EditText amount = tixian.findViewById(R.id.et_can_tixianamount);
		amount.setText("1000");
		// As the asserts show, the fee is 0.1% with a floor of 2.00, cut down to whole cents. So
		// 1000 gives 1.00, raised to 2.00, and 4567 gives 4.567, cut to 4.56.
		assertEquals("0.1% is 1.00, under the minimum", "2.00", text(tixian, R.id.et_shouxufei));
		amount.setText("4567");
		assertEquals("cut down to whole cents", "4.56", text(tixian, R.id.et_shouxufei));

		press(tixian, R.id.btn_next);
		// When a fee is due, Next first shows the authorization dialog. Its button opens the
		// bank's authorization page, and after that page is confirmed the dialog closes and Next
		// goes straight to the withdrawal page.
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
	public void aDecimalCommaLocaleStillGivesAFeeThatCanBeSent() throws Exception {
		Locale locale = Locale.getDefault();
		// In the German locale a comma is the decimal mark. The fee must still read 4.56 and reach
		// the dialog, and the default locale is put back in finally because it is shared by the
		// whole JVM.
		Locale.setDefault(Locale.GERMANY);
		try {
			TiXianActivity tixian = screenPastTheFreeWithdrawals();
			((EditText) tixian.findViewById(R.id.et_can_tixianamount)).setText("4567");
			assertEquals("4.56", text(tixian, R.id.et_shouxufei));
			press(tixian, R.id.btn_next);
			assertTrue(ShadowDialog.getLatestDialog() instanceof ShouQuanDialog);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void beforeTheLimitsHaveLoadedNoAmountGetsThrough() {
		// Logged out: the withdraw info fails to load.
		TiXianActivity tixian = start(TiXianActivity.class);
		// Waiting for the load-failure toast means no limit has loaded, so even 5 counts as too
		// much.
		idleUntil(() -> toastText() != null);
		assertEquals("超过可提现金额！", withdraw(tixian, "5"));
	}

	@Test
	public void theAmountMustBeWellFormedAboveTheMinimumAndWithinTheBalance() {
		logIn(PHONE);
		TiXianActivity tixian = start(TiXianActivity.class);
		EditText amount = tixian.findViewById(R.id.et_can_tixianamount);
		idleUntil(() -> String.valueOf(amount.getHint()).startsWith("可提现到卡"));

		// The cases below run the checks in order: empty, then form (no leading dot, no trailing
		// dot, no leading zero), then a minimum that 1 itself fails, then the balance.
		assertEquals("请填写提现金额！", withdraw(tixian, ""));
		assertEquals("输入金额格式错误！", withdraw(tixian, ".5"));
		assertEquals("输入金额格式错误！", withdraw(tixian, "5."));
		assertEquals("输入金额格式错误！", withdraw(tixian, "05"));
		assertEquals("提现金额需大于1元！", withdraw(tixian, "1"));
		assertEquals("超过可提现金额！", withdraw(tixian, "99999999"));
		assertTrue(tixian.findViewById(R.id.tv_tixian_tishi).isShown());
		// An amount over the maximum is cut back to 999999.99 as it is typed, and a toast is
		// shown.
		amount.setText("1000000.5");
		assertEquals("提现金额已达到最大值", toastText());
		assertEquals("999999.99", amount.getText().toString());
		// None of the refused amounts started a screen.
		assertNull("nothing sent", shadowOf(tixian).getNextStartedActivity());
	}

	/** A new user who has used the month's free withdrawals, on the withdraw screen with 9700.00 to withdraw. */
	private static TiXianActivity screenPastTheFreeWithdrawals() {
		freshUserWithDepositoryAccount();
		confirmAtBank(post("charge/pay", "money", "10000", "bank_id", ""));
		// The three confirmed withdrawals of 100 use up the month's free ones and leave 10000 −
		// 300 = 9700, which is the hint waited for below.
		for (int i = 0; i < 3; i++) {
			confirmAtBank(post("withdraw/submit", "money", "100", "bankcard", ""));
		}
		TiXianActivity tixian = start(TiXianActivity.class);
		EditText amount = tixian.findViewById(R.id.et_can_tixianamount);
		idleUntil(() -> "可提现到卡9700.00元".equals(String.valueOf(amount.getHint())));
		return tixian;
	}

	/** Taps a view of the screen, which takes a tap only 500 ms (real time) after its last. */
	private static void press(Activity screen, int id) {
		// The 20 ms beyond the screen's 500 ms gap keeps the tap from being dropped.
		idle(520);
		screen.findViewById(id).performClick();
	}

	/** Types the amount and taps 提现; returns the toast shown at once, if any. */
	private static String withdraw(TiXianActivity tixian, String amount) {
		((EditText) tixian.findViewById(R.id.et_can_tixianamount)).setText(amount);
		press(tixian, R.id.btn_next);
		return toastText();
	}
}
