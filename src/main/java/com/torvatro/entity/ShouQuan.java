/*
 * One depository authorization item: a type key, a display name and an int state. It is
 * Serializable so a list of them can be put in an Intent.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 存管授权项
 */
public class ShouQuan implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 授权类型
     */
    private String key;
    private String name;
    /**
     * 0：未授权，1：已授权
     */
    private int value;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
