// Stand-in for the ldf MonthPager calendar (com.ldf.calendar.view.Calendar), which no registry serves:
// one month page, 6 weeks of 7 day cells from Sunday, made by copying the day renderer. A tap on a day
// of this month reports the day; a tap on a day of the month before or after reports -1 or 1.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

import java.util.Map;

public class Calendar extends LinearLayout {

    private final DayView[] cells = new DayView[42];
    private CalendarDate seedDate = new CalendarDate();

    public Calendar(Context context, IDayRenderer dayRenderer, final OnSelectDateListener listener) {
        super(context);
        setOrientation(VERTICAL);
        View.OnClickListener onDay = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DayView cell = (DayView) v;
                if (cell.getState() == DayView.State.PAST_MONTH) {
                    listener.onSelectOtherMonth(-1);
                } else if (cell.getState() == DayView.State.NEXT_MONTH) {
                    listener.onSelectOtherMonth(1);
                } else {
                    listener.onSelectDate(cell.getDate());
                }
            }
        };
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            week.setOrientation(HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                DayView cell = (DayView) dayRenderer.copy();
                cell.setOnClickListener(onDay);
                cells[row * 7 + col] = cell;
                week.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /** The month this page shows. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month of seed, with the selected day and the days whose "yyyy-M-d" key is in marks. */
    public void showMonth(CalendarDate seed, CalendarDate selected, Map<String, String> marks) {
        seedDate = seed;
        int seedMonth = seed.getYear() * 12 + seed.getMonth();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(seed.getYear(), seed.getMonth() - 1, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - day.get(java.util.Calendar.DAY_OF_WEEK));
        for (DayView cell : cells) {
            CalendarDate date = new CalendarDate(day.get(java.util.Calendar.YEAR),
                    day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH));
            int month = date.getYear() * 12 + date.getMonth();
            DayView.State state;
            if (month < seedMonth) {
                state = DayView.State.PAST_MONTH;
            } else if (month > seedMonth) {
                state = DayView.State.NEXT_MONTH;
            } else if (selected != null && date.toString().equals(selected.toString())) {
                state = DayView.State.SELECT;
            } else {
                state = DayView.State.CURRENT_MONTH;
            }
            cell.setDay(date, state, marks != null && marks.containsKey(date.toString()));
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }
}
