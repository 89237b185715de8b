package com.torvatro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.torvatro.BackendTestBase;
import com.torvatro.activity.DirectInvestDetailsNewActivity;
import com.torvatro.activity.UrlActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A5: a tapped push notification opens the page it names. */
public class PushTest extends BackendTestBase {

	@Test
	public void openAPushNotification() {
		Intent page = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg_type\":\"3\",\"msg_id\":\"2\"}");
		assertEquals(DirectInvestDetailsNewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("2", page.getStringExtra("id"));
	}

	@Test
	public void webPagesOpenWithTheirTitleAndOtherPushesOpenNothing() {
		Intent page = push(JPushInterface.ACTION_NOTIFICATION_OPENED,
				"{\"msg_type\":\"1\",\"msg_url\":\"http://127.0.0.1/page/notice\",\"msg_title\":\"平台公告\"}");
		assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1/page/notice", page.getStringExtra("url"));
		assertEquals("平台公告", page.getStringExtra("title"));

		assertNull("no msg_type", push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg_id\":\"2\"}"));
		assertNull("only shown, not tapped",
				push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"msg_type\":\"3\",\"msg_id\":\"2\"}"));
	}

	/** Sends the broadcast JPush sends for a notification, as the manifest routes it; returns the page it opened. */
	private static Intent push(String action, String payload) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_EXTRA, payload));
		idle(0);
		return shadowOf(app).getNextStartedActivity();
	}
}
