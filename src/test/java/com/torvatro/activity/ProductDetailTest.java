/*
 * Opens the direct-invest detail screen for products the backend serves and checks the summary,
 * the four project tabs, content that depends on status, recovery from offline and the share
 * dialog. open builds the intent with the id extra and returns once the product's name is shown,
 * or at once when the no-network panel appears. pullUp replays a drag to bring up the pages below
 * the summary. As the assertions show, id 2 is open for investing, 3 opens later, 4 is fully
 * invested and 5 is finished.
 */
package com.torvatro.activity;

import static com.torvatro.Users.webPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.util.URLs;
import com.torvatro.dialog.ShareDailog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A direct-invest product's detail screen, and sharing it. */
public class ProductDetailTest extends BackendTestBase {

	@Test
	public void viewProductDetail() {
		logIn(PHONE);
		DirectInvestDetailsNewActivity detail = open("2");
		assertTrue(shows(detail, "稳盈宝A-0012"));
		assertTrue(shows(detail, "预期年化收益率(%)"));
		assertTrue(shows(detail, "立即投资"));
		// The project pages sit below the first page, so their text is absent until the pull.
		assertFalse("the pages below come with the pull", shows(detail, "借款人经营收入"));

		pullUp(detail);
		idleUntil(() -> shows(detail, "借款用途") && shows(detail, "借款人经营收入") && shows(detail, "借款人信用良好")
				&& shows(detail, "138****"));
		RecyclerView images = detail.findViewById(R.id.id_recyclerview_horizontal);
		assertEquals(2, images.getAdapter().getItemCount());
		// Tapping the second image opens a full-screen popup whose pager starts at the tapped
		// index, 1.
		images.getChildAt(1).findViewById(R.id.id_index_gallery_item_image).performClick();
		PopupWindow full = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(full.isShowing());
		assertEquals(1, ((ViewPager) full.getContentView().findViewById(R.id.image_show_pager)).getCurrentItem());
		full.dismiss();

		ViewPager pages = detail.findViewById(R.id.viewpager);
		// Each header maps to a fixed pager page: investment records go to page 3 and loan use to
		// page 1.
		detail.findViewById(R.id.ll_invest_records).performClick();
		assertEquals(3, pages.getCurrentItem());
		detail.findViewById(R.id.ll_project_use_loan).performClick();
		assertEquals(1, pages.getCurrentItem());
	}

	@Test
	public void aVisitorSeesTheSummaryAndItsFourTabsAndIsAskedToLogIn() {
		DirectInvestDetailsNewActivity detail = open("2");
		assertTrue(shows(detail, "稳盈宝A-0012"));
		// The progress must be whole digits followed by a percent sign, such as "75%".
		assertTrue(text(detail, R.id.tv_progress_jindu_havafull).matches("\\d+%"));
		assertFalse("no investing while logged out", shows(detail, "立即投资"));
		idleUntil(() -> shows(detail, "企业经营周转"));

		// Each radio button selects a tab, and the wait is on text found only in that tab. After
		// rb2, the first tab's text must also be gone.
		detail.findViewById(R.id.rb2).performClick();
		idleUntil(() -> shows(detail, "借款人经营收入") && !shows(detail, "企业经营周转"));
		detail.findViewById(R.id.rb3).performClick();
		idleUntil(() -> shows(detail, "借款人信用良好"));
		detail.findViewById(R.id.rb4).performClick();
		idleUntil(() -> shows(detail, "138****"));

		// Logged out, this login button takes the place of the invest button and leads to
		// LoginActivity.
		tap(detail.findViewById(R.id.login_btn));
		assertEquals(LoginActivity.class.getName(), nextScreen(detail).getComponent().getClassName());
	}

	@Test
	public void theContentFollowsTheProductStatus() {
		logIn(PHONE);
		DirectInvestDetailsNewActivity full = open("4");
		assertTrue(shows(full, "已投满"));
		// For a full product the records arrive with the detail, so the masked phone shows without
		// a pull.
		assertTrue("records come with the detail", shows(full, "138****0002"));
		assertFalse(shows(full, "立即投资"));

		DirectInvestDetailsNewActivity upcoming = open("3");
		// It opens 25 hours from now: tomorrow, or the day after from 23:00 on.
		assertTrue(text(upcoming, R.id.tv_howtime_kaishi).matches("明天投资|2天后投资"));
		assertFalse(shows(upcoming, "立即投资"));

		DirectInvestDetailsNewActivity finished = open("5");
		assertTrue(shows(finished, "安享B-0003"));
		assertFalse(shows(finished, "立即投资"));
	}

	@Test
	public void offlineTheDetailOffersARefreshThatLoadsItBackOnline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		DirectInvestDetailsNewActivity detail;
		try {
			detail = open("2");
			// With no network, open returns at the panel without waiting for data.
			assertTrue(shows(detail, "网络不给力，请检查网络后刷新"));
			assertFalse(shows(detail, "稳盈宝A-0012"));

			// Sharing also checks the network and answers with a toast instead of the dialog.
			tap(detail.findViewById(R.id.btn_share));
			assertEquals("请检查您的网络", toastText());
		} finally {
			shadowOf(cm).setActiveNetworkInfo(online);
		}
		// The refresh runs after finally has restored the network, so it loads the product.
		tap(detail.findViewById(R.id.error_tv_refresh));
		idleUntil(() -> shows(detail, "稳盈宝A-0012"));
		assertFalse(detail.findViewById(R.id.error_layout).isShown());
	}

	@Test
	public void shareProduct() {
		DirectInvestDetailsNewActivity detail = open("2");
		tap(detail.findViewById(R.id.btn_share));
		ShareDailog share = (ShareDailog) ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		assertTrue(shows(share.getWindow().getDecorView(), "示例理财"));
		assertTrue(shows(share.getWindow().getDecorView(), "稳盈宝A-0012"));

		// Copying closes the dialog and puts the link in the clipboard: the share host plus the
		// page for id 2.
		share.findViewById(R.id.share_copy).performClick();
		assertFalse(share.isShowing());
		assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
		ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		String link = cm.getPrimaryClip().getItemAt(0).getText().toString();
		assertEquals(URLs.getShareUrlsHost() + "m/tinvest/seetinvest/id/2.html", link);
		// The copied link must serve a page headed by the product's name.
		assertTrue(webPage(link).contains("<h3>稳盈宝A-0012</h3>"));
	}

	/** The product's detail screen, once tinvest/detail landed. */
	private static DirectInvestDetailsNewActivity open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectInvestDetailsNewActivity.class);
		intent.putExtra("id", id);
		DirectInvestDetailsNewActivity detail = start(DirectInvestDetailsNewActivity.class, intent);
		// Offline the screen never receives data, so waiting for getData would not end.
		if (shows(detail, "网络不给力")) {
			return detail;
		}
		// getData stays null until the detail request lands, and the borrow name on screen shows
		// that the data has reached the views.
		idleUntil(() -> detail.getData() != null && shows(detail, detail.getData().getBorrow_name()));
		idle(100);
		return detail;
	}

	/** Scrolls the first page to its end and pulls the project pages up. */
	private static void pullUp(DirectInvestDetailsNewActivity detail) {
		ScrollView first = detail.findViewById(R.id.sv_scroll);
		// The first page is scrolled to its end before the drag, so the drag moves on to the next
		// pages.
		first.fullScroll(View.FOCUS_DOWN);
		View layout = detail.findViewById(R.id.sd_layout);
		long t = SystemClock.uptimeMillis();
		// For a layout 1000 high the drag starts at y 800, passes 650 and ends at 200, since dy is
		// -600.
		float x = layout.getWidth() / 2f, y = layout.getHeight() * 0.8f, dy = -layout.getHeight() * 0.6f;
		// Down, two moves and up are spaced 10 ms apart, so the layout sees a drag rather than a
		// tap.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 4, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
	}
}
