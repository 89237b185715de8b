/*
 * Shows the review result of a phone-number change. It reads a stored ShenheStatus object and,
 * from its status code, sets an image, a heading and a message. onCreate inflates the layout,
 * binds views, loads the object from the application's store and then calls showStatus. showStatus
 * writes each message as plain text, then re-sets it as a SpannableStringBuilder that colours the
 * QQ group and hotline values. It finds those values by character offsets that depend on the fixed
 * message wording.
 */
package com.torvatro.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.ShenheStatus;

public class ChangePhoneStatusActivity extends BaseActivity {
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.image_status)
    ImageView imageStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_content)
    TextView tvStatusContent;
    /**
     * Loaded in onCreate from the application's object store under the key "ShenheStatus";
     * showStatus dereferences it without a null check.
     */
    ShenheStatus shenheStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_status);
        // Binding runs after setContentView so the @BindView fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        shenheStatus = (ShenheStatus) MyApplication.getInstance().readObject("ShenheStatus");
        showStatus();
    }

    void showStatus() {
        // Codes other than 0, 1 and 2 match no case, so the image and text keep their layout
        // defaults.
        switch (shenheStatus.getShstatus()) {
            case 0://审核中
                imageStatus.setImageResource(R.drawable.image_shenhe_center);
                tvStatus.setText("提交成功");
                tvStatusContent.setText("您的资料已提交成功,系统审核通过之后,将进入绑定新手机界面,审核过程中遇到的问题,请加入QQ群咨询" + shenheStatus.getQq() + ",或致电客服热线" + shenheStatus.getKfrx());
                // The first span starts at 49, the length of the fixed text before the QQ value,
                // and covers the QQ value. The second starts 8 characters after it, skipping the
                // comma-and-hotline wording, and runs to the end. For a 9-character QQ value, that
                // colours 49–58 and then 66 to the end. Editing the wording means recomputing
                // these offsets.
                SpannableStringBuilder builder = new SpannableStringBuilder(tvStatusContent.getText().toString());
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.co_ffa303)), 49, 49 + shenheStatus.getQq().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.co_ffa303)), 49 + shenheStatus.getQq().length() + 8, tvStatusContent.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStatusContent.setText(builder);
                break;
            case 1://审核通过
                imageStatus.setImageResource(R.drawable.image_shenhe_error);
                tvStatus.setText("审核通过");
                tvStatusContent.setText("您的资料审核已经审核通过,如有疑问,请致电" + shenheStatus.getKfrx());
                SpannableStringBuilder builder1 = new SpannableStringBuilder(tvStatusContent.getText().toString());
                // 21 is the length of the text before the hotline number, so the span covers
                // exactly the getKfrx() characters appended after it.
                builder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.co_ffa303)), 21, 21 + shenheStatus.getKfrx().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvStatusContent.setText(builder1);
                break;
            case 2://审核未通过
                imageStatus.setImageResource(R.drawable.image_shenhe_error);
                tvStatus.setText("未通过");
                tvStatusContent.setText("您的资料审核未通过,请重新提交身份证相关照片。如有疑问,请致电" + shenheStatus.getKfrx());
                SpannableStringBuilder builder2 = new SpannableStringBuilder(tvStatusContent.getText().toString());
                // 31 is the length of the longer rejection prefix, so the colour starts exactly
                // where the hotline number begins.
                builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.co_ffa303)), 31, 31 + shenheStatus.getKfrx().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvStatusContent.setText(builder2);
                break;
        }
    }


}
