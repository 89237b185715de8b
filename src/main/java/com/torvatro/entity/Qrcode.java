/*
 * Holds one share result: a qrcode string, share text, two counters kept as Strings, a rule
 * string, a list of ShareDrBean rows and one Share_Info block. Accessors store and return
 * references as given, so the share_dr list is shared with whoever set it. Only the outer class
 * fixes serialVersionUID at 1L. ShareDrBean and Share_Info rely on a computed id, so changing
 * their fields breaks old serialized data even though the outer id stays stable.
 */
package com.torvatro.entity;

import java.io.Serializable;
import java.util.List;

public class Qrcode implements Serializable {
	 private static final long serialVersionUID = 1L;
	 private String qrcode;
	 private String share_content;
	 /**
	  * A String even when it holds a count, so a caller must parse it before doing arithmetic or
	  * numeric comparison.
	  */
	 private String share_my_count;
	 private String share_my_money;
	private List<ShareDrBean> share_dr;
	private Share_Info share_info;
	 
	 
	public Share_Info getShare_info() {
		return share_info;
	}
	public void setShare_info(Share_Info share_info) {
		this.share_info = share_info;
	}
	private String share_rule;
	 public String getQrcode() {
		 return qrcode;
	 }
	 public void setQrcode(String qrcode) {
		 this.qrcode = qrcode;
	 }
	 public String getShare_content() {
		 return share_content;
	 }
	 public void setShare_content(String share_content) {
		 this.share_content = share_content;
	 }
	 public String getShare_my_count() {
		 return share_my_count;
	 }
	 public void setShare_my_count(String share_my_count) {
		 this.share_my_count = share_my_count;
	 }
	 public String getShare_my_money() {
		 return share_my_money;
	 }
	 public void setShare_my_money(String share_my_money) {
		 this.share_my_money = share_my_money;
	 }
	 /**
	  * A static accessor that always returns the constant 1L, whatever instance state exists.
	  */
	 public static long getSerialVersionUID() {
		 return serialVersionUID;
	 }
	 
	 public List<ShareDrBean> getShare_dr() {
		 return share_dr;
	 }
	 
	 public String getShare_rule() {
		 return share_rule;
	 }
	 public void setShare_rule(String share_rule) {
		 this.share_rule = share_rule;
	 }
	
	 
	 public void setShare_dr(List<ShareDrBean> share_dr) {
		 this.share_dr = share_dr;
	 }
	
	
	/**
	 * Static nested with three String fields. Each element of share_dr is one of these, so an
	 * empty or null list means no rows to show.
	 */
	public static class ShareDrBean implements Serializable{
		private String id;
		private String user_phone;
		private String invite_money;
		public String getId() {
			 return id;
		 }
		 public void setId(String id) {
			 this.id = id;
		 }
		 public String getUser_phone() {
			 return user_phone;
		 }
		 public void setUser_phone(String user_phone) {
			 this.user_phone = user_phone;
		 }
		 public String getInvite_money() {
			 return invite_money;
		 }
		 public void setInvite_money(String invite_money) {
			 this.invite_money = invite_money;
		 }
		 
	}
	public static class Share_Info implements Serializable{
		private String share_title;
		private String share_icon;
		private String share_message;
		private String share_url;
		public String getShare_title() {
			return share_title;
		}
		public void setShare_title(String share_title) {
			this.share_title = share_title;
		}
		public String getShare_icon() {
			return share_icon;
		}
		public void setShare_icon(String share_icon) {
			this.share_icon = share_icon;
		}
		public String getShare_message() {
			return share_message;
		}
		public void setShare_message(String share_message) {
			this.share_message = share_message;
		}
		public String getShare_url() {
			return share_url;
		}
		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}
		
	}
}
