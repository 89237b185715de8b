// Stand-in for the ldf MonthPager calendar (com.ldf.calendar.view.DayView), which no registry serves:
// the base of a day cell. The cell shows the given layout; the calendar sets its day with setDay,
// then refreshContent() (overridden by the subclass) shows date, state and mark.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;

public abstract class DayView extends RelativeLayout implements IDayRenderer {

    protected Context context;
    protected int layoutResource;
    /** The day in this cell. */
    protected CalendarDate date;
    protected State state = State.CURRENT_MONTH;
    /** True when the mark data has this day. */
    protected boolean marked;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setDay(CalendarDate date, State state, boolean marked) {
        this.date = date;
        this.state = state;
        this.marked = marked;
        refreshContent();
    }

    public CalendarDate getDate() {
        return date;
    }

    public State getState() {
        return state;
    }

    public boolean isMarked() {
        return marked;
    }

    @Override
    public void refreshContent() {
    }

    /** A day of the month shown, a greyed day of the month before or after, or the selected day. */
    public enum State {
        CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
    }
}
