/*
 * Sends JPush broadcasts through BackendTestBase.sendPushBroadcast with a JSON extra and checks
 * the screen intent that comes back. msg_type 3 opens the detail page with msg_id as its id, and
 * msg_type 1 opens the web page with its url and title. A missing msg_type, or a notification that
 * was only received and not opened, gives null.
 */
package com.torvatro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.torvatro.BackendTestBase;
import com.torvatro.activity.DirectInvestDetailsNewActivity;
import com.torvatro.activity.UrlActivity;

import org.junit.Test;

/** A tapped push notification opens the page it names. */
public class PushTest extends BackendTestBase {

	@Test
	public void openAPushNotification() {
		Intent page = sendPushBroadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg_type\":\"3\",\"msg_id\":\"2\"}");
		assertEquals(DirectInvestDetailsNewActivity.class.getName(), page.getComponent().getClassName());
		// The id travels as a string extra, unchanged from msg_id.
		assertEquals("2", page.getStringExtra("id"));
	}

	@Test
	public void webPagesOpenWithTheirTitleAndOtherPushesOpenNothing() {
		Intent page = sendPushBroadcast(JPushInterface.ACTION_NOTIFICATION_OPENED,
				"{\"msg_type\":\"1\",\"msg_url\":\"http://127.0.0.1/page/notice\",\"msg_title\":\"平台公告\"}");
		assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1/page/notice", page.getStringExtra("url"));
		assertEquals("平台公告", page.getStringExtra("title"));

		assertNull("no msg_type", sendPushBroadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg_id\":\"2\"}"));
		assertNull("only shown, not tapped",
				sendPushBroadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"msg_type\":\"3\",\"msg_id\":\"2\"}"));
	}
}
