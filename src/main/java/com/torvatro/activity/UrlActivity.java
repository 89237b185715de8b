/*
 * Hosts an X5WebView for one URL: onCreate reads the extras and posts MSG_INIT_UI, and init then
 * sets the clients and settings and loads the page. The WebViewClient shows a progress dialog for
 * each page load. On a main-frame error it loads a bundled error page and has mTestHandler close
 * the dialog five seconds later. The WebChromeClient drives the top progress bar. onPause and
 * onDestroy drain mTestHandler, and onDestroy also detaches and destroys the web view.
 */
package com.torvatro.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvatro.R;
import com.torvatro.util.Util;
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

/**
 * Web page screen: loads extra "url" and titles itself with extra "title", or with the page's
 * title when none is given. Back (key or actionBack) steps back through the page history first,
 * then closes; btn_webview_back closes at once.
 */
public class UrlActivity extends BaseActivity {
    @BindView(R.id.register_xieyi_web_view)
    X5WebView x5WebView;
    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar mPageLoadingProgressBar;
    /**
     * Message codes for mTestHandler: 0 closes the progress dialog and 1 runs init.
     */
    public static final int MSG_OPEN_TEST_URL = 0;
    public static final int MSG_INIT_UI = 1;
    String url;
    String title;

    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 加载出错5秒后关闭进度框
                case MSG_OPEN_TEST_URL:
                    cancelProgressDialog();
                    break;
                case MSG_INIT_UI:
                    init();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A null title leaves the view empty until onPageFinished supplies the page's own title.
        tvTitle.setText(title);
        mPageLoadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
        // init is deferred by 10 ms through mTestHandler; onPause removes pending messages, so
        // this must fire before the screen is paused.
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
    }

    private void init() {
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Shown at every page start, the error page included; onPageFinished closes it.
                showProgressDialog("请稍候...");
                x5WebView.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
                super.onReceivedSslError(webView, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                cancelProgressDialog();
                super.onPageFinished(view, pageUrl);
                // The page title is used only when no title extra was given; since title stays
                // empty, each later page replaces it again.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                    tvTitle.setText(view.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //错误时候加载这个页面
                if (request.isForMainFrame()) {
                    // Only main-frame failures load the asset page; a failed image or script
                    // leaves the current page as it is.
                    x5WebView.loadUrl("file:///android_asset/error.html");
                    mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000);
                }
                super.onReceivedError(view, request, error);
            }
        });
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and sets the level, so 40
                // then 100 shows 40% and then hides.
                if (newProgress == 100) {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                } else {
                    if (mPageLoadingProgressBar.getVisibility() == View.GONE) {
                        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
                    }
                    mPageLoadingProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        WebSettings settings = x5WebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 有网络时才加载
        if (Util.isNetworkConnected(this) && !TextUtils.isEmpty(url)) {
            // With no network or an empty url nothing is loaded, so the view stays blank and no
            // progress dialog appears.
            x5WebView.loadUrl(url);
        }
        // createInstance must run before getInstance can be used for the sync.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    @OnClick({R.id.btn_webview_back})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 关闭
            case R.id.btn_webview_back:
                // Closes at once, skipping the page history that the back key walks through.
                AppManager.getAppManager().finishActivity(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With page history the key steps back one page; otherwise the screen closes through
        // AppManager.
        if (x5WebView != null && x5WebView.canGoBack()) {
            x5WebView.goBack();
        } else {
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    protected void onPause() {
        if (mTestHandler != null) {
            // Drops a pending init or dialog-close message so neither runs while the screen is
            // paused.
            mTestHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTestHandler != null) {
            mTestHandler.removeCallbacksAndMessages(null);
        }
        if (x5WebView != null) {
            // Detached from its parent, with JavaScript turned off and history cleared, before
            // destroy, which is the last call made on the view.
            ViewParent parent = x5WebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(x5WebView);
            }
            x5WebView.getSettings().setJavaScriptEnabled(false);
            x5WebView.clearHistory();
            x5WebView.removeAllViews();
            x5WebView.destroy();
        }
    }
}
