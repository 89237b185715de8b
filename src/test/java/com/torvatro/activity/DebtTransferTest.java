/*
 * Tests the debt transfer screens: the three lists of transferable, in-progress and finished
 * transfers, the investment detail, and the apply dialog with its amount, price slider and fee.
 * investor() builds a seller using only backend calls, ending with a 200.00 purchase from a seeded
 * offer. Investor.offer then puts that holding up for transfer, so each test starts from a known
 * state. The list helper reaches each tab's fragment view by index 0, 1 or 2.
 */
package com.torvatro.activity;

import static com.torvatro.Users.bankCardNumber;
import static com.torvatro.Users.confirmAtBank;
import static com.torvatro.Users.idCard;
import static com.torvatro.Users.md5;
import static com.torvatro.Users.post;
import static com.torvatro.Users.registerOverHttp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.dialog.ShenQingZhaiQuanDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Applying to transfer an investment, the transfers in progress and the finished ones.
 * Each test's seller is a fresh user who bought 200.00 of a seeded debt, so no seeded holding changes.
 */
public class DebtTransferTest extends BackendTestBase {

	@Test
	public void applyToTransferADebt() {
		Investor seller = investor();
		logIn(seller.phone);
		ZhaiQuanZhuanRangActivity screen = start(ZhaiQuanZhuanRangActivity.class);
		// Tab 0 lists what can be transferred, and the fresh seller holds exactly one investment.
		ListView canChange = list(screen, 0);
		idleUntil(() -> canChange.getCount() == 1);
		assertTrue(shows(canChange, "安享B-0008"));
		assertTrue(shows(canChange, "200.00"));

		canChange.performItemClick(canChange.getChildAt(0), 0, 0);
		Intent next = nextScreen(screen);
		// Opening from the transferable tab passes ifShowBt as true, which shows the apply button.
		assertTrue(next.getBooleanExtra("ifShowBt", false));
		TouZiDetailActivity detail = detail(next);
		ShenQingZhaiQuanDialog apply = openApplyDialog(detail);
		// By default the dialog offers the whole remaining capital, and the fee is zero because
		// this holding was bought as a debt.
		assertEquals("200.00元", text(apply, R.id.my_money));
		assertEquals("200.00", text(apply, R.id.input_money));
		assertEquals("a bought debt is sold without fee", "0元", text(apply, R.id.tv_shouxufei));

		tap(apply, R.id.bt_save);
		// A confirmation follows, and 是 sends the application.
		answer(ShadowDialog.getLatestDialog(), "是否确认申请此债权？", "是");
		idleUntil(detail::isFinishing);
		assertEquals("申请成功，请等待转让", toastText());
		// The broadcast reloads the lists.
		idleUntil(() -> shows(screen, "抱歉哦,您还没有可转让的项目") && list(screen, 1).getCount() == 1);
		assertTrue(shows(list(screen, 1), "申请中"));
	}

	@Test
	public void theAmountToTransferMustBeFrom100ToTheRemainingCapital() {
		Investor seller = investor();
		logIn(seller.phone);
		TouZiDetailActivity detail = detail(seller.holding(), true);

		// 50 is below the minimum of 100 and 300 is above the 200.00 remaining. Each case reopens
		// the dialog and gets its toast after the confirmation.
		for (String[] c : new String[][]{{"50", "转让金额不能低于100元"}, {"300", "转让金额不能超过剩余本金"}}) {
			ShenQingZhaiQuanDialog apply = openApplyDialog(detail);
			((EditText) apply.findViewById(R.id.input_money)).setText(c[0]);
			tap(apply, R.id.bt_save);
			answer(ShadowDialog.getLatestDialog(), "是否确认申请此债权？", "是");
			// The null check keeps the test from reading a toast before any has been shown.
			idleUntil(() -> ShadowToast.getLatestToast() != null && c[1].equals(toastText()));
			assertFalse(detail.isFinishing());
		}
		// Neither refused amount created an offer.
		assertEquals(0, post("debt/member_lists", "token", seller.token, "type", "changing").getAsJsonArray().size());
	}

	@Test
	public void thePriceRunsFrom80To100PercentOfTheCapitalAndTheFeeFollowsIt() {
		logIn(PHONE);
		// The seeded user's direct investment that is not offered yet: its transfer costs 0.5%.
		JsonObject holding = null;
		// Scans up to 50 of the seeded user's transferable holdings; the last one with is_debt 0
		// is kept.
		for (JsonElement e : post("debt/member_lists", "type", "can_change", "page", "1", "limit", "50").getAsJsonArray()) {
			if (e.getAsJsonObject().get("is_debt").getAsInt() == 0) {
				holding = e.getAsJsonObject();
			}
		}
		assertNotNull(holding);
		TouZiDetailActivity detail = detail(holding.get("id").getAsString(), true);
		ShenQingZhaiQuanDialog apply = openApplyDialog(detail);
		// Capital 30000.00 at 0.5% gives a fee of 150.0元, and the price starts at the full
		// capital.
		assertEquals("30000.00元", text(apply, R.id.my_money));
		assertEquals("150.0元", text(apply, R.id.tv_shouxufei));
		assertEquals("30000", apply.getZrjg());

		SeekBar slider = find(apply.getWindow().getDecorView(), SeekBar.class);
		// Progress 0 is the lowest price, 80% of 30000, which is 24000, and the fee is 0.5% of
		// that, 120.0元.
		slider.setProgress(0);
		assertEquals("24000", apply.getZrjg());
		assertEquals("120.0元", text(apply, R.id.tv_shouxufei));
		// Each step adds 1 to the price: 24001 gives 120.005, which is charged as 120.01元.
		slider.setProgress(1);
		assertEquals("24001", apply.getZrjg());
		assertEquals("a part of a cent is charged as a whole cent", "120.01元", text(apply, R.id.tv_shouxufei));

		// A fee and a payment authorization: the application is only confirmed; "否" sends nothing.
		tap(apply, R.id.bt_save);
		// 否 sends nothing, so the holding is still in the transferable list.
		answer(ShadowDialog.getLatestDialog(), "是否确认申请此债权？", "否");
		idle(300);
		assertFalse(detail.isFinishing());
		assertTrue(post("debt/member_lists", "type", "can_change", "page", "1", "limit", "50").toString()
				.contains(holding.get("id").toString()));
	}

	@Test
	public void transfersInProgressViewAndCancel() {
		Investor seller = investor();
		// The offer is made on the server before the screen opens, so tab 1 starts with it.
		String change = seller.offer();
		logIn(seller.phone);
		ZhaiQuanZhuanRangActivity screen = start(ZhaiQuanZhuanRangActivity.class);
		ListView changing = list(screen, 1);
		idleUntil(() -> changing.getCount() == 1);
		assertTrue(shows(changing, "申请中"));

		changing.performItemClick(changing.getChildAt(0), 0, 0);
		Intent next = nextScreen(screen);
		assertEquals(ZhaiQuanDetailActivity.class.getName(), next.getComponent().getClassName());
		// The in-progress row opens ZhaiQuanDetailActivity with the offer's change id.
		assertEquals(change, next.getStringExtra("id"));
		ZhaiQuanDetailActivity detail = start(ZhaiQuanDetailActivity.class, next);
		idleUntil(() -> detail.detail != null);
		assertEquals("安享B-0008", text(detail, R.id.tz_name));
		// The contract link opens a web screen titled 债权合同.
		tap(detail, R.id.tz_detail_zrxy);
		Intent contract = nextScreen(detail);
		assertEquals(UrlActivity.class.getName(), contract.getComponent().getClassName());
		assertEquals("债权合同", contract.getStringExtra("title"));

		// "取消" keeps the offer.
		View cancel = changing.getChildAt(0).findViewById(R.id.tv_zr_cancle);
		// The cancel view is taken from row 0 once and tapped again for the second try.
		cancel.performClick();
		answer(ShadowDialog.getLatestDialog(), "确定要取消转让中的债权吗？", "取消");
		// The looper runs for 300 ms, showing that 取消 changes nothing.
		idle(300);
		assertTrue(shows(changing, "申请中"));

		cancel.performClick();
		answer(ShadowDialog.getLatestDialog(), "确定要取消转让中的债权吗？", "确定");
		idleUntil(() -> ShadowToast.getLatestToast() != null && "撤销成功".equals(toastText()));
		// Once cancelled, the holding is back in tab 0 and the row loses 申请中 and its cancel
		// button.
		idleUntil(() -> list(screen, 0).getCount() == 1 && !shows(changing, "申请中"));
		assertFalse(changing.getChildAt(0).findViewById(R.id.tv_zr_cancle).isShown());
	}

	@Test
	public void finishedTransfers() {
		Investor seller = investor();
		String change = seller.offer();
		Investor buyer = investor();
		// The buyer takes 100 of the 200 offered, which puts the transfer in the seller's finished
		// tab.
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
		// The finished transfer's detail lists entries in tz_detail_listview3.
		assertTrue(((ListView) detail.findViewById(R.id.tz_detail_listview3)).getCount() > 0);
	}

	@Test
	public void withoutInvestmentsTheThreeListsSayTheyAreEmpty() {
		// A user registered over HTTP has no investments.
		logIn(registerOverHttp());
		ZhaiQuanZhuanRangActivity screen = start(ZhaiQuanZhuanRangActivity.class);
		idleUntil(() -> shows(screen, "抱歉哦,您还没有可转让的项目") && shows(screen, "抱歉哦,您还没有转让中的债权")
				&& shows(screen, "抱歉哦,您还没有已完成的项目"));
	}

	/** Taps the apply button of a detail whose data arrived, and returns the dialog it opens. */
	private static ShenQingZhaiQuanDialog openApplyDialog(TouZiDetailActivity detail) {
		tap(detail, R.id.tz_detail_sqzr);
		// The detail's applyDialog must exist and be showing after the tap.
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
		// Waits until the detail has loaded, since the apply button needs its data.
		idleUntil(() -> detail.detail != null);
		return detail;
	}

	private static ListView list(ZhaiQuanZhuanRangActivity screen, int page) {
		// The fragment index is the tab number, and its view exists only once the fragment has
		// been created.
		return screen.fragments.get(page).getView().findViewById(R.id.lv_invest_list);
	}

	/** A fresh user with a depository account, 1000.00 on it, a lending authorization and 200.00 of a seeded debt. */
	private static Investor investor() {
		Investor i = new Investor();
		i.phone = registerOverHttp();
		JsonObject user = post("common/dologin", "user_phone", i.phone, "user_pass", md5(PASSWORD)).getAsJsonObject();
		i.token = user.get("token").getAsString();
		i.uid = user.get("uid").getAsString();
		confirmAtBank(post("common/bindingAccount_new", "token", i.token, "real_name", "王五", "idcard", idCard(i.phone),
				"bankcard", bankCardNumber(), "phone", i.phone));
		confirmAtBank(post("member/payword_new", "token", i.token, "type", "3"));
		confirmAtBank(post("charge/pay", "token", i.token, "money", "1000", "bank_id", ""));
		confirmAtBank(post("Authorize/audit", "token", i.token, "type", "loanout"));
		// The seeded user 13800000002's offer.
		String seller = post("common/dologin", "user_phone", "13800000002", "user_pass", md5(PASSWORD)).getAsJsonObject().get("uid").getAsString();
		for (JsonElement e : post("debt/home_lists", "page", "1", "pagesize", "100").getAsJsonArray()) {
			JsonObject debt = e.getAsJsonObject();
			// Only that seller's offers with borrow_status 2 qualify. The first match gets a 200
			// purchase and ends the search.
			if (debt.get("uid").getAsString().equals(seller) && debt.get("borrow_status").getAsString().equals("2")) {
				post("debt/home_buy", "token", i.token, "uid", i.uid, "change_id", debt.get("change_id").getAsString(),
						"change_account_all", "200");
				return i;
			}
		}
		// Fails the calling test when no matching offer is left.
		throw new AssertionError("no seeded offer left");
	}

	private static final class Investor {
		String phone, token, uid;

		/** The investment bought. */
		String holding() {
			// get(0) assumes the single holding the fresh investor bought.
			return post("debt/member_lists", "token", token, "type", "can_change").getAsJsonArray().get(0)
					.getAsJsonObject().get("id").getAsString();
		}

		/** Offers all of it at par, as the apply dialog does; returns the offer's id. */
		String offer() {
			// Offers the whole 200.00 at a price of 200. The new offer is taken as the first entry
			// of the changing list.
			post("debt/member_apply", "token", token, "investor_id", holding(), "change_account_all", "200.00", "account", "200");
			return post("debt/member_lists", "token", token, "type", "changing").getAsJsonArray().get(0)
					.getAsJsonObject().get("change_id").getAsString();
		}
	}

	/**
	 * Depth-first search that returns the first match in child order, or null if there is none.
	 */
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

	/** Taps a view of the dialog; ButterKnife takes the next tap only once the main looper ran. */
	private static void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle(0);
	}

	private static String text(Dialog dialog, int id) {
		// The cast fails if the view is not a TextView.
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
