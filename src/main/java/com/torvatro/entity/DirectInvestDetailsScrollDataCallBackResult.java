/*
 * Holds the pull-up part of an investment item's details: a project description, risk measures,
 * image addresses, a list of loan-info values and name/value overview rows. Every field has only a
 * getter, so nothing here changes the values once they are filled.
 */
package com.torvatro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 标的详情上拉部分：项目概述、借款信息、风控措施
 */
public class DirectInvestDetailsScrollDataCallBackResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 项目描述
     */
    private String borrow_breif;
    /**
     * 风控措施
     */
    private String borrow_risk;
    private List<String> borrow_imgs;
    /**
     * 借款信息，依次为：借款总额、本期借款、借款期限、还款来源
     */
    private List<BorrowUseBean> borrow_use;
    /**
     * 项目概述：名称 / 值
     */
    private List<TzDetailBean> borrow_introduce;

    public String getBorrow_breif() {
        return borrow_breif;
    }

    public String getBorrow_risk() {
        return borrow_risk;
    }

    public List<String> getBorrow_imgs() {
        return borrow_imgs;
    }

    public List<BorrowUseBean> getBorrow_use() {
        return borrow_use;
    }

    public List<TzDetailBean> getBorrow_introduce() {
        return borrow_introduce;
    }

    public static class BorrowUseBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Holds only a value and no label, so its position in borrow_use decides which loan fact
         * it is.
         */
        private String value;

        public String getValue() {
            return value;
        }
    }
}
