/*
 * Base class for this app's fragments, holding the content view, status bar styling, one reusable
 * loading dialog and one reusable toast. The final onCreateView stores the inflater and container,
 * then runs the onCreateView(Bundle) hook, where a subclass calls setContentView. The view set
 * there is returned to the framework. onResume and onPause report timing to the analytics agent,
 * and onDestroyView drops the view, inflater and container.
 */
package com.torvatro.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.torvatro.R;
import com.torvatro.progress.ProgressCancelListener;
import com.torvatro.util.Util;
import com.torvatro.view.MyDialogView;
import com.umeng.analytics.MobclickAgent;
import com.telrodex.util.StringUtils;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment implements View.OnClickListener, ProgressCancelListener {
    public static final String TAG = "BaseFragment";
    private Context mContext;

    private View contentView;
    private LayoutInflater inflater;
    private ViewGroup container;

    /**
     * immersionBar
     */
    protected ImmersionBar immersionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the application context is kept, and the toasts below are built from it, not
        // from the activity. The progress dialog is built from the activity.
        mContext = getActivity().getApplicationContext();
        // Turns off activity-level duration tracking in the analytics agent; timing for this
        // screen is reported by the onResume and onPause calls below.
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // The hook runs after inflater and container are stored because setContentView(Object,
        // int) inflates with them; if the hook sets no view, the default Fragment result, null, is
        // returned.
        onCreateView(savedInstanceState);

        return contentView == null ? super.onCreateView(inflater,container,savedInstanceState) : contentView;
    }

    /**
     * Default hook only sets up the status bar; subclasses call super and then setContentView.
     */
    protected void onCreateView(Bundle savedInstanceState) {
        if(isImmersionEnabled()){
            initImmersionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);//统计时长(友盟)
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);//统计时长(友盟)
    }

    @Override
    public void onStop() {
        super.onStop();
        if(toast!=null)
            toast.cancel();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once these are cleared, findViewById returns null, and setContentView(Object, int)
        // cannot inflate until the next onCreateView.
        contentView = null;
        container = null;
        inflater = null;
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * 是否使用immersionBar
     */
    protected boolean isImmersionEnabled() {
        // Subclasses return false to skip initImmersionBar; immersionBar then stays null and
        // onDestroyView skips destroy.
        return true;
    }

    /**
     * 初始化immersionBar
     * can override，如果不使用默认的需要在子类中重新初始化
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true) //解决软键盘与底部输入框冲突问题
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public void setContentView(Object target, int layoutResId) {
        // Inflates against the container without attaching, so the container's layout params apply
        // while the framework adds the view itself. The layout root must be a ViewGroup or the
        // cast fails, and the call is only valid while inflater is set, that is, from the
        // onCreateView hook.
        setContentView(target,(ViewGroup) inflater.inflate(layoutResId, container, false));
    }

    public void setContentView(Object target, View contentView) {
        this.contentView = contentView;
        // Binds the annotated fields of this fragment, whatever target is passed, to the new view;
        // the returned Unbinder is not kept here.
        ButterKnife.bind(this, this.contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int viewId) {
        if (contentView != null) {
            return contentView.findViewById(viewId);
        }
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the support Fragment class's private child fragment manager field to null by
            // reflection on each detach; a missing or inaccessible field is rethrown as a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Created by the first showProgressDialog call and reused by every later call.
     */
    Dialog progressDialog;

    public void showProgressDialog(String msg) {
        // Does nothing unless Util.isRunning reports true for the activity.
        if (Util.isRunning(getActivity())) {
            if (progressDialog == null) {
                progressDialog = MyDialogView.createLoadingDialog(getActivity(), "请稍候");
                //点击返回键可关闭dialog
                progressDialog.setCancelable(true);
            }
            try {
                // The isShowing check keeps repeated calls from showing the dialog twice; any
                // exception from show is printed and ignored.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Cancelability is applied only when this call creates the dialog; if the dialog already
     * exists, isCancel has no effect.
     */
    public void showProgressDialog(String msg, boolean isCancel) {
        if (Util.isRunning(getActivity())) {
            if (progressDialog == null) {
                progressDialog = MyDialogView.createLoadingDialog(getActivity(), "请稍候");
                //点击返回键是否可关闭dialog
                progressDialog.setCancelable(isCancel);
            }
            try {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelProgressDialog() {
        // Dismisses only while Util.isRunning holds for the activity; otherwise a showing dialog
        // is left as it is.
        if (Util.isRunning(getActivity())) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Empty by default; subclasses override this and onClick below.
     */
    @Override
    public void onCancelProgress() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * One Toast is reused, so a new message replaces the one on screen; onStop cancels it.
     */
    Toast toast;

    protected void showToast(String str){
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        textView.setText(str);
        if (toast == null) {
            toast = new Toast(mContext);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        // An empty string still replaces the toast's view but shows nothing.
        if(!StringUtils.isEmpty(str)){
            toast.show();
        }
    }

    /**
     * Unlike the String form, this always shows; getResources needs the fragment to be attached.
     */
    protected void showToast(int str) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        textView.setText(getResources().getString(str));
        if (toast == null) {
            toast = new Toast(mContext);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
