/*
 * Tests the authorization manager and detail screens, each time for a fresh user with a depository
 * account. The bank's confirmation is given either through the bank page, whose result is passed
 * back to the screen by hand, or directly with confirmAtBank during setup. After each bank step
 * the manager is paused and resumed so it reloads its list. isOn tells a row's state from the
 * drawable its switch shows.
 */
package com.torvatro.activity;

import static com.torvatro.Users.bankPage;
import static com.torvatro.Users.confirmAtBank;
import static com.torvatro.Users.confirmOnBankPage;
import static com.torvatro.Users.freshUserWithDepositoryAccount;
import static com.torvatro.Users.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.torvatro.BackendTestBase;
import com.torvatro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Granting a depository authorization (amount and validity) and cancelling one. */
public class AuthorizationTest extends BackendTestBase {

	@Test
	public void grantAnAuthorization() throws Exception {
		freshUserWithDepositoryAccount();
		ActivityController<ShouQuanManagerActivity> controller = Robolectric.buildActivity(ShouQuanManagerActivity.class).setup();
		ListView list = controller.get().findViewById(R.id.listview);
		// There are three authorization rows. Row 0 is 缴费授权, which starts off for a fresh user.
		idleUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals("缴费授权", text(row(list, 0), R.id.tv_shouquan_name));
		assertFalse(isOn(list, 0));

		// Tapping a switch that is off opens the detail screen, whose intent is then started by
		// hand.
		row(list, 0).findViewById(R.id.shouquan_type).performClick();
		AuthorizeDetailActivity detail = start(AuthorizeDetailActivity.class, nextScreen(controller.get()));
		idleUntil(() -> "王五".equals(text(detail.getWindow().getDecorView(), R.id.user_name)));
		// With nothing chosen, save asks first for the amount and then, once the amount is set,
		// for the validity.
		assertEquals("请选择授权金额", save(detail));
		// Position 1 of each chooser gives 50000元 and 3年.
		choose(detail, R.id.shouquan_money, 1);
		assertEquals("50000元", text(detail.getWindow().getDecorView(), R.id.shouquan_money));
		assertEquals("请选择授权有效期", save(detail));
		choose(detail, R.id.shouquan_time, 1);
		assertEquals("3年", text(detail.getWindow().getDecorView(), R.id.shouquan_time));
		save(detail);
		Intent page = nextScreen(detail);
		assertTrue(bankPage(page).contains("授权金额：50000元，授权期限：3年"));
		// The bank's confirmation comes back as an OK result, after which the detail screen
		// finishes.
		shadowOf(detail).receiveResult(page, Activity.RESULT_OK, confirmOnBankPage(page, "confirm"));
		assertTrue(detail.isFinishing());

		// Pausing and resuming makes the manager reload, so the switch follows the new grant.
		controller.pause().resume();
		idleUntil(() -> isOn(list, 0));
	}

	@Test
	public void cancelAnAuthorization() throws Exception {
		freshUserWithDepositoryAccount();
		// During setup the pay authorization is granted on the server, with an empty amount and
		// duration, so row 0 starts on.
		confirmAtBank(post("Authorize/audit", "type", "pay", "author_money", "", "duration", ""));
		ActivityController<ShouQuanManagerActivity> controller = Robolectric.buildActivity(ShouQuanManagerActivity.class).setup();
		ShouQuanManagerActivity manager = controller.get();
		ListView list = manager.findViewById(R.id.listview);
		idleUntil(() -> list.getAdapter().getCount() == 3 && isOn(list, 0));

		row(list, 0).findViewById(R.id.shouquan_type).performClick();
		// Tapping a switch that is on asks for confirmation instead of opening the detail screen.
		Dialog sure = ShadowDialog.getLatestDialog();
		assertTrue(shows(sure.getWindow().getDecorView(), "确定取消授权"));
		tap(sure, "否");
		// The looper runs for 200 ms, showing that 否 starts nothing.
		idle(200);
		assertNull("否 does nothing", shadowOf(manager).getNextStartedActivity());

		row(list, 0).findViewById(R.id.shouquan_type).performClick();
		tap(ShadowDialog.getLatestDialog(), "是");
		Intent page = nextScreen(manager);
		assertTrue(bankPage(page).contains("确认取消缴费授权"));
		// The page is confirmed without a result being fed back; the reload after resume shows the
		// server's new state.
		confirmOnBankPage(page, "confirm");

		controller.pause().resume();
		idleUntil(() -> !isOn(list, 0));
	}

	/** Taps 确认授权; returns the toast shown at once, if any. */
	private static String save(AuthorizeDetailActivity detail) {
		detail.findViewById(R.id.save).performClick();
		// idle(0) lets the work posted by the click run, so a toast shown at once is present.
		idle(0);
		return toastText();
	}

	/** Opens the amount or validity chooser and picks a row. */
	private static void choose(AuthorizeDetailActivity detail, int field, int position) {
		detail.findViewById(field).performClick();
		idle(0);
		tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.listview), position);
	}

	/** Whether the row's switch shows the authorization on. */
	private static boolean isOn(ListView list, int position) {
		ImageView toggle = row(list, position).findViewById(R.id.shouquan_type);
		// The state is compared by the resource the drawable was created from; only torggle_open
		// counts as on.
		return shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.torggle_open;
	}
}
