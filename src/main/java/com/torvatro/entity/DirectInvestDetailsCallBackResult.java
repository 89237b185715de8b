/*
 * Holds the detail view of one borrowing item: amounts, rate, limits, fee, repayment type texts,
 * status and disclaimer texts as strings. It also holds a records list, a nested borrow_info
 * object, binding and authorization flags in an HFbankStatus, and several times. The only numeric
 * fields are progress, online_time, left_time and now_time, and every value is set and read
 * through plain accessors with nothing derived. A nested AuthInfoBean carries a similar set of
 * four int authorization flags.
 */
package com.torvatro.entity;

import java.io.Serializable;
import java.util.List;

public class DirectInvestDetailsCallBackResult implements Serializable {
    /**
     * All amount fields here (account_money, borrow_money, leave_money, borrow_max, borrow_min,
     * investor_max, invest_fee) are Strings, so they must be parsed before any arithmetic or
     * comparison.
     */
    private String account_money;
    private String addtime;//发标时间
    private String borrow_interest_rate;
    private String borrow_money;
    private String borrow_money_title;
    private String leave_title;
    private String leave_money;//剩余金额
    private String leave_money_title;//剩余金额标头
    private String borrow_status;//刷新时改为投资中，投资后改为招标中
    private String borrow_name;
    private String borrow_use;
    private String borrow_max;
    private String borrow_min;
    private String invest_fee;
    private String interest_rate_title;
    private String investor_max;
    private String repayment_type_title;
    private String repayment_type_value;
    private String repayment_type_type;
    private String disclaimer;
    private String per_transfer;
    private String third_proof;
    private String transfer_leave;

    /**
     * records stays null rather than empty when never set, so iterate it only after a null check.
     */
    private List<DirectInvestDetailsScrollDataListCallBackResult> records;
    private DirectInvestDetailsScrollDataCallBackResult borrow_info;
    /**
     * Unlike the String addtime, this is a boxed Long, so it can be compared with now_time
     * directly once both are non-null.
     */
    private Long online_time;//投标时间或计息时间	 13位时间戳
    /**
     * Returns the same HFbankStatus instance that was set, not a copy, so changes made through it
     * show up in this object.
     */
    public HFbankStatus getHfbank_status() {
        return hfbank_status;
    }

    public void setHfbank_status(HFbankStatus hfbank_status) {
        this.hfbank_status = hfbank_status;
    }

    private HFbankStatus hfbank_status;
    /**
     * A boxed Long that stays null if absent, and nothing here computes it from online_time and
     * now_time.
     */
    private Long left_time;//剩余时间

    /**
     * There are two setNow_time overloads that write the same field. This one takes a Long and is
     * chosen for a boxed argument, including null, while the long overload below is chosen for a
     * primitive argument.
     */
    public void setNow_time(Long now_time) {
        this.now_time = now_time;
    }

    /**
     * A primitive double, so it reads 0.0 when never set.
     */
    private double progress;//进度
    private Long now_time;//服务器当前时间

    public Long getOnline_time() {
        return online_time;
    }

    public void setOnline_time(Long online_time) {
        this.online_time = online_time;
    }

    public String getInvest_fee() {
        return invest_fee;
    }

    public void setInvest_fee(String invest_fee) {
        this.invest_fee = invest_fee;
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

    public String getRepayment_type_type() {
        return repayment_type_type;
    }

    public void setRepayment_type_type(String repayment_type_type) {
        this.repayment_type_type = repayment_type_type;
    }

    public String getBorrow_use() {
        return borrow_use;
    }

    public void setBorrow_use(String borrow_use) {
        this.borrow_use = borrow_use;
    }


    public String getAccount_money() {
        return account_money;
    }

    public void setAccount_money(String account_money) {
        this.account_money = account_money;
    }

    public String getInvestor_max() {
        return investor_max;
    }

    public void setInvestor_max(String investor_max) {
        this.investor_max = investor_max;
    }

    public String getBorrow_max() {
        return borrow_max;
    }

    public void setBorrow_max(String borrow_max) {
        this.borrow_max = borrow_max;
    }

    public String getBorrow_min() {
        return borrow_min;
    }

    public void setBorrow_min(String borrow_min) {
        this.borrow_min = borrow_min;
    }



    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Unboxes now_time to a long, so it throws NullPointerException if now_time was never set or
     * was set to null through the Long overload.
     */
    public long getNow_time() {
        return now_time;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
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

    public String getBorrow_money() {
        return borrow_money;
    }

    public void setBorrow_money(String borrow_money) {
        this.borrow_money = borrow_money;
    }

    public String getBorrow_money_title() {
        return borrow_money_title;
    }

    public void setBorrow_money_title(String borrow_money_title) {
        this.borrow_money_title = borrow_money_title;
    }

    public String getLeave_title() {
        return leave_title;
    }

    public void setLeave_title(String leave_title) {
        this.leave_title = leave_title;
    }

    public String getLeave_money() {
        return leave_money;
    }

    public void setLeave_money(String leave_money) {
        this.leave_money = leave_money;
    }

    public String getLeave_money_title() {
        return leave_money_title;
    }

    public void setLeave_money_title(String leave_money_title) {
        this.leave_money_title = leave_money_title;
    }

    public String getBorrow_status() {
        return borrow_status;
    }

    public void setBorrow_status(String borrow_status) {
        this.borrow_status = borrow_status;
    }



    public Long getLeft_time() {
        return left_time;
    }

    public void setLeft_time(Long left_time) {
        this.left_time = left_time;
    }

    public String getPer_transfer() {
        return per_transfer;
    }

    public void setPer_transfer(String per_transfer) {
        this.per_transfer = per_transfer;
    }

    public String getTransfer_leave() {
        return transfer_leave;
    }

    public void setTransfer_leave(String transfer_leave) {
        this.transfer_leave = transfer_leave;
    }

    public String getThird_proof() {
        return third_proof;
    }

    public void setThird_proof(String third_proof) {
        this.third_proof = third_proof;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public List<DirectInvestDetailsScrollDataListCallBackResult> getRecords() {
        return records;
    }

    public void setRecords(List<DirectInvestDetailsScrollDataListCallBackResult> records) {
        this.records = records;
    }

    public DirectInvestDetailsScrollDataCallBackResult getBorrow_info() {
        return borrow_info;
    }

    public void setBorrow_info(DirectInvestDetailsScrollDataCallBackResult borrow_info) {
        this.borrow_info = borrow_info;
    }


    /**
     * Its flags match those of HFbankStatus, except that the recharge flag is named pay_author
     * rather than pay_checkauthor. As ints, all four read 0 when never set.
     */
    public static class AuthInfoBean implements Serializable {
        /**
         * payword_status : 0
         * pay_author : 0
         * loanout_author : 0
         * repayment_author : 0
         */
        private int payword_status;//是否设置交易密码0否1是
        /**
         * Any non-zero pay_author counts as authorized, so test it against 0 rather than 1,
         * whereas the two flags below are described as 1 or 0.
         */
        private int pay_author;//汇付充值是否授权0未授权非0授权
        private int loanout_author;// 汇付自动投标授权1授权0否
        private int repayment_author;//借款自动还款授权1授权0

        public int getPayword_status() {
            return payword_status;
        }

        public void setPayword_status(int payword_status) {
            this.payword_status = payword_status;
        }

        public int getPay_author() {
            return pay_author;
        }

        public void setPay_author(int pay_author) {
            this.pay_author = pay_author;
        }

        public int getLoanout_author() {
            return loanout_author;
        }

        public void setLoanout_author(int loanout_author) {
            this.loanout_author = loanout_author;
        }

        public int getRepayment_author() {
            return repayment_author;
        }

        public void setRepayment_author(int repayment_author) {
            this.repayment_author = repayment_author;
        }
    }
}
