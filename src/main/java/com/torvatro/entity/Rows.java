/*
 * Holds one row whose sample keys appear in the class comment. Ids, amounts, statuses and counters
 * are all Strings, while deadline, ddeadtime, add_time and repayment_time are boxed Long. Every
 * accessor stores or returns its field unchanged, with no checks. The Long fields are null when
 * unset, so assigning a getter result to a primitive long unboxes it and throws
 * NullPointerException unless the caller checks for null first. The class is Serializable without
 * serialVersionUID, so the JVM derives one from the fields.
 */
package com.torvatro.entity;

import java.io.Serializable;

public class Rows implements Serializable{

    /**
     * id : 14
     * borrow_id : 7351
     * invest_id : 22041
     * investor_uid : 13
     * borrow_uid : 4
     * capital : 0
     * interest : 181.45
     * interest_fee : 1.81
     * status : 0
     * receive_interest : 0
     * receive_capital : 0
     * sort_order : 1
     * total : 5
     * deadline : 1454083200
     * expired_money : 0
     * expired_days : 0
     * call_fee : 1.33
     * substitute_money : 0

     * change_status : 0
     * change_userid : 0
     * pay_status : 0
     * ddeadtime : 1473264634
     * repay_day : 19
     * credits : 0
     * add_time : 1473236612

     */
    private String id;
    /**
     * Every id-like field here, including borrow_uid, is a String, whereas NewTzItem keeps
     * borrow_uid as an int.
     */
    private String borrow_id;
    private String invest_id;
    private String investor_uid;
    private String borrow_uid;
    /**
     * Amounts are Strings such as the sample's 181.45 and 1.81. Parsing them with BigDecimal keeps
     * the two decimal places exact, while double cannot represent such values exactly.
     */
    private String capital;
    private String interest;
    private String interest_fee;
    private String status;
    private String receive_interest;
    private String receive_capital;
    /**
     * sort_order and total are Strings (sample 1 and 5). Comparing them as text orders "10" before
     * "9", because compareTo works character by character, so they must be parsed before sorting
     * or range checks.
     */
    private String sort_order;
    private String total;
    /**
     * Boxed Long, so it can be null when unset. Unlike the String fields, it cannot hold text.
     */
    private Long deadline;
    private String expired_money;
    private String expired_days;
    private String call_fee;
    private String substitute_money;
    /**
     * Missing from the sample block above, as are borrow_user, borrow_name, web_account and
     * repayment_time. The sample is therefore not a complete list of the fields.
     */
    private String substitute_time;
    private String change_status;
    private String change_userid;
    private String pay_status;
    private Long ddeadtime;
    private String repay_day;
    private String borrow_user;
    private String borrow_name;
    private String credits;
    private Long add_time;
    private String web_account;
    private Long repayment_time;//申请还款时间  (补时间)

	public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * May return null because the field is a boxed Long. Check for null before unboxing or doing
     * arithmetic.
     */
    public Long getRepayment_time() {
		return repayment_time;
	}

	public void setRepayment_time(Long repayment_time) {
		this.repayment_time = repayment_time;
	}

	public String getBorrow_id() {
        return borrow_id;
    }

    public void setBorrow_id(String borrow_id) {
        this.borrow_id = borrow_id;
    }

    public String getInvest_id() {
        return invest_id;
    }

    public void setInvest_id(String invest_id) {
        this.invest_id = invest_id;
    }

    public String getInvestor_uid() {
        return investor_uid;
    }

    public void setInvestor_uid(String investor_uid) {
        this.investor_uid = investor_uid;
    }

    public String getBorrow_uid() {
        return borrow_uid;
    }

    public void setBorrow_uid(String borrow_uid) {
        this.borrow_uid = borrow_uid;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getInterest_fee() {
        return interest_fee;
    }

    public void setInterest_fee(String interest_fee) {
        this.interest_fee = interest_fee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReceive_interest() {
        return receive_interest;
    }

    public void setReceive_interest(String receive_interest) {
        this.receive_interest = receive_interest;
    }

    public String getReceive_capital() {
        return receive_capital;
    }

    public void setReceive_capital(String receive_capital) {
        this.receive_capital = receive_capital;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public Long getDeadline() {
        return deadline;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public String getExpired_money() {
        return expired_money;
    }

    public void setExpired_money(String expired_money) {
        this.expired_money = expired_money;
    }

    public String getExpired_days() {
        return expired_days;
    }

    public void setExpired_days(String expired_days) {
        this.expired_days = expired_days;
    }

    public String getCall_fee() {
        return call_fee;
    }

    public void setCall_fee(String call_fee) {
        this.call_fee = call_fee;
    }

    public String getSubstitute_money() {
        return substitute_money;
    }

    public void setSubstitute_money(String substitute_money) {
        this.substitute_money = substitute_money;
    }

    public String getSubstitute_time() {
        return substitute_time;
    }

    public void setSubstitute_time(String substitute_time) {
        this.substitute_time = substitute_time;
    }

    public String getChange_status() {
        return change_status;
    }

    public void setChange_status(String change_status) {
        this.change_status = change_status;
    }

    public String getChange_userid() {
        return change_userid;
    }

    public void setChange_userid(String change_userid) {
        this.change_userid = change_userid;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    /**
     * Kept separately from deadline. The two are set independently, and nothing in this class
     * keeps them consistent.
     */
    public Long getDdeadtime() {
        return ddeadtime;
    }

    public void setDdeadtime(Long ddeadtime) {
        this.ddeadtime = ddeadtime;
    }

    public String getRepay_day() {
        return repay_day;
    }

    public void setRepay_day(String repay_day) {
        this.repay_day = repay_day;
    }

    public String getBorrow_user() {
        return borrow_user;
    }

    public void setBorrow_user(String borrow_user) {
        this.borrow_user = borrow_user;
    }

    public String getBorrow_name() {
        return borrow_name;
    }

    public void setBorrow_name(String borrow_name) {
        this.borrow_name = borrow_name;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    /**
     * Returns the boxed value, which is null if setAdd_time was never called.
     */
    public Long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(Long add_time) {
        this.add_time = add_time;
    }

	public String getWeb_account() {
		return web_account;
	}

	public void setWeb_account(String web_account) {
		this.web_account = web_account;
	}

}
