/*
 * The size given in the layout is read once in the constructor and is the starting point of every
 * fit. On each text change and each width change, refitText measures the text with a copy of the
 * paint. It lowers the size one pixel at a time until the text fits or the size reaches the
 * minimum.
 */
package com.torvatro.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One-line TextView that shrinks its text (down to a third of the size set in the layout) until
 * the whole text fits the width.
 */
public class AutoFitTextView extends TextView {

    private Paint testPaint;
    private float maxTextSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A copy, so trial sizes never touch the paint that draws the text.
        testPaint = new Paint(getPaint());
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    private void refitText(String text, int viewWidth) {
        // TextView's constructor sets the text before this class's fields exist.
        if (testPaint == null || viewWidth <= 0) {
            return;
        }
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        // For example, 42px shrinks at most to 14px; text still wider than that stays at 14px.
        float minTextSize = maxTextSize / 3;
        float size = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        while (size > minTextSize && testPaint.measureText(text) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getWidth() is 0 before the first layout, so the fit then waits for onSizeChanged.
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
