/*
 * Holds common response fields: a status code and message, a session-expiry flag, and a binding
 * state string with its own message. status and session_expired start at 0 when never set.
 */
package com.torvatro.entity;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class BaseResult implements Serializable {
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getSession_expired() {
        return session_expired;
    }

    public void setSession_expired(int session_expired) {
        this.session_expired = session_expired;
    }

    private static final long serialVersionUID = 1L;
    private int status = 0;
    private String message;
    private int session_expired = 0;
    /**
     * 绑定汇付的半绑定或银行卡是0绑定状态，1：绑汇付，2绑银行卡
     * message:提示，没有绑定要跳转绑定汇付页面，
     * 绑卡限制： && 该用户是企业用户或者是汇付已绑定银行卡，然后在汇付中绑定银行卡
     * 中间状态，let -- = @"绑卡超时，用户需要提示重新绑定"
     */
    private String have_hfbank;

    public String getHave_hfbank_msg() {
        return have_hfbank_msg;
    }

    public void setHave_hfbank_msg(String have_hfbank_msg) {
        this.have_hfbank_msg = have_hfbank_msg;
    }

    public String getHave_hfbank() {
        return have_hfbank;
    }

    /**
     * Although the parameter is named have_hfbank_msg, the value goes into have_hfbank, and the
     * message field is filled only by setHave_hfbank_msg.
     */
    public void setHave_hfbank(String have_hfbank_msg) {
        this.have_hfbank = have_hfbank_msg;
    }

    private String have_hfbank_msg;
}
