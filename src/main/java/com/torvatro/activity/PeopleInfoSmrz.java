/*
 * Read-only screen for real-name details passed as intent extras: name, ID number and a status
 * code that is mapped to a label once in onCreate. Taps on any row only show a toast, and the
 * status row repeats the label kept in statusText.
 */
package com.torvatro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvatro.R;

/**
 * 实名认证信息（已开通存管账户时查看）
 */

public class PeopleInfoSmrz extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView topTittle;

    /**
     * Set in onCreate before any click can arrive, so onClick can always read it.
     */
    private String statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.people_info_smrz);
        topTittle.setText("实名认证");
        // A missing extra gives 0, which maps to the third label; a missing name or ID string
        // shows as empty after the label.
        int realStatus = getIntent().getIntExtra("real_status", 0);
        String realName = getIntent().getStringExtra("realName");
        String realId = getIntent().getStringExtra("realId");
        // 1 已验证、3 审核中，其余均为未验证
        statusText = realStatus == 1 ? "已验证" : realStatus == 3 ? "审核中" : "未验证";
        ((TextView) findViewById(R.id.rl_realname)).setText("真实姓名    " + (realName == null ? "" : realName));
        ((TextView) findViewById(R.id.rl_idcard)).setText("身份证号    " + (realId == null ? "" : realId));
        ((TextView) findViewById(R.id.rl_zjsh)).setText("证件审核    " + statusText);
    }

    /**
     * 实名信息由存管银行认证，这里只能查看
     */
    @Override
    @OnClick({R.id.rl_realname, R.id.rl_idcard, R.id.rl_zjsh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_realname:
            case R.id.rl_idcard:
                showCustomToast("实名信息不可修改，如需变更请联系客服");
                break;
            case R.id.rl_zjsh:
                showCustomToast("证件审核：" + statusText);
                break;
        }
    }
}
