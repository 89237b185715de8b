/*
 * A serializable holder of twenty-two fields, each reached through a plain getter and setter that
 * store and return the value unchanged. Two fields, change_status and is_debt, are ints that
 * default to 0. All the others are Strings that stay null until set, with no parsing, trimming or
 * format check. Several values sit beside a field of the same name ending in _title, and the two
 * of each pair are set and read independently, with nothing keeping them consistent.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure, and adding,
 * removing or retyping a member changes it and makes previously serialized instances unreadable
 * with InvalidClassException.
 */
public class ZhaiQuanItem implements Serializable {
    private String borrow_duration;
    private String borrow_id;
    private String borrow_name;
    private String change_account_all;
    private String change_account_title;
    private String change_id;
    /**
     * Accepts any int without a range check. Before setChange_status is called it reads as 0, the
     * same as an explicit 0.
     */
    private int change_status;
    private String deadline;
    private String dsbj;
    /**
     * The _title field is stored separately from its value field. Setting dsbj does not touch
     * dsbj_title, so a caller must set both to keep them consistent.
     */
    private String dsbj_title;
    private String dslx;
    private String dslx_title;
    private String id;
    /**
     * Returns 0 when never set, so unset and 0 cannot be told apart.
     */
    private int is_debt;
    private String next_interest_day;
    private String receive_interest;
    private String surplus_account;
    private String surplus_account_title;
    /**
     * The accessor names repeat the spelling captital, so the JavaBeans property name derived from
     * getSurplus_captital is surplus_captital, which matches this field name.
     */
    private String surplus_captital;
    private String surplus_captital_title;
    private String surplus_day;
    private String surplus_title;

    /**
     * Held as a String, like borrow_id and change_id. Any numeric comparison or parsing falls to
     * callers, who must also handle null.
     */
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

    public String getDsbj() {
        return dsbj;
    }

    public void setDsbj(String dsbj) {
        this.dsbj = dsbj;
    }

    public String getDsbj_title() {
        return dsbj_title;
    }

    public void setDsbj_title(String dsbj_title) {
        this.dsbj_title = dsbj_title;
    }

    public String getDslx() {
        return dslx;
    }

    public void setDslx(String dslx) {
        this.dslx = dslx;
    }

    public String getDslx_title() {
        return dslx_title;
    }

    public void setDslx_title(String dslx_title) {
        this.dslx_title = dslx_title;
    }

    public String getSurplus_day() {
        return surplus_day;
    }

    public void setSurplus_day(String surplus_day) {
        this.surplus_day = surplus_day;
    }

    public String getBorrow_duration() {
        return borrow_duration;
    }

    public void setBorrow_duration(String borrow_duration) {
        this.borrow_duration = borrow_duration;
    }

    public String getSurplus_title() {
        return surplus_title;
    }

    public void setSurplus_title(String surplus_title) {
        this.surplus_title = surplus_title;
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

    public int getIs_debt() {
        return is_debt;
    }

    public void setIs_debt(int is_debt) {
        this.is_debt = is_debt;
    }

    public String getNext_interest_day() {
        return next_interest_day;
    }

    public void setNext_interest_day(String next_interest_day) {
        this.next_interest_day = next_interest_day;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getChange_id() {
        return change_id;
    }

    public void setChange_id(String change_id) {
        this.change_id = change_id;
    }

    public String getReceive_interest() {
        return receive_interest;
    }

    public void setReceive_interest(String receive_interest) {
        this.receive_interest = receive_interest;
    }
}
