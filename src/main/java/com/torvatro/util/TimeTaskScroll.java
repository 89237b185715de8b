/*
 * Timer task that slowly auto-scrolls the invitation list. The constructor installs the adapter
 * once. Each tick of the timer then posts a one-pixel scroll to the main thread, because
 * java.util.Timer runs tasks on its own thread and the ListView may only be touched on the main
 * one.
 */
package com.torvatro.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.torvatro.adapter.YaoQingListAdapter;
import com.torvatro.entity.Qrcode;

import java.util.List;
import java.util.TimerTask;

/**
 * 邀请记录自动滚动：构造时给列表装上循环的 YaoQingListAdapter，之后每次执行在主线程上滚动 1 像素。
 * 页面关闭后任务自行取消。
 */
public class TimeTaskScroll extends TimerTask {
    private Context context;
    private ListView listView;
    /**
     * Bound to the main looper, so posts reach the UI thread whichever thread builds the task.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable scrollOne = new Runnable() {
        @Override
        public void run() {
            listView.smoothScrollBy(1, 0);
        }
    };

    /**
     * 须在主线程调用；list 不能为空
     */
    public TimeTaskScroll(Context context, ListView listView, List<Qrcode.ShareDrBean> list) {
        this.context = context;
        this.listView = listView;
        YaoQingListAdapter adapter = new YaoQingListAdapter(context);
        adapter.setList(list);
        listView.setAdapter(adapter);
    }

    @Override
    public void run() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            // cancel() stops only this task; the Timer it was scheduled on keeps its thread. A
            // context that is not an Activity never stops here.
            cancel();
            return;
        }
        handler.post(scrollOne);
    }
}
