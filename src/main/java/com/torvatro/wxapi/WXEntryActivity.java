/*
 * Inherits all its behaviour from the Umeng WeChat callback activity, adding none.
 */
package com.torvatro.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
