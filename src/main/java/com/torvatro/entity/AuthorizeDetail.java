/*
 * Holds an authorization detail record: a real name, a description text, and two lists of string
 * key/value pairs for amounts and years. Each pair is a nested KeyVavlue, and all state is plain
 * fields read and written through accessors.
 */
package com.torvatro.entity;

import java.io.Serializable;
import java.util.List;

public class AuthorizeDetail implements Serializable{

    /**
     * money_list : [{"value":"0","key":"1000"},{"value":"0","key":"2000"},{"value":"0","key":"3000"},{"value":"0","key":"4000"}]
     * year_list : [{"value":"0","key":"2017"}]
     * desc_info : 这是一段描述信息。
     */

    private static final long serialVersionUID = 1L;
    private String realname;

    private String desc_info;


    /**
     * Keys and values are both Strings, so in the sample the amount 1000 or the year 2017 arrives
     * as text and callers must parse it before any arithmetic.
     */
    private List<KeyVavlue> money_list;


    private List<KeyVavlue> year_list;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getDesc_info() {
        return desc_info;
    }

    public void setDesc_info(String desc_info) {
        this.desc_info = desc_info;
    }

    public List<KeyVavlue> getMoney_list() {
        return money_list;
    }

    public void setMoney_list(List<KeyVavlue> money_list) {
        this.money_list = money_list;
    }

    public List<KeyVavlue> getYear_list() {
        return year_list;
    }

    public void setYear_list(List<KeyVavlue> year_list) {
        this.year_list = year_list;
    }

    /**
     * Implements Serializable because serializing an AuthorizeDetail also serializes every element
     * held in its two lists.
     */
    public static class KeyVavlue implements Serializable{

        private String key;
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
