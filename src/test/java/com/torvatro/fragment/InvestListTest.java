package com.torvatro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.DirectInvestDetailsNewActivity;
import com.torvatro.activity.LoginActivity;
import com.torvatro.activity.MainActivity;
import com.torvatro.activity.TransferDebtDetailsActivity;
import com.torvatro.entity.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** D1 and D5: the two product lists of the main screen's "项目" tab. */
public class InvestListTest extends BackendTestBase {

	@Test
	public void directInvestProductList() {
		MainActivity main = investTab();
		ListView list = list(main, 0);
		idleUntil(() -> list.getCount() == 5);
		assertTrue(shows(list, "新手专享第1期"));
		assertTrue(shows(list, "稳盈宝A-0012"));

		list.setSelection(4);
		idle(0);
		assertTrue(shows(list, "安享B-0003"));
		pull(main, 0, -400);
		idle(500);
		assertEquals("the end: nothing more", 5, list.getCount());

		tapRow(list, 1);
		Intent detail = nextScreen(main);
		assertEquals(DirectInvestDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("id"));
	}

	@Test
	public void debtTransferMarketList() {
		MainActivity main = investTab();
		main.findViewById(R.id.linear_tab2).performClick();
		ListView list = list(main, 1);
		idleUntil(() -> list.getCount() > 0);
		assertTrue(shows(list, "安享B-0008"));

		tapRow(list, 0);
		assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
	}

	@Test
	public void aLoggedInUserCannotBuyHisOwnDebtButOpensAnyOther() {
		logIn("13800000002");
		MainActivity main = investTab();
		main.findViewById(R.id.linear_tab2).performClick();
		ListView list = list(main, 1);
		idleUntil(() -> list.getCount() > 0);

		tapRow(list, row(list, "转让总额10000.00元"));
		assertEquals("不能购买自己的债权", toast());

		int other = row(list, "转让总额20000.00元");
		tapRow(list, other);
		Intent detail = nextScreen(main);
		assertEquals(TransferDebtDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("change_id").length() > 0);
	}

	@Test
	public void theProjectTabKeepsItsTwoListsWhenTheUserComesBack() {
		MainActivity main = investTab();
		TabHost tabs = main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTabByTag("first");
		idle(0);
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
		return invest.fragments.get(page).getView().findViewById(R.id.lv_invest_list);
	}

	/** The position of the row that shows text, brought into view. */
	private static int row(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			list.setSelection(i);
			idle(0);
			if (shows(list.getChildAt(i - list.getFirstVisiblePosition()), text)) {
				return i;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	private static void tapRow(ListView list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
		idle(0);
	}

	/** Pulls the refresh layout of the tab's page by dy (negative: up, to load more). */
	private static void pull(MainActivity main, int page, float dy) {
		View layout = (View) list(main, page).getParent();
		long t = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 4, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** The text of the latest toast (the fragments' toasts carry their own view). */
	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	private static void logIn(String phone) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		login.findViewById(R.id.login).performClick();
		idleUntil(() -> {
			User user = MyApplication.getInstance().getLogin();
			return MyApplication.getInstance().isLogin() && user != null && phone.equals(user.getPhone());
		});
	}
}
