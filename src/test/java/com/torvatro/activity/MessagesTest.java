package com.torvatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.view.SwipeMenuLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** I1-I3: the message center (read, mark all read, delete) and the account tab's unread dot. */
public class MessagesTest extends BackendTestBase {

	@Test
	public void readMessages() {
		register(freshPhone());
		MainActivity main = openAccountTab();
		View dot = main.getSupportFragmentManager().findFragmentByTag("forth").getView().findViewById(R.id.unread_address_number);
		idleUntil(dot::isShown);

		main.findViewById(R.id.btn_back_reght).performClick();
		MessageListActivity messages = next(main, MessageListActivity.class);
		for (String name : messages.getResources().getStringArray(R.array.message_list)) {
			assertTrue(shows(messages, name));
		}
		idleUntil(() -> shows(tab(messages, 0), "注册成功") && shows(tab(messages, 2), "新手专享活动"));
		idleUntil(() -> shows(tab(messages, 1), "抱歉哦,暂无消息"));
		assertTrue("unread", row(messages, 0, 0).findViewById(R.id.iv_biaoshi).isShown());

		row(messages, 0, 0).findViewById(R.id.message_layout).performClick();
		idleUntil(() -> "已读".equals(toastText()));
		idleUntil(() -> row(messages, 0, 0).findViewById(R.id.iv_biaoshi).getVisibility() == View.GONE);
	}

	@Test
	public void markAllRead() {
		register(freshPhone());
		MessageListActivity messages = start(MessageListActivity.class);
		idleUntil(() -> shows(tab(messages, 2), "新手专享活动") && shows(tab(messages, 0), "注册成功"));
		// A tap on the third tab's rows marks nothing read.
		row(messages, 2, 0).findViewById(R.id.message_layout).performClick();
		idle(500);
		assertTrue(row(messages, 2, 0).findViewById(R.id.iv_biaoshi).isShown());

		messages.findViewById(R.id.tv_top_right).performClick();
		idleUntil(() -> "已全部标记为已读".equals(toastText()));
		idleUntil(() -> row(messages, 0, 0).findViewById(R.id.iv_biaoshi).getVisibility() == View.GONE
				&& row(messages, 2, 0).findViewById(R.id.iv_biaoshi).getVisibility() == View.GONE);

		// With nothing unread the account tab's dot stays hidden.
		MainActivity main = openAccountTab();
		idleUntil(() -> shows(main, "未开通存管账户"));
		assertFalse(main.getSupportFragmentManager().findFragmentByTag("forth").getView()
				.findViewById(R.id.unread_address_number).isShown());
	}

	@Test
	public void deleteAMessage() {
		register(freshPhone());
		MessageListActivity messages = start(MessageListActivity.class);
		idleUntil(() -> shows(tab(messages, 0), "注册成功"));

		SwipeMenuLayout row = (SwipeMenuLayout) row(messages, 0, 0);
		swipeLeft(row);
		assertEquals("the swipe shows the delete button", row.findViewById(R.id.tv_delete).getWidth(), row.getScrollX());
		row.findViewById(R.id.tv_delete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(shows(confirm.getWindow().getDecorView(), "确认要删除这条消息？"));
		click(confirm.getWindow().getDecorView(), "取消");
		idle(300);
		assertFalse(confirm.isShowing());
		assertTrue("cancel keeps the message", shows(tab(messages, 0), "注册成功"));

		row(messages, 0, 0).findViewById(R.id.tv_delete).performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertEquals(0, row.getScrollX());
		idleUntil(() -> "删除成功".equals(toastText()));
		idleUntil(() -> shows(tab(messages, 0), "抱歉哦,暂无消息"));
	}

	/** The screen that activity starts next, which must be of that class. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = nextScreen(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** A finger drawn from the right edge of the row to its left, then lifted. */
	private static void swipeLeft(View row) {
		long t = SystemClock.uptimeMillis();
		float y = row.getHeight() / 2f;
		int w = row.getWidth();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
		for (int x = w - 40; x > 10; x -= 30) {
			row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static View tab(MessageListActivity messages, int index) {
		return messages.fragments.get(index).getView();
	}

	private static View row(MessageListActivity messages, int tab, int position) {
		ListView list = tab(messages, tab).findViewById(R.id.lv_invest_list);
		return list.getChildAt(position);
	}

	private static MainActivity openAccountTab() {
		MainActivity main = start(MainActivity.class);
		main.mTabHost.setCurrentTabByTag("forth");
		idleUntil(() -> main.findViewById(R.id.btn_back_reght) != null);
		return main;
	}

	/** Taps the shown view of that text. */
	private static void click(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				click(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	private static String freshPhone() {
		return String.format("136%08d", Math.floorMod(System.nanoTime(), 100000000));
	}

	/** Registers through the two register screens, which log the new user in. */
	private static void register(String phone) {
		RegisterStep1Activity step1 = start(RegisterStep1Activity.class);
		((EditText) step1.findViewById(R.id.tv_input_new_phone)).setText(phone);
		step1.findViewById(R.id.tv_get_phone_code).performClick();
		// The SMS code, as the stand-in sent it; the screen keeps it.
		String[] code = new String[1];
		idleUntil(() -> !(code[0] = (String) SharedPreferencesUtils.getParam(step1, "code", "")).isEmpty());
		((EditText) step1.findViewById(R.id.tv_input_yzm)).setText(code[0]);
		step1.findViewById(R.id.tv_next).performClick();
		RegisterStep2Activity step2 = start(RegisterStep2Activity.class, nextScreen(step1));
		((EditText) step2.findViewById(R.id.register_password)).setText(PASSWORD);
		step2.findViewById(R.id.login).performClick();
		idleUntil(() -> MyApplication.getInstance().isLogin());
	}

	/** The text of the screen's own toast view. */
	private static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}
}
