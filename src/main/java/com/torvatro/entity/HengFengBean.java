/*
 * Three addresses for the depository bank page, read through getters only. The class is
 * Serializable so it can be put in an Intent or Bundle.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 存管银行页面：url 打开的页面，success_url / failed_url 为完成后跳转的地址
 */
public class HengFengBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String success_url;
    private String failed_url;

    public String getUrl() {
        return url;
    }

    public String getSuccess_url() {
        return success_url;
    }

    public String getFailed_url() {
        return failed_url;
    }
}
