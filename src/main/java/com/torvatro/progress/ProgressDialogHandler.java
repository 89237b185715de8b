/*
 * Handler that shows or dismisses one loading dialog in response to SHOW_PROGRESS_DIALOG and
 * DISMISS_PROGRESS_DIALOG messages. The dialog is built lazily into pd and set back to null on
 * dismissal, so a show after a dismiss builds a new one. Both actions do nothing unless
 * Util.isRunning accepts the context. Showing also requires AppManager to hold an activity of the
 * context's class. Constructor flags choose whether the dialog is displayed, and whether
 * cancelling it is allowed and forwarded to the listener.
 */
package com.torvatro.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.torvatro.util.Util;
import com.torvatro.view.MyDialogView;
import com.telrodex.common.AppManager;

public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    private Dialog pd;
    private Context context;
    /**
     * Defaults to true; when false the dialog is created but never shown.
     */
    private boolean ifshowProgress=true;
    /**
     * Defaults to true; decides setCancelable and whether a cancel reaches the listener.
     */
    private boolean ifdismiss=true;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
    }

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean  ifshowProgress) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.ifshowProgress=ifshowProgress;
    }

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean  ifshowProgress,boolean ifdismiss) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.ifshowProgress=ifshowProgress;
        this.ifdismiss=ifdismiss;
    }

    private void initProgressDialog(String message){
        if(!Util.isRunning(context)){
            return;
        }
        if(!AppManager.getAppManager().ifHaveClassActivity(context.getClass())){
            return;
        };
        // A show while pd is still held does nothing, so repeated show messages never stack
        // dialogs.
        if (pd == null) {
            pd = MyDialogView.createLoadingDialog(context, "请稍候");
            pd.setCancelable(ifdismiss);
           if(ifdismiss){
               pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                   @Override
                   public void onCancel(DialogInterface dialog) {
                       mProgressCancelListener.onCancelProgress();
                   }
               });
           }
            if (pd != null && !pd.isShowing()&&ifshowProgress) {
                pd.show();
            }

        }
    }

    private void dismissProgressDialog(){
        if(!Util.isRunning(context)){
            return;
        }
        // Only a showing dialog is dismissed and released.
        if (pd != null &&pd.isShowing()) {
            pd.dismiss();
            pd=null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog("请稍候...");
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
