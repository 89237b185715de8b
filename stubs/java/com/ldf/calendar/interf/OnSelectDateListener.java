// Stand-in for the ldf MonthPager calendar (com.ldf.calendar.interf.OnSelectDateListener), which no
// registry serves.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {

    /** A day of the month shown was tapped. */
    void onSelectDate(CalendarDate date);

    /** A day of the month before (-1) or after (1) was tapped. */
    void onSelectOtherMonth(int offset);
}
