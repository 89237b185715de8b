/*
 * Holds one entry of the kind stored in HomeCallBackResult's list, with no logic beyond field
 * access. Most fields are Strings, even where the sample in the class comment shows numbers
 * (borrow_status, borrow_type, is_xinshou, per_transfer). By contrast, id, borrow_uid, type and
 * suo are ints that read 0 when unset. Setters store values unchanged and getters return them
 * unchanged, so formatting, parsing and flag checks all happen in callers. The class implements
 * Serializable without a serialVersionUID, so the JVM computes one from the class layout, and any
 * field change breaks previously serialized instances.
 */
package com.torvatro.entity;

import android.annotation.SuppressLint;

import java.io.Serializable;

/**
 * Suppresses Android lint's SimpleDateFormat check for the whole class. The annotation has no
 * effect at run time.
 */
@SuppressLint("SimpleDateFormat") 
public class NewTzItem implements Serializable  {


	/**
     * borrow_type_name : 担保标
     id : 8
     addtime : 1452764914
     borrow_money_value : 146 元
     interest_rate_title : 年利率
     borrow_status : 1
     borrow_status_name : 已结束
     interest_rate_value : 12.1 %
     repayment_type_value : 到期还本息
     suggest :
     borrow_type : 0
     huankuan_type : 1
     is_xinshou : 0
     borrow_uid : 43
     is_tuijian : 1
     repayment_type_title : 还款方式
     per_transfer : 600.0
     */

    private String borrow_money_value;//借款金额
    /**
     * As the sample shows, value fields such as borrow_money_value ("146 元") and
     * interest_rate_value ("12.1 %") carry unit text after the number. Passing them straight to
     * Double.parseDouble would throw NumberFormatException.
     */
    private String interest_rate_title;//收益率
    private String interest_rate_value;//收益率值
    private String repayment_type_value;//收益值
    /**
     * A String although the sample shows 1. Compare it as "1".equals(getBorrow_status()) so that
     * an unset null field yields false instead of a NullPointerException.
     */
    private String borrow_status;
    private String borrow_status_name;
    private String suggest;
    private String borrow_type;//0是首页iphone极速借款标，1为理财计划，2为安心购物，3为机构天标,4密码认证标
    private String huankuan_type;//1为等额本息 2为按月付息到期还本 默认为1
    private String user_name;
    private String is_xinshou;//0表示不是 1是  默认为0
    /**
     * An int here but a String in Rows, so moving the value between the two types needs an
     * explicit conversion.
     */
    private int borrow_uid;
    private String is_tuijian;//是否推荐
    private String repayment_type_title;//标题
    private String borrow_name;//标名称
    private String per_transfer;//空串 亲
    private int type;//表示表[会有和浮标相同的属性]
    
    private String online_time;//上线时间
    
    private String leave_money;//剩余金额
    private String credits;//信誉得分
    private String danbao;//担保机构;外链
    
    private String addtime;//创建时间
    private int suo;//私标状态
    /**
     * Independent of borrow_money_value. Setting one never updates the other, so a caller must
     * fill whichever field it later reads.
     */
    private String borrow_money;//借款金额
    
    
    
    
    private String borrow_type_name;//借款类型名称
    
    
    
    public String getBorrow_type_name() {
		return borrow_type_name;
	}

	public void setBorrow_type_name(String borrow_type_name) {
		this.borrow_type_name = borrow_type_name;
	}


    
    /**
     * Reads the progress field declared further down. Java allows a method to use a field declared
     * after it.
     */
    public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	private String progress;

	/**
	 * 剩余金额
	 * @return
	 */
	public String getLeave_money() {
		return leave_money;
	}

	/**
	 * 剩余金额
	 */
	public void setLeave_money(String leave_money) {
		this.leave_money = leave_money;
	}

	/**
	 * 信誉得分
	 * @return
	 */
	public String getCredits() {
		return credits;
	}

	/**
	 * 信誉得分
	 * @param credits
	 */
	public void setCredits(String credits) {
		this.credits = credits;
	}

	/**
	 * 担保机构;外链
	 * @return
	 */
	public String getDanbao() {
		return danbao;
	}

	/**
	 * 担保机构;外链
	 * @param danbao
	 */
	public void setDanbao(String danbao) {
		this.danbao = danbao;
	}

	/**
	 * 表示表[会有和浮标相同的属性]
	 * @return
	 */
	public int getType() {
		return type;
	}

	/**
	 * 表示表[会有和浮标相同的属性]
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 私标状态
	 * @return
	 */
	public int getSuo() {
		return suo;
	}

	/**
	 * 私标状态
	 * @param suo
	 */
	public void setSuo(int suo) {
		this.suo = suo;
	}

	/**
	 * 借款金额;表[会有和浮标相同的属性]
	 * @return
	 */
	public String getBorrow_money() {
		return borrow_money;
	}

	/**
	 * 借款金额;表[会有和浮标相同的属性]
	 * @param borrow_money
	 */
	public void setBorrow_money(String borrow_money) {
		this.borrow_money = borrow_money;
	}

	/**
	 * 上线时间;表[会有和浮标相同的属性]
	 * @return
	 */
	public String getOnline_time() {
		return online_time;
	}

	/**
	 * 上线时间;表[会有和浮标相同的属性]
	 * @param online_time
	 */
	public void setOnline_time(String online_time) {
		this.online_time = online_time;
	}



    /**
     * An int here, while XinshouBean and Rows keep their id as a String. An unset id reads 0
     * rather than null.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getBorrow_money_value() {
        return borrow_money_value;
    }

    public void setBorrow_money_value(String borrow_money_value) {
        this.borrow_money_value = borrow_money_value;
    }

    public String getInterest_rate_title() {
        return interest_rate_title;
    }

    public void setInterest_rate_title(String interest_rate_title) {
        this.interest_rate_title = interest_rate_title;
    }

    public String getBorrow_status() {
        return borrow_status;
    }

    public void setBorrow_status(String borrow_status) {
        this.borrow_status = borrow_status;
    }

    public String getBorrow_status_name() {
        return borrow_status_name;
    }

    public void setBorrow_status_name(String borrow_status_name) {
        this.borrow_status_name = borrow_status_name;
    }

    public String getInterest_rate_value() {
        return interest_rate_value;
    }

    public void setInterest_rate_value(String interest_rate_value) {
        this.interest_rate_value = interest_rate_value;
    }

    public String getRepayment_type_value() {
        return repayment_type_value;
    }

    public void setRepayment_type_value(String repayment_type_value) {
        this.repayment_type_value = repayment_type_value;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getBorrow_type() {
        return borrow_type;
    }

    public void setBorrow_type(String borrow_type) {
        this.borrow_type = borrow_type;
    }

    public String getHuankuan_type() {
        return huankuan_type;
    }

    public void setHuankuan_type(String huankuan_type) {
        this.huankuan_type = huankuan_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIs_xinshou() {
        return is_xinshou;
    }

    public void setIs_xinshou(String is_xinshou) {
        this.is_xinshou = is_xinshou;
    }

    public int getBorrow_uid() {
        return borrow_uid;
    }

    public void setBorrow_uid(int borrow_uid) {
        this.borrow_uid = borrow_uid;
    }

    public String getIs_tuijian() {
        return is_tuijian;
    }

    public void setIs_tuijian(String is_tuijian) {
        this.is_tuijian = is_tuijian;
    }

    public String getRepayment_type_title() {
        return repayment_type_title;
    }

    public void setRepayment_type_title(String repayment_type_title) {
        this.repayment_type_title = repayment_type_title;
    }

    public String getBorrow_name() {
        return borrow_name;
    }

    public void setBorrow_name(String borrow_name) {
        this.borrow_name = borrow_name;
    }

    public String getPer_transfer() {
        return per_transfer;
    }

    public void setPer_transfer(String per_transfer) {
        this.per_transfer = per_transfer;
    }
    /**
     * Shares its name with a field in HomeCallBackResult.XinshouBean, but the two are separate
     * fields on unrelated classes and are never synchronised.
     */
    private String borrow_money_title;

    public String getBorrow_money_title() {
		return borrow_money_title;
	}

	public void setBorrow_money_title(String borrow_money_title) {
		this.borrow_money_title = borrow_money_title;
	}


}
