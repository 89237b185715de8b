/*
 * Collects the permissions not yet granted, asks the system for just those, and calls allGranted
 * when none are missing or every requested one comes back granted. Every other way out finishes
 * with the denied result that onCreate set first.
 */
package com.torvatro.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.torvatro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of the caller, which is started for a result: 0 when
 * every permission is granted, 1 when any is denied or the screen is left another way.
 */
public class PermissionsActivity extends Activity {
    private static final int PERMISSIONS_GRANTED = 0;
    private static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";

    /**
     * The caller's requestCode comes back unchanged in its onActivityResult; for example, passing
     * CAMERA with requestCode 5 returns code 5 with result 0 once it is granted.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 默认为拒绝, 只有全部授权才改为 0 (RESULT_CANCELED 也是 0)
        setResult(PERMISSIONS_DENIED);
        List<String> missing = new ArrayList<>();
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing extra leaves the list empty, which counts as all granted.
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            allGranted();
        } else {
            // Request code 0 is internal; onRequestPermissionsResult does not check it, since only
            // this one request is made.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时 grantResults 为空, 按拒绝处理
        boolean granted = grantResults.length > 0;
        // One refusal is enough: for results {GRANTED, DENIED} the flag ends false and the screen
        // closes with 1.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            allGranted();
        } else {
            Toast.makeText(this, R.string.permissions_denied, Toast.LENGTH_SHORT).show();
            // The result is still PERMISSIONS_DENIED from onCreate, so finishing here reports 1.
            finish();
        }
    }

    private void allGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }
}
