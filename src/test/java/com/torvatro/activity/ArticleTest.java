/*
 * Drives the article screens against the backend. Each test fetches the reference data over HTTP
 * with post, starts the activity, waits with idleUntil for its asynchronous load, then compares
 * what the views show with the server's reply. The helpers open a details screen only once its
 * title has loaded, look up an article id by its place on the first list page, and send a pull-up
 * gesture that loads the next page of comments. Tests that write likes, comments or reports first
 * log in or register. Several read a count before acting, so they hold whatever state earlier runs
 * left.
 */
package com.torvatro.activity;

import static com.torvatro.Users.freshPhone;
import static com.torvatro.Users.md5;
import static com.torvatro.Users.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.dialog.FindReportListDialog;
import com.torvatro.dialog.ShareDailog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The article list, an article with its comments, likes, commenting, sharing and reporting. */
public class ArticleTest extends BackendTestBase {

	@Test
	public void articleList() throws Exception {
		// The first page is fetched directly, so the expected row count and texts come from the
		// same data the screen loads.
		JsonArray arts = post("find/list_data", "page", "1").getAsJsonArray();
		FindListActivity list = start(FindListActivity.class);
		ListView rows = list.findViewById(R.id.comment_listview);
		// Both counts are needed. getCount follows the adapter and getChildCount the laid-out
		// rows, and getChildAt(1) is null until at least two rows are laid out.
		idleUntil(() -> rows.getCount() == arts.size() && rows.getChildCount() > 1);
		// Element 1 of the array is paired with list row 1, so the list has no header row here.
		JsonObject art = arts.get(1).getAsJsonObject();
		View row = rows.getChildAt(1);
		assertTrue(shows(row, art.get("title").getAsString()));
		assertTrue(shows(row, art.get("art_click").getAsString()));

		// The click at position 1 must send the id of art, the same element whose texts were
		// checked above.
		rows.performItemClick(row, 1, 1);
		Intent next = nextScreen(list);
		assertEquals(FindDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(art.get("id").getAsString(), next.getStringExtra("id"));
	}

	@Test
	public void readAnArticleAndItsComments() throws Exception {
		// No other test in this class writes comments to article 3, so only this test's eleven
		// comments and earlier runs' comments are on it.
		String id = article(3);
		String token = post("common/dologin", "user_phone", PHONE, "user_pass", md5(PASSWORD))
				.getAsJsonObject().get("token").getAsString();
		// The count before adding is read, so the expected total holds however many comments
		// earlier runs left.
		int before = post("find/view", "id", id).getAsJsonObject().getAsJsonObject("art_view").get("comm_count").getAsInt();
		// Eleven comments are one more than the ten the first page shows, so a second page must
		// exist.
		for (int i = 1; i <= 11; i++) {
			post("find/add_comm", "token", token, "relate_id", id, "type", "1", "content", "第" + i + "条评论");
		}

		FindDetailsActivity details = open(id);
		assertTrue(shows(details, "理财小白入门指南"));
		assertTrue(shows(details, "从记账开始，建立理财习惯。"));
		// The count is the old count plus eleven, e.g. 4 before gives "15条".
		assertEquals((before + 11) + "条", text(details, R.id.tv_comment_num));
		ListView comments = details.findViewById(R.id.comment_listview);
		// Newest comes first, so row 1 holds the last one added, 第11条评论, and row 0 is the header.
		assertEquals("the header and the first ten comments", 11, comments.getCount());
		assertTrue(shows(comments.getChildAt(1), "第11条评论"));

		pullUp(details.findViewById(R.id.refreshlayout_find_details));
		// After the next page loads, the rows are the header plus all before + 11 comments. 第1条评论
		// sits at row 11, behind the ten comments this run added after it.
		idleUntil(() -> comments.getCount() == 12 + before);
		assertTrue(shows(comments.getChildAt(11), "第1条评论"));
	}

	@Test
	public void likeAnArticleAndAComment() {
		logIn(PHONE);
		FindDetailsActivity details = open(article(0));
		// The like count is read from the screen, not assumed.
		int likes = Integer.parseInt(text(details, R.id.tv_zan_num));

		// The first tap likes and the second cancels. Each waits for its toast because the count
		// changes only once the reply arrives.
		details.findViewById(R.id.iv_zan_btn).performClick();
		idleUntil(() -> "点赞成功".equals(toastText()));
		assertEquals(String.valueOf(likes + 1), text(details, R.id.tv_zan_num));
		details.findViewById(R.id.iv_zan_btn).performClick();
		idleUntil(() -> "已取消点赞".equals(toastText()));
		assertEquals(String.valueOf(likes), text(details, R.id.tv_zan_num));

		ListView comments = details.findViewById(R.id.comment_listview);
		// Row 1 is the first comment; row 0 is the header.
		TextView count = comments.getChildAt(1).findViewById(R.id.tv_zan_num);
		int commentLikes = Integer.parseInt(count.getText().toString());
		comments.getChildAt(1).findViewById(R.id.iv_zan_img).performClick();
		// The count is read again through row() on every poll, because it changes only after the
		// reply.
		idleUntil(() -> String.valueOf(commentLikes + 1).equals(row(comments, 1, R.id.tv_zan_num)));
		ImageView heart = comments.getChildAt(1).findViewById(R.id.iv_zan_img);
		// A liked comment shows the red heart, which is checked by the resource the drawable was
		// created from.
		assertEquals(R.drawable.find_zan_red_icon, shadowOf(heart.getDrawable()).getCreatedFromResId());
		comments.getChildAt(1).findViewById(R.id.iv_zan_img).performClick();
		// The second tap undoes the like and restores the count read before.
		idleUntil(() -> String.valueOf(commentLikes).equals(row(comments, 1, R.id.tv_zan_num)));
	}

	@Test
	public void commentOnAnArticle() {
		logIn(PHONE);
		String id = article(1);
		FindDetailsActivity details = open(id);
		EditText field = details.findViewById(R.id.et_comment);

		// The keyboard takes half the screen: the send button replaces the like button.
		View page = details.findViewById(R.id.layout_details);
		// Laying the page out with its bottom raised by half the root's height sets off the
		// screen's size check. For example, a root of 1000 pixels makes the page 500 pixels
		// shorter.
		page.layout(page.getLeft(), page.getTop(), page.getRight(), page.getBottom() - page.getRootView().getHeight() / 2);
		assertTrue(details.findViewById(R.id.tv_send_btn).getVisibility() == View.VISIBLE);
		assertFalse(details.findViewById(R.id.iv_zan_btn).getVisibility() == View.VISIBLE);

		// An empty field only toasts, at once and without a request, so no wait is needed.
		details.findViewById(R.id.tv_send_btn).performClick();
		assertEquals("请填写评论内容", toastText());

		// The uptime suffix makes the text unique, so finding it later proves this run's comment
		// arrived and not an earlier run's.
		String comment = "复利确实需要时间" + SystemClock.uptimeMillis();
		field.setText(comment);
		details.findViewById(R.id.tv_send_btn).performClick();
		// The field is cleared right after the tap, before the reply comes.
		assertEquals("", field.getText().toString());
		idleUntil(() -> "评论成功".equals(toastText()));
		// A successful comment does not appear until the article is opened again.
		assertFalse("the list is not reloaded", shows(details, comment));

		FindDetailsActivity again = open(id);
		assertTrue(shows(again, comment));
		// The author appears with the middle of the logged-in user's phone masked.
		assertTrue(shows(again, "138****0001"));
	}

	@Test
	public void shareAnArticle() {
		String id = article(1);
		// The expected title comes from the share block of the article's view reply.
		String title = post("find/view", "id", id).getAsJsonObject().getAsJsonObject("share").get("share_title").getAsString();
		FindDetailsActivity details = open(id);

		details.findViewById(R.id.iv_share_btn).performClick();
		// Sharing first asks for permissions through PermissionsActivity.
		Intent ask = nextScreen(details);
		assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
		// The permissions are granted before PermissionsActivity starts, so it finishes at once
		// with a result. That result is then handed back to the details screen as its activity
		// result.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FindDetailsActivity.PERMISSIONS);
		PermissionsActivity permissions = start(PermissionsActivity.class, ask);
		shadowOf(details).receiveResult(ask, shadowOf(permissions).getResultCode(), null);
		// The share dialog is the latest dialog once that result has arrived.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareDailog && dialog.isShowing());
		assertTrue(shows(dialog.getWindow().getDecorView(), title));
	}

	@Test
	public void reportAnArticle() {
		// A newly registered user makes the report, so no earlier report by the same user is on
		// record.
		registerThroughScreens(freshPhone());
		FindDetailsActivity details = open(article(2));

		details.findViewById(R.id.btn_back_reght).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof FindReportListDialog);
		ListView reasons = dialog.findViewById(R.id.listview);
		// The report dialog lists eight reasons.
		assertEquals(8, reasons.getCount());

		// Submitting with no reason chosen only toasts, and the dialog stays open.
		dialog.findViewById(R.id.layout_bottom).performClick();
		assertEquals("请选择举报内容", toastText());
		assertTrue(dialog.isShowing());

		idle(100);
		// Once reason 2 is chosen, submitting closes the dialog at once; the success toast follows
		// the reply.
		reasons.performItemClick(reasons.getChildAt(2), 2, 2);
		dialog.findViewById(R.id.layout_bottom).performClick();
		assertFalse(dialog.isShowing());
		idleUntil(() -> "举报成功，我们会尽快处理".equals(toastText()));
	}

	@Test
	public void offlineAnArticleThatDidNotLoadIgnoresLikeAndReport() {
		// The id is fetched before going offline, through the test's own HTTP call.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindDetailsActivity.class).putExtra("id", article(0));
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network makes the app see no connection, so the article never loads.
		shadowOf(cm).setActiveNetworkInfo(null);
		try {
			// start is used instead of open, because open waits for a title that never comes.
			FindDetailsActivity details = start(FindDetailsActivity.class, intent);
			details.findViewById(R.id.iv_zan_btn).performClick();
			details.findViewById(R.id.btn_back_reght).performClick();
			// With nothing loaded, the report button opens no report dialog.
			assertFalse(ShadowDialog.getLatestDialog() instanceof FindReportListDialog);
		} finally {
			// Restoring the network in finally keeps later tests online even when an assertion
			// fails.
			shadowOf(cm).setActiveNetworkInfo(online);
		}
	}

	/**
	 * Returns only once the title text is non-empty, so callers may read the loaded views at once.
	 */
	private static FindDetailsActivity open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindDetailsActivity.class).putExtra("id", id);
		FindDetailsActivity details = start(FindDetailsActivity.class, intent);
		idleUntil(() -> !text(details, R.id.tv_article_title).isEmpty());
		return details;
	}

	/** The id of the list's article at that place. */
	private static String article(int index) {
		// Page 1 is fetched again on every call. An index past the page's length makes get throw.
		return post("find/list_data", "page", "1").getAsJsonArray().get(index).getAsJsonObject().get("id").getAsString();
	}

	/** A finger drawn up the page from its bottom, then lifted. */
	private static void pullUp(View view) {
		// Every event shares one timestamp.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		// The gesture starts 10 pixels above the bottom and moves up 30 pixels per step for ten
		// steps. For example, an 800-pixel view goes from 790 to 490, and the lift happens at that
		// last point.
		float y = view.getHeight() - 10;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 300, 0));
	}

	private static String row(ListView list, int position, int id) {
		// position is the index of a laid-out child, not an adapter position, and the cast fails
		// if id is not a TextView.
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}
}
