/*
 * Logs a user in by writing the saved user, the isLogin flag and a token, then submits feedback
 * through FeedbackActivity against a MockWebServer and follows what the client does with the
 * reply's expire field. With expire 1 the client calls common/fresh_token and replays the first
 * request with the new token; if that refresh fails, the user is logged out and an error screen
 * opens. With expire -1 the error screen shows the server's message and the login stays. The
 * Before step resets the server, and the After step closes every screen through AppManager.
 */
package com.torvatro.http;

import static com.torvatro.Users.md5;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.FeedbackActivity;
import com.torvatro.dialog.ServerErrorActicityDialog;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.entity.User;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.Util;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An expired login is refreshed and the request replayed; a dead one logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class SessionRefreshTest {

	private static final String PHONE = "13800000001";
	private static MockWebServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new MockWebServer();
		server.start();
		// HttpMethods keeps the host it is first built with: this JVM runs only this class.
		System.setProperty("api.host", server.url("/api/v4/").toString());
	}

	/** A logged-in user, saved as the login saves it; a server with nothing left from an earlier test. */
	@Before
	public void logIn() throws Exception {
		// A test may install its own Dispatcher, and going back to QueueDispatcher makes enqueue
		// work again. The loop then drains the requests an earlier test left, since a zero timeout
		// returns null once the record is empty.
		server.setDispatcher(new QueueDispatcher());
		while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
		}
		MyApplication.getInstance().saveUser(new Gson().fromJson("{\"uid\":7,\"phone\":\"" + PHONE + "\"}", User.class));
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "isLogin", true);
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "token", "old-token");
	}

	@After
	public void closeScreens() {
		AppManager.getAppManager().AppExit(RuntimeEnvironment.getApplication());
	}

	@Test
	public void anExpiredTokenIsRefreshedAndTheRequestReplayed() throws Exception {
		// The three replies are used in order: the expiry, the refresh with the new token, and the
		// success of the replayed feedback.
		server.enqueue(new MockResponse().setBody("{\"status\":0,\"expire\":1,\"message\":\"登录超时\"}"));
		server.enqueue(new MockResponse().setBody("{\"status\":1,\"expire\":0,\"message\":\"\",\"data\":{\"token\":\"new-token\"}}"));
		server.enqueue(new MockResponse().setBody("{\"status\":1,\"expire\":0,\"message\":\"\",\"data\":{\"message\":\"反馈成功\"}}"));
		FeedbackActivity feedback = sendFeedback();
		idleUntil(feedback::isFinishing);

		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
		assertEquals("反馈成功", toast.getText().toString());
		assertEquals("new-token", SharedPreferencesUtils.getParam(feedback, "token", ""));
		// The first request still carried the old token.
		assertTrue(body(server.takeRequest(), "news/feedback").contains("\"token\":\"old-token\""));
		String imei = Util.getImei(feedback, PHONE);
		// f_token is the md5 of "73" followed by the IMEI that Util.getImei gives for this phone.
		assertTrue(body(server.takeRequest(), "common/fresh_token").contains("\"f_token\":\"" + md5("73" + imei) + "\""));
		String replayed = body(server.takeRequest(), "news/feedback");
		// The replay carries the new token and the same message that was typed.
		assertTrue(replayed, replayed.contains("\"token\":\"new-token\"") && replayed.contains("\"message\":\"页面打不开\""));
	}

	@Test
	public void theReplayIsTheExpiredRequestThoughAnotherWasSentAfterIt() throws Exception {
		// The first feedback request gets an expiry and every other request gets a success. The
		// feedback's message differs from other paths', so the toast shows which request's reply
		// was delivered.
		server.setDispatcher(new Dispatcher() {
			boolean expired;

			@Override
			public MockResponse dispatch(RecordedRequest request) {
				String path = request.getPath();
				if (path.endsWith("news/feedback") && !expired) {
					expired = true;
					return new MockResponse().setBody("{\"status\":0,\"expire\":1,\"message\":\"登录超时\"}");
				}
				String data = path.endsWith("common/fresh_token") ? "{\"token\":\"new-token\"}"
						: "{\"message\":\"" + (path.endsWith("news/feedback") ? "反馈成功" : "其他接口") + "\"}";
				return new MockResponse().setBody("{\"status\":1,\"expire\":0,\"message\":\"\",\"data\":" + data + "}");
			}
		});
		FeedbackActivity feedback = sendFeedback();
		// member/index is sent while the refresh is pending, yet the toast must be the feedback's,
		// so the replay is the expired request and not the latest one.
		HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(new SubscriberOnNextListener<MessageBean>() {
			@Override
			public void onNext(MessageBean bean) {
			}

			@Override
			public void onError(String message) {
			}
		}, feedback, new TypeToken<HttpResult<MessageBean>>() {}.getType()), "member/index", MyApplication.getInstance().getJsonBudle());
		idleUntil(feedback::isFinishing);

		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
		assertEquals("反馈成功", toast.getText().toString());
	}

	@Test
	public void expireMinusOneShowsTheServersMessage() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"status\":0,\"expire\":-1,\"message\":\"您的账号已在其他设备登录\"}"));
		FeedbackActivity feedback = sendFeedback();
		assertEquals("您的账号已在其他设备登录", errorScreen(feedback));
		// An expire of -1 leaves the login in place.
		assertTrue(MyApplication.getInstance().isLogin());
		server.takeRequest();
	}

	@Test
	public void aFailedRefreshLogsOut() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"status\":0,\"expire\":1,\"message\":\"登录超时\"}"));
		server.enqueue(new MockResponse().setBody("{\"status\":0,\"expire\":0,\"message\":\"刷新失败\"}"));
		FeedbackActivity feedback = sendFeedback();
		assertEquals("登录失效,请重新登录", errorScreen(feedback));
		// A failed refresh shows the logged-out message and clears the login flag. The two
		// requests are taken so none are left over.
		assertFalse(MyApplication.getInstance().isLogin());
		server.takeRequest();
		server.takeRequest();
	}

	private static FeedbackActivity sendFeedback() {
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("页面打不开");
		feedback.findViewById(R.id.submit_btn).performClick();
		return feedback;
	}

	/** Waits for the error screen the reply opens and returns the text it shows. */
	private static String errorScreen(Activity from) {
		Intent[] next = new Intent[1];
		// The Intent is stored from inside the lambda through the array, because the lambda cannot
		// assign a local.
		idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(ServerErrorActicityDialog.class.getName(), next[0].getComponent().getClassName());
		// The error screen is built from that Intent to read the message it shows.
		Activity dialog = Robolectric.buildActivity(ServerErrorActicityDialog.class, next[0]).setup().get();
		return ((TextView) dialog.findViewById(R.id.tv_error_message)).getText().toString();
	}

	private static String body(RecordedRequest request, String path) {
		// The path is asserted before the body is read, so the order of requests is checked as
		// well.
		assertEquals("/api/v4/" + path, request.getPath());
		return request.getBody().readUtf8();
	}

	private static void idleUntil(BooleanSupplier done) {
		for (int i = 0; i < 750; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// 750 rounds of 20 ms give up after about 15 seconds.
		fail("timed out");
	}
}
