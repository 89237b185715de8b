/*
 * One day of the repayment calendar: its date and the repayment rows on that day.
 */
package com.torvatro.entity;

import java.util.List;

/**
 * 某一天的还款记录
 */
public class HuanKuanJiHua {

    /**
     * 日期，格式 "yyyy-M-d"
     */
    private String time;
    private List<Rows> rows;

    public String getTime() {
        return time;
    }

    public List<Rows> getRows() {
        return rows;
    }
}
