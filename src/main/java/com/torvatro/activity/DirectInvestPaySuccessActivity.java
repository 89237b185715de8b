/*
 * Shows a confirmation screen after a purchase. The top bar gets a fixed title and a hidden back
 * button, and the product title passed in the launching intent's "borrow_title" extra is
 * displayed. Its one button opens TouziManagerActivity and closes this screen. Clicks reach
 * onClick because the activity registers itself as that button's listener after view binding.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.torvatro.R;

/**
 * 认购成功
 */
public class DirectInvestPaySuccessActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;

    @BindView(R.id.tv_invest_title)
    TextView tvInvestTitle;
    @BindView(R.id.touzi_page_btn)
    TextView touziPageBtn;
    @BindView(R.id.layout_details)
    LinearLayout layoutDetails;

    String borrowTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directinvest_paysuccess);
        ButterKnife.bind(this);
        ImmersionBar.setTitleBar(this, layoutTopbar); //解决状态栏和布局重叠问题
        // INVISIBLE rather than GONE keeps the back button's space, so the title stays where the
        // layout places it.
        btnBack.setVisibility(View.INVISIBLE);
        tvTopTittle.setText("认购成功");

        // getStringExtra returns null when the extra is missing, which replaces the empty default,
        // and setText then shows an empty title.
        borrowTitle = getIntent().getStringExtra("borrow_title");
        tvInvestTitle.setText(borrowTitle);
        touziPageBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.touzi_page_btn:
                startActivity(new Intent(this, TouziManagerActivity.class));
                // Finishing here means pressing back on the management screen does not return to
                // this confirmation.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
