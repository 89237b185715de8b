// Stand-in for the ldf MonthPager calendar (com.ldf.calendar.interf.IDayRenderer), which no registry
// serves: draws one day cell (see view.DayView).
package com.ldf.calendar.interf;

public interface IDayRenderer {

    /** Shows the cell's current day, state and mark. */
    void refreshContent();

    /** A new renderer of the same kind, for another cell. */
    IDayRenderer copy();
}
