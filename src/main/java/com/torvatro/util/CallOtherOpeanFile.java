/*
 * Opens a local file in another app through an ACTION_VIEW intent that is always typed as a PDF.
 */
package com.torvatro.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.torvatro.R;
import com.telrodex.util.ToastUtil;

import java.io.File;

/**
 * 用其他应用打开本地文件（PDF）
 */
public class CallOtherOpeanFile {

    /**
     * 7.0 起通过 FileProvider（authority 与清单中的 provider 一致）授权读取；没有可用应用时提示
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context may not be an Activity, and such a context cannot start an
        // activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.sanweitong", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/pdf");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, R.string.open_file_none);
        }
    }
}
