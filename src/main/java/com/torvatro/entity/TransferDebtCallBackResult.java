/*
 * Carries the data returned after a debt transfer: the loan's total and remaining money, progress,
 * change id, owner uid, status and the display strings for earnings, deadline and interest rate.
 * Only progress is numeric, as a double. Every other field, the flag-like is_debt, sell and
 * borrow_status included, is a String behind a plain getter and setter.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 转让债权  的返回实体信息
 */
public class TransferDebtCallBackResult implements Serializable {
    /**
     * Held as a String, so the sample value must be matched as the text "1"; TouziItem and
     * TouZiDetail store a field with the same name as an int.
     */
    private String is_debt;// 1,
    private String sell;// 1,
    private String borrow_money;// 200000,
    private String leave_money;// 189034,
    private String borrow_name;
    /**
     * A double, unlike the money fields, so it defaults to 0.0 rather than null and can be
     * compared numerically without parsing.
     */
    private double progress;// 5.47,
    private String change_id;// 4,
    private String uid;
    /**
     * A String here while TouziItem keeps borrow_status as an int, so the same code needs
     * converting between the two classes.
     */
    private String borrow_status;//1可以，
    /**
     * string_earnings, string_project_deadline and interest_rate_value are display text and are
     * never parsed or validated in this class.
     */
    private String string_earnings;// 8.13
    private String string_project_deadline;// 1228
    private String interest_rate_value;// 10.8

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getChange_id() {
        return change_id;
    }

    public void setChange_id(String change_id) {
        this.change_id = change_id;
    }

    public String getBorrow_name() {
        return borrow_name;
    }

    public void setBorrow_name(String borrow_name) {
        this.borrow_name = borrow_name;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getLeave_money() {
        return leave_money;
    }

    public void setLeave_money(String leave_money) {
        this.leave_money = leave_money;
    }

    public String getBorrow_money() {
        return borrow_money;
    }

    public void setBorrow_money(String borrow_money) {
        this.borrow_money = borrow_money;
    }

    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getIs_debt() {
        return is_debt;
    }

    public void setIs_debt(String is_debt) {
        this.is_debt = is_debt;
    }

    public String getString_earnings() {
        return string_earnings;
    }

    public void setString_earnings(String string_earnings) {
        this.string_earnings = string_earnings;
    }

    public String getString_project_deadline() {
        return string_project_deadline;
    }

    public void setString_project_deadline(String string_project_deadline) {
        this.string_project_deadline = string_project_deadline;
    }

    public String getInterest_rate_value() {
        return interest_rate_value;
    }

    public void setInterest_rate_value(String interest_rate_value) {
        this.interest_rate_value = interest_rate_value;
    }

    public String getBorrow_status() {
        return borrow_status;
    }

    public void setBorrow_status(String borrow_status) {
        this.borrow_status = borrow_status;
    }
}
