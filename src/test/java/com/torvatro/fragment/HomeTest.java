/*
 * Exercises the home tab of the main screen against the backend: the banner, the product list, the
 * notice popup, the ad and the entry views, for logged-out, logged-in and freshly registered
 * users. Most tests start from home(), which waits until the home reply is shown. Taps that open
 * screens go through open(), which first empties the started-activity queue, so the returned
 * intent belongs to that tap. The notice tests read the app's stored notice id and count
 * ShowNoticeDialog instances among all dialogs shown during the test.
 */
package com.torvatro.fragment;

import static com.torvatro.Users.freshPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.activity.CampaignListActivity;
import com.torvatro.activity.DirectInvestDetailsNewActivity;
import com.torvatro.activity.InviteFriendsActivityNew;
import com.torvatro.activity.LoginActivity;
import com.torvatro.activity.MainActivity;
import com.torvatro.activity.OpenDepositoryInBankLaterActivity;
import com.torvatro.activity.RegisterStep1Activity;
import com.torvatro.activity.SafetyComplianceActivity;
import com.torvatro.activity.UrlActivity;
import com.torvatro.activity.XinshouGuideActivity;
import com.torvatro.dialog.ShowNoticeDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab of the main screen. */
public class HomeTest extends BackendTestBase {

	@Test
	public void browseHome() {
		MainActivity main = home();
		assertTrue(shows(main, "关于平台系统升级维护的公告"));
		assertTrue(shows(main, "精选项目"));
		ListView list = main.findViewById(R.id.home_tz_listview);
		assertEquals("header, three products, footer", 5, list.getCount());
		// The banner's ViewPager is the first child of the banner layout, and its three pages come
		// from the home reply.
		ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals("新手专享活动", open(main, banner.getChildAt(0)).getStringExtra("title"));

		// Scrolling to position 1 and idling lays out the first product row so its name can be
		// found.
		list.setSelection(1);
		idle(0);
		assertTrue(shows(main, "稳盈宝A-0012"));

		// The child index is the position minus the first visible one, because only laid-out rows
		// are children.
		list.performItemClick(list.getChildAt(1 - list.getFirstVisiblePosition()), 1, 0);
		Intent product = nextScreen(main);
		assertEquals(DirectInvestDetailsNewActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("2", product.getStringExtra("id"));
	}

	@Test
	public void aPullBackOnlineLoadsTheHomeThatFailedOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so it can be restored; with none active, the first home
		// load fails.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = start(MainActivity.class);
		idle(300);
		assertTrue(shows(main, "网络连接失败"));
		assertFalse(shows(main, "精选项目"));

		// With the network back, only a pull to refresh reloads the home, and the failure notice
		// then goes away.
		shadowOf(cm).setActiveNetworkInfo(online);
		pull(main.findViewById(R.id.home_refreshLayout), 400);
		idleUntil(() -> shows(main, "精选项目"));
		assertFalse(shows(main, "网络连接失败"));
	}

	@Test
	public void noticePopup() {
		MainActivity main = home();
		assertEquals(1, notices().size());
		ShowNoticeDialog dialog = notices().get(0);
		assertTrue(dialog.isShowing());
		Intent page = open(main, dialog.findViewById(R.id.notice_image));
		assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("新手专享活动", page.getStringExtra("title"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theNoticePopsUpOnlyOnceForEachNotice() {
		MainActivity main = home();
		assertEquals(1, notices().size());
		// The preference holds the id of the notice last popped up.
		int shown = (Integer) SharedPreferencesUtils.getParam(main, "noyiceId", 0);

		pull(main.findViewById(R.id.home_refreshLayout), 400);
		idle(500);
		// getShownDialogs keeps every dialog shown in this test, so a count that stays at 1 means
		// the refresh showed no new popup.
		assertEquals("the same notice again", 1, notices().size());

		// Lowering the stored id by one makes the same notice look unseen: the next refresh pops
		// up a second dialog and stores the notice's id again.
		SharedPreferencesUtils.setParam(main, "noyiceId", shown - 1);
		pull(main.findViewById(R.id.home_refreshLayout), 400);
		idleUntil(() -> notices().size() == 2);
		assertEquals(shown, (int) (Integer) SharedPreferencesUtils.getParam(main, "noyiceId", 0));
	}

	@Test
	public void adBanner() {
		MainActivity main = home();
		assertEquals(RegisterStep1Activity.class.getName(),
				open(main, main.findViewById(R.id.yaoqing_image)).getComponent().getClassName());
	}

	@Test
	public void theAdRoutesALoggedInUserByTheCodeTheHomeSends() {
		logIn(PHONE);
		MainActivity main = home();
		assertEquals("account open, risk assessed: invite friends", InviteFriendsActivityNew.class.getName(),
				open(main, main.findViewById(R.id.yaoqing_image)).getComponent().getClassName());
		// Screens are closed before the next user registers, so the following home() starts a new
		// main screen.
		closeScreens();

		registerThroughScreens(freshPhone());
		main = home();
		// A freshly registered user has no depository account, so the same ad leads to the screen
		// for opening one.
		assertEquals("no depository account yet", OpenDepositoryInBankLaterActivity.class.getName(),
				open(main, main.findViewById(R.id.yaoqing_image)).getComponent().getClassName());
	}

	@Test
	public void noviceProduct() {
		registerThroughScreens(freshPhone());
		MainActivity main = home();
		assertTrue(shows(main, "预期年化收益率"));
		Intent product = open(main, main.findViewById(R.id.btn_qianggou));
		assertEquals(DirectInvestDetailsNewActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("1", product.getStringExtra("id"));
	}

	@Test
	public void theNoviceProductAsksForLoginAndSendsThoseWhoInvestedToTheList() {
		MainActivity main = home();
		assertEquals(LoginActivity.class.getName(),
				open(main, main.findViewById(R.id.btn_qianggou)).getComponent().getClassName());
		closeScreens();

		logIn(PHONE);
		MainActivity again = home();
		// For PHONE, who has invested, the button switches the tab host to "second" instead of
		// starting a screen, so the test waits on the tab tag.
		again.findViewById(R.id.btn_qianggou).performClick();
		idleUntil(() -> "second".equals(((TabHost) again.findViewById(android.R.id.tabhost)).getCurrentTabTag()));
	}

	@Test
	public void platformIntroPages() {
		MainActivity main = home();
		Intent intro = open(main, main.findViewById(R.id.layout_pingtai));
		assertEquals(UrlActivity.class.getName(), intro.getComponent().getClassName());
		assertEquals("平台介绍", intro.getStringExtra("title"));
		assertTrue(intro.getStringExtra("url").endsWith("page/platform"));
		assertEquals(SafetyComplianceActivity.class.getName(),
				open(main, main.findViewById(R.id.layout_safety)).getComponent().getClassName());
		assertEquals(CampaignListActivity.class.getName(),
				open(main, main.findViewById(R.id.layout_huodong)).getComponent().getClassName());
		assertEquals(XinshouGuideActivity.class.getName(),
				open(main, main.findViewById(R.id.layout_guide)).getComponent().getClassName());
	}

	/** The main screen on its home tab, once the home reply landed. */
	private static MainActivity home() {
		MainActivity main = start(MainActivity.class);
		// 精选项目 is missing when the home load fails (see the offline test), so its presence marks
		// the reply as shown.
		idleUntil(() -> shows(main, "精选项目"));
		return main;
	}

	/** The notice popups shown so far (the loading dialog aside). */
	private static List<ShowNoticeDialog> notices() {
		List<ShowNoticeDialog> shown = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Other dialogs, such as the loading one, are skipped by the type check.
			if (dialog instanceof ShowNoticeDialog) {
				shown.add((ShowNoticeDialog) dialog);
			}
		}
		return shown;
	}

	/** Taps the view and returns the screen it opens. */
	private static Intent open(MainActivity main, View view) {
		// Drains the screens started so far, so that nextScreen returns the one this tap opens and
		// not an earlier one.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		view.performClick();
		return nextScreen(main);
	}
}
