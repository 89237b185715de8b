/*
 * Hosts the app's four-tab main screen and ties it to login state, lock screens and push
 * registration. onCreate registers two broadcast receivers, builds the tabs, initialises JPush and
 * the fingerprint manager, then may open a fingerprint or gesture unlock screen. Other screens
 * steer the tabs by broadcasting "main_guanggao". Tab changes send refresh broadcasts to the
 * visible fragment. onResume restores the tab and, when a user is logged in, registers the user's
 * phone as the JPush alias and tags through a Handler whose callback retries after timeouts.
 */
package com.torvatro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.User;
import com.torvatro.fragment.FindFragment;
import com.torvatro.fragment.HomeFragment;
import com.torvatro.fragment.InvestFragment;
import com.torvatro.fragment.UserInfoFragment;
import com.torvatro.util.ExampleUtil;
import com.torvatro.util.Util;
import com.torvatro.view.FragmentTabHost;
import com.telrodex.common.AppManager;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.telrodex.util.ToastUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener {
	/**
	 * Indicator titles read by position in initTab; index 3 is the tab that needs a login.
	 */
	public static String[] tabNames = new String[] { "首页", "项目", "发现", "我的" };
	User user;
	@BindView(android.R.id.tabhost)
	FragmentTabHost mTabHost;
	private View indicator = null;
	/**
	 * Last tab the user was allowed to stay on; onResume falls back to it when the "forth" tab was
	 * chosen while logged out.
	 */
	String restoreTag = "first";
	String currentTag = "first";
	/**
	 * Sub-list choice for the "second" tab: onTabChanged sends the "second_zhitou_refresh"
	 * broadcast for 0 and "second_zhaiquan_refresh" for 1.
	 */
	int tabType = 0;
	private FingerprintManagerCompat fingerprintManager = null;
	// 记录用户首次点击返回键的时间
	private long exitTime = 0;

	/**
	 * Handles "main_guanggao": type 0 or 1 selects that sub-list and switches to "second", type 2
	 * resets to 0 and goes to "first". A missing extra counts as 0, and any other value is
	 * ignored.
	 */
	BroadcastReceiver tabSwitchReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				// Null until the "second" tab has been created; then only tabType is stored, for
				// later use by onTabChanged.
				InvestFragment investFragment = (InvestFragment) getSupportFragmentManager().findFragmentByTag("second");
				int type = intent.getIntExtra("type", 0);
				switch (type) {

				case 0:
				case 1:
					tabType = type;
					if (investFragment != null) {
						investFragment.setType(tabType);
					}
					mTabHost.setCurrentTabByTag("second");
					break;
				case 2:
					tabType = 0;
					mTabHost.setCurrentTabByTag("first");
					break;
				}
			}

		}

	};
	/**
	 * Handles "main_weidu": the badge on the "forth" tab is shown only when "content" is exactly
	 * "0", and hidden for anything else, including a missing value.
	 */
	BroadcastReceiver unreadReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if (!StringUtils.isEmpty(intent.getStringExtra("content")) && intent.getStringExtra("content").equals("0")) {
					unreadNumberView.setVisibility(View.VISIBLE);
				} else {
					unreadNumberView.setVisibility(View.GONE);
				}
			}

		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		user = MyApplication.getInstance().getLogin();
		IntentFilter tabSwitchFilter = new IntentFilter("main_guanggao");
		registerReceiver(tabSwitchReceiver, tabSwitchFilter);
		IntentFilter unreadFilter = new IntentFilter("main_weidu");
		registerReceiver(unreadReceiver, unreadFilter);

		initTab();
		// 初始化JPush
		JPushInterface.init(getApplicationContext());
		// Must run before the check below, because fingerprintManager stays null until it is set
		// here.
		initFingerprintCore();

		// For a logged-in user with the "zhiwen"+phone flag, the fingerprint screen opens if
		// fingerprints are enrolled. Otherwise the gesture screen opens when the flag keyed by the
		// bare phone number is set. Without the fingerprint flag, only the gesture flag is
		// checked.
		if (Util.objectNotNull(user) && (Boolean) SharedPreferencesUtils.getParam(MainActivity.this, "isLogin", false)
				&& (Boolean) SharedPreferencesUtils.getParam(MainActivity.this, "zhiwen" + user.getPhone(), false)) {
			if (fingerprintManager.hasEnrolledFingerprints()) {
				Intent intent = new Intent(MainActivity.this, FingerprintOpenActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else if ((Boolean) SharedPreferencesUtils.getParam(MainActivity.this, user.getPhone(), false)) {
				// 进入没有指纹，但开启了手势密码
				Intent intent = new Intent(MainActivity.this, UnlockGesturePasswordActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}
		} else if (Util.objectNotNull(user) && (Boolean) SharedPreferencesUtils.getParam(MainActivity.this, "isLogin", false)
				&& (Boolean) SharedPreferencesUtils.getParam(MainActivity.this, user.getPhone(), false)) {

			Intent intent = new Intent(MainActivity.this, UnlockGesturePasswordActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);

		}
	}

	/**
	 * 初始化指纹
	 */
	private void initFingerprintCore() {
		fingerprintManager = FingerprintManagerCompat.from(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

	}

	/**
	 * The tag strings registered here ("first" to "forth") are the ones the receivers,
	 * onTabChanged and onResume switch on.
	 */
	private void initTab() {
		mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

		indicator = getIndicatorView(tabNames[0], R.layout.tab_item_first);
		mTabHost.addTab(mTabHost.newTabSpec("first").setIndicator(indicator), HomeFragment.class, null);

		indicator = getIndicatorView(tabNames[1], R.layout.tab_item_second);
		mTabHost.addTab(mTabHost.newTabSpec("second").setIndicator(indicator), InvestFragment.class, null);

		indicator = getIndicatorView(tabNames[2], R.layout.tab_item_third);
		mTabHost.addTab(mTabHost.newTabSpec("third").setIndicator(indicator), FindFragment.class, null);

		indicator = getIndicatorViewSetting(tabNames[3], R.layout.tab_item_forth);
		mTabHost.addTab(mTabHost.newTabSpec("forth").setIndicator(indicator), UserInfoFragment.class, null);

		mTabHost.setOnTabChangedListener(this);

		mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);

	}

	private View getIndicatorView(String title, int resId) {
		View view = getLayoutInflater().inflate(resId, null);
		TextView tabText = (TextView) view.findViewById(R.id.tabText);
		tabText.setText(title);
		return view;
	}

	TextView unreadNumberView;

	/**
	 * Same as getIndicatorView, but also keeps the badge view that unreadReceiver later shows or
	 * hides.
	 */
	private View getIndicatorViewSetting(String title, int resId) {
		View view = getLayoutInflater().inflate(resId, null);
		TextView tabText = (TextView) view.findViewById(R.id.tabText);
		unreadNumberView = (TextView) view.findViewById(R.id.unread_address_number);
		tabText.setText(title);
		return view;
	}

	public int getType() {
		return tabType;
	}

	public String getTagId() {
		return restoreTag;
	}

	public void setType(int type) {
		this.tabType = type;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtil.showToast(MainActivity.this, R.string.two_click_exit);
				exitTime = System.currentTimeMillis();
			} else {
				AppManager.getAppManager().AppExit(MainActivity.this);
				finish();
			}

			res = true;
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	private Fragment mFragmentForResult;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Fragment-started requests carry a non-zero upper 16 bits. For example, 0x10005 gives
		// index 1, and the lower bits (5) are passed to the fragment recorded in
		// startActivityFromFragment.
		int index = requestCode >> 16;
		if (index != 0) {
			index--;
			if (mFragmentForResult != null) {
				mFragmentForResult.onActivityResult(requestCode & 0xffff, resultCode, data);
			}
		}
	}

	@Override
	public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
		// Remembers only the most recent fragment, so a result is delivered to whichever fragment
		// started an activity last.
		mFragmentForResult = fragment;
		super.startActivityFromFragment(fragment, intent, requestCode);
	}

	@Override
	public void onTabChanged(String tabId) {
		System.out.println(tabId);
		currentTag = tabId;
		// Opening "forth" while logged out launches the login screen and leaves restoreTag
		// unchanged, so onResume can return to the previous tab.
		if (tabId.endsWith("forth") && !MyApplication.getInstance().isLogin()) {
			startActivity(new Intent(MainActivity.this, LoginActivity.class));
		} else {
			restoreTag = tabId;
			if (tabId.equals("first")) {
				Intent intent1 = new Intent();
				intent1.setAction("home_frament");
				sendBroadcast(intent1);
			} else if (tabId.equals("second")) {
				if (tabType == 0) {
					Intent intent1 = new Intent();
					intent1.setAction("second_zhitou_refresh");
					sendBroadcast(intent1);
				} else if (tabType == 1) {
					Intent intent1 = new Intent();
					intent1.setAction("second_zhaiquan_refresh");
					sendBroadcast(intent1);
				}

			} else if(tabId.equals("forth")){
				Intent intent1 = new Intent();
				intent1.setAction("user_info_data");
				sendBroadcast(intent1);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After returning from login: if still logged out, go back to restoreTag; if logged in,
		// keep the tab chosen last, including "forth".
		if (!MyApplication.getInstance().isLogin()) {
			mTabHost.setCurrentTabByTag(restoreTag);
		} else {
			restoreTag = currentTag;
			mTabHost.setCurrentTabByTag(currentTag);
		}
		user = MyApplication.getInstance().getLogin();
		if (user != null) {
			// The phone number becomes both the JPush alias and, split on commas by setTag, the
			// tag set.
			alias = String.valueOf(user.getPhone());
			setTag();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A receiver that is not registered is ignored; any other IllegalArgumentException is
		// thrown again.
		try {
			unregisterReceiver(tabSwitchReceiver);
			unregisterReceiver(unreadReceiver);
		} catch (IllegalArgumentException e) {
			if (e.getMessage().contains("Receiver not registered")) {
			} else {
				throw e;
			}
		}
	}

	String alias;
	private static final int MSG_SET_TAGS = 1002;

	/**
	 * Splits alias on commas into an ordered set without duplicates. If any item fails validation,
	 * a toast is shown and nothing is sent. Otherwise the set is passed to mHandler for the JPush
	 * call.
	 */
	private void setTag() {
		// 检查 tag 的有效性
		if (TextUtils.isEmpty(alias))
			return;

		// ","隔开的多个 转换成 Set
		String[] sArray = alias.split(",");
		Set<String> Tags = new LinkedHashSet<String>();
		for (String sTagItme : sArray) {
			if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
				Toast.makeText(MainActivity.this, "格式不对", Toast.LENGTH_SHORT).show();
				return;
			}
			Tags.add(sTagItme);
		}

		// 调用JPush API设置Tag
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, Tags));

	}

	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;

			// Timeout: the same tags are posted again after 1000*60 = 60000 ms, but only if a
			// network connection exists; otherwise the attempt ends.
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}

	};

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_TAGS:
				Log.d(TAG, "Set tags in handler.");
				// Uses the alias field as it is when the message runs, so a delayed retry sends
				// the current alias with the stored tags.
				JPushInterface.setAliasAndTags(getApplicationContext(), alias, (Set<String>) msg.obj, mTagsCallback);
				break;

			default:
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};

}
