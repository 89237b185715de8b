/*
 * Funds detail: three account totals as strings, plus money_info rows that each have a label, a
 * value, a display colour and a percentage share.
 */
package com.torvatro.entity;

import java.util.List;

/**
 * 资金明细
 */
public class MyZiJinDetail {

    /**
     * 累计投资
     */
    private String accumulate_money;
    /**
     * 累计收益
     */
    private String received_interest;
    /**
     * 现有资产
     */
    private String new_total_money;
    private List<MoneyInfoBean> money_info;

    public String getAccumulate_money() {
        return accumulate_money;
    }

    public String getReceived_interest() {
        return received_interest;
    }

    public String getNew_total_money() {
        return new_total_money;
    }

    public List<MoneyInfoBean> getMoney_info() {
        return money_info;
    }

    /**
     * One share of the assets. rate is a percentage, so 25.5 means 25.5 percent, not 0.255. color
     * is a hex string in the form that android.graphics.Color.parseColor reads.
     */
    public static class MoneyInfoBean {

        private String name;
        private String value;
        /**
         * 颜色，如 "#FF6A00"
         */
        private String color;
        /**
         * 占比（%）
         */
        private float rate;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getColor() {
            return color;
        }

        public float getRate() {
            return rate;
        }
    }
}
