/*
 * App update check reply: the latest version string, two int flags, the package download path and
 * the update notes. Unlike most replies every field has a setter, so a caller can build or adjust
 * one locally. Both flags count as yes only at 1; any other value, including a missing field read
 * as 0, means no.
 */
package com.torvatro.entity;

import java.io.Serializable;

public class Version implements Serializable {
    private static final long serialVersionUID = 1L;

    private String version;
    /**
     * 1：需要更新
     */
    private int isneedupd;
    /**
     * 1：强制更新
     */
    private int isforce;
    /**
     * 安装包下载地址
     */
    private String path;
    /**
     * 更新说明
     */
    private String context;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIsneedupd() {
        return isneedupd;
    }

    public void setIsneedupd(int isneedupd) {
        this.isneedupd = isneedupd;
    }

    public int getIsforce() {
        return isforce;
    }

    public void setIsforce(int isforce) {
        this.isforce = isforce;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
