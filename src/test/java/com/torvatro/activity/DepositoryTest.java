/*
 * Drives the depository screens under Robolectric against a backend, registering a fresh phone in
 * each test so every test starts from a user with no account. Bank pages are never shown. Each
 * test takes the intent the app started for HFUrlActivity and hands back the result that
 * confirmOnBankPage builds. It then checks whether the screen finished, the stored have_hfbank
 * value and the status the account tab shows. accountTab is called again after every state change,
 * because each call starts a new MainActivity that reads the state anew.
 */
package com.torvatro.activity;

import static com.torvatro.Users.bankCardNumber;
import static com.torvatro.Users.bankPage;
import static com.torvatro.Users.confirmAtBank;
import static com.torvatro.Users.confirmOnBankPage;
import static com.torvatro.Users.freshPhone;
import static com.torvatro.Users.idCard;
import static com.torvatro.Users.openDepositoryAccount;
import static com.torvatro.Users.post;
import static com.torvatro.Users.setTradingPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Opening the depository account and setting its trading password; the account tab's gate. */
public class DepositoryTest extends BackendTestBase {

	@Test
	public void openADepositoryAccount() throws Exception {
		// The same phone feeds the ID card, the form and the registration, so the form's data
		// match the registered user.
		String phone = freshPhone();
		// The form is started with the intent that registerThroughScreens returns.
		OpenDepositoryInBankActivity open = start(OpenDepositoryInBankActivity.class, registerThroughScreens(phone));
		fill(open, "王五", idCard(phone), bankCardNumber(), phone);
		// btn_next leads to the bank page only when every field passes its check, which the next
		// assertion shows by requiring HFUrlActivity.
		open.findViewById(R.id.btn_next).performClick();
		Intent page = nextScreen(open);
		assertEquals(HFUrlActivity.class.getName(), page.getComponent().getClassName());

		// The bank's answer comes back as RESULT_OK with the data built for its "confirm" link.
		// Cancelling also uses RESULT_OK (see the next test), so the data, not the result code,
		// decides the outcome.
		shadowOf(open).receiveResult(page, Activity.RESULT_OK, confirmOnBankPage(page, "confirm"));

		assertTrue(open.isFinishing());
		// have_hfbank goes from 0, the default passed here, to 1 once the account is open.
		assertEquals(1, SharedPreferencesUtils.getParam(open, "have_hfbank", 0));
		// An open account without a trading password shows this status, not the opened one.
		accountTab("未设置交易密码");
	}

	@Test
	public void theAccountFormChecksEachFieldAndKeepsItsInputWhenRefused() throws Exception {
		String phone = freshPhone();
		registerThroughScreens(phone);
		OpenDepositoryInBankLaterActivity form = start(OpenDepositoryInBankLaterActivity.class);
		String id = idCard(phone), card = bankCardNumber();
		// Each check is reached by breaking one field while the others stay valid, so the toast
		// names that field. Here a one-character name fails the two-character minimum.
		assertEquals("姓名不能少于2个字", submit(form, "王", id, card, phone));
		// Dropping the first character leaves the ID one character short.
		assertEquals("请完善身份证号信息", submit(form, "王五", id.substring(1), card, phone));
		// Replaces the character at index 18 with 1 if it was 0 and with 0 otherwise, so a card
		// whose index 18 holds 7 gets 0 there. Anything past index 18 is cut off.
		assertEquals("请校验银行卡号码", submit(form, "王五", id, card.substring(0, 18) + (card.charAt(18) == '0' ? 1 : 0), phone));
		// Puts 12 in place of the first two digits, keeping the length.
		assertEquals("请输入正确的手机号码", submit(form, "王五", id, card, "12" + phone.substring(2)));
		// None of the four refusals started a screen.
		assertNull("nothing sent", shadowOf(form).getNextStartedActivity());

		// The bank refuses an ID card that already has an account; the form stays as typed.
		submit(form, "王五", "110101199001011234", card, phone);
		// This refusal arrives after the click, so the test polls for the toast instead of reading
		// it at once.
		idleUntil(() -> "该身份证已开通存管账户".equals(toastText()));
		assertNull(shadowOf(form).getNextStartedActivity());

		// Cancelling on the bank's page leaves the form open and the account unopened.
		submit(form, "王五", id, card, phone);
		Intent page = nextScreen(form);
		// A cancelled bank page leaves the name as typed and have_hfbank at its default 0.
		shadowOf(form).receiveResult(page, Activity.RESULT_OK, confirmOnBankPage(page, "cancel"));
		assertFalse(form.isFinishing());
		assertEquals("王五", ((EditText) form.findViewById(R.id.et_cardholder_name)).getText().toString());
		assertEquals(0, SharedPreferencesUtils.getParam(form, "have_hfbank", 0));
	}

	@Test
	public void setTheTradingPassword() throws Exception {
		String phone = freshPhone();
		registerThroughScreens(phone);
		openDepositoryAccount(phone);
		// Registration plus an open account lands on the status that asks for a trading password.
		MainActivity main = accountTab("未设置交易密码");

		main.findViewById(R.id.user_info_cz).performClick();
		// The first dialog is dismissed with its cancel button. The idle lets any posted work run
		// before the check that no screen started.
		tap(ShadowDialog.getLatestDialog(), "取消");
		idle(200);
		assertNull("取消 sends nothing", shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.user_info_cz).performClick();
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有设置交易密码，是否设置?"));
		tap(ShadowDialog.getLatestDialog(), "设置");
		Intent page = nextScreen(main);
		assertEquals(HFUrlActivity.class.getName(), page.getComponent().getClassName());
		// The result built for "confirm" carries the boolean extra type as true.
		assertTrue(confirmOnBankPage(page, "confirm").getBooleanExtra("type", false));

		// A freshly opened tab shows the full status only after the password is set.
		accountTab("已开通存管账户");
	}

	@Test
	public void modifyTheTradingPasswordGoesStraightToTheBank() throws Exception {
		String phone = freshPhone();
		registerThroughScreens(phone);
		openDepositoryAccount(phone);
		setTradingPassword();
		PeopleInfoDataActivity info = start(PeopleInfoDataActivity.class);
		// The info screen gets the password state after it starts, so the test waits until it
		// reads as set.
		idleUntil(() -> "已设置".equals(((TextView) info.findViewById(R.id.tv_user_jy_pass)).getText().toString()));

		info.findViewById(R.id.user_info_jy_pass_layout).performClick();
		Intent page = nextScreen(info);
		// Changing the password opens no dialog: either none was ever shown, or the last one is
		// closed.
		assertTrue("no dialog", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		// The bank page's content names the change-password action.
		assertTrue(bankPage(page).contains("修改交易密码"));
		assertTrue(confirmOnBankPage(page, "confirm").getBooleanExtra("type", false));
	}

	/** The account tab's money buttons lead by the depository state: 0 open, 3 password, 1 go on, 2 add a card. */
	@Test
	public void theAccountTabGatesMoneyByTheDepositoryState() throws Exception {
		String phone = freshPhone();
		registerThroughScreens(phone);
		// With no account, both cz and shouquan lead to the form that opens one.
		MainActivity main = accountTab("未开通存管账户");
		assertEquals(OpenDepositoryInBankLaterActivity.class.getName(), screenOpenedBy(main, R.id.user_info_cz));
		assertEquals(OpenDepositoryInBankLaterActivity.class.getName(), screenOpenedBy(main, R.id.user_shouquan_layout));

		openDepositoryAccount(phone);
		main = accountTab("未设置交易密码");
		// With no password, tx asks first and starts nothing.
		main.findViewById(R.id.user_info_tx).performClick();
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有设置交易密码，是否设置?"));
		assertNull(shadowOf(main).getNextStartedActivity());

		setTradingPassword();
		main = accountTab("已开通存管账户");
		main.findViewById(R.id.user_info_tx).performClick();
		idle(0);
		// With a password but no money, tx stops at the balance toast.
		assertEquals("您的余额为0，不可以提现", toastText());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(ChongzhiNewActivity.class.getName(), screenOpenedBy(main, R.id.user_info_cz));
		assertEquals(UserBankListActivity.class.getName(), screenOpenedBy(main, R.id.user_info_bank));
		assertEquals(ShouQuanManagerActivity.class.getName(), screenOpenedBy(main, R.id.user_shouquan_layout));
		// A charge of 100 confirmed at the bank gives a balance, after which tx opens the
		// withdrawal screen.
		confirmAtBank(post("charge/pay", "money", "100", "bank_id", ""));
		main = accountTab("已开通存管账户");
		assertEquals(TiXianActivity.class.getName(), screenOpenedBy(main, R.id.user_info_tx));

		// Deleting the first card in the backend's list brings the tab to the unbound status, and
		// bank then leads to adding a card.
		post("bank/del", "bankid", post("bank/getlist").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
		main = accountTab("未绑定银行卡");
		assertEquals(AddBankCardHFActivity.class.getName(), screenOpenedBy(main, R.id.user_info_bank));
		main.findViewById(R.id.user_shouquan_layout).performClick();
		assertNull("授权管理 does nothing without a card", shadowOf(main).getNextStartedActivity());
	}

	/**
	 * Only sets the four fields by their ids; it neither clears them first nor submits.
	 */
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
		// idle(0) runs the work the click posted, so a failed check's toast is already shown.
		idle(0);
		return toastText();
	}

	/** Opens the app on the account tab and waits for the depository state it shows. */
	private static MainActivity accountTab(String status) {
		MainActivity main = start(MainActivity.class);
		// The account tab is selected by its tag forth before its status view is looked up.
		main.mTabHost.setCurrentTabByTag("forth");
		// findViewById returns null while the status view is not in the hierarchy, so the null
		// check comes first. The wait ends only on the exact status text.
		idleUntil(() -> main.findViewById(R.id.tv_hava_hf_bank) != null
				&& status.equals(((TextView) main.findViewById(R.id.tv_hava_hf_bank)).getText().toString()));
		return main;
	}

	/** Taps a view of the screen; returns the screen it opens. */
	private static String screenOpenedBy(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Returns the class name of the started screen, which callers compare with the expected
		// class's getName().
		return nextScreen(screen).getComponent().getClassName();
	}
}
