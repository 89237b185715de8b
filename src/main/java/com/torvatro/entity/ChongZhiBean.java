/*
 * Carries one response for the top-up and withdrawal page: balance, bound card, limits and fee
 * settings, with getters only. Amounts and rates are strings, so callers parse them before doing
 * any arithmetic.
 */
package com.torvatro.entity;

/**
 * 充值 / 提现页信息
 */
public class ChongZhiBean {

    private String account_money;
    private String bank_name;
    private String bank_num;
    private String logo;
    /**
     * 银行卡记录id
     */
    private String id;
    private String description;
    /**
     * These limits are kept as the text received; an empty or malformed value fails only when a
     * caller parses it.
     */
    private String maxmoney;
    private String feedata_rate;
    private String feedata_min;
    private String withdraw_min;
    private String single_money;
    private String daily_money;
    private String ephone;
    /**
     * 1：按费率收手续费（不低于 feedata_min），2：免手续费
     */
    private int user_type;
    /**
     * Stays null unless filled, so callers check it before reading any status from it.
     */
    private HFbankStatus hfbank_status;

    public String getAccount_money() {
        return account_money;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_num() {
        return bank_num;
    }

    public String getLogo() {
        return logo;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getMaxmoney() {
        return maxmoney;
    }

    public String getFeedata_rate() {
        return feedata_rate;
    }

    public String getFeedata_min() {
        return feedata_min;
    }

    public String getWithdraw_min() {
        return withdraw_min;
    }

    public String getSingle_money() {
        return single_money;
    }

    public String getDaily_money() {
        return daily_money;
    }

    public String getEphone() {
        return ephone;
    }

    public int getUser_type() {
        return user_type;
    }

    public HFbankStatus getHfbank_status() {
        return hfbank_status;
    }
}
