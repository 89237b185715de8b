/*
 * Shows message rows with title, time and text, where a tapped row switches between one-line and
 * full text and a swipe menu offers delete. getView binds each row and installs click listeners
 * that call back into the MessageCenterDo set by the screen. A tap stores the row index and open
 * flag through setmPosition and then redraws the list, so the next bind of that row reads them
 * back. Only one index is stored, so only one row can be open at a time.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.NewsItem;
import com.torvatro.view.SwipeMenuLayout;

public class MessageCenterAdapter extends AdapterBase<NewsItem> {
    /**
     * Must be set through setMessageCenterDo before any tap, since both listeners call it without
     * a null check.
     */
    MessageCenterDo messageCenterDo;
    /**
     * A value of -1 selects no row. setmPosition stores the index of the tapped row and whether
     * it is open, which every bind of that row shows.
     */
    int position = -1; //传入的执行的行数
    private boolean open;

    public MessageCenterAdapter(Context context) {
        super(context);
    }

    public void setMessageCenterDo(MessageCenterDo messageCenterDo) {
        this.messageCenterDo = messageCenterDo;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        final View swipeView;
        if (convertView == null) {
            // Inflated with no parent; the delete listener casts this root view to
            // SwipeMenuLayout, so any other root type would throw ClassCastException on delete.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_message_center, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final NewsItem item = getItem(position); //获取item对象
        // Status 0 shows the marker icon and any other status hides it; both branches are needed
        // because a recycled row may carry the other state.
        if (item.getStatus() == 0) {
            vh.ivBiaoshi.setVisibility(View.VISIBLE);
        } else {
            vh.ivBiaoshi.setVisibility(View.GONE);
        }
        vh.name.setText(item.getTitle()); //消息标题
        vh.time.setText(item.getSend_time()); //消息时间
        vh.content.setText(item.getMsg()); //消息详情

        if (this.position == position) { //position == 传入的position
            // The stored flag is written into the item itself, so is_open follows the last tap,
            // and the bind of any other row resets that row's flag to false.
            item.setIs_open(open);
            if (item.isIs_open()) {
                vh.content.setSingleLine(false);
            } else {
                vh.content.setSingleLine(true);
            }
        } else {
            vh.content.setSingleLine(true);
            item.setIs_open(false);
        }

        swipeView = convertView;
        // Listeners are replaced on every bind, so a recycled view reports the position it now
        // shows rather than the one it was first made for.
        vh.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageCenterDo.detele(position, (SwipeMenuLayout) swipeView);
            }
        });

        vh.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmPosition(position);
                notifyDataSetChanged();
                // Only status 0 rows trigger the callback; a row with any other status just
                // switches its text between one line and full.
                if (item.getStatus() == 0) {
                    messageCenterDo.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_biaoshi)
        ImageView ivBiaoshi;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.message_layout)
        RelativeLayout messageLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setmPosition(int position) {
        // Tapping the open row again closes it; a tap on any other row opens that row.
        this.open = this.position != position || !this.open;
        this.position = position;
    }

    public interface MessageCenterDo {
        void detele(int position, SwipeMenuLayout v);

        void onItemClick(int position);
    }
}
