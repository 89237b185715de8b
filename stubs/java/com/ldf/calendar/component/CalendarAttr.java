// Stand-in for the ldf MonthPager calendar (com.ldf.calendar.component.CalendarAttr), which no
// registry serves.
package com.ldf.calendar.component;

public class CalendarAttr {

    /** How a calendar page is shown: a whole month. */
    public enum CalendayType {
        /**
         * Only MONTH exists here; the ldf library's enum also has WEEK.
         */
        MONTH
    }
}
