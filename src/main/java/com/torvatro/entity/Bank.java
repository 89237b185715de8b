/*
 * Carries one bank card record. It holds the account number, province and city as codes and as
 * display names, the branch, the bank code and name, the holder name and a default flag. It also
 * holds limits and display data such as the logo and colors. Every field is independent state
 * behind a getter and setter, and no method checks or derives anything, so limits come back
 * exactly as stored: some as doubles, others as strings.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * Suppresses every warning for the class, so naming or similar warnings will not surface here.
 */
@SuppressWarnings("ALL")
public class Bank implements Serializable {
	private static final long serialVersionUID = 1L;
	// 申请编号
	private String id;
	// 银行账号
	private String bank_num;
	// 银行省
	private String bank_province;
	// 银行市
	private String bank_city;
	// 银行支行
	private String bank_address;
	// 银行名字
	private String bank_name;
	// 是否默认绑卡 1：是系统默认的银行卡
	private String is_default;
	// 申请人，持卡人姓名
	private String realname;
	// 银行省名字
	private String bank_province_name;
	// 银行市名字
	private String bank_city_name;
	// 银行编码
	private String bank_id;
	// 银行日限额 0.0,：无限额，或者是从汇付查询不到
	private double bank_money;
	// 0:需要充值时汇付收取手续费，1：汇付不收
	private int is_kuaijie;
	// 最低充值金额
	private double min;
	// 最大充值金额
	private double max;
	//银行卡背景颜色
	private String bank_back;
	//银行设置的电话
	private String bank_phone;

	private String logo;//银行Logo_url
	/**
	 * Typed Object, so whatever value is assigned is kept as is and callers must check its type
	 * before use, while bank_back holds a background color as a String.
	 */
	private Object bank_color;//银行卡背景色

	//银行卡名
	private String bank_n;
	//银行预留手机尾号
	private String phone_4;
	/**
	 * Like single_money and daily_money, this is a String, so these limits must be parsed before
	 * comparison, unlike min, max and bank_money, which are doubles.
	 */
	private String maxmoney;
	//单笔限额
	private String single_money;
	//单日限额
	private String daily_money;
	//用于提现
	private String account_money;

	public String getMaxmoney() {
		return maxmoney;
	}

	public void setMaxmoney(String maxmoney) {
		this.maxmoney = maxmoney;
	}

	public String getSingle_money() {
		return single_money;
	}

	public void setSingle_money(String single_money) {
		this.single_money = single_money;
	}

	public String getDaily_money() {
		return daily_money;
	}

	public void setDaily_money(String daily_money) {
		this.daily_money = daily_money;
	}

	public String getAccount_money() {
		return account_money;
	}

	public void setAccount_money(String account_money) {
		this.account_money = account_money;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public Object getBank_color() {
		return bank_color;
	}

	public void setBank_color(Object bank_color) {
		this.bank_color = bank_color;
	}

	public String getBank_n() {
		return bank_n;
	}

	public void setBank_n(String bank_n) {
		this.bank_n = bank_n;
	}

	public String getPhone_4() {
		return phone_4;
	}

	public void setPhone_4(String phone_4) {
		this.phone_4 = phone_4;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBank_num(String bank_num) {
		this.bank_num = bank_num;
	}

	public void setBank_province(String bank_province) {
		this.bank_province = bank_province;
	}

	public void setBank_city(String bank_city) {
		this.bank_city = bank_city;
	}

	public void setBank_address(String bank_address) {
		this.bank_address = bank_address;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setBank_province_name(String bank_province_name) {
		this.bank_province_name = bank_province_name;
	}

	public void setBank_city_name(String bank_city_name) {
		this.bank_city_name = bank_city_name;
	}

	public String getId() {
		return this.id;
	}

	public String getBank_num() {
		return this.bank_num;
	}

	public String getBank_province() {
		return this.bank_province;
	}

	public String getBank_city() {
		return this.bank_city;
	}

	public String getBank_address() {
		return this.bank_address;
	}

	public String getBank_name() {
		return this.bank_name;
	}

	/**
	 * is_default is a String, so the default card is recognized by comparing with the text "1",
	 * not with a number.
	 */
	public String getIs_default() {
		return this.is_default;
	}

	public String getRealname() {
		return this.realname;
	}

	public String getBank_province_name() {
		return this.bank_province_name;
	}

	public String getBank_city_name() {
		return this.bank_city_name;
	}

	public String getBank_id() {
		return bank_id;
	}

	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}

	/**
	 * A result of 0.0 covers both "no daily limit" and "limit could not be queried", and it is
	 * also the value when never set, so zero cannot be read as a limit of zero.
	 */
	public double getBank_money() {
		return bank_money;
	}

	public void setBank_money(double bank_money) {
		this.bank_money = bank_money;
	}

	/**
	 * An unset is_kuaijie reads as 0, which by the field's note is the case where a fee is charged
	 * on top-up.
	 */
	public int getIs_kuaijie() {
		return is_kuaijie;
	}

	public void setIs_kuaijie(int is_kuaijie) {
		this.is_kuaijie = is_kuaijie;
	}

	/**
	 * min and max both default to 0.0, and no accessor checks that min stays at or below max.
	 */
	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public String getBank_back() {
		return bank_back;
	}

	public void setBank_back(String bank_back) {
		this.bank_back = bank_back;
	}

	public String getBank_phone() {
		return bank_phone;
	}

	public void setBank_phone(String bank_phone) {
		this.bank_phone = bank_phone;
	}
}
