/*
 * Shows a web page whose address comes from the serializable "bean" extra, and tells the caller
 * whether navigation reached the bean's success URL or its failure URL. onCreate binds the views
 * and posts MSG_INIT_UI with a 10 ms delay. The handler then calls init(), which installs the page
 * and progress clients, sets up the WebView and loads the URL. Both outcomes return RESULT_OK with
 * a boolean "type" extra and finish the activity. Pending handler messages are cleared on pause
 * and on destroy, and the WebView is detached and destroyed on destroy.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.HengFengBean;
import com.torvatro.util.Util;
import com.torvatro.view.AutoFitTextView;
import com.torvatro.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.telrodex.common.AppManager;

public class HFUrlActivity extends BaseActivity
{

    /**
     * These three fields are filled by ButterKnife.bind in onCreate through
     * HFUrlActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_top_tittle) AutoFitTextView tvTopTittle;
    @BindView(R.id.progressBar) ProgressBar mPageLoadingProgressBar;

    @BindView(R.id.register_xieyi_web_view) X5WebView x5WebView;

    /**
     * Read by loadWebView and by every shouldOverrideUrlLoading call, so it must be set before
     * init() runs.
     */
    HengFengBean hengFengBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hf_url);
        ButterKnife.bind(this);
        // The extra must hold a HengFengBean, otherwise this cast throws.
        hengFengBean = (HengFengBean) getIntent().getSerializableExtra("bean");

        mPageLoadingProgressBar
                .setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
        // init() is not called directly here; it runs from the handler on the main thread about 10
        // ms after onCreate returns.
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
    }

    public static final int MSG_INIT_UI = 1;
    public static final int MSG_OPEN_TEST_URL = 0;
    /**
     * Created in a field initializer on the main thread, so this Handler is bound to the main
     * looper and its messages run on the UI thread.
     */
    private Handler mTestHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case MSG_INIT_UI:
                    init();
                    break;
                case MSG_OPEN_TEST_URL:
                    // Only closes the progress dialog; this message is posted after the error page
                    // is loaded.
                    cancelProgressDialog();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void init()
    {

        x5WebView.setWebViewClient(new WebViewClient()
        {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String xxxurl)
            {
                Log.i("xxxurl",xxxurl);
                // The match is an exact string comparison, so a URL that differs only by a query
                // string or a trailing slash matches neither branch and loading goes on.
                if (xxxurl.equals(hengFengBean.getSuccess_url()))
                {
                    Log.i("succ",hengFengBean.getSuccess_url());

                    Intent intent=new Intent();
                    intent.putExtra("type",true);
                    // Success and failure both report RESULT_OK; the caller tells them apart by
                    // the "type" extra, which is true here and false in the failure branch.
                    setResult(RESULT_OK,intent);
                    finish();
                }else if (xxxurl.equals(hengFengBean.getFailed_url()))
                {
                    Log.i("fail",hengFengBean.getFailed_url());

                    Intent intent=new Intent();
                    intent.putExtra("type",false);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                // Even after finish() the default decision is returned, so the matched URL may
                // still start to load while the activity closes.
                return super.shouldOverrideUrlLoading(view, xxxurl);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap)
            {
                // Runs for every page start, including redirects and the local error page;
                // onPageFinished closes the dialog again.
                showProgressDialog("请稍候...");
                x5WebView.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                    SslError sslError)
            {
                // 证书无效时不继续加载
                sslErrorHandler.cancel();
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                cancelProgressDialog();
                super.onPageFinished(view, url);
                // The title is only replaced when the page has a non-empty one, so otherwise the
                // previous header text stays.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title))
                {
                    tvTopTittle.setText(title);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                    WebResourceError error)
            {
                //错误时候加载这个页面
                if (request.isForMainFrame()) {
                    // Only main-frame failures switch to the bundled error page; failures of
                    // images or scripts leave the current page in place.
                    x5WebView.loadUrl("file:///android_asset/error.html");

                    // onPause clears every pending message, so this close never runs if the
                    // activity pauses within the 5 seconds.
                    mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000); // 5秒后关闭进度框
                }

                super.onReceivedError(view, request, error);
            }
        });
        x5WebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView webView, int i)
            {
                // For example, progress 40 makes the bar visible again if it was hidden and sets
                // it to 40, and progress 100 hides it.
                if (i == 100)
                {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                }
                else
                {
                    if (mPageLoadingProgressBar.getVisibility() == View.GONE)
                    {
                        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
                    }
                    mPageLoadingProgressBar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }
        });
        WebSettings webSetting = x5WebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // The load is started before cookie sync is set up, because createInstance is only called
        // after loadWebView.
        loadWebView();
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        // The back key finishes through AppManager and leaves result false, so the event is not
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            AppManager.getAppManager().finishActivity(this);
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void actionClose(View view)
    {
        // Runs the base class back action first, then finishes through AppManager.
        super.actionBack(view);
        AppManager.getAppManager().finishActivity(this);
    }

    private void loadWebView()
    {
        // 如果有网络，从网络加载
        if (Util.isNetworkConnected(this))
        {
            // Without a connection nothing is loaded, the progress clients never fire and no
            // result is set.
            x5WebView.loadUrl(hengFengBean.getUrl());
        }
    }

    @Override
    protected void onPause()
    {
        if (mTestHandler != null)
        {
            // A null token removes all messages; if the pause comes within the first 10 ms, init()
            // never runs, and onResume does not post it again.
            mTestHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mTestHandler != null)
        {
            mTestHandler.removeCallbacksAndMessages(null);
        }
        if (x5WebView != null)
        {
            // The WebView is taken out of its parent before JavaScript is turned off, its history
            // and views are cleared and destroy() is called.
            ViewParent parent = x5WebView.getParent();
            if (parent != null)
            {
                ((ViewGroup) parent).removeView(x5WebView);
            }
            x5WebView.getSettings().setJavaScriptEnabled(false);
            x5WebView.clearHistory();
            x5WebView.clearView();
            x5WebView.removeAllViews();
            x5WebView.destroy();
        }
    }

    @Override
    protected void onResume()
    {
        // Only calls super, so nothing that onPause removed is restarted here.
        super.onResume();
    }

}
