/*
 * Turns the system screen-on, screen-off and unlock broadcasts into calls on one
 * ScreenStateListener. begin stores the listener and registers the inner receiver on the kept
 * context. unregisterListener removes the receiver and must follow a begin. A broadcast that
 * arrives while no listener is set is dropped.
 */
package com.torvatro.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕状态：亮屏、锁屏、解锁
 */
public class ScreenListener {
    private Context mContext;
    /**
     * One receiver per instance, so register and unregister refer to the same object.
     */
    private ScreenBroadcastReceiver mScreenReceiver;
    private ScreenStateListener mScreenStateListener;

    /**
     * Only keeps the context: callers build this in a field initializer, before the activity's
     * context is ready.
     */
    public ScreenListener(Context context) {
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    /**
     * screen状态广播接收者
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (mScreenStateListener == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                mScreenStateListener.onUserPresent();
            }
        }
    }

    /**
     * 开始监听screen状态
     */
    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen-on and screen-off broadcasts reach only receivers registered in code like this,
        // not receivers declared in the manifest.
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    /**
     * 停止screen状态监听；未注册时抛出 IllegalArgumentException
     */
    public void unregisterListener() {
        // Must run before the registering activity is destroyed, or Android reports a leaked
        // receiver.
        mContext.unregisterReceiver(mScreenReceiver);
    }

    // 返回给调用者屏幕状态信息
    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
