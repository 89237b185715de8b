/*
 * Draws a picture verification code. setCheckNum stores the characters and invaliChenkNum redraws
 * them. Each draw fills the view white and spaces the characters evenly across the width. It then
 * draws the lines and dots at positions CheckUtil gives for that draw.
 */
package com.torvatro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torvatro.util.CheckUtil;
import com.torvatro.util.Config;

/**
 * 图形验证码：画出 setCheckNum 给的字符，加干扰线和干扰点
 */
public class CheckView extends View {
    /**
     * Never null: setCheckNum turns null into an empty array, which draws no text.
     */
    private String[] mCheckNum = new String[0];
    private Paint mTextPaint = new Paint();
    private Paint mPointPaint = new Paint();

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(Config.TEXT_SIZE);
        mTextPaint.setColor(Color.BLACK);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStrokeWidth(3);
        mPointPaint.setColor(getResources().getColor(Config.COLOR));
    }

    public void setCheckNum(String[] checkNum) {
        // Does not redraw; call invaliChenkNum afterwards.
        mCheckNum = checkNum == null ? new String[0] : checkNum;
    }

    /**
     * 重画验证码（干扰线和点每次随机）
     */
    public void invaliChenkNum() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.WHITE);
        // 字符等距排开，基线在竖直方向居中
        float dx = (float) width / (mCheckNum.length + 1);
        // ascent is negative, so this centres the text box: height 100, ascent -30 and descent 8
        // give a baseline of 61.
        float baseline = (height - mTextPaint.ascent() - mTextPaint.descent()) / 2;
        for (int i = 0; i < mCheckNum.length; i++) {
            float textWidth = mTextPaint.measureText(mCheckNum[i]);
            canvas.drawText(mCheckNum[i], dx * (i + 1) - textWidth / 2, baseline, mTextPaint);
        }
        // CheckUtil 返回的坐标是 {y, x, y, x}
        for (int i = 0; i < Config.LINE_NUM; i++) {
            int[] line = CheckUtil.getLine(width, height);
            canvas.drawLine(line[1], line[0], line[3], line[2], mPointPaint);
        }
        for (int i = 0; i < Config.POINT_NUM; i++) {
            int[] point = CheckUtil.getPoint(width, height);
            // Each dot is a filled circle with a radius of 1px.
            canvas.drawCircle(point[1], point[0], 1, mPointPaint);
        }
    }
}
