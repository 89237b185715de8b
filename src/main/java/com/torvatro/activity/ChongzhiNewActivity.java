/*
 * Runs the account recharge screen. Each onResume requests "charge/bankcharge", and fillData shows
 * the balance, the default bank card, its limits and an HTML description in a WebView. The user
 * types an amount, which a TextWatcher limits to two decimals, and may pick another card from a
 * bottom dialog; the card list is fetched from "bank/getlist" on first use and cached in banks.
 * Tapping next validates the amount and posts "charge/pay" with the chosen bankId. A success opens
 * HFUrlActivity with the response. Shared fields such as bankId, bankNum4 and description carry
 * the state between the response handlers, the dialog and the click handler.
 */
package com.torvatro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.dialog.ChooseBankListDialog;
import com.torvatro.entity.Bank;
import com.torvatro.entity.ChongZhiBean;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.ChartJsInterface;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.CircularImage;
import com.telrodex.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ChongzhiNewActivity extends BaseActivity {
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.iv_bank_logo)
    CircularImage ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bankcard_4)
    TextView tvBankcard4;
    @BindView(R.id.send_success)
    TextView sendSuccess;
    @BindView(R.id.tv_tixian_amount)
    TextView tvTixianAmount;
    @BindView(R.id.et_chongzhi_amount)
    ClearEditText etChongzhiAmount;
    @BindView(R.id.layout_choose_bank)
    LinearLayout layoutChooseBank;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.lmq_webView)
    WebView lmqWebView;
    @BindView(R.id.btn_back_reght)
    ImageButton tvRightButton;

    /**
     * Filled by bankListListener; while it is empty, opening the chooser triggers a fetch. The
     * dialog's item positions index into this same list.
     */
    List<Bank> banks = new ArrayList<Bank>();
    Handler handler = new Handler();

    /**
     * bankId starts from the bankcharge response and is replaced by a dialog choice; PayRequest
     * sends it as bank_id. bankNum4 holds the last four card digits for display.
     */
    String amount, bankId, phone, bankNum4, description;
    ChongZhiBean chongZhiBean;
    SubscriberOnNextListener chongZhiListener, payListener, bankListListener;

    ChooseBankListDialog bankListDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi_new);
        // JavaScript is enabled so the error page loaded in onReceivedError can call the "error"
        // interface registered there.
        WebSettings webSettings = lmqWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setBuiltInZoomControls(true);
        lmqWebView.setWebViewClient(new MyWebViewClient());
        lmqWebView.setBackgroundColor(getResources().getColor(R.color.co_ebebeb));
        Util.setZoomControlGone(lmqWebView);
        // Keeps the whole response for later use and copies its phone before filling the screen.
        chongZhiListener = new SubscriberOnNextListener<ChongZhiBean>() {
            @Override
            public void onNext(ChongZhiBean o) {
                chongZhiBean = o;
                phone = chongZhiBean.getEphone();
                fillData(o);
            }

            @Override
            public void onError(String str) {
                showCustomToast(str);
            }
        };
        // On a successful pay request, the response bean is handed to HFUrlActivity as the "bean"
        // extra.
        payListener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean o) {
                Intent intent = new Intent(ChongzhiNewActivity.this, HFUrlActivity.class);
                intent.putExtra("bean", o);
                startActivity(intent);

            }

            @Override
            public void onError(String str) {
                showCustomToast(str);
            }
        };
        // The list is cleared before the new items are added, so a repeated fetch does not
        // duplicate entries.
        bankListListener = new SubscriberOnNextListener<List<Bank>>() {
            @Override
            public void onNext(List<Bank> o) {
                banks.clear();
                banks.addAll(o);
                showChooseBankListDialog(banks);
            }

            @Override
            public void onError(String str) {
                showCustomToast(str);
            }
        };
        initData();
    }

    private void initData() {
        tvTopTittle.setText("充值");
        tvRightButton.setImageResource(R.drawable.image_cz_wenhao);
        tvRightButton.setVisibility(View.VISIBLE);
        // All three views use the activity as their listener; onClick tells them apart by view id.
        btnNext.setOnClickListener(this);
        layoutChooseBank.setOnClickListener(this);
        tvRightButton.setOnClickListener(this);
        etChongzhiAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amountStr = etChongzhiAmount.getText().toString();
                int i = amountStr.indexOf(".");
                if (i > 0) {
                    if (amountStr.length() - i - 1 > 2) {
                        s.delete(i + 1 + 2, i + 2 + 2);
                        showCustomToast("最多输入两位小数");
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        // Refetching on every resume refreshes the balance and default card whenever the screen
        // returns, for example after the payment page.
        super.onResume();
        JsonBuilder jsonBuilder = MyApplication.getInstance().getJsonBudle();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<HttpResult<ChongZhiBean>>(chongZhiListener, this, new TypeToken<HttpResult<ChongZhiBean>>() {
        }.getType()), "charge/bankcharge", jsonBuilder);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read before the switch, so every click captures the current text, not only the next
        // button.
        amount = etChongzhiAmount.getText().toString();
        switch (v.getId()) {
            case R.id.btn_next://下一步
                if (amount.equals("")) {
                    showCustomToast("请填写充值金额！");
                    return;
                }
                // The empty check above makes both substrings safe. ".5" and "100." fail on a dot
                // at either end, and "0100", a leading zero with no dot, fails just below.
                String s = amount.substring(0, 1);
                String s1 = amount.substring(amount.length() - 1, amount.length());
                if (s.equals(".") || s1.equals(".")) {
                    showCustomToast("输入金额格式错误！");
                    return;
                }
                if (!amount.contains(".")) {
                    if (s.equals("0")) {
                        showCustomToast("输入金额格式错误！");
                        return;
                    }
                }
                double d = Double.valueOf(amount);
                // "0.5" passes the format checks but stops here; "99.99" is also rejected, and
                // "100" continues to PayRequest.
                if (d < 100) {
                    showCustomToast("单笔充值金额不能小于100元！");
                    return;
                }
                PayRequest();
                break;
            case R.id.layout_choose_bank://选择银行
                // The list is fetched only while empty. After that the cached list is reused, so
                // the dialog shows the first fetched contents for the life of this activity.
                if (banks != null && banks.size() == 0) {
                    JsonBuilder jsonBuilder = MyApplication.getInstance().getJsonBudle();
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<HttpResult<List<Bank>>>(bankListListener, this, new TypeToken<HttpResult<List<Bank>>>() {
                    }.getType()), "bank/getlist", jsonBuilder);
                } else {
                    showChooseBankListDialog(banks);
                }

                break;
            case R.id.btn_back_reght://充值规则按钮
                // The rules page opens only if the URL bean exists and has a non-empty charge_url;
                // otherwise the tap does nothing.
                if (MyApplication.getInstance().getUrlBean() != null && !StringUtils.isEmpty(MyApplication.getInstance().getUrlBean().getCharge_url())) {
                    Intent intent = new Intent(this, com.torvatro.activity.UrlActivity.class);
                    intent.putExtra("url", MyApplication.getInstance().getUrlBean().getCharge_url());
                    intent.putExtra("title", "充值规则");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the amount string exactly as entered, along with bankId and from_type "3". bankId is
     * still null if neither fillData nor a dialog choice has run yet.
     */
    private void PayRequest() {
        JsonBuilder jsonBuilder = MyApplication.getInstance().getJsonBudle();
        jsonBuilder.put("money", amount);
        jsonBuilder.put("bank_id", bankId);
        jsonBuilder.put("from_type", "3");
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<HttpResult<HengFengBean>>(payListener, this, new TypeToken<HttpResult<HengFengBean>>() {
        }.getType()), "charge/pay", jsonBuilder);

    }

    /**
     * Shows the balance, card and limits, and stores bankId and description for the pay request
     * and for error recovery.
     */
    private void fillData(ChongZhiBean entity) {
        tvTixianAmount.setText(entity.getAccount_money() + "元");
        ImageLodingUtil.getInstance(this).setImageLoader(entity.getLogo(), ivBankLogo, R.drawable.bank_icon, R.drawable.bank_icon);
        String bankNum = entity.getBank_num();
        // Keeps the last four characters, so "6222021234567890" becomes "7890". A shorter number
        // is shown whole, and a null number leaves the previous bankNum4 in place.
        if (bankNum != null) {
            if (bankNum.length() > 4) {
                bankNum4 = bankNum.substring(bankNum.length() - 4, bankNum.length());
            } else {
                bankNum4 = bankNum;
            }
        }
        tvBankName.setText(entity.getBank_name() + "(尾号" + bankNum4 + ")");
        tvBankcard4.setText("单笔限额" + entity.getSingle_money() + "万,单日限额" + entity.getDaily_money() + "万");
        bankId = entity.getId();
        description = entity.getDescription();
        // Using the host as the base URL makes relative links and images in the description
        // resolve against the server.
        lmqWebView.loadDataWithBaseURL(URLs.getHost(), getFormateHtml(description), "text/html", "utf-8", null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The dialog is created and its window set up once, then reused. The listeners are set again
     * on every call, replacing the earlier ones.
     */
    private void showChooseBankListDialog(List<Bank> list) {
        if (bankListDialog == null) {
            bankListDialog = new ChooseBankListDialog(this, R.style.popup_dialog_style);
            Window mWindow = bankListDialog.getWindow();
            mWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mWindow.setWindowManager(m, null, null);
            bankListDialog.setCanceledOnTouchOutside(true);
            mWindow.setWindowAnimations(R.style.ContactAnimationPreview);
        }
        bankListDialog.show();
        bankListDialog.setdata(list, bankId);
        bankListDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.image_close:
                        bankListDialog.dismiss();
                        break;
                }
            }
        });
        bankListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageLodingUtil.getInstance(ChongzhiNewActivity.this).setImageLoader(banks.get(position).getLogo(), ivBankLogo, R.drawable.bank_icon, R.drawable.bank_icon);
                String bankNum = banks.get(position).getBank_num();
                if (bankNum != null) {
                    if (bankNum.length() > 4) {
                        bankNum4 = bankNum.substring(bankNum.length() - 4, bankNum.length());
                    } else {
                        bankNum4 = bankNum;
                    }
                }
                tvBankName.setText(banks.get(position).getBank_name() + "(尾号" + bankNum4 + ")");
                tvBankcard4.setText("单笔限额" + banks.get(position).getSingle_money() + "万,单日限额" + banks.get(position).getDaily_money() + "万");
                bankId = banks.get(position).getId();
                // A chosen card overrides the bankId and phone that came from the bankcharge
                // response.
                phone = banks.get(position).getBank_phone();
                bankListDialog.dismiss();

            }
        });


    }

    /**
     * 处理文本
     */
    private String getFormateHtml(String body) {
        // Wraps the description fragment in a full page whose CSS justifies paragraphs and
        // stretches images to the page width.
        String code = "<html><head><style type='text/css'>p{text-align:justify;" +
                "border-style: none;" +
                "border-top-width: 2px;" +
                "border-right-width: 2px;" +
                "border-bottom-width: 2px;" +
                "border-left-width: 2px;" +
                "}" +
                "img{height:auto;" +
                "width: auto;width:100%;}" +
                "</style></head><body>" + body + "</body></html>";
        return code;
    }

    /**
     * Shows a progress dialog while a page loads and closes it when loading finishes or fails. On
     * failure it swaps in a bundled error page.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Paired with cancelProgressDialog in onPageFinished and onReceivedError, so a dialog
            // shown here is closed whichever way the load ends.
            showProgressDialog("请稍候...", false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            cancelProgressDialog();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            cancelProgressDialog();
            // The bundled error page replaces the failed content; its "error" JavaScript interface
            // lets that page ask for the description to be rendered again.
            lmqWebView.loadUrl("file:///android_asset/error.html");
            lmqWebView.addJavascriptInterface(new ChartJsInterface() {
                @Override
                public void clickOnAndroid() {
                    // WebView calls JavaScript interface methods off the main thread, so the
                    // reload is posted through the handler to run on the UI thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            lmqWebView.loadDataWithBaseURL(URLs.getHost(), getFormateHtml(ChongzhiNewActivity.this.description), "text/html", "utf-8", null);
                        }
                    });
                }

            }, "error");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }



}
