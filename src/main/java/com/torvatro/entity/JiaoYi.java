/*
 * One account transaction line: a description, the money moved, the balance after it, a group
 * header time and a second time string, mdhi.
 */
package com.torvatro.entity;

/**
 * 交易记录
 */
public class JiaoYi {

    private String info;
    private String affect_money;
    private String account_money;
    /**
     * 分组标题（同一 add_time 的记录连续显示）
     */
    private String add_time;
    private String mdhi;

    public String getInfo() {
        return info;
    }

    public String getAffect_money() {
        return affect_money;
    }

    public String getAccount_money() {
        return account_money;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getMdhi() {
        return mdhi;
    }
}
