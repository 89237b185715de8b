/*
 * refreshContent sets the text, colours and dot from the state, date and marked flag that the
 * DayView base holds for the cell. copy builds a new view from the same layout for each further
 * cell.
 */
package com.torvatro.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.torvatro.R;

/**
 * Day cell of the repayment calendar: the day number (grey for days of the months around,
 * red for today), a dot under days that have repayments, a red disc behind the selected day.
 */
public class CustomDayView extends DayView {

    private final TextView dateTv;
    private final View selectedBackground;
    private final ImageView marker;
    /**
     * Taken once when the view is made; each cell's date is compared to it as text.
     */
    private final String today = new CalendarDate().toString();

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.date);
        selectedBackground = findViewById(R.id.selected_background);
        marker = (ImageView) findViewById(R.id.maker);
    }

    @Override
    public void refreshContent() {
        dateTv.setText(String.valueOf(date.getDay()));
        boolean otherMonth = state == State.PAST_MONTH || state == State.NEXT_MONTH;
        boolean selected = state == State.SELECT;
        selectedBackground.setVisibility(selected ? View.VISIBLE : View.GONE);
        int textColor;
        // Selection wins over the other checks, so a selected today is white, not red.
        if (selected) {
            textColor = Color.WHITE;
        } else if (otherMonth) {
            // Checked before today, so days of neighbouring months stay grey even when one is
            // today.
            textColor = getResources().getColor(R.color.co_cccccc);
        } else if (today.equals(date.toString())) {
            textColor = getResources().getColor(R.color.color_f33632);
        } else {
            textColor = getResources().getColor(R.color.black_333333);
        }
        dateTv.setTextColor(textColor);
        // A marked day from a neighbouring month shows no dot.
        marker.setVisibility(marked && !otherMonth ? View.VISIBLE : View.GONE);
        // The dot would vanish on the red disc of the selected day.
        if (selected) {
            marker.setColorFilter(Color.WHITE);
        } else {
            marker.clearColorFilter();
        }
    }

    @Override
    public IDayRenderer copy() {
        // Each copy gets its own child views, looked up again in its constructor.
        return new CustomDayView(context, layoutResource);
    }
}
