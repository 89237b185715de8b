/*
 * Runs a withdrawal screen: on create it posts to "Withdraw/bankwithdraw", and fillData stores the
 * returned card, balance, cap, fee settings and user type in fields. The amount watcher and the
 * btn_next handler both read those fields. Typing an amount recomputes the fee text and the
 * over-cap tip. btn_next validates the amount, then either opens ShouQuanDialog or posts
 * "withdraw/submit" with amount, card id and fee. Both the authorization and submit responses open
 * HFUrlActivity for a result, and onActivityResult either reloads the data or finishes the screen.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.torvatro.dialog.ShouQuanDialog;
import com.torvatro.entity.Bank;
import com.torvatro.entity.ChongZhiBean;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.common.AppManager;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.CircularImage;
import com.telrodex.widget.ClearEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TiXianActivity extends BaseActivity {
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.btn_back_reght)
    ImageButton tvRightButton;

    @BindView(R.id.iv_bank_logo)
    CircularImage ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    @BindView(R.id.tv_bank_card_num)
    TextView tvBankCardNum;

    @BindView(R.id.tv_tixian_amount)
    TextView tvTixianAmount;
    @BindView(R.id.et_can_tixianamount)
    ClearEditText etCanTixianamount;
    @BindView(R.id.tv_btn_tixian)
    TextView tvBtnTixian;
    @BindView(R.id.textView3)
    TextView textView3;
    //银行卡尾号
    String cardLastFour;
    @BindView(R.id.et_shouxufei)
    TextView etShouxufei;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_choose_banklist)
    LinearLayout layoutChooseBanklist;
    @BindView(R.id.tv_tixian_tishi)
    TextView tiXianTiShi;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.et_danwei)
    TextView etDanwei;


    /**
     * Response of the last successful info load; btn_next reads its authorization flag, and it
     * stays null until withdrawInfoListener first receives a response.
     */
    ChongZhiBean withdrawBean;


    String accountMoney;

    /**
     * Each listener is built in onCreate and paired with one endpoint: info load, submit, bank
     * list and authorization.
     */
    SubscriberOnNextListener withdrawInfoListener;
    SubscriberOnNextListener submitListener;
    SubscriberOnNextListener bankListListener;
    SubscriberOnNextListener authorizeListener;

    /**
     * Both dialogs are built on first use and reused afterwards.
     */
    ChooseBankListDialog bankListDialog;
    ShouQuanDialog authorizeDialog;

    /**
     * Request codes for HFUrlActivity; being final with constant initializers makes them
     * compile-time constants, which the switch in onActivityResult needs for its case labels.
     */
    final int requestAuthorize = 0;
    final int requestFinish = 1;
    /**
     * Last parsed input, reset to 0 for empty text or a lone dot; the fee calculation reads it.
     */
    double amount;
    String inputAmount;//输入金额
    /**
     * Card record id from the info load or the chosen bank item; sent as "bankcard" and passed to
     * the bank dialog as the current selection.
     */
    String bankCardId;
    /**
     * These limits stay as strings; the watcher and btn_next parse them on every use. Until
     * fillData sets them, maxAmount and withdrawMin read "0", as for a missing maxmoney.
     */
    String feeRate = "";
    String feeMin;
    String withdrawMin = "0";
    String maxAmount = "0";
    /**
     * 1 means a rate-based fee, 2 a zero fee; any other value leaves the fee text as it was.
     */
    int userType;

    /**
     * Never null; an empty list means not fetched yet, so the first tap on the card row requests
     * it and later taps reuse it.
     */
    List<Bank> bankList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_new);

        tvTopTittle.setText("提现");
        // Listeners must exist before loadWithdrawInfo runs, since its subscriber delivers the
        // response to withdrawInfoListener.
        withdrawInfoListener = new SubscriberOnNextListener<ChongZhiBean>() {
            @Override
            public void onNext(ChongZhiBean bean) {

                // Stored before fillData so btn_next reads the authorization flag from the same
                // response that set the limits.
                withdrawBean = bean;
                fillData(bean);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
        submitListener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(final HengFengBean bean) {

                // The response is handed on as an extra; requestFinish makes onActivityResult
                // close this screen when HFUrlActivity reports success.
                Intent in = new Intent();
                in.setClass(TiXianActivity.this, HFUrlActivity.class);
                in.putExtra("bean", bean);
                startActivityForResult(in, requestFinish);

            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
        bankListListener = new SubscriberOnNextListener<List<Bank>>() {
            @Override
            public void onNext(List<Bank> data) {

                // Replaces the cache instead of appending, so a repeated response does not
                // duplicate cards.
                bankList.clear();
                bankList.addAll(data);
                showChooseBankListDialog(bankList);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
        authorizeListener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(final HengFengBean data) {

                // Uses requestAuthorize so a successful return reloads the info and refreshes the
                // authorization flag.
                Intent in = new Intent(TiXianActivity.this, HFUrlActivity.class);
                in.putExtra("bean", data);
                startActivityForResult(in, requestAuthorize);
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };
        // The first load shows a progress indicator, unlike the silent reload after authorization.
        initData();
        loadWithdrawInfo(true);
    }

    void loadWithdrawInfo(boolean isShowProgress) {
        // The request carries only what MyApplication's JsonBuilder holds; the response is parsed
        // as HttpResult of ChongZhiBean.
        JsonBuilder formdata = MyApplication.getInstance().getJsonBudle();
        ProgressSubscriber s = new ProgressSubscriber<>(withdrawInfoListener, this, isShowProgress, new TypeToken<HttpResult<ChongZhiBean>>() {
        }.getType());
        HttpMethods.getInstance().returnStringText(s, "Withdraw/bankwithdraw", formdata);
    }

    private void initData() {

        tvRightButton.setImageResource(R.drawable.image_cz_wenhao);
        tvRightButton.setVisibility(View.VISIBLE);
        btnNext.setOnClickListener(this);
        tvBtnTixian.setOnClickListener(this);
        layoutChooseBanklist.setOnClickListener(this);
        tvRightButton.setOnClickListener(this);
        // The watcher runs on each edit, including the setText calls from the tv_btn_tixian tap,
        // bank selection and the cap below, so fee and tip follow the current text.
        etCanTixianamount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入的金额：
                if (etCanTixianamount.getText().toString() != null && !etCanTixianamount.getText().toString().equals("") && !etCanTixianamount.getText().toString().equals(".")) {
                    amount = Double.valueOf(etCanTixianamount.getText().toString());
                    //判断第一个字符是否为0
                    String str = editable.toString().substring(0, 1);
                    // maxAmount goes through BigDecimal and back to double; text starting with 0
                    // hides the tip, e.g. with cap "500", "600" shows it and "0.5" hides it.
                    BigDecimal bd = new BigDecimal(maxAmount);
                    if (str.equals("0")) {
                        tiXianTiShi.setVisibility(View.GONE);
                    } else if (Double.valueOf(editable.toString()) > bd.doubleValue()) {
                        tiXianTiShi.setVisibility(View.VISIBLE);
                    } else {
                        tiXianTiShi.setVisibility(View.GONE);
                    }
                } else {
                    amount = 0;
                    tiXianTiShi.setVisibility(View.GONE);
                }
                if (!etCanTixianamount.getText().toString().equals("") && etCanTixianamount.getText().toString() != null && !etCanTixianamount.getText().toString().equals(".")) {
                    // The fee runs only when the amount reaches one cent: 0.005 gives 0.5 cents,
                    // which casts to 0, so the fee text keeps its previous value.
                    BigDecimal totalMoney = new BigDecimal(amount);
                    BigDecimal bd = new BigDecimal(100);
                    if ((int) totalMoney.multiply(bd).doubleValue() > 0) {
                        if (userType == 1) {

                            BigDecimal rateD = new BigDecimal(feeRate);
                            // Cents are truncated, not rounded: 123.45 at rate 0.001 gives about
                            // 12.345 cents, cast to 12, so the fee is 0.12.
                            int cent = (int) totalMoney.multiply(rateD).multiply(bd).doubleValue();
                            BigDecimal fen = new BigDecimal(Double.valueOf("" + cent).doubleValue());
                            // Dividing by 100 always terminates, so BigDecimal.divide without a
                            // MathContext cannot throw here.
                            Double feeDouble = fen.divide(bd).doubleValue();
                            // Red marks a positive raw fee; a zero rate gives grey text.
                            if (totalMoney.multiply(rateD).doubleValue() > 0) {
                                etShouxufei.setTextColor(getResources().getColor(R.color.color_da3610));
                                etDanwei.setTextColor(getResources().getColor(R.color.color_da3610));
                            } else {
                                etShouxufei.setTextColor(getResources().getColor(R.color.color_323232));
                                etDanwei.setTextColor(getResources().getColor(R.color.color_323232));
                            }

                            // feeMin acts as a floor: at rate 0.002, 1000 gives 2.0, and with
                            // feeMin "2.5" the field shows "2.5"; the comparison is strict, so an
                            // equal fee shows feeMin's own text.
                            if (feeDouble > Double.valueOf(feeMin)) {

                                etShouxufei.setText(doubleTostring(feeDouble));


                            } else {
                                etShouxufei.setText(feeMin);

                            }
                        } else if (userType == 2) {
                            etShouxufei.setText("0");
                            etShouxufei.setTextColor(getResources().getColor(R.color.color_323232));
                            etDanwei.setTextColor(getResources().getColor(R.color.color_323232));
                        }
                    }
                } else {
                    // Empty text or a lone dot resets the fee to 0 in grey.
                    etShouxufei.setText("0");
                    etShouxufei.setTextColor(getResources().getColor(R.color.color_323232));
                    etDanwei.setTextColor(getResources().getColor(R.color.color_323232));
                }

                String temp = etCanTixianamount.getText().toString();
                // posDot above 0 means the dot follows at least one character; a leading dot skips
                // both the trim and the cap.
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        // Removes the third decimal digit: "12.345" has posDot 2 and three
                        // decimals, so delete(5, 6) leaves "12.34".
                        editable.delete(posDot + 3, posDot + 4);
                    }
                    // The cap check runs only for text with a dot; setText re-enters this watcher
                    // with "999999.99", which is not above the cap, so it stops there.
                    if (Double.parseDouble(temp) > 999999.99) {
                        showCustomToast("提现金额已达到最大值");
                        etCanTixianamount.setText("999999.99");
                    }
                }

            }
        });
    }

    /**
     * Formats with a dot and no grouping, whatever the device's locale, so that btn_next and the
     * server can parse the fee text.
     */
    public String doubleTostring(Double value) {
        String content = null;
        Double b1 = new Double(value);
        // Locale.US gives a dot as separator, and the default keeps at most three fraction digits,
        // so 2.0 becomes "2" and 0.12 stays "0.12".
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        decimalFormat.setGroupingUsed(false);
        content = decimalFormat.format(b1);
        return content;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every action below runs only when Util.isFastDoubleClick() returns true; super.onClick
        // runs first regardless.
        if (Util.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_back_reght:
                    // Opens the rules page only when the URL bean and its withdraw URL are
                    // present; otherwise the tap does nothing.
                    if (MyApplication.getInstance().getUrlBean() != null && !StringUtils.isEmpty(MyApplication.getInstance().getUrlBean().getWithdraw_url())) {
                        Intent intent = new Intent(TiXianActivity.this, UrlActivity.class);
                        intent.putExtra("url", MyApplication.getInstance().getUrlBean().getWithdraw_url());
                        intent.putExtra("title", "提现规则");
                        startActivity(intent);
                    }
                    break;
                case R.id.layout_choose_banklist:
                    // An empty cache fetches the list and bankListListener opens the dialog when
                    // it arrives; otherwise the cached list opens at once.
                    if (bankList != null && bankList.size() == 0) {
                        ProgressSubscriber s = new ProgressSubscriber<>(bankListListener, this, new TypeToken<HttpResult<List<Bank>>>() {
                        }.getType());
                        HttpMethods.getInstance().returnStringText(s, "bank/getlist", MyApplication.getInstance().getJsonBudle());
                    } else {
                        showChooseBankListDialog(bankList);
                    }

                    break;
                case R.id.btn_next:
                    inputAmount = etCanTixianamount.getText().toString();
                    // Checks run in order and each failure toasts and returns: empty text, a dot
                    // at either end, then a leading 0 in a whole number ("05" fails, "0.5"
                    // passes).
                    if (inputAmount.equals("")) {
                        showCustomToast("请填写提现金额！");
                        return;
                    }
                    String str = inputAmount.substring(0, 1);
                    String ling = inputAmount.substring(inputAmount.length() - 1, inputAmount.length());
                    if (str.equals(".") || ling.equals(".")) {
                        showCustomToast("输入金额格式错误！");
                        return;
                    }
                    if (!inputAmount.contains(".")) {
                        if (str.equals("0")) {
                            showCustomToast("输入金额格式错误！");
                            return;
                        }
                    }
                    // The minimum is exclusive: with withdrawMin "100", 100 fails and 100.01
                    // passes; the maximum is inclusive, so an amount equal to maxAmount passes.
                    if (Double.valueOf(inputAmount) <= Double.valueOf(withdrawMin)) {
                        showCustomToast("提现金额需大于" + withdrawMin + "元！");
                        return;
                    } else {
                        BigDecimal bd = new BigDecimal(maxAmount);
                        if (Double.valueOf(inputAmount) > bd.doubleValue()) {
                            showCustomToast("超过可提现金额！");
                            return;
                        }
                    }
                    // A positive fee needs authorization first when the info response's
                    // pay_checkauthor is 0; a zero or empty fee submits directly.
                    String s2 = etShouxufei.getText().toString();
                    if (!StringUtils.isEmpty(s2) && Double.parseDouble(s2) > 0) {
                        if (withdrawBean.getHfbank_status().getPay_checkauthor() == 0) {
                            //未授权
                            shouquan(s2);
                        } else {
                            PayRequest();
                        }
                    } else {
                        PayRequest();
                    }

                    break;
                case R.id.tv_btn_tixian:
                    // Filling in the cap triggers the watcher, which computes the fee for it.
                    etCanTixianamount.setText(maxAmount);
                    break;
            }
        }
    }

    private void PayRequest() {
        // Sends the field texts as they stand, so the fee is whatever the watcher last wrote; the
        // result goes to submitListener.
        String fee = etShouxufei.getText().toString();
        JsonBuilder datajson = MyApplication.getInstance().getJsonBudle();
        datajson.put("money", etCanTixianamount.getText().toString());
        datajson.put("bankcard", bankCardId);//bankcard银行卡记录id
        datajson.put("feequota", fee);
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(submitListener, this, new TypeToken<HttpResult<HengFengBean>>() {
        }.getType()), "withdraw/submit", datajson);

    }


    private void fillData(ChongZhiBean bean) {
        // A missing card number leaves cardLastFour as it was; numbers of four characters or fewer
        // are shown whole after the mask.
        String cardNumStr = bean.getBank_num();
        if (cardNumStr != null) {
            if (cardNumStr.length() > 4) {
                cardLastFour = cardNumStr.substring(cardNumStr.length() - 4, cardNumStr.length());
            } else {
                cardLastFour = cardNumStr;
            }
        }
        ImageLodingUtil.getInstance(this).setImageLoader(bean.getLogo(), ivBankLogo, R.drawable.bank_icon1, R.drawable.bank_icon1);
        tvBankName.setText(bean.getBank_name());
        tvBankCardNum.setText("**** **** **** " + cardLastFour);
        accountMoney = bean.getAccount_money();
        tvTixianAmount.setText(bean.getAccount_money() + "元");
        bankCardId = bean.getId();
        userType = bean.getUser_type();
        // An empty or missing cap becomes "0", matching the field default, so the BigDecimal
        // parses in the watcher and btn_next still get a number.
        if (bean.getMaxmoney() != null && !bean.getMaxmoney().equals("")) {
            maxAmount = bean.getMaxmoney();
            etCanTixianamount.setHint("可提现到卡" + bean.getMaxmoney() + "元");
        } else {
            maxAmount = "0";
            etCanTixianamount.setHint("可提现到卡0元");
        }
        tvDescription.setText(bean.getDescription());
        // Fee settings and withdrawMin are set only here; choosing another card in the dialog does
        // not change them.
        feeRate = bean.getFeedata_rate();
        feeMin = bean.getFeedata_min();
        withdrawMin = bean.getWithdraw_min();
    }

    private void showChooseBankListDialog(List<Bank> bankList) {
        // The dialog and its window settings are built once; later calls reuse it.
        if (bankListDialog == null) {
            bankListDialog = new ChooseBankListDialog(this, R.style.popup_dialog_style);
            Window win = bankListDialog.getWindow();
            win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            win.setWindowManager((WindowManager) getSystemService(WINDOW_SERVICE), null, null);
            bankListDialog.setCanceledOnTouchOutside(true);
            win.setWindowAnimations(R.style.ContactAnimationPreview);
        }
        // Data and listeners are set on every call, after show, with the current card id as the
        // selection.
        bankListDialog.show();
        bankListDialog.setdata(bankList, bankCardId);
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
                // Reads the activity's list field rather than the method parameter of the same
                // name; both callers pass that same field.
                List<Bank> banks = TiXianActivity.this.bankList;
                String cardNumStr = banks.get(position).getBank_num();
                if (cardNumStr != null) {
                    if (cardNumStr.length() > 4) {
                        cardLastFour = cardNumStr.substring(cardNumStr.length() - 4, cardNumStr.length());
                    } else {
                        cardLastFour = cardNumStr;
                    }
                }
                tvBankName.setText(banks.get(position).getBank_name());
                tvBankCardNum.setText("**** **** **** " + cardLastFour);
                accountMoney = banks.get(position).getAccount_money();
                tvTixianAmount.setText(accountMoney + "元");
                // Clearing the amount re-runs the watcher, which resets the fee to 0 for the new
                // card.
                etCanTixianamount.setText("");
                if (banks.get(position).getMaxmoney() != null && !banks.get(position).getMaxmoney().equals("")) {
                    maxAmount = banks.get(position).getMaxmoney();
                    etCanTixianamount.setHint("可提现到卡" + maxAmount + "元");
                } else {
                    maxAmount = "0";
                    etCanTixianamount.setHint("可提现到卡0元");
                }
                // The new id is sent by PayRequest and passed as the selection the next time the
                // dialog opens.
                bankCardId = banks.get(position).getId();
                ImageLodingUtil.getInstance(TiXianActivity.this).setImageLoader(banks.get(position).getLogo(), ivBankLogo, R.drawable.bank_icon1, R.drawable.bank_icon1);

                bankListDialog.dismiss();
            }
        });

    }

    private void shouquan(String fee) {
        // Created and shown on first use, only shown afterwards; the fee is written with setTitle
        // on each call.
        if (authorizeDialog == null) {
            authorizeDialog = new ShouQuanDialog(this, R.style.popup_dialog_style);
            Window win = authorizeDialog.getWindow();
            win.setGravity(Gravity.CENTER);
            win.setWindowManager((WindowManager) getSystemService(WINDOW_SERVICE), null, null);
            authorizeDialog.setCanceledOnTouchOutside(true);
            win.setWindowAnimations(R.style.ContactAnimationPreview);
            authorizeDialog.show();
        } else {
            authorizeDialog.show();
        }
        authorizeDialog.setTitle(fee);

        authorizeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.sq_close:
                        authorizeDialog.dismiss();
                        break;
                    // The dialog stays open after this tap; sq_close or a successful return from
                    // HFUrlActivity closes it.
                    case R.id.tv_shouquan:
                        checkAuthorize();
                        break;
                }
            }
        });
    }

    public void checkAuthorize() {
        // Requests a "pay" authorization with the money and time fields sent empty;
        // authorizeListener opens HFUrlActivity with the response.
        JsonBuilder datajson = MyApplication.getInstance().getJsonBudle();
        datajson.put("type", "pay");
        datajson.put("author_money", "");
        datajson.put("start_time", "");
        datajson.put("end_time", "");
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(authorizeListener, this, new TypeToken<HttpResult<HengFengBean>>() {
        }.getType()), "Authorize/audit", datajson);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a true "type" extra acts; any other result leaves the screen as it
        // is.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case requestAuthorize:
                        if (data != null && data.getBooleanExtra("type", false) == true) {
                            if (authorizeDialog != null && authorizeDialog.isShowing()) {
                                authorizeDialog.dismiss();
                            }
                            // The silent reload replaces withdrawBean and the limits, so the next
                            // btn_next tap reads the new authorization flag.
                            loadWithdrawInfo(false);
                        }
                        break;
                    case requestFinish://结束提现流程
                        if (data != null && data.getBooleanExtra("type", false) == true) {
                            // Ends the screen through AppManager once the submit page reports
                            // success.
                            AppManager.getAppManager().finishActivity(this);
                        }
                        break;

                }
                break;

        }
    }
}
