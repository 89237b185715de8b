/*
 * Points HttpMethods at a MockWebServer through the api.host property, then sends requests through
 * a ProgressSubscriber and records which listener method received the reply. send idles the main
 * looper until onNext or onError has filled its slot or 15 seconds have passed. Status 1 hands the
 * data to onNext and stores the have_hfbank fields in SharedPreferences, status 0 hands the
 * server's message to onError, and a non-JSON 500 gives the generic error. The tests also check
 * each request's path, its body and the access value the client adds.
 */
package com.torvatro.http;

import static com.torvatro.Users.md5;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.MyApplication;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every request's reply is routed by ProgressSubscriber: these are the routes every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class HttpResultRoutingTest {

	private static MockWebServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new MockWebServer();
		server.start();
		// HttpMethods keeps the host it is first built with: this JVM runs only this class.
		System.setProperty("api.host", server.url("/api/v4/").toString());
	}

	/** Sends one request as the screens do and waits for the listener. */
	static String[] send(String path, JsonBuilder json) throws Exception {
		// Slot 0 takes the onNext message and slot 1 the onError message; an array is used because
		// the anonymous listener cannot assign a local.
		final String[] got = new String[2];
		Context context = RuntimeEnvironment.getApplication();
		HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(new SubscriberOnNextListener<MessageBean>() {
			@Override
			public void onNext(MessageBean bean) {
				got[0] = bean.getMessage();
			}

			@Override
			public void onError(String message) {
				got[1] = message;
			}
		}, context, new TypeToken<HttpResult<MessageBean>>() {}.getType()), path, json);
		long end = System.currentTimeMillis() + 15000;
		// Replies are delivered on the main looper, so it is idled between 20 ms sleeps. On
		// timeout both slots stay null and the caller's asserts fail.
		while (got[0] == null && got[1] == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return got;
	}

	@Test
	public void statusOneHandsDataToTheListenerAndKeepsTheDepositoryState() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"status\":1,\"expire\":0,\"message\":\"\",\"have_hfbank\":2,"
				+ "\"have_hfbank_msg\":\"未绑卡\",\"data\":{\"message\":\"验证码已发送\"}}"));
		JsonBuilder json = MyApplication.getInstance().getJsonBudle();
		json.put("phone", "13800000000");
		String[] got = send("common/sendcode", json);

		assertEquals("验证码已发送", got[0]);
		assertNull(got[1]);
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(2, SharedPreferencesUtils.getParam(context, "have_hfbank", 0));
		assertEquals("未绑卡", SharedPreferencesUtils.getParam(context, "have_hfbank_msg", ""));
		// Taking the request also empties the server's record, so the next test reads only its own
		// request.
		RecordedRequest request = server.takeRequest();
		assertEquals("/api/v4/common/sendcode", request.getPath());
		String body = request.getBody().readUtf8();
		assertTrue(body, body.contains("\"phone\":\"13800000000\""));
		// The body must carry the access value the client computes for this same path.
		assertTrue(body, body.contains(HttpMethods.getInstance().getAccess("common/sendcode")));
	}

	@Test
	public void statusZeroHandsTheMessageToOnError() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"status\":0,\"expire\":0,\"message\":\"手机号已注册\"}"));
		String[] got = send("common/sendcode", MyApplication.getInstance().getJsonBudle());
		assertNull(got[0]);
		assertEquals("手机号已注册", got[1]);
		server.takeRequest();
	}

	@Test
	public void aBrokenReplyGivesTheGenericError() throws Exception {
		server.enqueue(new MockResponse().setResponseCode(500).setBody("oops"));
		String[] got = send("common/sendcode", MyApplication.getInstance().getJsonBudle());
		assertEquals("获取网络数据失败,请重试", got[1]);
		server.takeRequest();
	}

	@Test
	public void aSingleImageUploadSendsItsParametersToTheTwoSegmentPath() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"status\":1,\"expire\":0,\"message\":\"\",\"data\":{\"img\":\"uploads/1.png\"}}"));
		File picture = File.createTempFile("idcard", ".png");
		picture.deleteOnExit();
		HttpMethods.getInstance().uploadImage(new ProgressSubscriber<>(new SubscriberOnNextListener<MessageBean>() {
			@Override
			public void onNext(MessageBean bean) {
			}

			@Override
			public void onError(String message) {
			}
		}, RuntimeEnvironment.getApplication(), new TypeToken<HttpResult<MessageBean>>() {}.getType()),
				"upload/upload_my", MyApplication.getInstance().getJsonBudle(), picture);

		// No listener is awaited here, so the wait is on the request itself, which is null if it
		// doesn't arrive within 15 seconds.
		RecordedRequest request = server.takeRequest(15, TimeUnit.SECONDS);
		assertEquals("/api/v4/upload/upload_my", request.getPath());
		String body = request.getBody().readUtf8();
		// The upload is multipart, with a part named data that carries the parameters, including
		// the access value.
		assertTrue(body, body.contains("name=\"data\"") && body.contains(HttpMethods.getInstance().getAccess("upload/upload_my")));
	}

	@Test
	public void accessIsTheDoubleMd5OfTheLastTwoSegmentsInLowerCase() throws Exception {
		// The expected value joins the two lowercased path segments and the salt string with "*"
		// and applies md5 twice. The capital W in the path passed below checks the lowercasing.
		String expected = md5(md5("withdraw*bankwithdraw*ACCESS_SALT_PLACEHOLDER"));
		assertEquals(expected, HttpMethods.getInstance().getAccess("Withdraw/bankwithdraw"));
	}
}
