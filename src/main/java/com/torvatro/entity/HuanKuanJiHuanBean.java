/*
 * One planned repayment: capital and interest as strings, a deadline in seconds and a status code.
 * The deadline must be multiplied by 1000 before Java treats it as milliseconds, so "60" becomes
 * 60000.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 回款计划
 */
public class HuanKuanJiHuanBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String capital;
    private String interest;
    /**
     * 还款时间（秒）
     */
    private String deadline;
    /**
     * 7：未还款
     */
    private int status;

    public String getCapital() {
        return capital;
    }

    public String getInterest() {
        return interest;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getStatus() {
        return status;
    }
}
