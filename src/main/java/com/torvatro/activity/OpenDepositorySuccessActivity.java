/*
 * Shows a success screen titled "成功" with the back button hidden and the top bar adjusted by
 * ImmersionBar. It closes itself through AppManager when btn_next_step is tapped.
 */
package com.torvatro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.torvatro.R;
import com.telrodex.common.AppManager;

public class OpenDepositorySuccessActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        ButterKnife.bind(this);
        // INVISIBLE rather than GONE keeps the button's space in the top bar layout.
        btnBack.setVisibility(View.INVISIBLE);
        ImmersionBar.setTitleBar(this,layoutTopbar);
        tvTopTittle.setText("成功");
    }

    @OnClick({R.id.btn_next_step})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next_step:
                // Finishing through AppManager rather than calling finish() directly lets
                // AppManager handle this activity with its own bookkeeping.
                AppManager.getAppManager().finishActivity(this);
                break;
        }
    }
}
