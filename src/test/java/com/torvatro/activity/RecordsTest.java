/*
 * Checks the member's record screens against what the backend answers to the same requests. They
 * are the trading-record list with its type filter and paging, the repayment calendar for this
 * month and the next, and the capital details both as a web page and as a pie-chart screen.
 * Expected values come from post calls made inside each test, so the screens are compared with
 * live data rather than fixed figures. month, rowsOf, days and collect read the calendar's answer
 * and its day cells, while infos and choice read list rows and the filter popup.
 */
package com.torvatro.activity;

import static com.torvatro.Users.post;
import static com.torvatro.Users.registerOverHttp;
import static com.torvatro.Users.webPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.DayView;
import com.torvatro.BackendTestBase;
import com.torvatro.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.PieChartView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The trading records and their filter, the repayment calendar, the capital details. */
public class RecordsTest extends BackendTestBase {

	@Test
	public void tradingRecordsAndFilter() {
		logIn(PHONE);
		JiaoYiJiLuActivity records = start(JiaoYiJiLuActivity.class);
		ListView list = records.findViewById(R.id.lv_invest_list);
		idleUntil(() -> list.getCount() > 0);
		assertTrue(shows(list, "元"));

		tap(records, R.id.btn_back_reght);
		idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		RecyclerView choices = popup.getContentView().findViewById(R.id.class_pop_gridview);
		assertEquals(7, choices.getAdapter().getItemCount());
		// Picking a choice closes the popup and reloads the list with only that type.
		choice(choices, "充值").performClick();
		assertFalse(popup.isShowing());

		// Only rows that are laid out are read, so the wait lasts until every visible row shows
		// the chosen type.
		idleUntil(() -> infos(list).size() > 0 && infos(list).stream().allMatch("充值"::equals));
		// The list must hold as many rows as the backend returns for type "1", the request behind
		// this choice.
		assertEquals(post("member/tradinglog", "type", "1").getAsJsonArray().size(), list.getCount());
	}

	@Test
	public void aFilterReloadsFromTheFirstPage() {
		logIn(PHONE);
		JiaoYiJiLuActivity records = start(JiaoYiJiLuActivity.class);
		ListView list = records.findViewById(R.id.lv_invest_list);
		// The first page holds 10 records.
		idleUntil(() -> list.getCount() == 10);
		// Pulled up at the end: the next page is added.
		list.setSelection(9);
		idle(0);
		pull(records.findViewById(R.id.refreshLayout), -400);
		idleUntil(() -> list.getCount() > 10);

		tap(records, R.id.btn_back_reght);
		idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.class_pop_gridview);
		choice(choices, "全部").performClick();
		idleUntil(() -> list.getCount() == 10);
		idle(300);
		// The count is still 10 after the extra idle, so the filter replaced the loaded pages
		// rather than appending page 1 to them.
		assertEquals("page 1 again, not added", 10, list.getCount());
	}

	@Test
	public void withoutRecordsTheListSaysSo() {
		// A newly registered user has no trading records.
		logIn(registerOverHttp());
		JiaoYiJiLuActivity records = start(JiaoYiJiLuActivity.class);
		idleUntil(() -> shows(records, "抱歉哦,您还没有交易记录"));
		assertFalse(records.findViewById(R.id.lv_invest_list).isShown());
	}

	@Test
	public void repaymentCalendar() {
		logIn(PHONE);
		HuanKuanRiLiActivity calendar = start(HuanKuanRiLiActivity.class);
		java.util.Calendar today = java.util.Calendar.getInstance();
		JsonObject month = month(today);
		// The summary stays empty until the month's answer lands.
		idleUntil(() -> text(calendar, R.id.rili_tongji).length() > 0);
		assertEquals(today.get(java.util.Calendar.YEAR) + "年" + (today.get(java.util.Calendar.MONTH) + 1) + "月",
				text(calendar, R.id.tv_top_tittle));
		assertEquals("当月还款共计" + month.get("total").getAsString() + "笔，总金额" + month.get("money").getAsString() + "元",
				text(calendar, R.id.rili_tongji));
		ListView rows = calendar.findViewById(R.id.listview);
		assertEquals(month.get("total").getAsInt(), rows.getCount());

		// Each marked day is a day with repayments; a tap shows that day's.
		JsonObject marks = month.getAsJsonObject("days");
		DayView marked = null;
		DayView unmarked = null;
		for (DayView day : days(calendar)) {
			// Cells from the neighbouring months fill the grid but must never carry a mark.
			if (day.getState() == DayView.State.PAST_MONTH || day.getState() == DayView.State.NEXT_MONTH) {
				assertFalse(day.findViewById(R.id.maker).isShown());
				continue;
			}
			// Marks are keyed by the date's string form. The assertion message names the date
			// whose mark disagrees.
			boolean has = marks.has(day.getDate().toString());
			assertEquals(day.getDate().toString(), has, day.findViewById(R.id.maker).isShown());
			if (has) {
				marked = day;
			} else {
				unmarked = day;
			}
		}
		assertNotNull(marked);
		marked.performClick();
		idle(0);
		// The list then shows only the clicked day's rows, as counted by rowsOf.
		assertEquals(rowsOf(month, marked.getDate().toString()), rows.getCount());
		assertFalse(calendar.findViewById(R.id.error_layout).isShown());

		unmarked.performClick();
		idle(0);
		assertTrue(shows(calendar, "抱歉哦,暂没有还款日历"));
		assertFalse(rows.isShown());
		// The notice takes the place of the rows, and the month stays in view to pick another day.
		Rect notice = new Rect();
		Rect days = new Rect();
		calendar.findViewById(R.id.error_layout).getGlobalVisibleRect(notice);
		calendar.findViewById(R.id.calendar_view).getGlobalVisibleRect(days);
		assertFalse(Rect.intersects(notice, days));

		// The next month.
		com.ldf.calendar.view.MonthPager pager = calendar.findViewById(R.id.calendar_view);
		// One pager step forward shows the next month.
		pager.setCurrentItem(pager.getCurrentItem() + 1);
		java.util.Calendar next = (java.util.Calendar) today.clone();
		// Day 1 plus one month gives the first of the next month; from 15 March it gives 1 April.
		next.set(java.util.Calendar.DAY_OF_MONTH, 1);
		next.add(java.util.Calendar.MONTH, 1);
		JsonObject nextMonth = month(next);
		String summary = "当月还款共计" + nextMonth.get("total").getAsString() + "笔，总金额" + nextMonth.get("money").getAsString() + "元";
		idleUntil(() -> text(calendar, R.id.rili_tongji).equals(summary));
		assertEquals(next.get(java.util.Calendar.YEAR) + "年" + (next.get(java.util.Calendar.MONTH) + 1) + "月",
				text(calendar, R.id.tv_top_tittle));

		calendar.findViewById(R.id.return_today).performClick();
		// Returning to today brings back the current month's count and title.
		idleUntil(() -> text(calendar, R.id.rili_tongji).startsWith("当月还款共计" + month.get("total").getAsString() + "笔"));
		assertTrue(text(calendar, R.id.tv_top_tittle).endsWith((today.get(java.util.Calendar.MONTH) + 1) + "月"));
	}

	@Test
	public void capitalDetails() {
		logIn(PHONE);
		MainActivity main = start(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("forth");
		// The fourth tab is tagged "forth". Its bank line appears only after the member data has
		// loaded.
		idleUntil(() -> main.findViewById(R.id.tv_hava_hf_bank) != null && "已开通存管账户".equals(text(main, R.id.tv_hava_hf_bank)));
		tap(main, R.id.user_info_zjxq);
		android.content.Intent page = nextScreen(main);
		assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("资金详情", page.getStringExtra("title"));
		// The page's URL is exactly the capital_url from member/index.
		assertEquals(post("member/index").getAsJsonObject().get("capital_url").getAsString(), page.getStringExtra("url"));
		JsonObject capital = post("member/capital").getAsJsonObject();
		String shown = webPage(page.getStringExtra("url"));
		assertTrue(shown.contains("总资产：" + capital.get("new_total_money").getAsString()));
		assertTrue(shown.contains("累计投资：" + capital.get("accumulate_money").getAsString()));
	}

	@Test
	public void theCapitalScreenShowsMemberCapitalInItsPie() {
		logIn(PHONE);
		JsonObject capital = post("member/capital").getAsJsonObject();
		ZiJinMingXiActivity screen = start(ZiJinMingXiActivity.class);
		// The content is shown only after the capital data has loaded.
		idleUntil(() -> screen.findViewById(R.id.data_content).isShown());
		assertFalse(screen.findViewById(R.id.error_layout).isShown());
		assertEquals(capital.get("accumulate_money").getAsString(), text(screen, R.id.ljtz_money));
		assertEquals(capital.get("received_interest").getAsString(), text(screen, R.id.ljsy_money));
		ListView parts = screen.findViewById(R.id.zijin_listview);
		assertEquals(3, parts.getCount());
		assertTrue(shows(parts, "待收本金"));
		PieChartData pie = ((PieChartView) screen.findViewById(R.id.chart)).getPieChartData();
		assertEquals(3, pie.getValues().size());
		// The pie's second centre text holds the total.
		assertEquals(capital.get("new_total_money").getAsString(), pie.getCenterText2());
	}

	@Test
	public void theCapitalScreenOfALoggedOutUserShowsTheFailure() {
		ZiJinMingXiActivity screen = start(ZiJinMingXiActivity.class);
		// Logged out, the request fails with a toast, and the failure text replaces the content.
		idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("请先登录", toastText());
		assertTrue(shows(screen, "获取数据失败,请重试"));
		assertFalse(screen.findViewById(R.id.data_content).isShown());
	}

	/** The repayments of a month as the stand-in answers them. */
	private static JsonObject month(java.util.Calendar c) {
		// The month goes out as year, dash, month without zero padding, so March sends "-3" after
		// the year.
		return post("member/repaylist_bymonth",
				"month", c.get(java.util.Calendar.YEAR) + "-" + (c.get(java.util.Calendar.MONTH) + 1)).getAsJsonObject();
	}

	/**
	 * Counts the rows the month's list has for the given day string, or 0 when that day is not
	 * listed.
	 */
	private static int rowsOf(JsonObject month, String day) {
		for (JsonElement e : month.getAsJsonArray("list")) {
			if (e.getAsJsonObject().get("time").getAsString().equals(day)) {
				return e.getAsJsonObject().getAsJsonArray("rows").size();
			}
		}
		return 0;
	}

	/** The day cells of the month page shown. */
	private static List<DayView> days(HuanKuanRiLiActivity activity) {
		com.ldf.calendar.view.MonthPager pager = activity.findViewById(R.id.calendar_view);
		// The current item modulo 3 chooses among the adapter's pagers; item 7, for example, uses
		// pager 1.
		Calendar page = ((CalendarViewAdapter) pager.getAdapter()).getPagers().get(pager.getCurrentItem() % 3);
		List<DayView> days = new ArrayList<>();
		collect(page, days);
		return days;
	}

	/**
	 * Walks the view tree depth first and collects DayView cells in child order, without looking
	 * inside them.
	 */
	private static void collect(View view, List<DayView> days) {
		if (view instanceof DayView) {
			days.add((DayView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), days);
			}
		}
	}

	/** The texts of the record rows laid out. */
	private static List<String> infos(ListView list) {
		List<String> infos = new ArrayList<>();
		// Only the child views, that is the rows laid out on screen, are read, not the whole
		// adapter.
		for (int i = 0; i < list.getChildCount(); i++) {
			infos.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_info)).getText().toString());
		}
		return infos;
	}

	/** The filter choice showing that name. */
	private static View choice(RecyclerView choices, String name) {
		// The idle lets the popup's grid lay out its children first; if no laid-out child shows
		// the name, the lookup fails with an AssertionError.
		idle(0);
		for (int i = 0; i < choices.getChildCount(); i++) {
			if (shows(choices.getChildAt(i), name)) {
				return choices.getChildAt(i);
			}
		}
		throw new AssertionError("no choice " + name);
	}
}
