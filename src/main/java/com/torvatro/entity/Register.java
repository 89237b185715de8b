/*
 * Holds a uid, an int cache_id and two strings, PlatFormMoneymoremore and NotifyURL, with plain
 * accessors and serialVersionUID fixed at 1L. The uid accessors appear before the field
 * declaration, which Java permits.
 */
package com.torvatro.entity;

import java.io.Serializable;

public class Register  implements Serializable{
private static final long serialVersionUID = 1L;
/**
 * @return the uid
 */
public String getUid() {
	return uid;
}
/**
 * @param uid the uid to set
 */
public void setUid(String uid) {
	this.uid = uid;
}
private String uid;
private int cache_id;
private String PlatFormMoneymoremore;
private String NotifyURL;
public int getCache_id() {
	return cache_id;
}
public void setCache_id(int cache_id) {
	this.cache_id = cache_id;
}
public String getPlatFormMoneymoremore() {
	return PlatFormMoneymoremore;
}
/**
 * The parameter differs from the field only in the case of its first letter, so this unqualified
 * assignment still targets the field. Renaming the parameter to match the field exactly would
 * assign the parameter to itself and leave the field unchanged.
 */
public void setPlatFormMoneymoremore(String platFormMoneymoremore) {
	PlatFormMoneymoremore = platFormMoneymoremore;
}
public String getNotifyURL() {
	return NotifyURL;
}
public void setNotifyURL(String notifyURL) {
	NotifyURL = notifyURL;
}

}
