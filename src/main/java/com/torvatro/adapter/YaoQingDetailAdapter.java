/*
 * Lists YaoQingDetail entries as numbered rows. Each row shows a running number, the user's phone
 * passed through Util.PhoneNuberHide, the registration date and the affect_money value. Row
 * holders are cached in view tags and reused for recycled rows.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.YaoQingDetail;
import com.torvatro.util.TimeUtils;
import com.torvatro.util.Util;

public class YaoQingDetailAdapter extends AdapterBase<YaoQingDetail> {
    public YaoQingDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_yaoqing_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        YaoQingDetail yaoQingDetail = getItem(position);
        // The row number is 1-based from the list position; position 0 shows "1".
        viewHolder.yaoqingTv1.setText(String.valueOf(position+1));
        viewHolder.yaoqingTv2.setText(Util.PhoneNuberHide(yaoQingDetail.getUser_phone()));
        // reg_time is passed through TimeUtils.php2Jave, and the result is formatted with the
        // pattern yyyy-MM-dd, so only the date part is shown.
        viewHolder.yaoqingTv3.setText(TimeUtils.getTime(TimeUtils.php2Jave(yaoQingDetail.getReg_time()),"yyyy-MM-dd"));
        viewHolder.yaoqingTv4.setText(yaoQingDetail.getAffect_money());
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.yaoqing_tv1)
        TextView yaoqingTv1;
        @BindView(R.id.yaoqing_tv2)
        TextView yaoqingTv2;
        @BindView(R.id.yaoqing_tv3)
        TextView yaoqingTv3;
        @BindView(R.id.yaoqing_tv4)
        TextView yaoqingTv4;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
