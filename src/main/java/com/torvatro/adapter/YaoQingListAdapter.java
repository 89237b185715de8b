/*
 * Feeds an endless, cycling list of invitation-reward rows from the Qrcode.ShareDrBean list kept
 * by AdapterBase. The reported count is Integer.MAX_VALUE, and every position is mapped back into
 * the list by modulo, so the rows repeat. The list must be non-empty before rows are requested,
 * because a size of zero makes the modulo throw ArithmeticException. Each row shows the user_phone
 * value passed through Util.PhoneNuberHide and the invite money with any fractional part cut off.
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
import com.torvatro.entity.Qrcode;
import com.torvatro.util.Util;

public class YaoQingListAdapter extends AdapterBase<Qrcode.ShareDrBean> {


    public YaoQingListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Qrcode.ShareDrBean getItem(int position) {
        // With three items, position 7 maps to index 7 % 3 = 1, and getItemId returns that same
        // wrapped index.
        return getList().get(position%getList().size());
    }

    @Override
    public long getItemId(int position) {
        return position%getList().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_yaoqing_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An amount containing a dot keeps only the text before its first dot, so "12.50" shows as
        // 12. An amount without a dot, such as "30", is shown unchanged.
        if(getList().get(position%getList().size()).getInvite_money().contains(".")){
            holder.adapterListLayoutTv.setText("用户"+ Util.PhoneNuberHide(getList().get(position%getList().size()).getUser_phone())
                    +"已赚取邀请奖励"+ getList().get(position%getList().size()).getInvite_money().substring(0,getList().get(position%getList().size()).getInvite_money().indexOf("."))
            +"元");
        }else {
            holder.adapterListLayoutTv.setText("用户"+ Util.PhoneNuberHide(getList().get(position%getList().size()).getUser_phone())
                    +"已赚取邀请奖励"+getList().get(position%getList().size()).getInvite_money()+"元");

        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_list_layout_tv)
        TextView adapterListLayoutTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
