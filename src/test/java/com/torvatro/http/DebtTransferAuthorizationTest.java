/*
 * Checks that applying to sell an investment whose fee needs the payment authorization first asks
 * for that authorization. A MockWebServer answers the detail request with a sellable investment
 * lacking pay_checkauthor, and every other request with a bank page. The test opens
 * TouZiDetailActivity, taps the sell button twice, and answers the ask dialog first with 取消 and
 * then with 授权. It then checks that only the authorization request went out and that it opened
 * HFUrlActivity on the bank page. Its own idleUntil polls the main looper while the network
 * threads answer.
 */
package com.torvatro.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.R;
import com.torvatro.activity.HFUrlActivity;
import com.torvatro.activity.TouZiDetailActivity;
import com.torvatro.dialog.ShenQingZhaiQuanDialog;
import com.torvatro.entity.HengFengBean;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Selling an investment costs a fee, which needs the payment authorization first. (The
 * stand-in's users who can sell with a fee all hold that authorization.)
 */
@RunWith(RobolectricTestRunner.class)
public class DebtTransferAuthorizationTest {

	private static MockWebServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new MockWebServer();
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// Requests are told apart only by path suffix. The detail has a surplus of
				// 10000.00 at fee_rate 0.005, so 10000 × 0.005 = 50.0 is the fee the dialog shows.
				String data = request.getPath().endsWith("mtinvest/detail")
						? "{\"id\":\"7\",\"borrow_id\":\"3\",\"borrow_name\":\"安享B-0008\",\"is_debt\":0,\"change_status\":\"0\","
						+ "\"borrow_status\":\"3\",\"ht_status\":3,\"surplus_captital\":\"10000.00\",\"fee_rate\":\"0.005\","
						+ "\"is_figureup_fee\":1,\"permit_sell_mulit\":\"1\",\"repayment_list\":[],"
						+ "\"hfbank_status\":{\"pay_checkauthor\":0,\"loanout_author\":1}}"
						: "{\"url\":\"http://bank.example/pay\",\"success_url\":\"http://bank.example/ok\",\"failed_url\":\"http://bank.example/no\"}";
				// Every reply shares the envelope status 1 and have_hfbank 1, with only the data
				// object changing.
				return new MockResponse().setBody("{\"status\":1,\"expire\":0,\"message\":\"\",\"have_hfbank\":1,\"data\":" + data + "}");
			}
		});
		server.start();
		// HttpMethods keeps the host it is first built with: this JVM runs only this class.
		System.setProperty("api.host", server.url("/api/v4/").toString());
	}

	@After
	public void closeScreens() {
		// Closes every screen after the test through AppManager.
		AppManager.getAppManager().AppExit(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aFeeWithoutPaymentAuthorizationAsksForItBeforeTheApplication() throws Exception {
		// A user with a complete depository account, as the replies before this screen told.
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "have_hfbank", 1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TouZiDetailActivity.class)
				.putExtra("id", "7").putExtra("ifShowBt", true);
		TouZiDetailActivity detail = Robolectric.buildActivity(TouZiDetailActivity.class, intent).setup().get();
		idleUntil(() -> "安享B-0008".equals(((TextView) detail.findViewById(R.id.tz_name)).getText().toString()));
		// A zero-second wait returns only a request already recorded, so the detail request must
		// have been the first one sent.
		assertTrue(server.takeRequest(0, TimeUnit.SECONDS).getPath().endsWith("mtinvest/detail"));

		// The same path runs twice: the first ask is refused with 取消 and the second is accepted
		// with 授权.
		for (String answer : new String[]{"取消", "授权"}) {
			detail.findViewById(R.id.tz_detail_sqzr).performClick();
			idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShenQingZhaiQuanDialog);
			Dialog apply = ShadowDialog.getLatestDialog();
			assertEquals("50.0元", ((TextView) apply.findViewById(R.id.tv_shouxufei)).getText().toString());
			apply.findViewById(R.id.bt_save).performClick();
			// The ask dialog is detected as the latest dialog becoming a different one from the
			// application dialog.
			idleUntil(() -> ShadowDialog.getLatestDialog() != apply);
			Dialog ask = ShadowDialog.getLatestDialog();
			assertTrue(text(ask.getWindow().getDecorView()).contains("请先设置授权"));
			button(ask.getWindow().getDecorView(), answer).performClick();
			idleUntil(() -> !ask.isShowing());
		}
		// 取消 sent no request, so the next one recorded must be the authorization, waited for up to
		// 15 seconds.
		RecordedRequest authorize = server.takeRequest(15, TimeUnit.SECONDS);
		assertTrue(authorize.getPath().endsWith("Authorize/audit"));
		assertTrue(authorize.getBody().readUtf8().contains("\"type\":\"pay\""));
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled.
		idleUntil(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
		assertEquals(HFUrlActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("http://bank.example/pay", ((HengFengBean) next[0].getSerializableExtra("bean")).getUrl());
		// No request is left after the authorization, so neither the refused ask nor the
		// application itself sent one.
		assertEquals("取消 sent nothing and no application was sent", null, server.takeRequest(0, TimeUnit.SECONDS));
	}

	private static String text(View view) {
		// Joins the text of the view and all its descendants depth-first, each child's text after
		// a '|', so a single contains check covers the whole dialog.
		StringBuilder b = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				b.append('|').append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return b.toString();
	}

	private static View button(View view, String label) {
		// Returns the first shown TextView, depth-first, whose text equals the label exactly
		// (buttons are TextViews), or null if none matches.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(label)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = button(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 750 rounds of 20 ms give about 15 seconds. The looper runs before each check so posted
		// replies are delivered, and the sleep leaves the network threads time to answer.
		for (int i = 0; i < 750; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
