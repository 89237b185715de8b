/*
 * Walks the settings screen and the screens it opens. Lists are checked against what the same
 * backend returns when Users.post queries it directly. News and notice rows must match the
 * server's items in order, and a tapped row opens UrlActivity with that item's url and a fixed
 * title. Feedback, app rating and the about screen are checked through toasts, the market intent
 * and the links kept in MyApplication's url bean. Each screen is reached by clicking and then
 * starting the activity the click launched.
 */
package com.torvatro.activity;

import static com.torvatro.Users.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.NewsItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The "more" screen: media reports, platform notices, feedback, rating and about us. */
public class SettingsTest extends BackendTestBase {

	@Test
	public void mediaReports() throws Exception {
		logIn(PHONE);
		MainActivity main = start(MainActivity.class);
		main.mTabHost.setCurrentTabByTag("forth");
		// The fourth tab's views exist only after idling, so the test waits for the button before
		// clicking it.
		idleUntil(() -> main.findViewById(R.id.peopleinfo_gd) != null);
		main.findViewById(R.id.peopleinfo_gd).performClick();
		SettingActivity settings = openNextScreen(main, SettingActivity.class);

		settings.findViewById(R.id.item_news).performClick();
		NewsListActivity news = openNextScreen(settings, NewsListActivity.class);
		// Fetches page 1 directly. The list is complete when its count equals this array's size.
		JsonArray items = post("news/getnews", "page", "1").getAsJsonArray();
		ListView list = news.findViewById(R.id.lv_invest_list);
		idleUntil(() -> list.getCount() == items.size());
		assertTitles(list, items);
		// Row 1 rather than 0, so a url paired with the wrong row would show up.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent page = nextScreen(news);
		assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("媒体报道", page.getStringExtra("title"));
		assertEquals(items.get(1).getAsJsonObject().get("url").getAsString(), page.getStringExtra("url"));
	}

	@Test
	public void platformNotices() throws Exception {
		SettingActivity settings = start(SettingActivity.class);
		settings.findViewById(R.id.item_notices).performClick();
		NoticeListActivity notices = openNextScreen(settings, NoticeListActivity.class);
		// Every tab name from the notice_list array must appear on screen.
		for (String name : notices.getResources().getStringArray(R.array.notice_list)) {
			assertTrue(shows(notices, name));
		}

		// One typeid per tab, in tab order. Tab 1 uses 74, which the click below relies on.
		String[] types = {"73", "74", "75"};
		for (int tab = 0; tab < 3; tab++) {
			// Each tab is a fragment with its own list, taken from notices.fragments by tab index.
			ListView list = notices.fragments.get(tab).getView().findViewById(R.id.lv_invest_list);
			JsonArray items = post("news/getArticle", "typeid", types[tab]).getAsJsonArray();
			idleUntil(() -> list.getCount() == items.size());
			assertTitles(list, items);
		}
		ListView list = notices.fragments.get(1).getView().findViewById(R.id.lv_invest_list);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent page = nextScreen(notices);
		assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("平台公告", page.getStringExtra("title"));
		// The expected url is fetched again with typeid 74 because the clicked list belongs to tab
		// 1.
		assertEquals(post("news/getArticle", "typeid", "74").getAsJsonArray().get(0).getAsJsonObject()
				.get("url").getAsString(), page.getStringExtra("url"));
	}

	@Test
	public void feedback() {
		logIn(PHONE);
		SettingActivity settings = start(SettingActivity.class);
		settings.findViewById(R.id.item_feedback).performClick();
		FeedbackActivity feedback = openNextScreen(settings, FeedbackActivity.class);
		EditText text = feedback.findViewById(R.id.feedback_content);

		// Empty content is refused on the screen with a toast.
		feedback.findViewById(R.id.submit_btn).performClick();
		assertEquals(feedback.getString(R.string.feedback_tip_null), toastText());
		// The button takes one tap per frame.
		idle(100);

		// The server's rule: at least five characters; the screen stays with the text.
		text.setText("很好");
		feedback.findViewById(R.id.submit_btn).performClick();
		// The refusal arrives only after the request returns, so the test waits for the toast
		// instead of reading it at once.
		idleUntil(() -> "反馈内容不能少于5个字".equals(toastText()));
		assertFalse(feedback.isFinishing());
		assertEquals("很好", text.getText().toString());
		idle(100);

		text.setText("希望增加更多的新手专享标");
		feedback.findViewById(R.id.submit_btn).performClick();
		// Valid text is accepted by the server, after which the screen finishes and thanks the
		// user.
		idleUntil(feedback::isFinishing);
		assertEquals("感谢您的反馈", toastText());
	}

	@Test
	public void feedbackWhileLoggedOutOpensTheLogin() {
		// No login here, so feedback sends the user to LoginActivity instead.
		SettingActivity settings = start(SettingActivity.class);
		settings.findViewById(R.id.item_feedback).performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen(settings).getComponent().getClassName());
	}

	@Test
	public void rateTheAppAndAboutUs() {
		// The start fetches the fixed links that "about us" shows.
		start(SplashActivity.class);
		// The links are loaded asynchronously, so the settings screen is opened only once the url
		// bean is set.
		idleUntil(() -> MyApplication.getInstance().getUrlBean() != null);
		SettingActivity settings = start(SettingActivity.class);

		settings.findViewById(R.id.item_evaluation).performClick();
		Intent market = nextScreen(settings);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The rating row opens the market details page for the app's package.
		assertEquals("market://details?id=com.torvatro", market.getDataString());
		// Without an app market the screen says so.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With activity checking on, Robolectric treats an intent that no activity resolves as
		// unhandled. So the market intent fails and the screen shows its toast.
		settings.findViewById(R.id.item_evaluation).performClick();
		assertEquals("您的手机没有安装Android应用市场", toastText());
		// Checking is turned off again, and the queued market intent is cleared so that the next
		// started activity is the about screen.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		idle(100);
		shadowOf(settings).clearNextStartedActivities();

		settings.findViewById(R.id.item_about).performClick();
		AboutUsActivity about = openNextScreen(settings, AboutUsActivity.class);
		assertTrue(shows(about, "版本号 V"));
		assertTrue(shows(about, MyApplication.getInstance().getUrlBean().getAbout_copyright()));
		about.findViewById(R.id.tv_about_link).performClick();
		Intent page = nextScreen(about);
		assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("关于我们", page.getStringExtra("title"));
		assertEquals(MyApplication.getInstance().getUrlBean().getAbout_url(), page.getStringExtra("url"));
	}

	/** The list holds those items, and its first row shows the first title. */
	private static void assertTitles(ListView list, JsonArray items) {
		for (int i = 0; i < items.size(); i++) {
			// Titles are compared through the adapter for every item, since only visible rows have
			// views. The first-row check then confirms that titles are bound to the views.
			assertEquals(items.get(i).getAsJsonObject().get("title").getAsString(), ((NewsItem) list.getItemAtPosition(i)).getTitle());
		}
		assertTrue(shows(list.getChildAt(0), items.get(0).getAsJsonObject().get("title").getAsString()));
	}
}
