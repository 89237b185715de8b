/*
 * Tests the bank card list and the add-card screen for a user who starts with one card, bound with
 * the depository account. Extra cards are bound on the backend with confirmAtBank, or through the
 * add screen and the bank page, with their activity results passed back by hand. Row helpers read
 * each card's tail digits and whether its default mark is visible, and dialogs are taken as the
 * latest one shown.
 */
package com.torvatro.activity;

import static com.torvatro.Users.bankCardNumber;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.torvatro.BackendTestBase;
import com.torvatro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The bank card list (set the default, delete) and adding a card on the bank's page. */
public class BankCardTest extends BackendTestBase {

	@Test
	public void setTheDefaultCardAndDeleteACard() throws Exception {
		freshUserWithDepositoryAccount();
		// A second card is bound on the server, so the list starts with two cards and the first
		// one as default.
		String second = bankCardNumber();
		confirmAtBank(post("bank/add", "bankcard", second, "phone", "13900000000"));
		UserBankListActivity screen = start(UserBankListActivity.class);
		ListView cards = screen.findViewById(R.id.bank_list);
		idleUntil(() -> cards.getAdapter().getCount() == 2);
		// substring(15) keeps the card's tail, which is the last four digits of a 19-digit number.
		assertEquals(second.substring(15), text(row(cards, 1), R.id.tv_bank_card_trail));
		assertTrue(isDefault(cards, 0));
		assertFalse(isDefault(cards, 1));

		tapRow(cards, 1);
		Dialog manager = ShadowDialog.getLatestDialog();
		// The manage dialog's title is the bank name followed by 尾号 and the tail, e.g. a tail of
		// 3446 gives "(尾号3446)".
		assertEquals(text(row(cards, 1), R.id.tv_bank_name) + "(尾号" + second.substring(15) + ")", text(manager.getWindow().getDecorView(), R.id.dialog_title));
		manager.findViewById(R.id.bank_manager_moren).performClick();
		Dialog sure = ShadowDialog.getLatestDialog();
		assertTrue(shows(sure.getWindow().getDecorView(), "确认要设置这张银行卡为默认卡吗？"));
		tap(sure, "确定");
		// Setting the default moves the mark from row 0 to row 1.
		idleUntil(() -> "设置成功".equals(toastText()) && isDefault(cards, 1));
		assertFalse(isDefault(cards, 0));

		tapRow(cards, 1);
		// The dialog for the card that is now default hides 设为默认.
		assertEquals("the default card has no 设为默认", View.GONE, manager.findViewById(R.id.bank_manager_moren).getVisibility());
		manager.findViewById(R.id.bank_manager_delete).performClick();
		sure = ShadowDialog.getLatestDialog();
		assertTrue(shows(sure.getWindow().getDecorView(), "确认要删除这张银行卡吗？"));
		tap(sure, "确定");
		// Once the default card is deleted, the only card left shows the default mark.
		idleUntil(() -> "删除成功".equals(toastText()) && cards.getAdapter().getCount() == 1);
		assertTrue(isDefault(cards, 0));
	}

	@Test
	public void threeCardsTurnAddingOffAndNoCardShowsTheFirstCardOffer() throws Exception {
		freshUserWithDepositoryAccount();
		// Two more cards plus the account's own make three, the count at which the add button is
		// disabled.
		for (int i = 0; i < 2; i++) {
			confirmAtBank(post("bank/add", "bankcard", bankCardNumber(), "phone", "13900000000"));
		}
		UserBankListActivity full = start(UserBankListActivity.class);
		idleUntil(() -> ((ListView) full.findViewById(R.id.bank_list)).getAdapter().getCount() == 3);
		assertFalse(full.findViewById(R.id.add_bank).isEnabled());

		// Every card is deleted on the server, leaving none.
		for (JsonElement card : post("bank/getlist").getAsJsonArray()) {
			post("bank/del", "bankid", card.getAsJsonObject().get("id").getAsString());
		}
		UserBankListActivity empty = start(UserBankListActivity.class);
		idleUntil(() -> shows(empty, "首次绑卡赠送500元现金券"));
		// With no card, the data layout is hidden and the first-card offer is shown; its refresh
		// view opens the add screen.
		assertFalse(empty.findViewById(R.id.data_layout).isShown());
		empty.findViewById(R.id.error_tv_refresh).performClick();
		assertEquals(AddBankCardHFActivity.class.getName(), nextScreen(empty).getComponent().getClassName());
	}

	@Test
	public void addABankCard() throws Exception {
		freshUserWithDepositoryAccount();
		UserBankListActivity screen = start(UserBankListActivity.class);
		ListView cards = screen.findViewById(R.id.bank_list);
		// The only card is the one bound with the account.
		idleUntil(() -> cards.getAdapter().getCount() == 1);
		screen.findViewById(R.id.add_bank).performClick();
		Intent form = nextScreen(screen);
		AddBankCardHFActivity add = start(AddBankCardHFActivity.class, form);

		String number = bankCardNumber();
		submit(add, number, "13900000000");
		Intent page = nextScreen(add);
		assertTrue(bankPage(page).contains("绑定银行卡：" + number));
		// An OK result from the bank makes the add screen finish. Its result is then fed to the
		// list screen, which reloads and shows two cards.
		shadowOf(add).receiveResult(page, Activity.RESULT_OK, confirmOnBankPage(page, "confirm"));
		assertTrue(add.isFinishing());

		shadowOf(screen).receiveResult(form, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		idleUntil(() -> cards.getAdapter().getCount() == 2);
		assertEquals(number.substring(15), text(row(cards, 1), R.id.tv_bank_card_trail));
	}

	@Test
	public void aNewCardMustPassTheLuhnCheckAndNotBeBoundYet() throws Exception {
		freshUserWithDepositoryAccount();
		AddBankCardHFActivity add = start(AddBankCardHFActivity.class);
		String number = bankCardNumber();
		// The last digit is swapped for a different one (0 becomes 1, any other digit becomes 0),
		// so the number fails the check digit. For example, a number ending 446 would end 440.
		assertEquals("请校验银行卡号码", submit(add, number.substring(0, 18) + (number.charAt(18) == '0' ? 1 : 0), "13900000000"));
		// 12900000000 is refused as a phone number.
		assertEquals("请输入正确的手机号码", submit(add, number, "12900000000"));
		// Neither refusal opens the bank page.
		assertNull("nothing sent", shadowOf(add).getNextStartedActivity());

		// The account's own card is already bound. It is refused only after the server replies,
		// hence the wait for the toast.
		String bound = post("bank/getlist").getAsJsonArray().get(0).getAsJsonObject().get("bank_num").getAsString();
		submit(add, bound, "13900000000");
		idleUntil(() -> "该银行卡已绑定".equals(toastText()));
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	/** Types the card and phone and taps 下一步; returns the toast shown at once, if any. */
	private static String submit(AddBankCardHFActivity add, String card, String phone) {
		((EditText) add.findViewById(R.id.et_cardholder_bankcard_number)).setText(card);
		((EditText) add.findViewById(R.id.et_cardholder_phone_number)).setText(phone);
		// The toast is read right after the click with no idling, so only a toast shown during the
		// click is caught.
		add.findViewById(R.id.btn_next).performClick();
		return toastText();
	}

	/** Whether the row shows the default card's mark. */
	private static boolean isDefault(ListView cards, int position) {
		// A row is the default when its tv_choose view is visible.
		return row(cards, position).findViewById(R.id.tv_choose).getVisibility() == View.VISIBLE;
	}
}
