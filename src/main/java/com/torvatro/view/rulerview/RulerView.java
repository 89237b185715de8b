/*
 * Ruler-style picker whose state is one pixel offset from the min tick. Touch drags and Scroller
 * flings both go through moveTo, which clamps the offset, turns it into a value and tells the
 * listener when that value changes. finishScrolling then snaps the offset onto the value's tick
 * and ends the scroll session. setCurrentValue sets the value from outside and is skipped while a
 * drag echoes the same value. onDraw draws only the ticks that fit around the centre line.
 */
package com.torvatro.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.torvatro.R;

/**
 * Horizontal ruler for picking an amount: one tick per scale base value from min to max, a long
 * labelled tick every ten. The red line in the middle marks the current value; dragging or
 * flinging the scale changes it, and it snaps to a tick when the scrolling stops.
 */
public class RulerView extends View {
    /**
     * A long, labelled tick falls every this many ticks counted from minValue, whatever the values
     * themselves are.
     */
    private static final int LABEL_EVERY = 10;

    private int minValue = 0;
    private int maxValue = 100;
    private int scaleBaseValue = 1;
    private int currentValue = 0;
    /** Distance in px from the min tick to the tick under the middle line. */
    private float offset;

    /**
     * Pixels between neighbouring ticks: 10dp, e.g. 20px at density 2.
     */
    private final float tickSpacing;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastX;
    /**
     * True from touch-down until the drag or fling has snapped; setCurrentValue reads it.
     */
    private boolean scrolling;
    private OnRulerViewScrollListener scrollingListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 10 * density;
        tickPaint.setColor(getResources().getColor(R.color.co_999999));
        tickPaint.setStrokeWidth(1 * density);
        textPaint.setColor(getResources().getColor(R.color.co_666666));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(getResources().getColor(R.color.color_f33632));
        indicatorPaint.setStrokeWidth(2 * density);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setCurrentValue(currentValue);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setCurrentValue(currentValue);
    }

    /** The step between two ticks; the value moves in these steps. */
    public void setScaleBaseValue(int scaleBaseValue) {
        // A zero or negative step falls back to 1, which also keeps the divisions below from
        // dividing by zero.
        this.scaleBaseValue = scaleBaseValue > 0 ? scaleBaseValue : 1;
        setCurrentValue(currentValue);
    }

    /** Moves the scale to the value (kept within min..max) without telling the listener. */
    public void setCurrentValue(int value) {
        // The upper bound is never below minValue, so when max < min every value becomes minValue.
        value = Math.max(minValue, Math.min(value, Math.max(minValue, maxValue)));
        // The listener's own echo of the value being dragged must not snap the scale mid-drag.
        if (scrolling && value == currentValue) {
            return;
        }
        // A running fling would otherwise keep moving the offset away from the value just set.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        currentValue = value;
        offset = valueToOffset(value);
        invalidate();
    }

    public void setScrollingListener(OnRulerViewScrollListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    private float maxOffset() {
        // Full scale length in px. Example: min 0, max 100, step 1 and spacing 20px give 2000;
        // with step 5 it is 400.
        return Math.max(0, maxValue - minValue) * tickSpacing / scaleBaseValue;
    }

    private float valueToOffset(int value) {
        return (value - minValue) * tickSpacing / scaleBaseValue;
    }

    private int offsetToValue(float offset) {
        // Rounds to the nearest tick: with spacing 20 and step 1, offset 705 is 35.25 ticks and
        // gives value 35, while offset 711 gives 36.
        int value = minValue + Math.round(offset / tickSpacing) * scaleBaseValue;
        return Math.max(minValue, Math.min(value, Math.max(minValue, maxValue)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2f;
        canvas.drawLine(0, 0, width, 0, tickPaint);
        // Example: width 720 puts the centre at 360. With offset 700 and spacing 20, ticks 17 to
        // 53 are drawn (capped at tickCount), and tick 35 lands exactly on the centre line.
        int tickCount = Math.max(0, maxValue - minValue) / scaleBaseValue;
        int first = Math.max(0, (int) Math.floor((offset - centerX) / tickSpacing));
        int last = Math.min(tickCount, (int) Math.ceil((offset + centerX) / tickSpacing));
        for (int i = first; i <= last; i++) {
            float x = centerX + i * tickSpacing - offset;
            if (i % LABEL_EVERY == 0) {
                canvas.drawLine(x, 0, x, height / 3f, tickPaint);
                canvas.drawText(String.valueOf(minValue + i * scaleBaseValue), x,
                        height / 3f - textPaint.ascent() + 4, textPaint);
            } else {
                canvas.drawLine(x, 0, x, height / 5f, tickPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, height / 2f, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            // Obtained on demand and recycled on up or cancel, so each gesture has its own
            // tracker.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The ruler sits in scrolling pages; it keeps the horizontal drag to itself.
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastX = event.getX();
                // Reported once per session, so a down during a fling does not report a second
                // start.
                if (!scrolling) {
                    scrolling = true;
                    if (scrollingListener != null) {
                        scrollingListener.onScrollingStarted(this);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left increases the offset, which slides the scale left and
                // raises the value.
                moveTo(offset + lastX - event.getX());
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityX) > minFlingVelocity) {
                    // The velocity is negated because the offset grows against the finger's
                    // motion. The fling is bounded to 0..maxOffset and ends through computeScroll.
                    scroller.fling((int) offset, 0, -velocityX, 0, 0, (int) maxOffset(), 0, 0);
                    invalidate();
                } else {
                    finishScrolling();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX());
            // When the fling stops, the offset snaps to the tick of the value reached.
            if (scroller.isFinished()) {
                finishScrolling();
            }
        }
    }

    private void moveTo(float newOffset) {
        offset = Math.max(0, Math.min(newOffset, maxOffset()));
        int value = offsetToValue(offset);
        // The listener hears only changes of whole steps, not every pixel.
        if (value != currentValue) {
            int oldValue = currentValue;
            currentValue = value;
            if (scrollingListener != null) {
                scrollingListener.onChanged(this, oldValue, value);
            }
        }
        invalidate();
    }

    private void finishScrolling() {
        // Snaps to the exact tick, so the scale never comes to rest between ticks.
        offset = valueToOffset(currentValue);
        invalidate();
        // Reports the end only once per session, even if finishScrolling runs again later.
        if (scrolling) {
            scrolling = false;
            if (scrollingListener != null) {
                scrollingListener.onScrollingFinished(this);
            }
        }
    }

    /** Values are passed as Integer. */
    public interface OnRulerViewScrollListener {
        void onChanged(RulerView rulerView, Object oldValue, Object newValue);

        void onScrollingStarted(RulerView rulerView);

        void onScrollingFinished(RulerView rulerView);
    }
}
