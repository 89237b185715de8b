/*
 * Base for fragments that inflate their own content view and fetch data lazily, only once the
 * fragment is both created and visible to the user. onCreateView delegates to initView, where a
 * subclass calls setContentView; that view is returned, or the default when none was set.
 * onActivityCreated and setUserVisibleHint each record their flag and then try prepareFetchData,
 * so fetchData runs on whichever of the two comes last. The class also keeps one reused toast and
 * one loading dialog, and reports resume and pause to Umeng analytics with the application
 * context.
 */
package com.torvatro.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.progress.ProgressCancelListener;
import com.torvatro.util.Util;
import com.torvatro.view.MyDialogView;
import com.umeng.analytics.MobclickAgent;
import com.telrodex.util.StringUtils;

import java.lang.reflect.Field;

public abstract class InvestBaseFragment extends Fragment implements View.OnClickListener,ProgressCancelListener {
    public static final String TAG = "BaseFragment";
    private View contentView;
    private ViewGroup container;
    private LayoutInflater inflater;
    private Context mContext;
    protected boolean created;
    protected boolean userVisible;
    /**
     * Set once fetchData has run and never cleared in this class. A destroyed and recreated view
     * therefore does not refetch unless prepareFetchData(true) is called.
     */
    protected boolean dataFetched;
    Toast toast;
    Dialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is stored once and reused for toasts and analytics.
        mContext = getActivity().getApplicationContext();
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        initView(savedInstanceState);
        return contentView == null ? super.onCreateView(inflater, container, savedInstanceState) : contentView;
    }

    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // Example: when the fragment is visible and created and dataFetched is false, fetchData
        // runs and true is returned. A second call returns false unless forceUpdate is true, and
        // nothing runs while either flag is false.
        if (userVisible && created && (!dataFetched || forceUpdate)) {
            fetchData();
            dataFetched = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (toast != null) {
            toast.cancel();
        }
    }

    public abstract void fetchData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the references are dropped. After this, setContentView(Object, int) cannot inflate,
        // because inflater is null.
        contentView = null;
        container = null;
        inflater = null;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public void setContentView(Object object, int layoutResID) {
        // The layout's root must be a ViewGroup because of this cast. It is inflated against
        // container without being attached; the view returned from onCreateView is attached by the
        // framework.
        setContentView(object, (ViewGroup) inflater.inflate(layoutResID, container, false));
    }

    public void setContentView(Object object, View view) {
        contentView = view;
        ButterKnife.bind(this, contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int resId) {
        return contentView != null ? contentView.findViewById(resId) : null;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the support Fragment's private mChildFragmentManager field by reflection. If no
        // field by that name exists, detaching throws a RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void showProgressDialog(String msg) {
        if (Util.isRunning(getActivity())) {
            // The dialog is created once and reused. Its cancelable flag is set only at creation,
            // so later calls keep the first value.
            if (progressDialog == null) {
                progressDialog = MyDialogView.createLoadingDialog(getActivity(), "请稍候");
                progressDialog.setCancelable(true);
            }
            // Any exception from show() is printed rather than propagated.
            try {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        if (Util.isRunning(getActivity())) {
            if (progressDialog == null) {
                progressDialog = MyDialogView.createLoadingDialog(getActivity(), "请稍候");
                progressDialog.setCancelable(cancelable);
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
        // Dismisses only while the activity is running and the dialog is showing, so it can be
        // called when nothing was shown.
        if (Util.isRunning(getActivity()) && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示toast
     *
     */
    protected void showToast(String text) {
        // One Toast instance is kept and given a freshly inflated view on each call, which lets
        // onStop cancel whichever message is showing.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        textView.setText(text);
        if (toast == null) {
            toast = new Toast(mContext);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        // Empty text leaves the toast unshown; the int overload has no such check.
        if (!StringUtils.isEmpty(text)) {
            toast.show();
        }
    }

    /**
     * 显示toast
     *
     */
    protected void showToast(int resId) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        textView.setText(getResources().getString(resId));
        if (toast == null) {
            toast = new Toast(mContext);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    @Override
    public void onCancelProgress() {
    }
}
