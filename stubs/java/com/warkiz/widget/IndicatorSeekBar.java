// Stand-in for warkiz IndicatorSeekBar 1.x (com.warkiz.widget.IndicatorSeekBar), which no registry
// serves. A seek bar whose progress runs from min to max in steps of 1 (the last step lands on max),
// with an indicator above the thumb showing the whole-number progress; the listener hears every change.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class IndicatorSeekBar extends LinearLayout {

    private final SeekBar seekBar;
    private View indicator;
    private TextView indicatorText;
    private float min;
    private float max = 100;
    private float progress;
    private OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int step, boolean fromUser) {
                progress = step >= bar.getMax() ? max : min + step;
                showProgress();
                if (listener != null) {
                    listener.onProgressChanged(IndicatorSeekBar.this, getProgress(), progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    // The tick position is always 0 here because this bar has no ticks; the
                    // library passes the index of the tick the thumb is on.
                    listener.onStartTrackingTouch(IndicatorSeekBar.this, 0);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    /** The progress with its fraction dropped. */
    public int getProgress() {
        return (int) progress;
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private void setRange(float min, float max, float progress) {
        this.min = min;
        this.max = Math.max(min, max);
        float start = Math.max(this.min, Math.min(this.max, progress));
        int steps = (int) Math.ceil(this.max - this.min);
        seekBar.setMax(steps);
        seekBar.setProgress(start >= this.max ? steps : (int) (start - this.min));
        // Kept exact (the steps above drop the fraction).
        this.progress = start;
        showProgress();
    }

    private void showProgress() {
        if (indicatorText != null) {
            indicatorText.setText(String.valueOf(getProgress()));
        }
        if (indicator != null && seekBar.getMax() > 0) {
            int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
            float x = seekBar.getPaddingLeft() + track * seekBar.getProgress() / (float) seekBar.getMax();
            indicator.setTranslationX(x - indicator.getWidth() / 2f);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        showProgress();
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        /**
         * This is never called here, since this bar has no tick sections; the library calls it
         * when the thumb moves into another section.
         */
        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    public static class Builder {
        private final Context context;
        private float max = 100;
        private float min;
        private float progress;
        private int backgroundTrackColor = 0xFFD7D7D7;
        private int progressTrackColor = 0xFFFF4081;
        private int thumbColor = 0xFFFF4081;
        private int indicatorTextColor = 0xFFFFFFFF;
        private int indicatorLayout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMax(float max) {
            this.max = max;
            return this;
        }

        public Builder setMin(float min) {
            this.min = min;
            return this;
        }

        public Builder setProgress(float progress) {
            this.progress = progress;
            return this;
        }

        /** The indicator is shown all the time. */
        public Builder setIndicatorStay(boolean indicatorStay) {
            return this;
        }

        /** The look of the indicator comes from setIndicatorCustomLayout. */
        public Builder setIndicatorType(int type) {
            return this;
        }

        public Builder setBackgroundTrackColor(int color) {
            backgroundTrackColor = color;
            return this;
        }

        /** The platform SeekBar keeps its own track thickness. */
        public Builder setProgressTrackSize(int size) {
            return this;
        }

        /** Colour of tick texts; this bar has no ticks. */
        public Builder setTextColor(int color) {
            return this;
        }

        public Builder setProgressTrackColor(int color) {
            progressTrackColor = color;
            return this;
        }

        public Builder setIndicatorTextColor(int color) {
            indicatorTextColor = color;
            return this;
        }

        public Builder setThumbColor(int color) {
            thumbColor = color;
            return this;
        }

        /** The platform SeekBar keeps its own track thickness. */
        public Builder setBackgroundTrackSize(int size) {
            return this;
        }

        /** The platform SeekBar keeps its own thumb size. */
        public Builder setThumbWidth(int width) {
            return this;
        }

        /** The layout shown above the thumb; its root, or its first child, when a TextView, shows the progress. */
        public Builder setIndicatorCustomLayout(int layoutRes) {
            indicatorLayout = layoutRes;
            return this;
        }

        public IndicatorSeekBar build() {
            final IndicatorSeekBar bar = new IndicatorSeekBar(context);
            bar.seekBar.setProgressTintList(ColorStateList.valueOf(progressTrackColor));
            bar.seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(backgroundTrackColor));
            bar.seekBar.setThumbTintList(ColorStateList.valueOf(thumbColor));
            if (indicatorLayout != 0) {
                bar.indicator = LayoutInflater.from(context).inflate(indicatorLayout, bar, false);
                View text = bar.indicator;
                if (text instanceof ViewGroup && ((ViewGroup) text).getChildCount() > 0) {
                    text = ((ViewGroup) text).getChildAt(0);
                }
                if (text instanceof TextView) {
                    bar.indicatorText = (TextView) text;
                    bar.indicatorText.setTextColor(indicatorTextColor);
                }
                bar.addView(bar.indicator, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            bar.setRange(min, max, progress);
            return bar;
        }
    }
}
