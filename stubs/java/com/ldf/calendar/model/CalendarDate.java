// Stand-in for the ldf MonthPager calendar (com.ldf.calendar.model.CalendarDate), which no registry
// serves: a day; month is 1-based.
package com.ldf.calendar.model;

import java.io.Serializable;

public class CalendarDate implements Serializable {

    private int year;
    private int month;
    private int day;

    /** Today. */
    public CalendarDate() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        year = today.get(java.util.Calendar.YEAR);
        month = today.get(java.util.Calendar.MONTH) + 1;
        day = today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    /** "yyyy-M-d" without zero padding, the form of the mark data keys. */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
