/*
 * Fills repayment list rows from HuanKuanJiHuanBean entries, reusing rows through a ViewHolder
 * kept in the view tag. Each call shows capital, interest, a formatted deadline date and a status
 * label. It also sets the label colour from the status and a background colour that alternates
 * between even and odd positions.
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
import com.torvatro.entity.HuanKuanJiHuanBean;
import com.torvatro.util.TimeUtils;

public class HuanKuanListAdapter extends AdapterBase<HuanKuanJiHuanBean> {

    /**
     * Created once from the constructor's context and reused for every new row.
     */
    private LayoutInflater inflater;

    public HuanKuanListAdapter(Context c) {
        super(c);

        inflater = LayoutInflater.from(c);

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HuanKuanListAdapter.ViewHolder holder = null;
        // Inflate and tag a holder only when there is no view to reuse; otherwise take the holder
        // from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.huankuan_list_item, null);
            holder = new HuanKuanListAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HuanKuanListAdapter.ViewHolder) view.getTag();
        }

        HuanKuanJiHuanBean bean = getItem(i);
        holder.text1.setText(bean.getCapital());
        holder.text2.setText(bean.getInterest());
        // The deadline is parsed as a long, passed through TimeUtils.php2Jave and shown as
        // yyyy-MM-dd; a null or non-numeric deadline makes parseLong throw.
        holder.text3.setText(TimeUtils.getTime(TimeUtils.php2Jave(Long.parseLong(bean.getDeadline())), "yyyy-MM-dd"));
        holder.text4.setText(bean.getStatus() == 7 ? "未还款" : "已还款");

        // Status 7 rows get the co_666666 text colour and all others co_cccccc; the colour is set
        // on every call because a reused row keeps its last colour.
        if (bean.getStatus() == 7) {
            holder.text4.setTextColor(getContext().getResources().getColor(R.color.co_666666));
        } else {
            holder.text4.setTextColor(getContext().getResources().getColor(R.color.co_cccccc));
        }

        // Backgrounds alternate by position: row 0 is white, row 1 is co_f7f7f7, row 2 is white
        // again, and so on.
        if (i % 2 == 0) {
            holder.huankuanLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.huankuanLayout.setBackgroundColor(getContext().getResources().getColor(R.color.co_f7f7f7));
        }


        return view;
    }

    static class ViewHolder {
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.text3)
        TextView text3;
        @BindView(R.id.text4)
        TextView text4;
        @BindView(R.id.huankuan_layout)
        LinearLayout huankuanLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
