/*
 * Shows a list of comments, one row per item of the base adapter's list, with author, time,
 * content, like count and a like icon. getView reuses a recycled row through the ViewHolder kept
 * in its tag and fills it from the item at that position. Taps on the like icon go to the
 * FindDetailZan listener set through setFindDetailZan.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.FindCommentListCallBackResult;

public class FindDetailsAdapter extends AdapterBase<FindCommentListCallBackResult> {

    private Context mContext;

    private FindDetailZan zan;

    /**
     * Callback for taps on a row's like icon; it receives the row position and that comment's id.
     */
    public interface FindDetailZan {
        void onItemClick(int position, String id);
    }

    public void setFindDetailZan(FindDetailZan zan) {
        this.zan = zan;
    }

    public FindDetailsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_find_details, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final FindCommentListCallBackResult comment = getItem(position);

        viewHolder.tvUserName.setText(comment.getShow_name());
        viewHolder.tvUserCommTime.setText(comment.getAddtime());
        viewHolder.tvCommContent.setText(comment.getContent());
        // Appending an empty string turns the count into text, so 12 becomes "12".
        viewHolder.tvZanNum.setText(comment.getLaud_count() + "");

        // Only an is_laud value of 1 shows the red icon; 0 or any other value shows the white one.
        // Both branches are needed because a recycled row may still hold the other image.
        if (comment.getIs_laud() == 1) {
            viewHolder.ivZanImg.setImageResource(R.drawable.find_zan_red_icon);
        } else {
            viewHolder.ivZanImg.setImageResource(R.drawable.find_zan_white_icon);
        }

        // A new listener is set on every bind so a recycled row reports its current position and
        // comment id, not those of the item it showed before.
        viewHolder.ivZanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zan.onItemClick(position, comment.getId());
            }
        });

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_comm_time)
        TextView tvUserCommTime;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.iv_zan_img)
        ImageView ivZanImg;
        @BindView(R.id.tv_comm_content)
        TextView tvCommContent;

        ViewHolder(View view) {
            // ButterKnife.bind fills the annotated fields through
            // FindDetailsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}
