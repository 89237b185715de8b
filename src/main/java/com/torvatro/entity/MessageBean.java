/*
 * Reply of a verification-code request: a message, a code paired with its code_id, and the
 * is_needverify flag that decides whether a picture check comes first.
 */
package com.torvatro.entity;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String message;
    /**
     * 验证码（图形验证时为待校验字符）
     */
    private String code;
    private String code_id;
    /**
     * 1：需要先做图形验证
     */
    private int is_needverify;

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getCode_id() {
        return code_id;
    }

    public int getIs_needverify() {
        return is_needverify;
    }
}
