/*
 * Checks the discover tab of the main screen against the backend's own replies. Each test first
 * reads the expected data with post, so the assertions follow whatever the backend holds rather
 * than fixed titles. openDiscoverTab switches the tab host to "third" and waits for the feed list
 * before any test touches it. Taps on rows and entries are checked through the intent they start,
 * and the target screen is then started with that same intent to see its content load.
 */
package com.torvatro.fragment;

import static com.torvatro.Users.post;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.activity.FindDetailsActivity;
import com.torvatro.activity.FindListActivity;
import com.torvatro.activity.FindMediaBaoDaoActivity;
import com.torvatro.activity.MainActivity;
import com.torvatro.adapter.FindHomeListAdapter;

import org.junit.Test;

/** The discover tab's feed and the screens it opens. */
public class FindTest extends BackendTestBase {

	@Test
	public void discoverFeedShowsTheArticlesAndARowOpensTheArticle() throws Exception {
		JsonArray arts = post("find/index").getAsJsonObject().getAsJsonArray("art_list");
		MainActivity main = openDiscoverTab();
		ListView list = main.findViewById(R.id.lv_find_list);
		// The feed loads after the tab opens, and an adapter count equal to the size of art_list
		// shows the whole list has arrived.
		idleUntil(() -> list.getAdapter().getCount() == arts.size());
		assertEquals(FindHomeListAdapter.class, list.getAdapter().getClass());
		for (JsonElement e : arts) {
			// Rows of click_type 2 show their title, the others only their picture.
			if (e.getAsJsonObject().get("click_type").getAsInt() == 2) {
				String title = e.getAsJsonObject().get("title").getAsString();
				idleUntil(() -> shows(main, title));
			}
		}

		// The tap is on position 1, which is child 1 only while the list sits at its top.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = nextScreen(main);
		assertEquals(FindDetailsActivity.class.getName(), next.getComponent().getClassName());
		JsonObject art = arts.get(1).getAsJsonObject();
		// The detail screen learns the article from the id extra; starting it with that intent
		// then shows the same article's title.
		assertEquals(art.get("id").getAsString(), next.getStringExtra("id"));
		FindDetailsActivity details = start(FindDetailsActivity.class, next);
		idleUntil(() -> shows(details, art.get("title").getAsString()));
	}

	@Test
	public void theTwoEntriesOpenTheArticleListAndTheMediaReports() throws Exception {
		MainActivity main = openDiscoverTab();

		main.findViewById(R.id.layout_find_licaiquan).performClick();
		Intent next = nextScreen(main);
		assertEquals(FindListActivity.class.getName(), next.getComponent().getClassName());
		FindListActivity articles = start(FindListActivity.class, next);
		// The expected title is the first item of page 1, fetched from the same endpoint the list
		// screen asks.
		String article = post("find/list_data", "page", "1").getAsJsonArray().get(0).getAsJsonObject().get("title").getAsString();
		idleUntil(() -> shows(articles, article));

		// The main screen is reused after the list screen started, and its media entry opens the
		// reports fetched with news_type mtbd.
		main.findViewById(R.id.layout_find_media).performClick();
		next = nextScreen(main);
		assertEquals(FindMediaBaoDaoActivity.class.getName(), next.getComponent().getClassName());
		FindMediaBaoDaoActivity media = start(FindMediaBaoDaoActivity.class, next);
		String report = post("news/getlist", "news_type", "mtbd").getAsJsonArray().get(0).getAsJsonObject().get("title").getAsString();
		idleUntil(() -> shows(media, report));
	}

	private static MainActivity openDiscoverTab() {
		MainActivity main = start(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("third");
		// The fragment behind tag "third" builds its views after the switch, so the list is waited
		// for before main is returned.
		idleUntil(() -> main.findViewById(R.id.lv_find_list) != null);
		return main;
	}
}
