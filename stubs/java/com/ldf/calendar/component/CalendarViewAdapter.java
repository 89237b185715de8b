// Stand-in for the ldf MonthPager calendar (com.ldf.calendar.component.CalendarViewAdapter), which no
// registry serves. Pages of a MonthPager: three month pages reused by position % 3; the page at the
// pager's current position shows the seed month (the current month at first, then the month given to
// notifyDataChanged), the others the months before and after. Tapping a day selects it.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {

    private final ArrayList<Calendar> pagers = new ArrayList<>();
    /** Pager position each page was last made for, -1 before its first use. */
    private final int[] positions = {-1, -1, -1};
    private HashMap<String, String> markData = new HashMap<>();
    private CalendarDate seedDate = new CalendarDate();
    private int seedPosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;
    private CalendarDate selectedDate = new CalendarDate();

    public CalendarViewAdapter(Context context, final OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendayType calendarType, IDayRenderer dayView) {
        // calendarType is ignored in this stub and every page shows a whole month, while the ldf
        // adapter can also switch its pages to a single week.
        OnSelectDateListener onDay = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selectedDate = date;
                refreshPages();
                onSelectDateListener.onSelectDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                onSelectDateListener.onSelectOtherMonth(offset);
            }
        };
        for (int i = 0; i < positions.length; i++) {
            pagers.add(new Calendar(context, dayView, onDay));
        }
    }

    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    /** Days to mark, keyed "yyyy-M-d". */
    public void setMarkData(HashMap<String, String> markData) {
        this.markData = markData;
        refreshPages();
    }

    /** Shows date's month on the current page (and its neighbours around it) and selects date. */
    public void notifyDataChanged(CalendarDate date) {
        seedDate = date;
        seedPosition = currentPosition;
        selectedDate = date;
        refreshPages();
    }

    private CalendarDate monthAt(int position) {
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.clear();
        month.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        month.add(java.util.Calendar.MONTH, position - seedPosition);
        int day = Math.min(Math.max(1, seedDate.getDay()), month.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        return new CalendarDate(month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH) + 1, day);
    }

    private void refreshPages() {
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] >= 0) {
                pagers.get(i).showMonth(monthAt(positions[i]), selectedDate, markData);
            }
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = position % pagers.size();
        Calendar page = pagers.get(index);
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        positions[index] = position;
        page.showMonth(monthAt(position), selectedDate, markData);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A page already taken for another position stays.
        if (positions[position % pagers.size()] == position) {
            container.removeView((View) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
    }
}
