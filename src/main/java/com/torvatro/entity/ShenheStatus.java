/*
 * Holds four values with plain accessors: kfrx, qq and shmsg as Strings and shstatus as an int. An
 * unset shstatus reads 0, so a missing value cannot be told apart from an explicit 0. The class is
 * Serializable with a computed serialVersionUID.
 */
package com.torvatro.entity;

import java.io.Serializable;

public class ShenheStatus implements Serializable{

    /**
     * kfrx : 09:00-18:00（正常工作日）
     * shstatus : 1
     * shmsg :
     */

    private String kfrx;
    private String qq;
    private int shstatus;
    private String shmsg;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getKfrx() {
        return kfrx;
    }

    public void setKfrx(String kfrx) {
        this.kfrx = kfrx;
    }

    public int getShstatus() {
        return shstatus;
    }

    public void setShstatus(int shstatus) {
        this.shstatus = shstatus;
    }

    public String getShmsg() {
        return shmsg;
    }

    public void setShmsg(String shmsg) {
        this.shmsg = shmsg;
    }
}
