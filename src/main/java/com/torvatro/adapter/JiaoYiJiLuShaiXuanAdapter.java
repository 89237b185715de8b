/*
 * Shows TzDetailBean names as selectable items in a RecyclerView and passes taps to one optional
 * listener. Every item view uses this adapter as its click handler. onBindViewHolder stores the
 * item's position in the view tag, and onClick reads it back for the listener. setSelect records
 * the chosen position and rebinds the items, so only that position gets the highlight colour and
 * background.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.TzDetailBean;
import com.torvatro.util.Util;

import java.util.List;

public class JiaoYiJiLuShaiXuanAdapter extends RecyclerView.Adapter<JiaoYiJiLuShaiXuanAdapter.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener = null;
    private List<TzDetailBean> datas;
    private Context mContext;

    /**
     * The highlighted position; as an int field it starts at 0, so the first item is highlighted
     * until setSelect is called.
     */
    int selectedPosition;


    public JiaoYiJiLuShaiXuanAdapter(Context context, List<TzDetailBean> datas) {
        this.datas = datas;
        this.mContext = context;
    }

    public TzDetailBean getItem(int i) {
        return datas.get(i);
    }

    @Override
    public JiaoYiJiLuShaiXuanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the parent's layout params apply but
        // the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiaoyi_shaixuan_down,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(JiaoYiJiLuShaiXuanAdapter.ViewHolder holder, int position) {
        TzDetailBean bean = datas.get(position);
        holder.goodsName.setText(bean.getName());
        if (selectedPosition == position) {
            holder.goodsName.setTextColor(mContext.getResources().getColor(R.color.title_color));
            holder.goodsName.setBackgroundResource(R.drawable.edit_search_bg_red_e75945);
        } else {
            holder.goodsName.setTextColor(mContext.getResources().getColor(R.color.co_666666));
            holder.goodsName.setBackgroundResource(R.drawable.edit_search_bg_gray_cccccc);
        }

        // Each item is a third of the app width after subtracting Util.dip2px(mContext, 10); for
        // example, with a width of 1080 and a subtraction of 30, the result is (1080 - 30) / 3 =
        // 350.
        int screenWidth = (MyApplication.getInstance().getWidth() - Util.dip2px(mContext, 2 * 5)) / 3;
        ViewGroup.LayoutParams params = holder.goodsName.getLayoutParams();
        params.width = screenWidth;
        holder.goodsName.setLayoutParams(params);

        // Set on every bind so a reused view reports its current position to onClick.
        holder.itemView.setTag(position);
    }


    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set, and the int cast relies on the tag stored in
        // onBindViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_name)
        TextView goodsName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the position and rebinds every item, so the old highlight is cleared and the new one
     * is drawn in onBindViewHolder.
     */
    public void setSelect(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

}
