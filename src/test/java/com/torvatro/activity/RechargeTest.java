/*
 * Recharges through the depository bank's page and checks the rules for the amount on the recharge
 * screen. The main test makes a new user with a depository account and binds a second card,
 * confirmed at the bank. It picks that card from the bank-list dialog, sends 500 and confirms on
 * the bank's page. It then pauses and resumes the screen so that the balance is read again. The
 * other test types amounts the screen must refuse before any bank page opens.
 */
package com.torvatro.activity;

import static com.torvatro.Users.bankCardNumber;
import static com.torvatro.Users.bankPage;
import static com.torvatro.Users.confirmAtBank;
import static com.torvatro.Users.confirmOnBankPage;
import static com.torvatro.Users.freshUserWithDepositoryAccount;
import static com.torvatro.Users.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.dialog.ChooseBankListDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Recharging through the depository bank, on a card picked from the list; the amount's checks. */
public class RechargeTest extends BackendTestBase {

	@Test
	public void recharge() throws Exception {
		freshUserWithDepositoryAccount();
		String second = bankCardNumber();
		// Confirming the binding at the bank puts the second card into the list, which then has
		// two rows to pick from.
		confirmAtBank(post("bank/add", "bankcard", second, "phone", "13900000000"));
		// The controller is kept so the screen can be paused and resumed after the bank's page.
		ActivityController<ChongzhiNewActivity> controller = Robolectric.buildActivity(ChongzhiNewActivity.class).setup();
		ChongzhiNewActivity charge = controller.get();
		idleUntil(() -> text(charge, R.id.tv_tixian_amount).equals("0.00元"));

		charge.findViewById(R.id.layout_choose_bank).performClick();
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChooseBankListDialog);
		ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		assertEquals(2, banks.getAdapter().getCount());
		tapRow(banks, 1);
		// substring(15) takes the card number from index 15 on. For a 19-digit number ending in
		// 1234, the label must end with those four digits.
		assertTrue(text(charge, R.id.tv_bank_name).endsWith("(尾号" + second.substring(15) + ")"));

		((EditText) charge.findViewById(R.id.et_chongzhi_amount)).setText("500");
		charge.findViewById(R.id.btn_next).performClick();
		Intent page = nextScreen(charge);
		assertTrue(bankPage(page).contains("充值金额：500.00元"));
		assertTrue(bankPage(page).contains("尾号" + second.substring(15)));
		// Confirming on the bank's page returns an intent whose type extra is true.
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
		// A leading dot, a trailing dot and a leading zero are each refused as bad format before
		// the minimum of 100 is applied.
		assertEquals("输入金额格式错误！", pay(charge, ".5"));
		assertEquals("输入金额格式错误！", pay(charge, "100."));
		assertEquals("输入金额格式错误！", pay(charge, "0100"));
		assertEquals("单笔充值金额不能小于100元！", pay(charge, "50"));
		EditText amount = charge.findViewById(R.id.et_chongzhi_amount);
		// A third decimal is cut back to two, with a toast, while typing rather than on submit.
		amount.setText("100.123");
		assertEquals("最多输入两位小数", toastText());
		assertEquals("100.12", amount.getText().toString());
		// None of the refused amounts started the bank's page.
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
}
