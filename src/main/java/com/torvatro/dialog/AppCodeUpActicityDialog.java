/*
 * onCreate reads the two extras, fills in the version name and notes, and registers the progress
 * receiver. onClick starts an UpdateManager, and onDestroy unregisters the receiver, which pairs
 * with onCreate. While the screen is open, the forced flag decides both the button states and
 * whether Back works.
 */
package com.torvatro.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.Version;
import com.torvatro.service.UpdateManager;
import com.torvatro.util.Common;
import com.torvatro.util.FileUtil;

import java.util.HashMap;

/**
 * Update prompt started with extras "version" (Version) and "fileName" (the APK's name). "立即更新"
 * hands Version.path and the name to UpdateManager, which downloads and installs with a
 * notification. Unless isforce is 1, "以后再说" closes the prompt and the download goes on
 * behind; a forced update hides it, ignores Back, and shows the download progress here.
 */
public class AppCodeUpActicityDialog extends Activity implements View.OnClickListener {
    /**
     * The starting intent must carry this extra, because onCreate calls getIsforce on it without a
     * null check.
     */
    Version version;
    String fileName;
    /**
     * Fixed in onCreate; only the value 1 counts as forced, so 0 or any other number gives an
     * optional update.
     */
    boolean isForce;
    TextView btnUpdate;

    /**
     * UpdateManager reports the percent downloaded as int extra "num" on "app_up_num".
     */
    BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast overwrites the button text; for example, num 42 gives 正在下载：42%. An
            // intent without the extra reads as 0.
            btnUpdate.setText("正在下载：" + intent.getIntExtra("num", 0) + "%");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_code_up);
        version = (Version) getIntent().getSerializableExtra("version");
        fileName = getIntent().getStringExtra("fileName");
        isForce = version.getIsforce() == 1;
        // Without this, a touch outside the window would close the prompt and get round both
        // buttons and the forced state.
        setFinishOnTouchOutside(false);

        ((TextView) findViewById(R.id.tv_version_name)).setText("发现新版本 V" + version.getVersion());
        ((TextView) findViewById(R.id.tv_version_context)).setText(version.getContext());
        btnUpdate = (TextView) findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(this);
        View btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        if (isForce) {
            // Hiding cancel here and blocking Back in onKeyDown leave a forced update with no way
            // out but the download.
            btnCancel.setVisibility(View.GONE);
        }
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this screen.
        registerReceiver(progressReceiver, new IntentFilter("app_up_num"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                HashMap<String, String> params = new HashMap<>();
                params.put("url", version.getPath());
                params.put("filename", fileName);
                // UpdateManager writes into DOWNLOAD_DIR and doesn't make it.
                FileUtil.creatSDDir(Common.DOWNLOAD_DIR);
                // The application context outlives this screen, which may close while the
                // download runs.
                new UpdateManager(getApplicationContext(), params, MyApplication.getInstance()).showNotifiction();
                if (isForce) {
                    // Disabling the button stops a second tap from starting another UpdateManager
                    // download while the first one runs.
                    btnUpdate.setEnabled(false);
                    btnUpdate.setText("正在下载：0%");
                } else {
                    // Closing leaves the download running; onDestroy then unregisters the
                    // receiver, so no progress is shown on this screen any more.
                    finish();
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 强制更新时屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && isForce) {
            // Returning true consumes the key, so the default handling that would finish the
            // activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(progressReceiver);
    }
}
