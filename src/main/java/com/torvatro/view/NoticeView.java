/*
 * Vertical notice ticker built on ViewFlipper. setNoticeList rebuilds the children as one
 * single-line TextView per notice, each with a click handler that reports its own index. start and
 * pause switch the flipper's automatic cycling, which shows the next child every FLIP_INTERVAL ms
 * with a slide-up animation. Because setNoticeList stops the flipping, the caller must call start
 * again after each new list.
 */
package com.torvatro.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.torvatro.R;
import com.torvatro.entity.HomeCallBackResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice ticker: each notice title is a TextView that scrolls up into view every few
 * seconds. A tap reports the TextView and its index in returnNewList().
 */
public class NoticeView extends ViewFlipper {
    /**
     * Milliseconds between flips; the slide itself takes ANIM_DURATION ms of that.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private List<HomeCallBackResult.IndexGgBean> noticeList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // 从下往上滚动
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the shown notices. The list is copied, so later changes to the caller's list do not
     * reach the ticker.
     */
    public void setNoticeList(List<HomeCallBackResult.IndexGgBean> list) {
        // Stops cycling and drops the old children before rebuilding, so no flip runs on a
        // half-built list.
        stopFlipping();
        removeAllViews();
        noticeList = new ArrayList<>();
        if (list != null) {
            noticeList.addAll(list);
        }
        for (int i = 0; i < noticeList.size(); i++) {
            // Copied into a final local so that each handler reports the index it was built with,
            // which matches the order of returnNewList.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(noticeList.get(i).getTitle());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(getResources().getColor(R.color.co_333333));
            // The listener is read at click time, so setOnItemClickListener may be called before
            // or after the list is set.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(textView, position);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The notices now shown, in the order of the indexes handed to the click listener.
     */
    public List<HomeCallBackResult.IndexGgBean> returnNewList() {
        // Returns the view's own list, not a copy; the next setNoticeList replaces it with a new
        // list instead of clearing it.
        return noticeList;
    }

    /**
     * Scrolls only when there is more than one notice.
     */
    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void pause() {
        // Only stops the cycling: the current notice stays on screen and start resumes from it.
        stopFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView tv, int position);
    }
}
