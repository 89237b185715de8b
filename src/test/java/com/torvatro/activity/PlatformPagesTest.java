/*
 * Opens each platform page, waits with idleUntil for its data to load from the backend, and checks
 * the list counts, the texts and the Intent a tap starts. The two offline tests set the shadow
 * ConnectivityManager's active network to null and put back the earlier value in finally, so the
 * tests after them are online again.
 */
package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.kefuui.EaseuiLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The platform pages the home tab opens. */
public class PlatformPagesTest extends BackendTestBase {

	@Test
	public void safetyAndCompliance() {
		SafetyComplianceActivity page = start(SafetyComplianceActivity.class);
		GridView grid = page.findViewById(R.id.gridview);
		// The grid's adapter exists only after the data has loaded, so the null check guards the
		// count.
		idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		// The banner view holds its ViewPager as its first child, and that pager's adapter holds
		// the 4 pages.
		ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
		assertEquals(4, banner.getAdapter().getCount());
		assertEquals("营业执照", text(page, R.id.tv_banner_title));
		// Moving to page 2 changes the title, which shows that the title follows the current page.
		banner.setCurrentItem(2);
		assertEquals("银行存管协议", text(page, R.id.tv_banner_title));
	}

	@Test
	public void hotCampaigns() {
		CampaignListActivity page = start(CampaignListActivity.class);
		ListView list = page.findViewById(R.id.lv_invest_list);
		idleUntil(() -> list.getCount() == 3);
		assertTrue(shows(list, "活动时间："));
		assertTrue(shows(list, "邀请好友赢奖励"));

		// Position 1 is the second campaign, and its title and url travel in the UrlActivity
		// Intent.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent campaign = nextScreen(page);
		assertEquals(UrlActivity.class.getName(), campaign.getComponent().getClassName());
		assertEquals("邀请好友赢奖励", campaign.getStringExtra("title"));
		assertTrue(campaign.getStringExtra("url").contains("/page/event/"));
	}

	@Test
	public void offlineTheCampaignsShowTheNoNetworkPanel() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		try {
			CampaignListActivity page = start(CampaignListActivity.class);
			// The 300 ms lets the failed load settle, so the no-network panel is shown and the
			// list stays empty.
			idle(300);
			assertTrue(shows(page, "网络不给力，请检查网络后刷新"));
			assertEquals(0, ((ListView) page.findViewById(R.id.lv_invest_list)).getCount());
		} finally {
			shadowOf(cm).setActiveNetworkInfo(online);
		}
	}

	@Test
	public void noviceGuide() {
		XinshouGuideActivity page = start(XinshouGuideActivity.class);
		ListView list = page.findViewById(R.id.content_listview);
		idleUntil(() -> list.getCount() == 3);
		assertTrue(shows(list, "注册开户"));
		assertTrue(shows(list, "充值投资（一）"));

		page.findViewById(R.id.btn_back_reght).performClick();
		assertEquals(EaseuiLoginActivity.class.getName(), nextScreen(page).getComponent().getClassName());
	}

	@Test
	public void platformDynamics() {
		MainActivity main = start(MainActivity.class);
		idleUntil(() -> shows(main, "精选项目"));
		ListView home = main.findViewById(R.id.home_tz_listview);
		home.setSelection(home.getCount() - 1);
		idle(0);
		main.findViewById(R.id.iv_dongtai).performClick();
		DynamicPlatformActivity page = start(DynamicPlatformActivity.class, nextScreen(main));

		ListView reports = list(page, 0);
		idleUntil(() -> reports.getCount() == 2);
		assertTrue(shows(reports, "平台获评年度优秀金融科技企业"));
		reports.performItemClick(reports.getChildAt(0), 0, 0);
		Intent report = nextScreen(page);
		assertEquals(UrlActivity.class.getName(), report.getComponent().getClassName());
		assertEquals("平台获评年度优秀金融科技企业", report.getStringExtra("title"));

		// Tapping the second tab moves the pager to item 1, whose fragment holds the stories list.
		page.findViewById(R.id.linear_tab2).performClick();
		assertEquals(1, ((ViewPager) page.findViewById(R.id.viewpager)).getCurrentItem());
		ListView stories = list(page, 1);
		idleUntil(() -> stories.getCount() == 2);
		assertTrue(shows(stories, "一位普通上班族的理财故事"));
	}

	@Test
	public void loadingMoreReportsOfflineSaysTheNetworkFailed() {
		DynamicPlatformActivity page = start(DynamicPlatformActivity.class);
		ListView reports = list(page, 0);
		idleUntil(() -> reports.getCount() == 2);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		try {
			// Selecting the last of the two rows and dragging the list's parent up by 400 asks for
			// the next page while offline.
			reports.setSelection(1);
			idle(0);
			pull((View) reports.getParent(), -400);
			idleUntil(() -> ShadowToast.getLatestToast() != null);
			assertEquals("网络连接失败，请检查网络", toastText());
			// The failed load keeps the rows that were already shown.
			assertEquals("the reports stay", 2, reports.getCount());
		} finally {
			shadowOf(cm).setActiveNetworkInfo(online);
		}
	}

	@Test
	public void customerServiceChat() {
		MainActivity main = start(MainActivity.class);
		idleUntil(() -> shows(main, "精选项目"));
		main.findViewById(R.id.iv_kefu).performClick();
		EaseuiLoginActivity chat = start(EaseuiLoginActivity.class, nextScreen(main));
		// The chat screen shows this toast and finishes itself rather than opening a chat.
		assertEquals("在线客服暂不可用，请稍后再试", toastText());
		assertTrue(chat.isFinishing());
	}

	/** The list of the dynamics page's tab 0 (media reports) or 1 (friends' stories). */
	private static ListView list(DynamicPlatformActivity page, int tab) {
		// A fragment's view exists only once the pager has built it, so the list can be read only
		// after this wait.
		idleUntil(() -> page.fragments.get(tab).getView() != null);
		return page.fragments.get(tab).getView().findViewById(R.id.lv_invest_list);
	}
}
