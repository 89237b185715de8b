/*
 * Dialog that shows a remaining amount from a TouZiDetail, lets the user pick a value on a slider
 * spanning 80% to 100% of that amount, and shows the fee for the picked value, rounded up to the
 * cent. Views are looked up in onCreate, so setdata and setOnClickListener must run after the
 * dialog is shown. setdata builds the slider, so getZrjg needs it to have run first. The fee text
 * written by shouxufei is the shared state that getShouXuFei reads back, which relies on every
 * branch ending that text with 元.
 */
package com.torvatro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatro.R;
import com.torvatro.entity.TouZiDetail;
import com.warkiz.widget.IndicatorSeekBar;
import com.telrodex.util.StringUtils;

import java.math.BigDecimal;

public class ShenQingZhaiQuanDialog extends Dialog {
    ImageView helpImage,closeImage;
    TextView myMoney,saveButton;
    EditText moneyInput;
    LinearLayout seekBarLayout;
    IndicatorSeekBar seekBar;
    TextView feeText;
    private Animation animator;
    private View.OnClickListener mOnClick;
    private Context mContext;
    /**
     * Decimal rate string copied in by setdata; shouxufei parses it with BigDecimal, so it must
     * hold a number before any fee is computed.
     */
    String feeRate="";

    public ShenQingZhaiQuanDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ShenQingZhaiQuanDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shenqing_zhaiquan);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        helpImage = (ImageView) findViewById(R.id.image_wenhao);
        closeImage = (ImageView) findViewById(R.id.image_colse);
        myMoney = (TextView) findViewById(R.id.my_money);
        saveButton = (TextView) findViewById(R.id.bt_save);
        moneyInput = (EditText) findViewById(R.id.input_money);
        feeText =  (TextView) findViewById(R.id.tv_shouxufei);
        seekBarLayout = (LinearLayout) findViewById(R.id.seek_bar_layout);
    }
    /**
     * Fills the amount text and input, computes the starting fee, builds a new slider, sets
     * whether the input is editable, and plays the entry animation on the save button.
     */
    public void setdata(final TouZiDetail detail){
        //剩余份额详情
        myMoney.setText(detail.getSurplus_captital()+"元");
        moneyInput.setText(detail.getSurplus_captital());
        if(!StringUtils.isEmpty(detail.getSurplus_captital())){
            moneyInput.setSelection(detail.getSurplus_captital().length());
        }
        feeRate=detail.getFee_rate();//费率

        // The remaining amount must parse as a decimal, or this constructor throws; it fixes both
        // slider bounds below.
        final   BigDecimal value1= new BigDecimal(detail.getSurplus_captital());
        final   BigDecimal value2= new BigDecimal("0.8");
        // intValue drops the decimals (1000.50 becomes 1000). This first fee checks
        // is_figureup_fee the same way slider changes do.
        if(detail.getIs_figureup_fee()==1){//是否收取手续费
            shouxufei(value1.intValue());
        }else{
            feeText.setText("0元");
        }
        // The slider runs from 80% to 100% of the remaining amount and starts at the top, so 1000
        // gives a range of 800 to 1000 with the thumb at 1000.
        seekBar = new IndicatorSeekBar.Builder(mContext)
                .setMax(value1.floatValue())
                .setMin(value1.multiply(value2).floatValue())
                .setProgress(value1.floatValue())
                .setIndicatorStay(true)
                .setIndicatorType(3)
                .setBackgroundTrackColor(Color.parseColor("#f5f5f5"))
                .setProgressTrackSize(10)
                .setTextColor(Color.parseColor("#fa4845"))
                .setProgressTrackColor(Color.parseColor("#fa4845"))
                .setIndicatorTextColor(Color.parseColor("#fa4845"))
                .setThumbColor(Color.parseColor("#fa4845"))
                .setBackgroundTrackSize(10)
                .setThumbWidth(20)
                .setIndicatorCustomLayout(R.layout.custom_indicator_oval)
                .build();
        // Clearing first keeps repeated setdata calls from stacking several sliders in the layout.
        seekBarLayout.removeAllViews();
        seekBarLayout.addView(seekBar);
        // Each slider move recomputes the fee from the integer progress, so any fraction of the
        // picked value never reaches the fee.
        seekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                if(detail.getIs_figureup_fee()==1){//是否收取手续费
                    shouxufei(progress);
                }else{
                    feeText.setText("0元");
                }
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // Only "1" makes the amount input focusable and focuses it; any other non-empty value
        // locks it, and null or empty leaves the layout's default.
        if(detail.getPermit_sell_mulit()!=null&&!detail.getPermit_sell_mulit().equals("")){
            if(detail.getPermit_sell_mulit().equals("1")){
                moneyInput.requestFocus();
                moneyInput.setFocusable(true);
                moneyInput.setFocusableInTouchMode(true);
            }else{
                moneyInput.setFocusable(false);
                moneyInput.setFocusableInTouchMode(false);
            }
        }

        // The save button is disabled from the start of the entry animation until it ends, so it
        // can't be tapped mid-animation.
        animator = AnimationUtils.loadAnimation(mContext, R.anim.anim_popup_in);
        saveButton.setAnimation(animator);
        animator.start();
        animator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                saveButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                saveButton.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    /**
     * Help, close and save all share one listener, which tells them apart by view; call this after
     * show, when the views exist.
     */
    public void setOnClickListener(View.OnClickListener mOnClick) {
        this.mOnClick = mOnClick;
        helpImage.setOnClickListener(this.mOnClick);
        closeImage.setOnClickListener(this.mOnClick);
        saveButton.setOnClickListener(this.mOnClick);
    }

    public String getZrje(){
        return moneyInput.getText().toString();
    }
    /**
     * Returns the slider position truncated to an int, as text.
     */
    public String getZrjg(){
        int zrjg = seekBar.getProgress();
        return String.valueOf(zrjg);
    }
    /**
     * 获取手续费
     */
    public String getShouXuFei(){
        // Cuts the text at the first 元, so "1.5元" gives "1.5".
        String shouxufei = feeText.getText().toString();
        shouxufei = shouxufei.substring(0,shouxufei.indexOf("元"));
        return shouxufei;
    }
          //计算并显示手续费, zrje:转让金额
    private double shouxufei(int zrje){
        // The fee is amount times rate, turned into a double and then handled as its decimal
        // string; 999 at rate 0.0015 gives "1.4985".
        BigDecimal ze = new BigDecimal(zrje);
        BigDecimal feeR = new BigDecimal(feeRate);
        BigDecimal je = ze.multiply(feeR);
        double s=je.doubleValue();
        String sd = String.valueOf(s);
        if(sd.contains(".")) {//保留小数点后两位，第三位大于0则进一分
            // jd is the fractional part with its dot, such as ".4985"; a length over 3 means more
            // than two decimals.
            String jd = sd.substring(sd.indexOf("."), sd.length());
            BigDecimal po = new BigDecimal(0.01);
            if(jd.length()>3){
                // jd keeps the leading dot, so index 3 is the third digit after the point.
                if(Integer.parseInt(jd.substring(3,4))>0){
                    // Rounds up only when the third decimal is non-zero, and later digits are
                    // never checked: ".4985" is cut to ".49", plus 0.01 gives 0.5, so 999 at
                    // 0.0015 shows "1.5元".
                    jd = jd.substring(0,3);
                    BigDecimal zhi = new BigDecimal(jd);

                    String num2 = String.valueOf(zhi.add(po).doubleValue());
                    // The sum reaches 1 only from ".99", and then the whole part is bumped by one
                    // instead, so 1.995 shows "2.0元".
                    if((zhi.add(po)).doubleValue()>=1){
                        num2.substring(0,num2.indexOf("."));
                        String naa =   String.valueOf(Integer.parseInt(sd.substring(0, sd.indexOf("."))));
                        String nab =  String.valueOf(Integer.parseInt(num2.substring(0, num2.indexOf("."))));
                        feeText.setText(Integer.parseInt(naa)+Integer.parseInt(nab)+".0元");
                    }else{
                        // Otherwise the original whole part is joined to the rounded fraction,
                        // which may have one digit, as in "1.5元".
                        feeText.setText(sd.substring(0, sd.indexOf("."))+num2.substring(num2.indexOf("."), num2.length())+"元");
                    }

                }else{
                    // A zero there keeps two decimals. Example: 1.5004 shows "1.50元".
                    String num1 = jd.substring(0,3);
                    feeText.setText(sd.substring(0, sd.indexOf("."))+num1+"元");
                }
            }else{

                // Two or fewer decimals are shown as the double's string, so 1000 at rate 0.0015
                // shows "1.5元".
                feeText.setText(sd+"元");
            }
        }else{
            feeText.setText(sd+"元");
        }
        return 0d;
    }
}
