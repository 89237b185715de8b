/*
 * Checks the investment screens for the seeded user: the active and finished lists, an
 * investment's detail and repayment plan at each stage, and the contract with its download.
 * investment finds the expected rows by asking the server directly, and the UI is compared with
 * them. detail opens TouZiDetailActivity for a row and waits for its data. The contract tests
 * drive the Wi-Fi question, the permission screen and the result handoff by hand, because
 * Robolectric runs none of these itself.
 */
package com.torvatro.activity;

import static com.torvatro.Users.post;
import static com.torvatro.Users.registerOverHttp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.FileProvider;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvatro.BackendTestBase;
import com.torvatro.R;
import com.torvatro.util.Common;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** My investments, an investment's detail and repayment plan, its contract. */
public class MyInvestmentsTest extends BackendTestBase {

	@Test
	public void investmentManagementLists() {
		logIn(PHONE);
		TouziManagerActivity screen = start(TouziManagerActivity.class);
		// Page 0 holds investments in progress and page 1 the finished ones.
		ListView active = list(screen, 0);
		ListView finished = list(screen, 1);
		idleUntil(() -> active.getCount() > 0 && finished.getCount() > 0);
		positionOfRowShowing(active, "新手专享第1期");
		positionOfRowShowing(active, "稳盈宝A-0012");
		assertEquals(1, finished.getCount());
		assertTrue(shows(finished, "安享B-0003"));

		int row = positionOfRowShowing(active, "安享B-0008");
		// performItemClick takes the child view by its index among visible rows, which is the
		// position minus the first visible one.
		active.performItemClick(active.getChildAt(row - active.getFirstVisiblePosition()), row, 0);
		Intent detail = nextScreen(screen);
		assertEquals(TouZiDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail opens for the investment offered for transfer in that loan.
		assertEquals(investment("安享B-0008", true).get("id").getAsString(), detail.getStringExtra("id"));
	}

	@Test
	public void investmentDetailAndRepaymentPlan() {
		logIn(PHONE);
		// The one of the two 安享B-0008 investments that is offered for transfer.
		TouZiDetailActivity detail = detail(investment("安享B-0008", true));
		assertEquals("安享B-0008", text(detail, R.id.tz_name));
		assertEquals("11.00%", text(detail, R.id.tz_detail_nhsyl));
		assertEquals("/12期", text(detail, R.id.tz_detail_qx_all));
		// The days and hours left depend on the current time, so only the shape of the text is
		// checked.
		assertTrue(text(detail, R.id.tz_detail_end_time).matches("距债转结束还有\\d+天\\d+小时"));
		ListView plan = detail.findViewById(R.id.tz_detail_listview3);
		// Only the first 6 of the 12 installments are listed until see-all is tapped.
		assertEquals(6, plan.getCount());
		assertTrue(shows(plan, "已还款"));

		tap(detail, R.id.tz_detail_see_all);
		// See-all shows the full plan and then hides itself.
		assertEquals(12, plan.getCount());
		assertFalse(detail.findViewById(R.id.tz_detail_see_all).isShown());
	}

	@Test
	public void theDetailShowsThePlanAndContractOfTheInvestmentsStage() {
		logIn(PHONE);
		// While the loan is still raising money, the detail hides the plan and both contract
		// links.
		TouZiDetailActivity bidding = detail(investment("稳盈宝A-0012", false));
		assertFalse("no plan while the loan is still raising", bidding.findViewById(R.id.tz_detail_listview3).isShown());
		assertTrue("the time and kind of repayment stay", bidding.findViewById(R.id.tz_detail_listview2).isShown());
		assertFalse(bidding.findViewById(R.id.tz_detail_tzht).isShown());
		assertFalse(bidding.findViewById(R.id.tz_detail_zrxy).isShown());
		assertFalse("not offered for transfer", bidding.findViewById(R.id.tz_detail_end_time).isShown());

		TouZiDetailActivity repaid = detail(investment("安享B-0003", false));
		assertTrue(repaid.findViewById(R.id.tz_detail_hkjh_layout).isShown());
		// A loan with 3 installments lists them all.
		assertEquals(3, ((ListView) repaid.findViewById(R.id.tz_detail_listview3)).getCount());
		assertFalse("no see-all for 6 rows or fewer", repaid.findViewById(R.id.tz_detail_see_all).isShown());
		assertFalse(repaid.findViewById(R.id.tz_detail_tzht).isShown());

		TouZiDetailActivity repaying = detail(investment("安享B-0008", false));
		assertTrue(repaying.findViewById(R.id.tz_detail_tzht).isShown());
		assertFalse("a direct investment has no transfer contract", repaying.findViewById(R.id.tz_detail_zrxy).isShown());
	}

	@Test
	public void viewAndDownloadContract() throws Exception {
		logIn(PHONE);
		JsonObject item = investment("安享B-0008", false);
		TouZiDetailActivity detail = detail(item);
		tap(detail, R.id.tz_detail_tzht);
		Intent next = nextScreen(detail);
		assertEquals(TzCenterHeTongActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(item.get("borrow_id").getAsString(), next.getStringExtra("borrow_id"));

		TzCenterHeTongActivity contract = start(TzCenterHeTongActivity.class, next);
		GridView pages = contract.findViewById(R.id.hetong_gridview);
		// Waits until both contract pages are loaded in the grid.
		idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
		assertEquals("《安享B-0008借款合同》，出借金额30000.00元。", text(contract, R.id.hetong_content));
		assertTrue(shows(pages, "合同第1页"));
		assertEquals("下载合同", text(contract, R.id.hetong_dowlod));

		// Common.DOWNLOAD_DIR was fixed in the storage of the test that first loaded it, and FileProvider
		// keeps the roots it first saw: a device has one external storage, so give both the same one.
		ShadowEnvironment.setExternalStorageDirectory(new File(Common.DOWNLOAD_DIR).getParentFile().getParentFile().toPath());
		// Empties the static map of FileProvider roots, so they are read again from the new
		// storage.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();

		// Off wifi the download asks first.
		tap(contract, R.id.hetong_dowlod);
		answer(ShadowDialog.getLatestDialog(), "当前不是WIFI在线，下载会产生数据流量，是否下载？", "确定");
		Intent ask = nextScreen(contract);
		assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
		// Granted before the permission screen starts, so it finishes at once with its result.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		PermissionsActivity permissions = start(PermissionsActivity.class, ask);
		assertTrue(permissions.isFinishing());
		// Passes the permission screen's result back to the contract by hand.
		shadowOf(contract).receiveResult(ask, shadowOf(permissions).getResultCode(), null);

		Intent pdf = nextScreen(contract);
		assertEquals("文件下载成功!", toastText());
		assertEquals(Intent.ACTION_VIEW, pdf.getAction());
		assertEquals("application/pdf", pdf.getType());
		// The saved file is named contract_ followed by the investment's id, with .pdf at the end.
		assertTrue(pdf.getData().toString(), pdf.getData().getPath().endsWith("/contract_" + item.get("id").getAsString() + ".pdf"));
		// Once the file exists, the button opens it and no longer downloads it.
		assertEquals("查看合同", text(contract, R.id.hetong_dowlod));
	}

	@Test
	public void onWifiTheDownloadAsksNothingAndDeniedPermissionsCloseTheContract() {
		logIn(PHONE);
		// Another contract than the one downloaded above.
		JsonObject item = investment("安享B-0003", false);
		// Started directly with the extras the detail screen would pass.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TzCenterHeTongActivity.class)
				.putExtra("id", item.get("id").getAsString()).putExtra("borrow_id", item.get("borrow_id").getAsString());
		TzCenterHeTongActivity contract = start(TzCenterHeTongActivity.class, intent);
		idleUntil(() -> text(contract, R.id.hetong_content).length() > 0);
		tap(contract, R.id.hetong_dowlod);
		// Cancelling the data-traffic question ends the download attempt.
		answer(ShadowDialog.getLatestDialog(), "当前不是WIFI在线，下载会产生数据流量，是否下载？", "取消");
		assertEquals("取消 starts nothing", null, shadowOf(contract).getNextStartedActivity());

		ConnectivityManager cm = (ConnectivityManager) contract.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// An active Wi-Fi connection makes the download skip its question.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		int dialogs = ShadowDialog.getShownDialogs().size();
		tap(contract, R.id.hetong_dowlod);
		Intent ask = nextScreen(contract);
		assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals("no question on wifi", dialogs, ShadowDialog.getShownDialogs().size());

		PermissionsActivity permissions = start(PermissionsActivity.class, ask);
		String[] asked = ask.getStringArrayExtra("permissions");
		// -1 is PackageManager.PERMISSION_DENIED for both permissions asked.
		permissions.onRequestPermissionsResult(0, asked, new int[]{-1, -1});
		assertTrue(permissions.isFinishing());
		shadowOf(contract).receiveResult(ask, shadowOf(permissions).getResultCode(), null);
		// Refused storage permission closes the contract screen.
		assertTrue(contract.isFinishing());
	}

	@Test
	public void withoutInvestmentsBothListsSayTheyAreEmpty() throws Exception {
		// A user registered just for this test has no investments.
		logIn(registerOverHttp());
		TouziManagerActivity screen = start(TouziManagerActivity.class);
		idleUntil(() -> shows(screen, "抱歉哦,您还没有投资中的项目") && shows(screen, "抱歉哦,您还没有已完成的项目"));
		assertFalse(list(screen, 0).isShown());
		assertFalse(list(screen, 1).isShown());
	}

	/** Opens an investment's detail and waits for it. */
	private static TouZiDetailActivity detail(JsonObject item) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TouZiDetailActivity.class)
				.putExtra("id", item.get("id").getAsString());
		TouZiDetailActivity detail = start(TouZiDetailActivity.class, intent);
		// detail is filled once the screen's request has answered.
		idleUntil(() -> detail.detail != null);
		return detail;
	}

	/** The logged-in user's investment in that loan, as the stand-in lists it. */
	private static JsonObject investment(String loan, boolean onSale) {
		// Searches the first 50 rows of the active list, then the finished list. ("安享B-0008",
		// true) returns the row whose change_status is 1, and false returns one with any other
		// status.
		for (String path : new String[]{"mtinvest/investin", "mtinvest/investdone"}) {
			JsonElement rows = post(path, "limit", "50", "page", "1");
			for (JsonElement e : (JsonArray) rows) {
				JsonObject row = e.getAsJsonObject();
				if (row.get("borrow_name").getAsString().equals(loan) && (row.get("change_status").getAsInt() == 1) == onSale) {
					return row;
				}
			}
		}
		// No match fails the test and names the loan.
		throw new AssertionError("no investment in " + loan);
	}

	private static ListView list(TouziManagerActivity screen, int page) {
		// The page is the fragment's index in fragments, as list uses it.
		return screen.fragments.get(page).getView().findViewById(R.id.lv_invest_list);
	}
}
