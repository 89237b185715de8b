/*
 * Holds the data for one investment's detail view as a mutable bean: loan identity and terms,
 * transfer flags, fee and contract state, two lists of display rows, the repayment schedule and a
 * bank status object. Each field is read and written only through its own getter and setter, with
 * no checks, conversions or links between fields. Amounts, rates and durations are kept as
 * Strings, so any arithmetic or formatting is left to callers. Implementing Serializable lets a
 * whole instance, with its lists and nested object, go through Java serialization.
 */
package com.torvatro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 借款详情
 */
public class TouZiDetail implements Serializable {

    /**
     * An instance whose setter was never called reads 0 here, because int fields default to zero,
     * so it falls into the no-contract case below; a caller must set 1 explicitly to get the
     * signing prompt.
     */
    private int ht_status;//合同显示状态：1 有合同那么显示“点击签署电子合同”，0 无合同那么显示“电子合同制作中，请稍后查看”
    private String borrow_id;
    /**
     * Kept as an int, while TransferDebtCallBackResult stores a field with the same name as a
     * String, so values from the two classes need converting before they can be compared.
     */
    private int is_debt;
    /**
     * Only 0 and 2 are named, and 0 is also the default for an unset object, so a detail that
     * never received this value reads as the fee-charging case.
     */
    private int is_figureup_fee;//0:有管理费   2:债权无管理费
    private String id;
    /**
     * module_1 and module_2 share the element type TzDetailBean but are independent lists, and
     * each stays null until its setter is called.
     */
    private List<TzDetailBean> module_1;
    private List<TzDetailBean> module_2;
    private List<HuanKuanJiHuanBean> repayment_list;
    private String borrow_name;
    private String borrow_interest_rate;
    private String borrow_status;
    private String borrow_duration;//借款期限
    private String borrow_use;//借款用途
    /**
     * Held as text, so the transferable case must be matched against the string "1" rather than
     * the number; TouziItem keeps a field with the same name as an int.
     */
    private String change_status;//1 可转让
    private String fee_rate;//手续费率
    private String interest_rate_title;//利息说明
    private String investor_id;
    private String left_duration;//剩余期限
    private String permit_sell_mulit;//是否可拆分 1 可拆分
    private String receive_interest;//受让利息
    private String repayment_type_title;//回款方式
    private String repayment_type_value;//每个月回款
    private String surplus_captital;//剩余本金
    private String ht_url;//合同地址
    /**
     * The only long field; no unit conversion happens here, and it reads 0 when never set.
     */
    private long left_time; //倒计时
    /**
     * Java serialization of this object throws NotSerializableException if this reference is
     * non-null and its type is not Serializable; the same rule applies to the elements in the
     * three lists.
     */
    private HFbankStatus hfbank_status;

    public String getBorrow_name() {
        return borrow_name;
    }

    public void setBorrow_name(String borrow_name) {
        this.borrow_name = borrow_name;
    }

    public String getRepayment_type_title() {
        return repayment_type_title;
    }

    public void setRepayment_type_title(String repayment_type_title) {
        this.repayment_type_title = repayment_type_title;
    }

    public String getRepayment_type_value() {
        return repayment_type_value;
    }

    public void setRepayment_type_value(String repayment_type_value) {
        this.repayment_type_value = repayment_type_value;
    }

    public String getChange_status() {
        return change_status;
    }

    public void setChange_status(String change_status) {
        this.change_status = change_status;
    }

    public String getBorrow_use() {
        return borrow_use;
    }

    public void setBorrow_use(String borrow_use) {
        this.borrow_use = borrow_use;
    }

    public String getInterest_rate_title() {
        return interest_rate_title;
    }

    public void setInterest_rate_title(String interest_rate_title) {
        this.interest_rate_title = interest_rate_title;
    }

    public String getBorrow_interest_rate() {
        return borrow_interest_rate;
    }

    public void setBorrow_interest_rate(String borrow_interest_rate) {
        this.borrow_interest_rate = borrow_interest_rate;
    }

    public String getBorrow_status() {
        return borrow_status;
    }

    public void setBorrow_status(String borrow_status) {
        this.borrow_status = borrow_status;
    }

    public String getReceive_interest() {
        return receive_interest;
    }

    public void setReceive_interest(String receive_interest) {
        this.receive_interest = receive_interest;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through the result changes this
     * object's schedule.
     */
    public List<HuanKuanJiHuanBean> getRepayment_list() {
        return repayment_list;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through this object.
     */
    public void setRepayment_list(List<HuanKuanJiHuanBean> repayment_list) {
        this.repayment_list = repayment_list;
    }

    public List<TzDetailBean> getModule_1() {
        return module_1;
    }

    public void setModule_1(List<TzDetailBean> module_1) {
        this.module_1 = module_1;
    }

    public List<TzDetailBean> getModule_2() {
        return module_2;
    }

    public void setModule_2(List<TzDetailBean> module_2) {
        this.module_2 = module_2;
    }

    public String getBorrow_duration() {
        return borrow_duration;
    }

    public void setBorrow_duration(String borrow_duration) {
        this.borrow_duration = borrow_duration;
    }

    public String getLeft_duration() {
        return left_duration;
    }

    public void setLeft_duration(String left_duration) {
        this.left_duration = left_duration;
    }

    public String getSurplus_captital() {
        return surplus_captital;
    }

    public void setSurplus_captital(String surplus_captital) {
        this.surplus_captital = surplus_captital;
    }

    public String getFee_rate() {
        return fee_rate;
    }

    public void setFee_rate(String fee_rate) {
        this.fee_rate = fee_rate;
    }

    public String getInvestor_id() {
        return investor_id;
    }

    public void setInvestor_id(String investor_id) {
        this.investor_id = investor_id;
    }

    public String getPermit_sell_mulit() {
        return permit_sell_mulit;
    }

    public void setPermit_sell_mulit(String permit_sell_mulit) {
        this.permit_sell_mulit = permit_sell_mulit;
    }

    /**
     * Returns the raw flag, so callers choose the contract text by comparing it with 1 and 0.
     */
    public int getHt_status() {
        return ht_status;
    }

    public void setHt_status(int ht_status) {
        this.ht_status = ht_status;
    }

    public String getHt_url() {
        return ht_url;
    }

    public void setHt_url(String ht_url) {
        this.ht_url = ht_url;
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

    /**
     * Returns the countdown value unchanged; any formatting or ticking down happens in the caller.
     */
    public long getLeft_time() {
        return left_time;
    }

    public void setLeft_time(long left_time) {
        this.left_time = left_time;
    }

    public HFbankStatus getHfbank_status() {
        return hfbank_status;
    }

    public void setHfbank_status(HFbankStatus hfbank_status) {
        this.hfbank_status = hfbank_status;
    }

    public int getIs_figureup_fee() {
        return is_figureup_fee;
    }

    public void setIs_figureup_fee(int is_figureup_fee) {
        this.is_figureup_fee = is_figureup_fee;
    }

}
