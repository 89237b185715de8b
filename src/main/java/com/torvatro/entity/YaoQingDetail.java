/*
 * A serializable holder of three values, each set and read through a plain accessor pair with no
 * checks.
 */
package com.torvatro.entity;

import java.io.Serializable;

public class YaoQingDetail implements Serializable {
    private String user_phone;
    /**
     * A boxed Long, so it stays null until set, and unboxing getReg_time() into a long throws
     * NullPointerException.
     */
    private Long reg_time;
    private String affect_money;

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public Long getReg_time() {
        return reg_time;
    }

    public void setReg_time(Long reg_time) {
        this.reg_time = reg_time;
    }

    public String getAffect_money() {
        return affect_money;
    }

    public void setAffect_money(String affect_money) {
        this.affect_money = affect_money;
    }
}
