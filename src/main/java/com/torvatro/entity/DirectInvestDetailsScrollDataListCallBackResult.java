/*
 * One investment record row: who invested, the amount and when. All three are kept as strings as
 * received, with getters only.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 投资记录
 */
public class DirectInvestDetailsScrollDataListCallBackResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String user_name;
    private String investor_capital;
    private String add_time;

    public String getUser_name() {
        return user_name;
    }

    public String getInvestor_capital() {
        return investor_capital;
    }

    public String getAdd_time() {
        return add_time;
    }
}
