/*
 * Holds four int flags about the trade password and authorization state, read and written through
 * plain accessors, each reading 0 when never set.
 */
package com.torvatro.entity;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class HFbankStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    public int getPayword_status() {
        return payword_status;
    }

    public void setPayword_status(int payword_status) {
        this.payword_status = payword_status;
    }

    /**
     * Per the field note, 0 means not authorized and any other value means authorized, so test
     * with != 0 rather than == 1.
     */
    public int getPay_checkauthor() {
        return pay_checkauthor;
    }

    public void setPay_checkauthor(int pay_checkauthor) {
        this.pay_checkauthor = pay_checkauthor;
    }

    /**
     * loanout_author and repayment_author follow the same rule: 0 is unauthorized and any other
     * value is authorized.
     */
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

    /**
     * 是否设置交易密码
     */
    private int payword_status;
    /**
     * 汇付充值是否授权，0未授权=-1授权
     */
    private int pay_checkauthor;
    /**
     * 汇付自动投标授权 0为未授权（其他已授权） = -1
     */
    private int loanout_author;
    /**
     * 借款自动还款授权 0为未授权（其他已授权）=-1
     */
    private int repayment_author;
}
