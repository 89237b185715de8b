/*
 * Generic wrapper that every reply is parsed into, with T as the type of data. A caller picks T
 * through a TypeToken, as FindFragment does with HttpResult of FindIndexCallBackResult.
 * have_hfbank and have_hfbank_msg come with each reply, outside data.
 */
package com.torvatro.entity;

/**
 * 接口返回的统一外层：status 1 成功 / 0 提示 message；expire 0 正常 / 1 token 过期 / -1 服务器错误。
 */
public class HttpResult<T> {

    private int status;
    private int expire;
    private String message;
    private T data;
    /**
     * 存管开户状态，以 Integer 存入 SharedPreferences 的 "have_hfbank"
     */
    private int have_hfbank;
    private String have_hfbank_msg;

    public int getStatus() {
        return status;
    }

    public int getExpire() {
        return expire;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int getHave_hfbank() {
        return have_hfbank;
    }

    public String getHave_hfbank_msg() {
        return have_hfbank_msg;
    }
}
