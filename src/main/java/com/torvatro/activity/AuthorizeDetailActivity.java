/*
 * Shows one authorization type passed in the "bean" extra, lets the user pick an amount and a
 * validity period, and submits them. onCreate reads the ShouQuan, wires two network listeners and
 * calls loadDetail, whose result fills authorizeDetail. The amount and period pickers read their
 * lists from that object and store the chosen entries in selectedMoney and selectedDuration. Save
 * sends both values to the audit endpoint, and a successful response opens HFUrlActivity for a
 * result. That screen can close this one by returning RESULT_OK with a true "type" extra.
 */
package com.torvatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.dialog.ChooseMoneyAndTypeListDialog;
import com.torvatro.entity.AuthorizeDetail;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.ShouQuan;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.telrodex.common.AppManager;

public class AuthorizeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.authorize_type_name)
    TextView authorizeTypeName;
    @BindView(R.id.shouquan_money)
    TextView shouquanMoney;
    @BindView(R.id.shouquan_time)
    TextView shouquanTime;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    /**
     * Set once in onCreate from the intent and dereferenced straight away, so the "bean" extra
     * must be present. Its key is sent as "type" in both requests, and its name fills the title
     * and the type label.
     */
    ShouQuan shouQuan;
    SubscriberOnNextListener detailListener;
    SubscriberOnNextListener checkListener;
    /**
     * Stays null until the detail request succeeds. detailListener.onError does nothing, so after
     * a failed load it stays null and both picker buttons only show a retry toast.
     */
    AuthorizeDetail authorizeDetail;
    /**
     * Entries taken from authorizeDetail's money and year lists by the dialog's item listener;
     * both must be set before save submits.
     */
    AuthorizeDetail.KeyVavlue selectedMoney;
    AuthorizeDetail.KeyVavlue selectedDuration;
    /**
     * Created on first picker use and reused for both lists; each show replaces its data, title
     * and listeners.
     */
    ChooseMoneyAndTypeListDialog chooseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_detail);
        // BaseActivity.setContentView also calls ButterKnife.bind, so this call binds the same
        // layout a second time.
        ButterKnife.bind(this);
        shouQuan = (ShouQuan) getIntent().getSerializableExtra("bean");
        tvTopTittle.setText(shouQuan.getName());
        authorizeTypeName.setText(shouQuan.getName());
        // Runs when the detail request succeeds: keeps the result for the pickers and shows the
        // real name and the description rendered from HTML.
        detailListener = new SubscriberOnNextListener<AuthorizeDetail>() {
            @Override
            public void onNext(AuthorizeDetail authorizeDetail) {
                AuthorizeDetailActivity.this.authorizeDetail = authorizeDetail;
                AuthorizeDetailActivity.this.userName.setText(authorizeDetail.getRealname());
                AuthorizeDetailActivity.this.tvDescription.setText(Html.fromHtml(authorizeDetail.getDesc_info()));
            }

            @Override
            public void onError(String message) {

            }
        };
        // On a successful audit request, forwards the returned bean to HFUrlActivity with request
        // code 0, which onActivityResult matches; on an error, shows the server message as a
        // toast.
        checkListener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean hengFengBean) {
                Intent intent = new Intent(AuthorizeDetailActivity.this, HFUrlActivity.class);
                intent.putExtra("bean", hengFengBean);
                startActivityForResult(intent, 0);
            }

            @Override
            public void onError(String message) {
                AuthorizeDetailActivity.this.showCustomToast(message);
            }
        };
        loadDetail();
    }

    /**
     * Posts the type key to Authorize/audit_detail. The ProgressSubscriber gets the full
     * HttpResult<AuthorizeDetail> type through an anonymous TypeToken subclass so the generic type
     * survives erasure, and it reports to detailListener.
     */
    void loadDetail() {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("type", shouQuan.getKey());
        ProgressSubscriber<HttpResult<AuthorizeDetail>> listProgressSubscriber = new ProgressSubscriber<>(detailListener, this, new TypeToken<HttpResult<AuthorizeDetail>>() {
        }.getType());
        HttpMethods.getInstance().returnStringText(listProgressSubscriber, "Authorize/audit_detail", jsonBudle);
    }


    final int initialType = 0;

    /**
     * Money and period clicks need a loaded, non-empty list and pass 0 or 1 to choose which list
     * the dialog shows. Save checks the amount before the period, so with neither chosen only the
     * amount prompt appears.
     */
    @OnClick({R.id.shouquan_money, R.id.shouquan_time, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shouquan_money:
                if (authorizeDetail != null && authorizeDetail.getMoney_list().size()>0)
                    showChooseMoneyAndTypeListDialog(0);
                else
                    showCustomToast("获取授权金额数据失败，请返回重试");
                break;
            case R.id.shouquan_time:
                if (authorizeDetail != null && authorizeDetail.getYear_list().size()>0)
                    showChooseMoneyAndTypeListDialog(1);
                else
                    showCustomToast("获取授权有效期数据失败，请返回重试");
                break;
            case R.id.save:
                if (selectedMoney == null)
                    showCustomToast("请选择授权金额");
                else if (selectedDuration == null)
                    showCustomToast("请选择授权有效期");
                else
                    checkAuthorize();
                break;
        }
    }

    /**
     * Reached only from save once both selections exist. Sends the type key with the value of each
     * chosen entry; for example, a money entry whose value is 5000 goes out as author_money 5000.
     */
    public void checkAuthorize() {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("type", shouQuan.getKey());
        jsonBudle.put("author_money", selectedMoney.getValue());
        jsonBudle.put("duration", selectedDuration.getValue());
        ProgressSubscriber<HttpResult<HengFengBean>> listProgressSubscriber = new ProgressSubscriber<>(checkListener, this, new TypeToken<HttpResult<HengFengBean>>() {
        }.getType());
        HttpMethods.getInstance().returnStringText(listProgressSubscriber, "Authorize/audit", jsonBudle);
    }

    /**
     * type 0 shows the money list, and any other value shows the year list. The dialog and its
     * window are set up only once. Both listeners are set anew on each call, so the item listener
     * captures the current type.
     */
    private void showChooseMoneyAndTypeListDialog(int type) {
        if (chooseDialog == null) {
            chooseDialog = new ChooseMoneyAndTypeListDialog(this, R.style.popup_dialog_style);
            Window window = chooseDialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setWindowManager((WindowManager) this.getSystemService(Context.WINDOW_SERVICE), null, null);
            chooseDialog.setCanceledOnTouchOutside(true);
            window.setWindowAnimations(R.style.ContactAnimationPreview);
        }
        chooseDialog.show();
        if (type == 0) {
            chooseDialog.setdata(authorizeDetail.getMoney_list(), type);
            chooseDialog.setTitle("授权金额");
        } else {
            chooseDialog.setdata(authorizeDetail.getYear_list(), type);
            chooseDialog.setTitle("授权有效期");
        }

        chooseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.image_close:
                        chooseDialog.dismiss();
                }
            }
        });


        // position indexes the same list passed to setdata above, so for type 0, position 2 picks
        // the third money entry. Its value is shown with a unit suffix, and the dialog then
        // closes.
        chooseDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 0) {
                    AuthorizeDetailActivity.this.selectedMoney = authorizeDetail.getMoney_list().get(position);
                    AuthorizeDetailActivity.this.shouquanMoney.setText(selectedMoney.getValue() + "元");
                } else {
                    AuthorizeDetailActivity.this.selectedDuration = authorizeDetail.getYear_list().get(position);
                    AuthorizeDetailActivity.this.shouquanTime.setText(selectedDuration.getValue() + "年");
                }
                chooseDialog.dismiss();
            }
        });
    }

    /**
     * Closes this screen only when HFUrlActivity, started with request code 0, returns RESULT_OK
     * and a true boolean "type" extra. Any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        if (data != null) {
                            if (data.getBooleanExtra("type", false))
                                AppManager.getAppManager().finishActivity(this);
                        }
                        break;
                }
                break;
        }
    }
}
