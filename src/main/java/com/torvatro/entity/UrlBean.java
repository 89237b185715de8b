/*
 * Holds a set of named String values, most ending in _url plus a few short-named ones, a risk note
 * and a message, each stored and returned unchanged by its get/set pair, with null until set.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so adding or removing a field changes
 * the derived one and breaks reading of instances serialized before the change.
 */
public class UrlBean implements Serializable {
	private String about_url;
	private String about_copyright;
	private String help_url;
	private String support_bank_url;
	private String debt_url;
	private String charge_url;
	private String withdraw_url;
	private String fwxl;
	private String tss;
	private String ystk;


	public String getYstk() {
		return ystk;
	}

	public void setYstk(String ystk) {
		this.ystk = ystk;
	}

	public String getTss() {
		return tss;
	}

	public void setTss(String tss) {
		this.tss = tss;
	}

	public String getFwxl() {
		return fwxl;
	}

	public void setFwxl(String fwxl) {
		this.fwxl = fwxl;
	}

	public String getAbout_url() {
		return about_url;
	}
	
	public void setAbout_url(String about_url) {
		this.about_url = about_url;
	}
	
	/**
	 * Its field is declared below the accessors; Java allows that, and the value is still null
	 * until setRisk_note runs.
	 */
	public String getRisk_note() {
		return risk_note;
	}
	
	public void setRisk_note(String risk_note) {
		this.risk_note = risk_note;
	}

	private String risk_note;
	private String message;

	public String getHelp_url() {
		return help_url;
	}
	
	public void setHelp_url(String help_url) {
		this.help_url = help_url;
	}
	
	public String getSupport_bank_url() {
		return support_bank_url;
	}
	
	public void setSupport_bank_url(String support_bank_url) {
		this.support_bank_url = support_bank_url;
	}
	
	public String getCharge_url() {
		return charge_url;
	}
	
	public void setCharge_url(String charge_url) {
		this.charge_url = charge_url;
	}
	
	public String getWithdraw_url() {
		return withdraw_url;
	}
	
	public void setWithdraw_url(String withdraw_url) {
		this.withdraw_url = withdraw_url;
	}
	
	public String getDebt_url() {
		return debt_url;
	}
	
	public void setDebt_url(String debt_url) {
		this.debt_url = debt_url;
	}
	
	public String getAbout_copyright() {
		return about_copyright;
	}
	
	public void setAbout_copyright(String about_copyright) {
		this.about_copyright = about_copyright;
	}

	/**
	 * Returns the stored text as set, or null when the source gave none.
	 */
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
}
