/*
 * Checks the two lists of the project tab, direct-invest products on page 0 and debt transfers on
 * page 1, as they fill from the backend. investTab opens the main screen on tab "second", and
 * list() reaches into InvestFragment's fragments to get each page's ListView. Rows are tapped
 * through tapShownRow, which maps a list position to its laid-out child, and each tap is checked
 * by the screen it starts or the toast it shows. A logged-in user cannot buy a debt they sell, and
 * a logged-out one is sent to login.
 */
package com.torvatro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.activity.DirectInvestDetailsNewActivity;
import com.torvatro.activity.LoginActivity;
import com.torvatro.activity.MainActivity;
import com.torvatro.activity.TransferDebtDetailsActivity;

import org.junit.Test;

/** The two product lists of the main screen's "项目" tab. */
public class InvestListTest extends BackendTestBase {

	@Test
	public void directInvestProductList() {
		MainActivity main = investTab();
		ListView list = list(main, 0);
		// The first page arrives after the tab opens, so the count is awaited.
		idleUntil(() -> list.getCount() == 5);
		assertTrue(shows(list, "新手专享第1期"));
		assertTrue(shows(list, "稳盈宝A-0012"));

		list.setSelection(4);
		idle(0);
		assertTrue(shows(list, "安享B-0003"));
		// After scrolling to the last row, pulling the list's parent by -400 asks for the next
		// page; a count still at 5 shows there was nothing more.
		pull((View) list(main, 0).getParent(), -400);
		idle(500);
		assertEquals("the end: nothing more", 5, list.getCount());

		tapShownRow(list, 1);
		Intent detail = nextScreen(main);
		assertEquals(DirectInvestDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
		// Row 1 is the product with id "2", which the detail screen receives as its id extra.
		assertEquals("2", detail.getStringExtra("id"));
	}

	@Test
	public void debtTransferMarketList() {
		MainActivity main = investTab();
		main.findViewById(R.id.linear_tab2).performClick();
		ListView list = list(main, 1);
		idleUntil(() -> list.getCount() > 0);
		assertTrue(shows(list, "安享B-0008"));

		tapShownRow(list, 0);
		// Without a login, tapping a debt opens the login screen.
		assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
	}

	@Test
	public void aLoggedInUserCannotBuyHisOwnDebtButOpensAnyOther() {
		logIn("13800000002");
		MainActivity main = investTab();
		main.findViewById(R.id.linear_tab2).performClick();
		ListView list = list(main, 1);
		idleUntil(() -> list.getCount() > 0);

		tapShownRow(list, positionOfRowShowing(list, "转让总额10000.00元"));
		// The row with total 10000.00 is this user's own debt, so the tap only shows a toast.
		assertEquals("不能购买自己的债权", toastText());

		int other = positionOfRowShowing(list, "转让总额20000.00元");
		tapShownRow(list, other);
		Intent detail = nextScreen(main);
		assertEquals(TransferDebtDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// Any other debt opens its details, and the change_id extra must not be empty.
		assertTrue(detail.getStringExtra("change_id").length() > 0);
	}

	@Test
	public void theProjectTabKeepsItsTwoListsWhenTheUserComesBack() {
		MainActivity main = investTab();
		TabHost tabs = main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTabByTag("first");
		idle(0);
		// Leaving for tab "first" and coming back must keep the pager with both pages and page 0's
		// list filled to 5 and shown.
		tabs.setCurrentTabByTag("second");
		idle(0);
		assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
		ListView list = list(main, 0);
		idleUntil(() -> list.getCount() == 5);
		assertTrue(list.isShown());
	}

	/** The main screen on its "项目" tab. */
	private static MainActivity investTab() {
		MainActivity main = start(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("second");
		idle(0);
		return main;
	}

	/** The list of the tab's page 0 (direct invest) or 1 (debt transfer). */
	private static ListView list(MainActivity main, int page) {
		InvestFragment invest = (InvestFragment) main.getSupportFragmentManager().findFragmentByTag("second");
		// InvestFragment is found under the tag "second"; its fragments list holds the pages in
		// order, and each list is looked up in that page's own view.
		return invest.fragments.get(page).getView().findViewById(R.id.lv_invest_list);
	}

	/** Taps the row laid out at that position. */
	private static void tapShownRow(ListView list, int position) {
		// The child index is the position minus the first visible one, so the row must be laid
		// out; idle(0) then runs what the click posted.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
		idle(0);
	}
}
