/*
 * Holds one listing record as a flat bean: every field is private and is reached only through a
 * get/set pair that stores or returns the value as is, with no checks, parsing or conversion.
 * Amounts, rates, times and flags arrive as a mix of String, int, long, double and a boxed Long,
 * so callers must parse the String ones themselves and cannot tell an unset primitive from a real
 * zero. The nested ImageBean holds the single string of each entry in the tag list, and it
 * implements Serializable as well, which Java serialization of an item needs for those list
 * elements.
 */
package com.torvatro.entity;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class TzItem implements Serializable {

	/**
	 * Every String field defaults to null until its setter runs, so a caller that formats or
	 * parses one without a null check throws a NullPointerException for any field the source left
	 * out.
	 */
	private String borrow_name;
	private int borrow_uid;
	private String borrow_duration;
	/**
	 * Held as a binary double rather than a decimal string, so sums can drift, for example 0.1 +
	 * 0.2 gives 0.30000000000000004; round or format before showing or comparing amounts.
	 */
	private double borrow_money;
	private String borrow_interest;
	/**
	 * Unlike the String borrow_interest above it, this rate is numeric, and the two are set
	 * independently; setting one never updates the other.
	 */
	private double borrow_interest_rate;
	/**
	 * Money-like values such as this one, vouch_money and leave_money are kept as text, so
	 * arithmetic on them needs an explicit parse, which throws NumberFormatException on empty or
	 * non-numeric text.
	 */
	private String repayment_money;
	private String repayment_interest;
	private String repayment_type;
	private String collect_day;
	private String readytime;
	private String borrow_benefit;// 投资收益
	/**
	 * A primitive long that reads 0 when never set, while the separate String addtime further down
	 * is stored on its own; neither setter touches the other.
	 */
	private long add_time;
	private String now_time;
	private String min_month;
	private String reward_rate;// 利率比例
	private String increase_rate;// 加息比例
	private String borrow_fee;// 费用
	private String level_can;
	private String borrow_min;
	private String borrow_max;
	private String danbao;
	private String is_tuijian;
	/**
	 * No range is enforced; any int, including negatives or values above 100, is stored and
	 * returned unchanged.
	 */
	private int per;
	private String b_img;
	private String vouch_money;
	private String is_jijin;
	private String is_qiye;
	private String license;
	private String legalperson;
	private String hetong_img;
	private String is_gongzheng;
	private String on_off;

	private String tborrow_type;

	/**
	 * The is_* flags throughout the class are Strings, not booleans, so tests on them must use
	 * equals on the text; a null flag makes value.equals(...) throw, while "1".equals(value)
	 * returns false.
	 */
	private String is_xinshou;// 是否新手标
	private String bianhao;

	private String borrow_id;
	private String borrow_breif;// 借款描述
	private String borrow_capital;
	private String borrow_use;
	private String borrow_risk;
	private String borrow_guarantee;// 担保机构
	private String borrow_jijin;
	private String borrow_bank;// 开户银行
	private String borrow_syfp;
	private String borrow_dbfjs;
	private String borrow_hkly;
	private String borrow_jyjg;
	private String borrow_fxjgjs;
	private String borrow_jjld;
	/**
	 * This int, the int borrow_type and the String tborrow_type are three separate fields; each
	 * setter writes only its own.
	 */
	private int type;// 标的类别
	private String need;
	private String lefttime;
	private String huankuan_type;
	private String invest_num;
	private String user_name;
	/**
	 * Stored by reference, so a list later changed by the caller changes what this item returns;
	 * null is kept as null rather than becoming an empty list.
	 */
	private List<ItemPhotos> borrow_imgs;
	private String borrow_name_2;
	private String imgpath;
	private String addtime;
	private String reward;// 奖励详情
	/**
	 * A primitive double, so an absent value reads as 0.0 and looks the same as a real zero
	 * balance.
	 */
	private double account_money;
	private long online_time;// 在线时间
	private String danbao_realname;
	private int borrow_type; // 产品类型
	/**
	 * The only boxed numeric field: it stays null when unset, and assigning getLeft_time() to a
	 * long unboxes it and throws a NullPointerException in that case.
	 */
	private Long left_time;//剩余时间

	/**
	 * Each element carries just one image string through ImageBean; the list itself may be null or
	 * empty.
	 */
	private List<ImageBean> type_icon;//标签类型

	private String max_invest_money;

	private int id;
	/**
	 * Defaults to 0.0 and accepts any double, including NaN or values outside the 0 to 100 or 0 to
	 * 1 scales, since the setter checks nothing.
	 */
	private double progress;
	private int transfer_out;
	private String transfer_total;
	private String transfer_back;
	private String transfer_leave;
	private int per_transfer;
	private String deadline;
	private String add_ip;
	private String deal_user;
	private String deal_time;
	private String deal_info;
	private String total;
	private String batch_no;
	private String updata;
	private String ensure_department;
	private String borrow_info;
	private String borrow_status_name;
	/**
	 * The numeric status and the text in borrow_status_name are independent fields; changing the
	 * status code leaves the stored name as it was.
	 */
	private int borrow_status;
	private int uid;
	private int credits;
	/**
	 * Declared as a plain int, so it reads 0 when unset and holds any integer the setter receives.
	 */
	private int  suo;
	private String leave_money;
	private int suggest;




	public String getMax_invest_money() {
		return max_invest_money;
	}

	public void setMax_invest_money(String max_invest_money) {
		this.max_invest_money = max_invest_money;
	}

	/**
	 * Returns the same list instance that was set, not a copy, so adding to or removing from the
	 * result changes this item's tags.
	 */
	public List<ImageBean> getType_icon() {
		return type_icon;
	}

	public void setType_icon(List<ImageBean> type_icon) {
		this.type_icon = type_icon;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getCredits() {
		return credits;
	}

	public void setCredits(int credits) {
		this.credits = credits;
	}

	public int getSuggest() {
		return suggest;
	}

	public void setSuggest(int suggest) {
		this.suggest = suggest;
	}

	public int getSuo() {
		return suo;
	}

	public void setSuo(int suo) {
		this.suo = suo;
	}

	public String getLeave_money() {
		return leave_money;
	}

	public void setLeave_money(String leave_money) {
		this.leave_money = leave_money;
	}

	public String getTransfer_leave() {
		return transfer_leave;
	}

	public void setTransfer_leave(String transfer_leave) {
		this.transfer_leave = transfer_leave;
	}

	public String getBorrow_benefit() {
		return borrow_benefit;
	}

	public void setBorrow_benefit(String borrow_benefit) {
		this.borrow_benefit = borrow_benefit;
	}

	public String getReadytime() {
		return readytime;
	}

	public void setReadytime(String readytime) {
		this.readytime = readytime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBatch_no() {
		return batch_no;
	}

	public void setBatch_no(String batch_no) {
		this.batch_no = batch_no;
	}

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public int getBorrow_uid() {
		return borrow_uid;
	}

	public void setBorrow_uid(int borrow_uid) {
		this.borrow_uid = borrow_uid;
	}

	public String getBorrow_duration() {
		return borrow_duration;
	}

	public void setBorrow_duration(String borrow_duration) {
		this.borrow_duration = borrow_duration;
	}

	/**
	 * Returns the double exactly as set; no rounding is applied here, so display code must choose
	 * its own scale.
	 */
	public double getBorrow_money() {
		return borrow_money;
	}

	public void setBorrow_money(double borrow_money) {
		this.borrow_money = borrow_money;
	}

	public String getBorrow_interest() {
		return borrow_interest;
	}

	public void setBorrow_interest(String borrow_interest) {
		this.borrow_interest = borrow_interest;
	}

	/**
	 * Returns 0.0 both when the rate was never set and when it is truly zero.
	 */
	public double getBorrow_interest_rate() {
		return borrow_interest_rate;
	}

	public void setBorrow_interest_rate(double borrow_interest_rate) {
		this.borrow_interest_rate = borrow_interest_rate;
	}

	public String getRepayment_money() {
		return repayment_money;
	}

	public void setRepayment_money(String repayment_money) {
		this.repayment_money = repayment_money;
	}

	public String getRepayment_interest() {
		return repayment_interest;
	}

	public void setRepayment_interest(String repayment_interest) {
		this.repayment_interest = repayment_interest;
	}

	public String getRepayment_type() {
		return repayment_type;
	}

	public void setRepayment_type(String repayment_type) {
		this.repayment_type = repayment_type;
	}

	public int getBorrow_status() {
		return borrow_status;
	}

	public void setBorrow_status(int borrow_status) {
		this.borrow_status = borrow_status;
	}

	public int getTransfer_out() {
		return transfer_out;
	}

	public void setTransfer_out(int transfer_out) {
		this.transfer_out = transfer_out;
	}

	public String getTransfer_back() {
		return transfer_back;
	}

	public void setTransfer_back(String transfer_back) {
		this.transfer_back = transfer_back;
	}

	public String getTransfer_total() {
		return transfer_total;
	}

	public void setTransfer_total(String transfer_total) {
		this.transfer_total = transfer_total;
	}

	public int getPer_transfer() {
		return per_transfer;
	}

	public void setPer_transfer(int per_transfer) {
		this.per_transfer = per_transfer;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getAdd_ip() {
		return add_ip;
	}

	public void setAdd_ip(String add_ip) {
		this.add_ip = add_ip;
	}

	public String getDeal_user() {
		return deal_user;
	}

	public void setDeal_user(String deal_user) {
		this.deal_user = deal_user;
	}

	public String getDeal_time() {
		return deal_time;
	}

	public void setDeal_time(String deal_time) {
		this.deal_time = deal_time;
	}

	public String getDeal_info() {
		return deal_info;
	}

	public void setDeal_info(String deal_info) {
		this.deal_info = deal_info;
	}

	public String getBorrow_info() {
		return borrow_info;
	}

	public void setBorrow_info(String borrow_info) {
		this.borrow_info = borrow_info;
	}

	public String getEnsure_department() {
		return ensure_department;
	}

	public void setEnsure_department(String ensure_department) {
		this.ensure_department = ensure_department;
	}

	public String getUpdata() {
		return updata;
	}

	public void setUpdata(String updata) {
		this.updata = updata;
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * Declared in the middle of the accessors; Java field order does not affect defaults, so this
	 * String still starts as null like the rest.
	 */
	private String is_show;

	public String getIs_show() {
		return is_show;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

	public String getMin_month() {
		return min_month;
	}

	public void setMin_month(String min_month) {
		this.min_month = min_month;
	}

	public String getReward_rate() {
		return reward_rate;
	}

	public void setReward_rate(String reward_rate) {
		this.reward_rate = reward_rate;
	}

	public String getIncrease_rate() {
		return increase_rate;
	}

	public void setIncrease_rate(String increase_rate) {
		this.increase_rate = increase_rate;
	}

	public String getBorrow_fee() {
		return borrow_fee;
	}

	public void setBorrow_fee(String borrow_fee) {
		this.borrow_fee = borrow_fee;
	}

	public String getLevel_can() {
		return level_can;
	}

	public void setLevel_can(String level_can) {
		this.level_can = level_can;
	}

	public String getBorrow_min() {
		return borrow_min;
	}

	public void setBorrow_min(String borrow_min) {
		this.borrow_min = borrow_min;
	}

	public String getBorrow_max() {
		return borrow_max;
	}

	public void setBorrow_max(String borrow_max) {
		this.borrow_max = borrow_max;
	}

	public String getDanbao() {
		return danbao;
	}

	public void setDanbao(String danbao) {
		this.danbao = danbao;
	}

	public String getIs_tuijian() {
		return is_tuijian;
	}

	public void setIs_tuijian(String is_tuijian) {
		this.is_tuijian = is_tuijian;
	}

	public String getB_img() {
		return b_img;
	}

	public void setB_img(String b_img) {
		this.b_img = b_img;
	}

	public String getCollect_day() {
		return collect_day;
	}

	public void setCollect_day(String collect_day) {
		this.collect_day = collect_day;
	}

	public String getVouch_money() {
		return vouch_money;
	}

	public void setVouch_money(String vouch_money) {
		this.vouch_money = vouch_money;
	}

	public String getIs_jijin() {
		return is_jijin;
	}

	public void setIs_jijin(String is_jijin) {
		this.is_jijin = is_jijin;
	}

	public String getIs_qiye() {
		return is_qiye;
	}

	public void setIs_qiye(String is_qiye) {
		this.is_qiye = is_qiye;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getLegalperson() {
		return legalperson;
	}

	public void setLegalperson(String legalperson) {
		this.legalperson = legalperson;
	}

	public String getHetong_img() {
		return hetong_img;
	}

	public void setHetong_img(String hetong_img) {
		this.hetong_img = hetong_img;
	}

	public String getIs_gongzheng() {
		return is_gongzheng;
	}

	public void setIs_gongzheng(String is_gongzheng) {
		this.is_gongzheng = is_gongzheng;
	}

	public long getOnline_time() {
		return online_time;
	}

	public void setOnline_time(long online_time) {
		this.online_time = online_time;
	}

	public String getOn_off() {
		return on_off;
	}

	public void setOn_off(String on_off) {
		this.on_off = on_off;
	}

	public String getTborrow_type() {

		return tborrow_type;
	}

	public void setTborrow_type(String tborrow_type) {
		this.tborrow_type = tborrow_type;
	}

	/**
	 * Returns the raw flag text; what values count as set is decided by the caller, not here.
	 */
	public String getIs_xinshou() {
		return is_xinshou;
	}

	public void setIs_xinshou(String is_xinshou) {
		this.is_xinshou = is_xinshou;
	}

	public String getBianhao() {
		return bianhao;
	}

	public void setBianhao(String bianhao) {
		this.bianhao = bianhao;
	}

	public String getDanbao_realname() {
		return danbao_realname;
	}

	public void setDanbao_realname(String danbao_realname) {
		this.danbao_realname = danbao_realname;
	}

	public String getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(String borrow_id) {
		this.borrow_id = borrow_id;
	}

	public String getBorrow_breif() {
		return borrow_breif;
	}

	public void setBorrow_breif(String borrow_breif) {
		this.borrow_breif = borrow_breif;
	}

	public String getBorrow_capital() {
		return borrow_capital;
	}

	public void setBorrow_capital(String borrow_capital) {
		this.borrow_capital = borrow_capital;
	}

	public String getBorrow_use() {
		return borrow_use;
	}

	public void setBorrow_use(String borrow_use) {
		this.borrow_use = borrow_use;
	}

	public String getBorrow_risk() {
		return borrow_risk;
	}

	public void setBorrow_risk(String borrow_risk) {
		this.borrow_risk = borrow_risk;
	}

	public String getBorrow_guarantee() {
		return borrow_guarantee;
	}

	public void setBorrow_guarantee(String borrow_guarantee) {
		this.borrow_guarantee = borrow_guarantee;
	}

	public String getBorrow_jijin() {
		return borrow_jijin;
	}

	public void setBorrow_jijin(String borrow_jijin) {
		this.borrow_jijin = borrow_jijin;
	}

	public String getBorrow_bank() {
		return borrow_bank;
	}

	public void setBorrow_bank(String borrow_bank) {
		this.borrow_bank = borrow_bank;
	}

	public String getBorrow_syfp() {
		return borrow_syfp;
	}

	public void setBorrow_syfp(String borrow_syfp) {
		this.borrow_syfp = borrow_syfp;
	}

	public String getBorrow_dbfjs() {
		return borrow_dbfjs;
	}

	public void setBorrow_dbfjs(String borrow_dbfjs) {
		this.borrow_dbfjs = borrow_dbfjs;
	}

	public String getBorrow_hkly() {
		return borrow_hkly;
	}

	public void setBorrow_hkly(String borrow_hkly) {
		this.borrow_hkly = borrow_hkly;
	}

	public String getBorrow_jyjg() {
		return borrow_jyjg;
	}

	public void setBorrow_jyjg(String borrow_jyjg) {
		this.borrow_jyjg = borrow_jyjg;
	}

	public String getBorrow_fxjgjs() {
		return borrow_fxjgjs;
	}

	public void setBorrow_fxjgjs(String borrow_fxjgjs) {
		this.borrow_fxjgjs = borrow_fxjgjs;
	}

	public String getBorrow_jjld() {
		return borrow_jjld;
	}

	public void setBorrow_jjld(String borrow_jjld) {
		this.borrow_jjld = borrow_jjld;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getNeed() {
		return need;
	}

	public void setNeed(String need) {
		this.need = need;
	}

	public String getLefttime() {
		return lefttime;
	}

	public void setLefttime(String lefttime) {
		this.lefttime = lefttime;
	}

	public String getHuankuan_type() {
		return huankuan_type;
	}

	public void setHuankuan_type(String huankuan_type) {
		this.huankuan_type = huankuan_type;
	}

	public String getInvest_num() {
		return invest_num;
	}

	public void setInvest_num(String invest_num) {
		this.invest_num = invest_num;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public double getAccount_money() {
		return account_money;
	}

	public void setAccount_money(double account_money) {
		this.account_money = account_money;
	}

	public int getPer() {
		return per;
	}

	public void setPer(int per) {
		this.per = per;
	}

	/**
	 * Returns 0 for an item whose time was never set, so a caller turning this into a date gets
	 * the start of the epoch instead of an error.
	 */
	public long getAdd_time() {
		return add_time;
	}

	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}

	public String getNow_time() {
		return now_time;
	}

	public void setNow_time(String now_time) {
		this.now_time = now_time;
	}

	public String getBorrow_name_2() {
		return borrow_name_2;
	}

	public void setBorrow_name_2(String borrow_name_2) {
		this.borrow_name_2 = borrow_name_2;
	}

	public List<ItemPhotos> getBorrow_imgs() {
		return borrow_imgs;
	}

	/**
	 * Keeps the caller's list object; to detach the item from later outside edits, pass in a fresh
	 * copy.
	 */
	public void setBorrow_imgs(List<ItemPhotos> borrow_imgs) {
		this.borrow_imgs = borrow_imgs;
	}

	/**
	 * May return null; prefer Long.valueOf comparisons or a null check over direct unboxing.
	 */
	public Long getLeft_time() {
		return left_time;
	}

	public void setLeft_time(Long left_time) {
		this.left_time = left_time;
	}

	/**
	 * The setter comes before its getter here; the order is irrelevant, and the pair only writes
	 * and reads the one int field.
	 */
	public void setBorrow_type(int borrow_type) {
		this.borrow_type = borrow_type;
	}

	public int getBorrow_type() {
		return borrow_type;
	}

	/**
	 * Only returns the stored text; nothing derives it from getBorrow_status().
	 */
	public String getBorrow_status_name() {
		return borrow_status_name;
	}

	public void setBorrow_status_name(String borrow_status_name) {
		this.borrow_status_name = borrow_status_name;
	}


	/**
	 * Static nested, so it holds no reference to an enclosing TzItem and can be created and
	 * serialized on its own.
	 */
	public static class ImageBean implements Serializable {
		private String img;

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}
	}
}
