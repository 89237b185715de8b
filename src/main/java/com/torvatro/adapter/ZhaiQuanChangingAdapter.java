/*
 * Lists ZhaiQuanItem transfers that are pending or done, and lets the user cancel a pending one.
 * getView recycles rows through a ViewHolder stored in the view tag and fills in the name, badge
 * and borrow-id label. It then uses change_status to pick the status text and color and to decide
 * which money views and whether the cancel button show. Tapping cancel hands the item's change_id
 * to the ZhaiQuanManager given to setZhaiQuanManager. That manager must be set before any cancel
 * button can be tapped, since the click handler calls it without a null check.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.ZhaiQuanItem;
import com.telrodex.util.StringUtils;

public class ZhaiQuanChangingAdapter extends AdapterBase<ZhaiQuanItem> {

    public ZhaiQuanChangingAdapter(Context context) {
        super(context);
    }

    /**
     * Receiver for cancel taps; it stays null until setZhaiQuanManager is called.
     */
    ZhaiQuanManager zhaiQuanManager;

    /**
     * Callback the hosting screen implements to carry out a cancel for the given change id.
     */
    public interface ZhaiQuanManager {
        void cancleZhaiQuan(String changeId);
    }

    public void setZhaiQuanManager(ZhaiQuanManager zhaiQuanManager) {
        this.zhaiQuanManager = zhaiQuanManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_zhaiquan_changing, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }
        final ZhaiQuanItem item = getItem(position);

        holder.tvZrName.setText(item.getBorrow_name());
        if(item.getIs_debt()==1){//是债券
            holder.ivZrZhai.setVisibility(View.VISIBLE);
        }else {
            holder.ivZrZhai.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(item.getBorrow_id())) {
            holder.ivZrNum.setText(item.getBorrow_id()+"号标");
            holder.ivZrNum.setVisibility(View.VISIBLE);
        }else {
            holder.ivZrNum.setVisibility(View.GONE);
        }
        // Statuses 1 and 2 both show the third money block and its title and hide cancel,
        // differing only in the label text. Status 99 is the pending state: it hides the money
        // block and title and shows cancel.
        switch (item.getChange_status()){
            case 1:
                holder.zhuanquanStatus.setText("已完成");
                holder.zhuanquanStatus.setTextColor(getContext().getResources().getColor(R.color.co_cccccc));
                holder.zrMoneyLayout3.setVisibility(View.VISIBLE);
                holder.zrSyMoneyTitle.setVisibility(View.VISIBLE);
                holder.tvZrCancle.setVisibility(View.GONE);
                break;
            case 2:
                holder.zhuanquanStatus.setText("");
                holder.zhuanquanStatus.setTextColor(getContext().getResources().getColor(R.color.co_cccccc));
                holder.zrMoneyLayout3.setVisibility(View.VISIBLE);
                holder.zrSyMoneyTitle.setVisibility(View.VISIBLE);
                holder.tvZrCancle.setVisibility(View.GONE);
                break;
            case 99:
                holder.zhuanquanStatus.setText("申请中");
                holder.zhuanquanStatus.setTextColor(getContext().getResources().getColor(R.color.co_ffa303));
                holder.zrMoneyLayout3.setVisibility(View.GONE);
                holder.zrSyMoneyTitle.setVisibility(View.GONE);
                holder.tvZrCancle.setVisibility(View.VISIBLE);
                break;
        }
        // The three amounts are set on every row, including status 99 rows whose money block is
        // hidden.
        holder.tvZrSyje.setText(item.getSurplus_captital());
        holder.tvZrZrjg.setText(item.getSurplus_account());
        holder.tvZrZrje.setText(item.getChange_account_all());
        // A fresh listener is attached on every bind, so a recycled row cancels the item it
        // currently shows, captured through the final item variable.
        holder.tvZrCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhaiQuanManager.cancleZhaiQuan(item.getChange_id());
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_zr_name)
        TextView tvZrName;
        @BindView(R.id.iv_zr_zhai)
        TextView ivZrZhai;
        @BindView(R.id.iv_zr_num)
        TextView ivZrNum;
        @BindView(R.id.zhuanquan_status)
        TextView zhuanquanStatus;
        @BindView(R.id.tv_zr_zrjg)
        TextView tvZrZrjg;
        @BindView(R.id.tv_zr_zrje)
        TextView tvZrZrje;
        @BindView(R.id.tv_zr_syje)
        TextView tvZrSyje;
        @BindView(R.id.zr_sy_money_title)
        TextView zrSyMoneyTitle;
        @BindView(R.id.zr_money_layout3)
        LinearLayout zrMoneyLayout3;
        @BindView(R.id.tv_zr_cancle)
        TextView tvZrCancle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
