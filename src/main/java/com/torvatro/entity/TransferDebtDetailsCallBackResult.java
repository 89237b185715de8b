/*
 * Holds the details for a debt-transfer screen: earnings and rate text, progress, interest and
 * account totals, remaining principal and days, fee settings, transfer limits and a bank status
 * object. Every field except progress and hfbank_status is a String, so amounts keep the exact
 * digits they were given and any parsing or math is up to callers. Each field has its own getter
 * and setter with no cross-field checks, and the class can be Java-serialized when hfbank_status
 * is null or serializable.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 转让债权详情 实体
 */
public class TransferDebtDetailsCallBackResult implements Serializable {
    private String string_earnings;// 9.24,
    private String borrow_name;
    /**
     * The only primitive field, defaulting to 0.0 when unset, while every other unset field reads
     * null.
     */
    private double progress;// 15.98,
    private String interest_total;// 522.58
    private String default_money;// 0
    /**
     * Kept as text so a value such as 26040.043503 keeps all six decimal places; storing it as a
     * double could change the last digits.
     */
    private String account_money;// 26040.043503
    private String surplus_captital;// 31263.886527
    private String surplus_captital_title;
    /**
     * surplus_day and string_project_deadline are set independently even though the sample values
     * match at 1155; nothing here keeps them equal.
     */
    private String surplus_day;// 1155
    private String string_project_deadline;// 1155
    private String sell_calculate;// 2
    /**
     * A String here but an int in TouZiDetail, so the sample value must be matched as the text "2"
     * in this class.
     */
    private String is_figureup_fee;// 2
    /**
     * Text such as "0.1"; a caller must parse it before using it in any fee calculation.
     */
    private String fee_rate;// 0.1
    /**
     * change_account_all holds the amount and change_all_title its label; the label field is not
     * named change_account_all_title.
     */
    private String change_account_all;
    private String change_all_title;
    private String per_transfer;
    private String string_project_canbuy;
    private String borrow_interest_rate;
    private String dayormonth;
    private String dslx_rate;
    /**
     * Same type as the field in TouZiDetail; serializing this object throws
     * NotSerializableException if the reference is non-null and HFbankStatus is not Serializable.
     */
    private HFbankStatus hfbank_status;

    public HFbankStatus getHfbank_status() {
        return hfbank_status;
    }

    public void setHfbank_status(HFbankStatus hfbank_status) {
        this.hfbank_status = hfbank_status;
    }

    public String getDslx_rate() {
        return dslx_rate;
    }

    public void setDslx_rate(String dslx_rate) {
        this.dslx_rate = dslx_rate;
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

    public String getString_earnings() {
        return string_earnings;
    }

    public void setString_earnings(String string_earnings) {
        this.string_earnings = string_earnings;
    }

    public String getBorrow_interest_rate() {
        return borrow_interest_rate;
    }

    public void setBorrow_interest_rate(String borrow_interest_rate) {
        this.borrow_interest_rate = borrow_interest_rate;
    }

    public String getString_project_deadline() {
        return string_project_deadline;
    }

    public void setString_project_deadline(String string_project_deadline) {
        this.string_project_deadline = string_project_deadline;
    }

    public String getDayormonth() {
        return dayormonth;
    }

    public void setDayormonth(String dayormonth) {
        this.dayormonth = dayormonth;
    }

    public String getSurplus_day() {
        return surplus_day;
    }

    public void setSurplus_day(String surplus_day) {
        this.surplus_day = surplus_day;
    }

    public String getString_project_canbuy() {
        return string_project_canbuy;
    }

    public void setString_project_canbuy(String string_project_canbuy) {
        this.string_project_canbuy = string_project_canbuy;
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


    public String getChange_account_all() {
        return change_account_all;
    }

    public void setChange_account_all(String change_account_all) {
        this.change_account_all = change_account_all;
    }

    public String getChange_all_title() {
        return change_all_title;
    }

    public void setChange_all_title(String change_all_title) {
        this.change_all_title = change_all_title;
    }

    public String getFee_rate() {
        return fee_rate;
    }

    public void setFee_rate(String fee_rate) {
        this.fee_rate = fee_rate;
    }

    public String getIs_figureup_fee() {
        return is_figureup_fee;
    }

    public void setIs_figureup_fee(String is_figureup_fee) {
        this.is_figureup_fee = is_figureup_fee;
    }

    public String getPer_transfer() {
        return per_transfer;
    }

    public void setPer_transfer(String per_transfer) {
        this.per_transfer = per_transfer;
    }

    /**
     * Returns the stored text as is, trailing decimals included, so rounding for display happens
     * in the caller.
     */
    public String getAccount_money() {
        return account_money;
    }

    public void setAccount_money(String account_money) {
        this.account_money = account_money;
    }

    public String getDefault_money() {
        return default_money;
    }

    public void setDefault_money(String default_money) {
        this.default_money = default_money;
    }

    public String getSell_calculate() {
        return sell_calculate;
    }

    public void setSell_calculate(String sell_calculate) {
        this.sell_calculate = sell_calculate;
    }

    /**
     * Returns the interest total as text, with no link to account_money or surplus_captital
     * computed here.
     */
    public String getInterest_total() {
        return interest_total;
    }

    public void setInterest_total(String interest_total) {
        this.interest_total = interest_total;
    }
}
