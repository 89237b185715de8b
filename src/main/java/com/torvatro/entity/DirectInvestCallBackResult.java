/*
 * Holds one borrowing item for a list view: id, name, funding progress, is_xinshou, remaining
 * amount, and display titles for repayment type, amount and rate. It also holds listing and online
 * times, a status and the server's current time. All state is plain fields behind accessors with
 * no logic. Amounts, rates and times are kept as strings, and only progress and now_time are
 * numeric.
 */
package com.torvatro.entity;

import java.io.Serializable;

public class DirectInvestCallBackResult implements Serializable {
    /**
     * id : 21
     * borrow_name : 提现测标
     * progress : 0
     * is_xinshou : 0
     * leave_money : 2000000
     * repayment_type_title : 期还款
     * borrow_money_title : 200万元
     * interest_rate_title : 历史年化
     * interest_rate_value : 12.00%
     * addtime : 1480905600000
     * online_time : 1480905600000
     */

    private String id;
    private String borrow_name;
    /**
     * progress is the only primitive numeric field, so a missing value reads as 0.0 rather than
     * null.
     */
    private double progress;
    private String is_xinshou;
    private String leave_money;
    private String repayment_type_title;
    private String borrow_money_title;
    private String interest_rate_title;
    /**
     * The rate arrives already formatted, as in the sample 12.00%, so arithmetic needs the percent
     * sign stripped and the rest parsed.
     */
    private String interest_rate_value;
    /**
     * Both times are Strings even though the sample gives 13-digit timestamps, so comparing them
     * with now_time requires parsing them to long first.
     */
    private String addtime;//借款日期
    private String online_time;//投资时间
    private String borrow_status;//招标成功
    /**
     * A boxed Long, so it stays null when no value is given, and unboxing it then throws
     * NullPointerException.
     */
    private Long now_time;//服务器当前时间
    public Long getNow_time() {
        return now_time;
    }

    public void setNow_time(Long now_time) {
        this.now_time = now_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getIs_xinshou() {
        return is_xinshou;
    }

    public void setIs_xinshou(String is_xinshou) {
        this.is_xinshou = is_xinshou;
    }

    public String getLeave_money() {
        return leave_money;
    }

    public void setLeave_money(String leave_money) {
        this.leave_money = leave_money;
    }

    public String getRepayment_type_title() {
        return repayment_type_title;
    }

    public void setRepayment_type_title(String repayment_type_title) {
        this.repayment_type_title = repayment_type_title;
    }

    public String getBorrow_money_title() {
        return borrow_money_title;
    }

    public void setBorrow_money_title(String borrow_money_title) {
        this.borrow_money_title = borrow_money_title;
    }

    public String getInterest_rate_title() {
        return interest_rate_title;
    }

    public void setInterest_rate_title(String interest_rate_title) {
        this.interest_rate_title = interest_rate_title;
    }

    public String getInterest_rate_value() {
        return interest_rate_value;
    }

    public void setInterest_rate_value(String interest_rate_value) {
        this.interest_rate_value = interest_rate_value;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getBorrow_status() {
        return borrow_status;
    }

    public void setBorrow_status(String borrow_status) {
        this.borrow_status = borrow_status;
    }
}
