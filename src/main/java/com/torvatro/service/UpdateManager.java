/*
 * Downloads an update APK from downloadParams' url into a temp file in Common.DOWNLOAD_DIR,
 * showing progress in a custom notification and broadcasting it as app_up_num. showNotifiction
 * must run first, because it creates the notificationBuilder every progress update uses, and then
 * it starts the worker thread. The thread resumes from the temp file's length with an HTTP Range
 * request and reports through mHandler. A finished file is renamed, then installed only if
 * Util.getUninatllApkInfo accepts it and its signatures match the running app; otherwise it is
 * deleted. A CANCEL_BROADCAST receiver toggles between pausing and resuming.
 */
package com.torvatro.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.util.Common;
import com.torvatro.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UpdateManager {
    /* 下载中 */
    private static final int DOWNLOAD = 1;
    /* 下载结束 */
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * Sent when the server answers outside the 2xx range.
     */
    private static final int DOWNLOAD_ERROR = -1;
    /* 下载参数（文件名与下载地址） */
    HashMap<String, String> downloadParams;
    /* 通知管理器 */
    private NotificationManager notificationMrg;

    /* 下载文件名 */
    private String fileName;
    /* 下载文件路径 */
    private String filePath;
    private String tempPath;
    private String tempNmae = "temp.apk";
    private Context mContext;
    /* 记录进度条数量 */
    private int progress = 0;
    /* 是否取消更新 */
    private boolean cancelUpdate = false;
    downloadApkThread downloadThread;
    // 控制本次通知的ID
    int notificationId = 90;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Remaining body length plus resume offset, held as a double so progress fractions do not
     * truncate.
     */
    double fileLength;
    MyApplication app;

    /**
     * Created with the no-argument Handler constructor, so messages run on the constructing
     * thread's Looper; the worker posts empty messages and this code reads progress from the
     * shared field.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWNLOAD:
                    // 应用内启动自动下载标志
                    app.setDownload(false);
                    // 更新通知栏的进度条

                    showCustomProgressNotify("正在下载：" + progress + "% ", DOWNLOAD);
                    // Other components can follow progress through the app_up_num broadcast, whose
                    // num extra is the percent.
                    Intent intent = new Intent();
                    //附加信息
                    intent.putExtra("num", progress);
                    intent.setAction("app_up_num");
                    //发送广播
                    mContext.sendBroadcast(intent);

                    break;
                case DOWNLOAD_FINISH:
                    // 取消通知
                    notificationMrg.cancel(notificationId);
                    // Moves the completed temp file to the name taken from downloadParams before
                    // it is checked.
                    File temp = new File(tempPath);
                    if(temp.exists()){
                        temp.renameTo(new File(filePath));
                    }
                    // 安装文件
                    if (Util.getUninatllApkInfo(mContext, filePath)) {
                        // Installation needs both the Util check and a signature match; only after
                        // installing is the download flag set back to true.
                        if (hasSameSignature(filePath)) {
                            Util.installApk(mContext, new File(filePath));
                            // 应用内启动自动下载标志
                            app.setDownload(true);
                        } else {
                            new File(filePath).delete();
                            Toast.makeText(mContext, "更新文件校验失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (new File(filePath).exists()) {
                            new File(filePath).delete();
                        }
                        Toast.makeText(mContext, "更新文件校验失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                case DOWNLOAD_ERROR:
                    // 取消通知
                    notificationMrg.cancel(notificationId);
                    Toast.makeText(mContext, "更新文件不存在", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

    };

    public UpdateManager(Context mContext, Map<String, String> downloadParams, MyApplication app) {
        this.mContext = mContext;
        // The cast requires a HashMap; any other Map implementation throws ClassCastException
        // here.
        this.downloadParams = (HashMap<String, String>) downloadParams;
        notificationMrg = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = downloadParams.get("filename");
        // getName keeps only the last path segment, so a filename such as a/b/app.apk becomes
        // app.apk directly under DOWNLOAD_DIR; a missing filename leaves fileName null and
        // filePath ending in /null.
        fileName = name == null ? null : new File(name).getName();
        filePath = Common.DOWNLOAD_DIR + "/" + fileName;
        tempPath = Common.DOWNLOAD_DIR + "/" + tempNmae;
        File temp = new File(tempPath);
        // Removing a leftover temp file means each new manager starts at byte 0; resuming only
        // happens across pause and resume within one instance.
        if (temp.exists()) {
            new File(tempPath).delete();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("CANCEL_BROADCAST");
        mContext.getApplicationContext().registerReceiver(cancelReceiver, filter);
        this.app = app;
    }
    public void showNotifiction() {
        notificationBuilder = new NotificationCompat.Builder(mContext);
        notificationBuilder.setWhen(System.currentTimeMillis()).setContentIntent(getDefalutIntent(0))
                .setPriority(4).setOngoing(false).setSmallIcon(R.drawable.ic_launcher);

        // 下载APK文件
        downloadApk();

    }
    /**
     * 切换下载的暂停与继续
     *
     */
    BroadcastReceiver cancelReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The first broadcast sets cancelUpdate, which ends the download loop after its
            // current chunk. The next clears it and calls downloadApk, whose new thread resumes
            // from the temp file length. The label shown names the action the next toggle would
            // take.
            if (intent.getAction().equals("CANCEL_BROADCAST")) {
                if (!cancelUpdate) {
                    cancelUpdate = true;
                    showCustomProgressNotify("开始", 0);
                } else {
                    cancelUpdate = false;
                    showCustomProgressNotify("暂停", 0);
                    downloadApk();
                }
            }
        }
    };
    /**
     * 显示自定义通知栏进度条
     *
     * @param strInfo
     *            通知栏显示的文字
     * @param progress
     *            未使用，进度取自当前下载进度
     */
    private void showCustomProgressNotify(String strInfo, int progress) {

        // A fresh RemoteViews is built on each call; the bar reads the progress field, not the
        // parameter of the same name.
        RemoteViews remoteView = new RemoteViews(mContext.getPackageName(), R.layout.download_notification_layout);

        Intent intent = new Intent();
        intent.setAction("CANCEL_BROADCAST");

        PendingIntent pCancelIntent = PendingIntent.getBroadcast(mContext, 101, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 设置显示的内容
        remoteView.setTextViewText(R.id.tv_progress, strInfo);
        // 设置显示的进度
        remoteView.setProgressBar(R.id.progressbar, 100, this.progress, false);

        notificationBuilder.setContent(remoteView).setContentIntent(getDefalutIntent(0)).setTicker("示例应用更新");

        Notification notification = notificationBuilder.build();
        notification.contentView = remoteView;
        notificationMrg.notify(notificationId, notification);


    }

    /**
     * 下载apk
     */

    private void downloadApk() {
        // Repeated resume broadcasts cannot start a second writer while a thread is still running.
        if (downloadThread == null || !downloadThread.isAlive()) {
            downloadThread = new downloadApkThread();
            downloadThread.start();
        }
    }

    /**
     * 下载apk的线程
     *
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                // Without mounted external storage the thread ends without posting any message.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File tempFile = new File(tempPath);
                    // Bytes already on disk give the resume offset; the int cast limits it to
                    // files under 2 GB.
                    int itemp = (int) tempFile.length();
                    URL url = new URL(downloadParams.get("url"));
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    if (itemp > 0) {
                        // Asks for everything from the offset on, e.g. bytes=4096- after 4096
                        // bytes are on disk.
                        conn.setRequestProperty("Range", "bytes=" + itemp + "-");
                    }
                    // getContentLength connects on its own, so the Range header must be set before
                    // it; it returns the remaining length, or -1 when the server sends none.
                    fileLength = conn.getContentLength();
                    conn.connect();
                    if (conn.getResponseCode() / 100 == 2) {
                        // A 200 instead of 206 means the server ignored the Range and sends the
                        // whole file, so writing restarts at byte 0.
                        if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                            itemp = 0;
                        }
                        // Example: 400 bytes on disk and a 206 with 600 remaining give fileLength
                        // 1000.
                        fileLength += itemp;
                        InputStream is = conn.getInputStream();
                        RandomAccessFile fos = new RandomAccessFile(tempPath, "rw");
                        // 从已下载的位置继续写入
                        fos.seek(itemp);
                        double max=itemp/fileLength;
                        if (!tempFile.exists()) {
                        tempFile.mkdir();
                        }
                        byte[] buf = new byte[1024];
                        do {
                            // 循环读取
                            int ch = is.read(buf,0,1024);
                            itemp+=ch;
                            // count is a percent; for a fresh download max starts at 0 and rises
                            // by 1 per update, so a 10 MB file (about 0.01 percent per 1 KB chunk)
                            // gets roughly one DOWNLOAD message per percent.
                            double count = ((float) itemp) / fileLength * 100.0;
                            //每百分之一更新一次
                            if(count>=max){
                                Log.i("TAG","读取字节循环中的count"+count);
                                max=max+1;
                                progress = (int) (((float) itemp) / fileLength * 100.0);
                                // 更新进度
                                mHandler.sendEmptyMessage(DOWNLOAD);
                            }
                            // read returns -1 at end of stream; the finish message is sent and the
                            // loop exits before any write.
                            if (ch <= 0) {
                                // 下载完成
                                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                break;
                            }
                            fos.write(buf, 0, ch);
                        } while (!cancelUpdate);// 点击取消就停止下载.

                        // Also reached on pause; the temp file then holds the bytes written so
                        // far, which the next thread reads as its offset.
                        fos.close();
                        is.close();
                        conn.disconnect();
                    } else {
                        mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
                    }
                }
            } catch (MalformedURLException e) {
                // Network or file errors are only printed; mHandler gets no message, so the
                // notification keeps its last state.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Reads signatures from the downloaded archive and from the installed package and compares the
     * arrays element by element; an unreadable archive, no signatures or an unknown own package
     * all give false.
     */
    private boolean hasSameSignature(String apkPath) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public PendingIntent getDefalutIntent(int flags) {
        return PendingIntent.getActivity(mContext, 1, new Intent(), flags);
    }
}
