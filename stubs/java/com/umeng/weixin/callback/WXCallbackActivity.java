// Stand-in for the Umeng share SDK's WeChat callback screen (com.umeng.weixin.callback.WXCallbackActivity),
// which no registry serves. WeChat never calls back here, so the screen closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
