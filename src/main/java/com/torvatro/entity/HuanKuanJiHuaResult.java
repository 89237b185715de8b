/*
 * One month of the repayment calendar: a count and a money total as strings, per-day lists, and a
 * date-to-mark map. The map's keys use the same unpadded date form as HuanKuanJiHua.time.
 */
package com.torvatro.entity;

import java.util.HashMap;
import java.util.List;

/**
 * 回款日历的当月数据
 */
public class HuanKuanJiHuaResult {

    /**
     * 当月还款笔数
     */
    private String total;
    private String money;
    private List<HuanKuanJiHua> list;
    /**
     * 日历标记：日期（如 "2017-8-5"）对应标记
     */
    private HashMap<String, String> days;

    public String getTotal() {
        return total;
    }

    public String getMoney() {
        return money;
    }

    public List<HuanKuanJiHua> getList() {
        return list;
    }

    public HashMap<String, String> getDays() {
        return days;
    }
}
