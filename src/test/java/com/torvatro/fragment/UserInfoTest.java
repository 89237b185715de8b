/*
 * Tests the account tab of the main screen: the figures from member/index with their mask toggle,
 * and the once-a-day prompt to open a depository account. Each check goes through
 * openAppOnTheAccountTab, which closes the app opened before, opens a new MainActivity on tab
 * "forth", waits for the depository status that member/index sets, and returns every MineDialog
 * shown so far in the test. The app and main fields carry the last opened app between these calls.
 * The date stamp the prompt stores under the phone is read and rewritten through
 * SharedPreferencesUtils to cross a day.
 */
package com.torvatro.fragment;

import static com.torvatro.Users.freshPhone;
import static com.torvatro.Users.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telrodex.util.SharedPreferencesUtils;
import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.activity.MainActivity;
import com.torvatro.activity.OpenDepositoryInBankLaterActivity;
import com.torvatro.dialog.MineDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The account tab's overview, and its daily prompt to open a depository account. */
public class UserInfoTest extends BackendTestBase {

	/**
	 * The controller of the app opened last, kept so the next opening can take it through pause,
	 * stop and destroy first.
	 */
	private ActivityController<MainActivity> app;
	/** The main screen opened last. */
	private MainActivity main;

	@Test
	public void accountOverviewShowsTheFiguresOfMemberIndexAndMasksThem() throws Exception {
		logIn(PHONE);
		JsonObject user = post("member/index").getAsJsonObject();

		// A user with a depository account never gets the prompt, so the list of MineDialogs is
		// empty.
		assertTrue("no prompt with an account", openAppOnTheAccountTab("已开通存管账户").isEmpty());
		CheckBox mask = main.findViewById(R.id.cb_ShowOrHideMoney);
		if (mask.isChecked()) {
			// The amounts start masked; the user taps to see them.
			mask.performClick();
		}
		// Each figure is the member/index string exactly as sent.
		assertEquals(user.get("new_total_money").getAsString(), text(R.id.allmoney));
		assertEquals(user.get("account_money").getAsString(), text(R.id.balance));
		assertEquals(user.get("total_received_money").getAsString(), text(R.id.othermoney));

		// A second tap on the checkbox masks all three figures as ****.
		mask.performClick();
		assertEquals("****", text(R.id.allmoney));
		assertEquals("****", text(R.id.balance));
		assertEquals("****", text(R.id.othermoney));
	}

	@Test
	public void withoutADepositoryAccountThePromptShowsOncePerDay() {
		String phone = freshPhone();
		registerThroughScreens(phone);
		// The prompt's last date is stored under the phone followed by this suffix, one entry per
		// user.
		String key = phone + "f59dv";

		MineDialog prompt = openAppOnTheAccountTab("未开通存管账户").get(0);
		assertTrue(prompt.isShowing());
		// Showing the prompt stores today's stamp at once.
		assertEquals(day(0), SharedPreferencesUtils.getParam(main, key, ""));
		prompt.findViewById(R.id.mine_dialog_open).performClick();
		assertFalse(prompt.isShowing());
		assertEquals(OpenDepositoryInBankLaterActivity.class.getName(), nextScreen(main).getComponent().getClassName());

		// Reopening on the same day adds no prompt, and the list holds only the first one.
		assertEquals("not again the same day", 1, openAppOnTheAccountTab("未开通存管账户").size());

		// Setting the stamp back a day makes the next opening prompt again and store today's stamp
		// again.
		SharedPreferencesUtils.setParam(main, key, day(-1));
		List<MineDialog> prompts = openAppOnTheAccountTab("未开通存管账户");
		assertEquals("again the next day", 2, prompts.size());
		assertTrue(prompts.get(1).isShowing());
		assertEquals(day(0), SharedPreferencesUtils.getParam(main, key, ""));
	}

	/**
	 * Opens the app (closing the one opened before) on the account tab, waits for member/index (the
	 * depository status shown) and returns the prompts shown so far.
	 */
	private List<MineDialog> openAppOnTheAccountTab(String status) {
		if (app != null) {
			app.pause().stop().destroy();
		}
		app = Robolectric.buildActivity(MainActivity.class).setup();
		main = app.get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("forth");
		// The status text appears only after member/index answers, so the prompts are collected
		// after the reply that decides them.
		idleUntil(() -> main.findViewById(R.id.tv_hava_hf_bank) != null
				&& status.equals(text(R.id.tv_hava_hf_bank)));
		List<MineDialog> prompts = new ArrayList<>();
		// Dialogs from earlier openings stay in getShownDialogs, which is why the counts in the
		// tests grow from 1 to 2.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof MineDialog) {
				prompts.add((MineDialog) d);
			}
		}
		return prompts;
	}

	/** The date stamp the prompt keeps ("2024-3-7"), days from today. */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		// Calendar months start at 0, hence the +1; month and day are not zero-padded, and the
		// result must match the app's stored stamp for the same-day check.
		return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
