/*
 * Customer-service entry that never opens a chat. onCreate shows a toast and at once finishes the
 * activity through AppManager, so nothing else runs.
 */
package com.torvatro.kefuui;

import android.os.Bundle;

import com.torvatro.activity.BaseActivity;
import com.telrodex.common.AppManager;

/**
 * 在线客服入口。客服聊天服务（环信 ChatClient）在这里无法登录，也没有聊天页面：提示后关闭。
 */
public class EaseuiLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCustomToast("在线客服暂不可用，请稍后再试");
        AppManager.getAppManager().finishActivity(this);
    }
}
