/*
 * Plain name/value string pair with getters only. It is Serializable so lists of it can go into an
 * Intent.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 名称 / 值（投资详情的模块行、交易记录筛选项）
 */
public class TzDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
