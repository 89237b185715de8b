// Stand-in for the ldf MonthPager calendar (com.ldf.calendar.Utils), which no registry serves.
package com.ldf.calendar;

import android.content.Context;

public class Utils {

    /** dp to px, rounded. */
    public static int dpi2px(Context context, float dpi) {
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
