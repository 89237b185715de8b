/*
 * Covers the message center and the account tab's unread dot for a freshly registered user, whose
 * messages are known. MessageListActivity keeps one fragment per tab in fragments, each with a
 * ListView. tab and row reach into them, and every check waits for the asynchronous loads with
 * idleUntil. The tests open messages, mark them read one by one or all at once, and delete them
 * with a swipe and a confirm dialog.
 */
package com.torvatro.activity;

import static com.torvatro.Users.freshPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.view.SwipeMenuLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The message center (read, mark all read, delete) and the account tab's unread dot. */
public class MessagesTest extends BackendTestBase {

	@Test
	public void readMessages() {
		// A fresh account starts with a known set of unread messages.
		registerThroughScreens(freshPhone());
		MainActivity main = openAccountTab();
		// The dot lives in the account fragment's view, so the tab must be open before it can be
		// found.
		View dot = main.getSupportFragmentManager().findFragmentByTag("forth").getView().findViewById(R.id.unread_address_number);
		idleUntil(dot::isShown);

		main.findViewById(R.id.btn_back_reght).performClick();
		MessageListActivity messages = openNextScreen(main, MessageListActivity.class);
		// Every tab title from the resources must be on screen.
		for (String name : messages.getResources().getStringArray(R.array.message_list)) {
			assertTrue(shows(messages, name));
		}
		idleUntil(() -> shows(tab(messages, 0), "注册成功") && shows(tab(messages, 2), "新手专享活动"));
		idleUntil(() -> shows(tab(messages, 1), "抱歉哦,暂无消息"));
		// A visible iv_biaoshi marks a row as unread.
		assertTrue("unread", row(messages, 0, 0).findViewById(R.id.iv_biaoshi).isShown());

		row(messages, 0, 0).findViewById(R.id.message_layout).performClick();
		idleUntil(() -> "已读".equals(toastText()));
		idleUntil(() -> row(messages, 0, 0).findViewById(R.id.iv_biaoshi).getVisibility() == View.GONE);
		ListView list = tab(messages, 0).findViewById(R.id.lv_invest_list);
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		idle(0);
		assertFalse("the tapped message stays open", ((TextView) row(messages, 0, 0).findViewById(R.id.content)).isSingleLine());
	}

	@Test
	public void markAllRead() {
		registerThroughScreens(freshPhone());
		MessageListActivity messages = start(MessageListActivity.class);
		idleUntil(() -> shows(tab(messages, 2), "新手专享活动") && shows(tab(messages, 0), "注册成功"));
		// A tap on the third tab's rows marks nothing read.
		row(messages, 2, 0).findViewById(R.id.message_layout).performClick();
		idle(500);
		assertTrue(row(messages, 2, 0).findViewById(R.id.iv_biaoshi).isShown());

		// Marks every tab's messages read with one request; the flags clear after the success
		// toast.
		messages.findViewById(R.id.tv_top_right).performClick();
		idleUntil(() -> "已全部标记为已读".equals(toastText()));
		idleUntil(() -> row(messages, 0, 0).findViewById(R.id.iv_biaoshi).getVisibility() == View.GONE
				&& row(messages, 2, 0).findViewById(R.id.iv_biaoshi).getVisibility() == View.GONE);

		// With nothing unread the account tab's dot stays hidden.
		MainActivity main = openAccountTab();
		// Waits for the account fragment's own data, so the dot is checked only after the fragment
		// has loaded.
		idleUntil(() -> shows(main, "未开通存管账户"));
		assertFalse(main.getSupportFragmentManager().findFragmentByTag("forth").getView()
				.findViewById(R.id.unread_address_number).isShown());
	}

	@Test
	public void deleteAMessage() {
		registerThroughScreens(freshPhone());
		MessageListActivity messages = start(MessageListActivity.class);
		idleUntil(() -> shows(tab(messages, 0), "注册成功"));

		SwipeMenuLayout row = (SwipeMenuLayout) row(messages, 0, 0);
		swipeLeft(row);
		// The row's scroll equal to the delete button's width means the menu is fully open.
		assertEquals("the swipe shows the delete button", row.findViewById(R.id.tv_delete).getWidth(), row.getScrollX());
		row.findViewById(R.id.tv_delete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(shows(confirm.getWindow().getDecorView(), "确认要删除这条消息？"));
		tap(confirm, "取消");
		idle(300);
		assertFalse(confirm.isShowing());
		assertTrue("cancel keeps the message", shows(tab(messages, 0), "注册成功"));

		// The row is looked up again, since the list may have rebound its views after the cancel.
		row(messages, 0, 0).findViewById(R.id.tv_delete).performClick();
		tap(ShadowDialog.getLatestDialog(), "确定");
		// Confirming closes the swipe menu at once, before the server replies.
		assertEquals(0, row.getScrollX());
		idleUntil(() -> "删除成功".equals(toastText()));
		idleUntil(() -> shows(tab(messages, 0), "抱歉哦,暂无消息"));
	}

	/** A finger drawn from the right edge of the row to its left, then lifted. */
	private static void swipeLeft(View row) {
		// All events share time t. For a 300 px wide row, the finger goes down at 290, moves to
		// 260, 230 and so on down to 20, and lifts at 10.
		long t = SystemClock.uptimeMillis();
		float y = row.getHeight() / 2f;
		int w = row.getWidth();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
		for (int x = w - 40; x > 10; x -= 30) {
			row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
		// One second of looper time lets the row's settle animation finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static View tab(MessageListActivity messages, int index) {
		// The index is the tab's position in fragments.
		return messages.fragments.get(index).getView();
	}

	private static View row(MessageListActivity messages, int tab, int position) {
		ListView list = tab(messages, tab).findViewById(R.id.lv_invest_list);
		// getChildAt counts visible rows, so the position matches the list only while it is
		// scrolled to the top.
		return list.getChildAt(position);
	}

	private static MainActivity openAccountTab() {
		MainActivity main = start(MainActivity.class);
		main.mTabHost.setCurrentTabByTag("forth");
		// The account fragment's message button exists only once the tab has been built.
		idleUntil(() -> main.findViewById(R.id.btn_back_reght) != null);
		return main;
	}
}
