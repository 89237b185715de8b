/*
 * Shows a list of strings as equal-width selectable cells in a RecyclerView and reports taps
 * through an optional listener. onBindViewHolder writes each cell's text, colours it according to
 * selectedPosition and stores the position in the item view's tag. The shared onClick reads that
 * tag back and passes it to the listener. setSelect changes the highlighted index and redraws
 * every cell.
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
import com.torvatro.util.Util;

import java.util.List;

public class TouziShaiXuanAdapter extends RecyclerView.Adapter<TouziShaiXuanAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    private List<String> datas;
    /**
     * Index of the highlighted cell. It starts at 0, so the first cell is highlighted until
     * setSelect is called; an index outside the list highlights nothing.
     */
    int selectedPosition;
    public TouziShaiXuanAdapter(Context context, List<String> datas){
        this.datas= datas;
        this.mContext=context;
    }
    public String getItem(int position) {
        return datas.get(position);
    }
    @Override
    public TouziShaiXuanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiaoyi_shaixuan_down,parent,false);
        TouziShaiXuanAdapter.ViewHolder viewHolder=new TouziShaiXuanAdapter.ViewHolder(view);
        // The adapter itself is the click listener for every row, so the position has to come from
        // the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(TouziShaiXuanAdapter.ViewHolder holder,int position) {
        String datasBean=datas.get(position);
        holder.goodsName.setText(datasBean);
        if (selectedPosition==position){
            holder.goodsName.setTextColor(mContext.getResources().getColor(R.color.title_color));
            holder.goodsName.setBackgroundResource(R.drawable.edit_search_bg_red_e75945);
        }else {
            holder.goodsName.setTextColor(mContext.getResources().getColor(R.color.co_666666));
            holder.goodsName.setBackgroundResource(R.drawable.edit_search_bg_gray_cccccc);
        }
        // Cell width is a third of the screen width from MyApplication after subtracting 10dp
        // converted by Util.dip2px. For example, a 1080px screen where that conversion gives 30px
        // yields (1080-30)/3 = 350px.
        int w= (MyApplication.getInstance().getWidth()- Util.dip2px(mContext,10))/3;
        ViewGroup.LayoutParams params=holder.goodsName.getLayoutParams();
        params.width=w;
        holder.goodsName.setLayoutParams(params);
        // Each rebind refreshes the tag, so onClick reports the position from the most recent
        // bind.
        holder.itemView.setTag(position);
    }
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener!=null){
            // The cast relies on the tag being the Integer stored in onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.goods_name)
        TextView goodsName;
        
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    public void setSelect(int position){
        this.selectedPosition=position;
        // notifyDataSetChanged rebinds every cell, so both the previously selected cell and the
        // new one repaint.
        notifyDataSetChanged();
    }
}
