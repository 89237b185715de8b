/*
 * Shows a title and an HTML fragment, both taken from the launching Intent, inside an X5WebView
 * with a page-load progress bar. onCreate reads the extras, registers a script bridge and a
 * download handler, then posts MSG_INIT_UI 10 ms later. Through mTestHandler, init() runs on the
 * main thread after onCreate has returned; it installs the page and progress clients and the
 * settings, then loads the wrapped HTML. mTestHandler is also used by the error path to close the
 * progress dialog, and onPause and onDestroy drop every pending message on it. If the activity
 * pauses before the 10 ms message is handled, init() does not run.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvatro.R;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;
import com.torvatro.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.telrodex.common.AppManager;
import com.zf.iosdialog.widget.AlertDialog;

public class UrlStringShowActivity extends BaseActivity{
    @BindView(R.id.register_xieyi_web_view)
    X5WebView x5WebView;
    @BindView(R.id.tv_top_tittle)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar mPageLoadingProgressBar;
    public static final int MSG_OPEN_TEST_URL = 0;
    public static final int MSG_INIT_UI = 1;
    /**
     * Runs on the main thread: MSG_INIT_UI starts init(), and MSG_OPEN_TEST_URL, posted after a
     * main-frame load error, closes the progress dialog.
     */
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_OPEN_TEST_URL:
                    cancelProgressDialog();
                    break;
                case MSG_INIT_UI:
                    init();
                    break;
            }
            super.handleMessage(msg);
        };
    };
    /**
     * Both values come from the Intent extras "title" and "content" and are null when an extra is
     * absent.
     */
    String title;
    String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);
        // A missing "content" extra reaches getFormateHtml as null, and StringBuilder then appends
        // the text "null" as the page body.
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        mPageLoadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
        // Page scripts can reach a JsOperator through the name "JsInteraction"; this only works
        // once init() turns JavaScript on.
        this.x5WebView.addJavascriptInterface(new JsOperator(this), "JsInteraction");
        // Downloads are not saved inside the view: the URL is handed to whatever app handles
        // ACTION_VIEW, and the mime type and length are ignored.
        x5WebView.setDownloadListener(new DownloadListener () {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String mimetype, long l) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Deferring init() through the handler lets onCreate finish before the web view is
        // configured and loaded.
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
    }

    /**
     * Wraps the fragment, unchanged and unescaped, in a full page whose style justifies paragraphs
     * and stretches images to full width. For example, "<p>Hi</p>" becomes
     * "<html><head><style…>…</style></head><body><p>Hi</p></body></html>".
     */
    private String getFormateHtml(String strContent) {
        StringBuilder headBuilder = new StringBuilder();
        headBuilder.append("<html>");
        headBuilder.append("<head>");
        headBuilder.append("<style type='text/css'>");
        headBuilder.append("p{text-align:justify;border-style: none;border-top-width: 2px;border-right-width: 2px;border-bottom-width: 2px;border-left-width: 2px;}");
        headBuilder.append("img{height:auto;width: auto;width:100%;}");
        headBuilder.append("</style>");
        headBuilder.append("</head>");
        headBuilder.append("<body>");
        headBuilder.append(strContent);
        headBuilder.append("</body>");
        headBuilder.append("</html>");

        return headBuilder.toString();
    }


    /**
     * Relative links and images in the fragment resolve against URLs.getHost(), which is passed as
     * the base URL. With no network connection nothing is loaded and the view stays as it was.
     */
    private void loadWebView() {
        if (Util.isNetworkConnected(this)) {
            this.x5WebView.loadDataWithBaseURL(URLs.getHost(),getFormateHtml(content), "text/html", "utf-8", null);
        }
    }
    public void actionClose(View view) {
        super.actionBack(view);
        AppManager.getAppManager().finishActivity(this);
    }
    @Override
    @OnClick({R.id.btn_webview_back})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_webview_back:
                onBackPressed();
                break;

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first resume, which comes before init() has
        // loaded any content.
        x5WebView.reload();
    }

    /**
     * Clients and settings are installed before loadWebView() so that the first load already uses
     * them.
     */
    private void init() {
        this.x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean override = false;
                // tel:, mailto: and geo: links are handled by the app and return true, so the web
                // view never tries to navigate to them; every other URL goes to the default
                // behaviour.
                if ((url != null && url.startsWith("tel:")) || url.startsWith("mailto:") || url.startsWith("geo:"))
                {
                    // Phone and mail links first ask for confirmation ("确定" confirms, "取消" does
                    // nothing); geo links open at once.
                    if (url.startsWith("tel:"))
                    {
                        AlertDialog dialog = new AlertDialog(UrlStringShowActivity.this).builder()
                                .setTitle("是否拨打电话")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(intent);
                                    }
                                });
                        dialog.show();
                    }
                    else if (url.startsWith("mailto:"))
                    {
                        AlertDialog dialog = new AlertDialog(UrlStringShowActivity.this).builder()
                                .setTitle("是否发送邮件")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(intent);
                                    }
                                });
                        dialog.show();
                    }
                    else if (url.startsWith("geo:"))
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                    override = true;
                }
                else
                {
                    override = super.shouldOverrideUrlLoading(view, url);
                }
                return override;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap favicon)
            {
                // The progress dialog stays up from page start until onPageFinished closes it.
                showProgressDialog("请稍候...");
                x5WebView.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, s, favicon);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
            {
                // 证书无效时不继续加载
                handler.cancel();
                super.onReceivedSslError(webView, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                cancelProgressDialog();
                super.onPageFinished(view, url);
            }
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error)
            {
                // Only a failure of the main document swaps in the bundled error.html; failing
                // sub-resources leave the page as it is. The message posted afterwards closes the
                // progress dialog 5000 ms later.
                if (request.isForMainFrame()) {
                    x5WebView.loadUrl("file:///android_asset/error.html");
                    mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000);
                }
                super.onReceivedError(webView, request, error);
            }
        });
        this.x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar hides. Any lower value shows it again and sets it, so 40 makes
                // the bar visible at 40.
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
        // Needed for the JsInteraction bridge and for scripts in the loaded fragment.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        loadWebView();
        //同步cookie
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

    }

    @Override
    protected void onPause() {
        // Drops the pending init and dialog-close messages, so neither runs while the activity is
        // not in the foreground.
        if (mTestHandler != null) {
            mTestHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mTestHandler != null) {
            mTestHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
