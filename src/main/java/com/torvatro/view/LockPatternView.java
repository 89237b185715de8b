/*
 * Draws a 3x3 pattern pad and turns a touch drag into a digit string. onSizeChanged fixes the nine
 * point centres and the radius. onTouchEvent adds the points under the finger to the ordered
 * selected list through addHitPoint. onDraw paints the lines between selected points, a trailing
 * line to the finger while drawing, and the nine circles. The list goes to the listener when the
 * finger lifts, and an error tint set by setError stays until clearPattern, which every new
 * touch-down calls.
 */
package com.torvatro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torvatro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Gesture pattern pad: 3x3 points, numbered 1-9 row by row. A drag connects the points it passes;
 * when the finger lifts, the sequence is reported as a string such as "1235".
 */
public class LockPatternView extends View {
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Point centres indexed 0-8 row by row; they stay zero until the first onSizeChanged, so
     * before layout every point sits at the origin.
     */
    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    /**
     * Point indexes in the order they were reached; never holds a duplicate because addHitPoint
     * checks contains first.
     */
    private final List<Integer> selected = new ArrayList<>();
    private float radius;
    private float touchX, touchY;
    private boolean drawing;
    private boolean error;
    private OnPatternListener onPatternListener;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * Shows the drawn pattern in red until the next touch.
     */
    public void setError() {
        error = true;
        invalidate();
    }

    public void clearPattern() {
        selected.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The grid is a square of the shorter side, centred. Example: w=600, h=900 gives cell 200,
        // left 0, top 150; point 4 (the middle one) lands at (300, 450) and radius is about 33.
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2;
        float top = (h - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            centerX[i] = left + cell * (i % 3) + cell / 2;
            centerY[i] = top + cell * (i / 3) + cell / 2;
        }
        radius = cell / 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Selected points and lines share one colour, which switches to the error colour while
        // error is set.
        int color = getResources().getColor(error ? R.color.color_f33632 : R.color.title_color);
        linePaint.setColor(color);
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centerX[from], centerY[from], centerX[to], centerY[to], linePaint);
        }
        // The rubber-band line from the last point to the finger shows only between touch-down and
        // lift.
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX[last], centerY[last], touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            pointPaint.setColor(on ? color : getResources().getColor(R.color.co_cccccc));
            pointPaint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            // Unselected points are outlined and selected ones filled.
            pointPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            canvas.drawCircle(centerX[i], centerY[i], radius, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes the previous pattern and its error tint before the first hit
                // test.
                clearPattern();
                drawing = true;
                addHitPoint();
                break;
            case MotionEvent.ACTION_MOVE:
                addHitPoint();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!selected.isEmpty() && onPatternListener != null) {
                    StringBuilder pattern = new StringBuilder();
                    // Indexes are stored as 0-8 but reported as digits 1-9.
                    for (int i : selected) {
                        pattern.append(i + 1);
                    }
                    onPatternListener.onPatternDetected(pattern.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        // Redraws after every event so the trailing line follows the finger.
        invalidate();
        return true;
    }

    // 手指进入某个点的两倍半径内即选中该点，每个点只选一次
    private void addHitPoint() {
        // Only the finger's current position is tested. A point that the line crosses between two
        // move events is not added unless the finger itself comes within reach. The reach of 2r is
        // a third of a cell, so no two zones overlap.
        for (int i = 0; i < 9; i++) {
            float dx = touchX - centerX[i];
            float dy = touchY - centerY[i];
            if (!selected.contains(i) && dx * dx + dy * dy <= radius * radius * 4) {
                selected.add(i);
            }
        }
    }

    public interface OnPatternListener {
        void onPatternDetected(String pattern);
    }
}
