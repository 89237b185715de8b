/*
 * Models one row of an investment list: the loan's name, rate and duration, invested capital and
 * interest, remaining time and balances, plus debt-transfer totals. Many figures come in pairs of
 * a value field and a matching title field, both Strings, so the label shown beside each figure
 * travels with the data instead of being built here. The status codes change_status,
 * borrow_status, is_debt and er_debt, as well as total_debt_account, are ints; every other field
 * is text. Each field has a plain getter and setter with no validation, and instances can go
 * through Java serialization.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 投资列表 实体
 */
public class TouziItem implements Serializable {
    /**
     * An unset item reads 0, the second of the two listed states, because int fields default to
     * zero; TouZiDetail stores a field with the same name as a String instead.
     */
    private int change_status;//1,债权转让中 0 回款中
    private String borrow_name;
    private String investor_capital;//投资总金额
    private String investor_interest;//利息总收入
    private String borrow_duration;
    private String surplus_time;//剩余时间
    private String also_title;
    private String investor_capital_title;
    private String investor_interest_title;
    /**
     * Any int is accepted and nothing here rejects codes outside the thirteen listed; an item that
     * was never set reads 0, which is not among them.
     */
    private int borrow_status;  //状态信息 1预售中   2 开标中 3 满标复审中 4 回款中 5 已还清 6初审中  7=待审核 8 满标终审失败 9撤销 10流  11 复审中/初审通过  12=等待激活 13:激活中
    /**
     * Defaults to 0 for an item that never received this value, so only an explicit 1 marks the
     * in-bidding case.
     */
    private int is_debt;//1  正在投标中的债权
    private String id;
    private String borrow_id;
    private String surplus_account;
    private String change_account_all;
    /**
     * Two fields are declared on one line: surplus_captital holds the amount and
     * surplus_captital_title its label, and each has its own accessor pair.
     */
    private String surplus_captital, surplus_captital_title;
    private String surplus_account_title;
    private String change_account_title;
    /**
     * Like is_debt, it reads 0 unless set, so only an explicit 1 selects the second-transfer case.
     */
    private int er_debt;//1  二次债权转让
    private String total_debt_money_title;
    private String total_debt_money;
    /**
     * total_debt_account_title labels the int total_debt_account, while the label and
     * total_debt_interest are Strings.
     */
    private String total_debt_account_title, total_debt_interest;
    /**
     * The only total kept as an int, so it defaults to 0 rather than null and cannot carry a
     * fractional part; the other totals are Strings that keep whatever digits they receive.
     */
    private int total_debt_account;
    /**
     * The rate's label field is named borrow_interest_title, not borrow_interest_rate_title, so
     * its accessors are getBorrow_interest_title and setBorrow_interest_title.
     */
    private String borrow_interest_rate, borrow_interest_title;

    public String getBorrow_interest_rate() {
        return borrow_interest_rate;
    }

    public void setBorrow_interest_rate(String borrow_interest_rate) {
        this.borrow_interest_rate = borrow_interest_rate;
    }

    public String getBorrow_interest_title() {
        return borrow_interest_title;
    }

    public void setBorrow_interest_title(String borrow_interest_title) {
        this.borrow_interest_title = borrow_interest_title;
    }

    public int getChange_status() {
        return change_status;
    }

    public void setChange_status(int change_status) {
        this.change_status = change_status;
    }

    public String getBorrow_name() {
        return borrow_name;
    }

    public void setBorrow_name(String borrow_name) {
        this.borrow_name = borrow_name;
    }

    public String getInvestor_capital() {
        return investor_capital;
    }

    public void setInvestor_capital(String investor_capital) {
        this.investor_capital = investor_capital;
    }

    public String getInvestor_capital_title() {
        return investor_capital_title;
    }

    public void setInvestor_capital_title(String investor_capital_title) {
        this.investor_capital_title = investor_capital_title;
    }

    public String getInvestor_interest() {
        return investor_interest;
    }

    public void setInvestor_interest(String investor_interest) {
        this.investor_interest = investor_interest;
    }

    public String getInvestor_interest_title() {
        return investor_interest_title;
    }

    public void setInvestor_interest_title(String investor_interest_title) {
        this.investor_interest_title = investor_interest_title;
    }

    public String getBorrow_duration() {
        return borrow_duration;
    }

    public void setBorrow_duration(String borrow_duration) {
        this.borrow_duration = borrow_duration;
    }

    public String getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(String surplus_time) {
        this.surplus_time = surplus_time;
    }

    public String getAlso_title() {
        return also_title;
    }

    public void setAlso_title(String also_title) {
        this.also_title = also_title;
    }

    /**
     * Returns the raw code; mapping it to display text, for example 4 to the repayment state, is
     * up to the caller.
     */
    public int getBorrow_status() {
        return borrow_status;
    }

    public void setBorrow_status(int borrow_status) {
        this.borrow_status = borrow_status;
    }

    public int getIs_debt() {
        return is_debt;
    }

    public void setIs_debt(int is_debt) {
        this.is_debt = is_debt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBorrow_id() {
        return borrow_id;
    }

    public void setBorrow_id(String borrow_id) {
        this.borrow_id = borrow_id;
    }

    public String getSurplus_account() {
        return surplus_account;
    }

    public void setSurplus_account(String surplus_account) {
        this.surplus_account = surplus_account;
    }

    public String getSurplus_account_title() {
        return surplus_account_title;
    }

    public void setSurplus_account_title(String surplus_account_title) {
        this.surplus_account_title = surplus_account_title;
    }

    public String getChange_account_all() {
        return change_account_all;
    }

    public void setChange_account_all(String change_account_all) {
        this.change_account_all = change_account_all;
    }

    public String getChange_account_title() {
        return change_account_title;
    }

    public void setChange_account_title(String change_account_title) {
        this.change_account_title = change_account_title;
    }

    public String getSurplus_captital() {
        return surplus_captital;
    }

    public void setSurplus_captital(String surplus_captital) {
        this.surplus_captital = surplus_captital;
    }

    public String getSurplus_captital_title() {
        return surplus_captital_title;
    }

    public void setSurplus_captital_title(String surplus_captital_title) {
        this.surplus_captital_title = surplus_captital_title;
    }

    public int getEr_debt() {
        return er_debt;
    }

    public void setEr_debt(int er_debt) {
        this.er_debt = er_debt;
    }

    public String getTotal_debt_money() {
        return total_debt_money;
    }

    public void setTotal_debt_money(String total_debt_money) {
        this.total_debt_money = total_debt_money;
    }

    public String getTotal_debt_money_title() {
        return total_debt_money_title;
    }

    public void setTotal_debt_money_title(String total_debt_money_title) {
        this.total_debt_money_title = total_debt_money_title;
    }

    public String getTotal_debt_account_title() {
        return total_debt_account_title;
    }

    public void setTotal_debt_account_title(String total_debt_account_title) {
        this.total_debt_account_title = total_debt_account_title;
    }

    public String getTotal_debt_interest() {
        return total_debt_interest;
    }

    public void setTotal_debt_interest(String total_debt_interest) {
        this.total_debt_interest = total_debt_interest;
    }

    public int getTotal_debt_account() {
        return total_debt_account;
    }

    public void setTotal_debt_account(int total_debt_account) {
        this.total_debt_account = total_debt_account;
    }
}
