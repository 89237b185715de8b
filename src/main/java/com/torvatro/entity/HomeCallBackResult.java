/*
 * Holds one result object made of plain string and int fields, five nested holder types
 * (XinshouBean, IndexAdvBean, IndexGgBean, BorrowListTitleBean, IndexAdvLoginBean) and lists of
 * Ppt, IndexGgBean and NewTzItem. Every accessor only reads or writes its own field. Nothing is
 * computed, checked or copied, so values come back exactly as they were set, and any parsing of
 * numeric strings is left to the caller. The class and its nested types implement Serializable
 * without declaring serialVersionUID, so the JVM derives one from each class's shape, and adding,
 * removing or retyping a field stops previously serialized instances from being read.
 */
package com.torvatro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Writing a whole instance with Java serialization also needs every object reachable through
 * slider, list and notice to be serializable. Otherwise ObjectOutputStream throws
 * NotSerializableException, so that depends on Ppt, NewTzItem and Campaign as well as on this
 * class.
 */
public class HomeCallBackResult implements Serializable  {

      /**
       * Because this is a primitive int, an instance whose expire was never set reports 0 rather
       * than null, and a caller cannot tell an explicit 0 from a missing value.
       */
      private int expire;
      private String risk_note;
      private XinshouBean xinshou;
      /**
       * The list reference is kept exactly as passed to setSlider. It is null until set, and
       * changes made to that list elsewhere show up in what getSlider returns.
       */
      private List<Ppt> slider;
      private String dongtai_url;
      private IndexAdvBean index_adv;
      private String help_url;
      private String withdraw_url;
      private String debt_url;
      private String charge_url;
      private String desc_url;




	/**
	 * Static nested, so it can be created and serialized without an outer instance. All eight
	 * fields are Strings, including borrow_money, borrow_interest_rate, borrow_status and
	 * is_finished, so flag checks must be string comparisons such as "1".equals(getIs_finished()),
	 * which also avoids a NullPointerException when the field is unset.
	 */
	public static class XinshouBean implements Serializable{

    private String borrow_money_title;
    private String borrow_interest_title;
    private String  borrow_interest_rate;
    private String borrow_status;
    private String borrow_duration_title;
    private String  borrow_money;
    private String id;
    private String is_finished;



	/**
	 * @return the is_finished
	 */
	public String getIs_finished() {
		return is_finished;
	}

	/**
	 * @param is_finished the is_finished to set
	 */
	public void setIs_finished(String is_finished) {
		this.is_finished = is_finished;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getBorrow_money_title() {
		return borrow_money_title;
	}

	public void setBorrow_money_title(String borrow_money_title) {
		this.borrow_money_title = borrow_money_title;
	}

	public String getBorrow_interest_title() {
		return borrow_interest_title;
	}

	public void setBorrow_interest_title(String borrow_interest_title) {
		this.borrow_interest_title = borrow_interest_title;
	}

	public String getBorrow_interest_rate() {
		return borrow_interest_rate;
	}

	public void setBorrow_interest_rate(String borrow_interest_rate) {
		this.borrow_interest_rate = borrow_interest_rate;
	}

	public String getBorrow_status() {
		return borrow_status;
	}

	public void setBorrow_status(String borrow_status) {
		this.borrow_status = borrow_status;
	}

	public String getBorrow_duration_title() {
		return borrow_duration_title;
	}

	public void setBorrow_duration_title(String borrow_duration_title) {
		this.borrow_duration_title = borrow_duration_title;
	}

	public String getBorrow_money() {
		return borrow_money;
	}

	public void setBorrow_money(String borrow_money) {
		this.borrow_money = borrow_money;
	}


    }


	/**
	 * Has the same four String fields as IndexAdvLoginBean, which adds only an int question_type.
	 * The two are unrelated types, so neither can be assigned to the other, and each has to be
	 * read separately.
	 */
	public static class IndexAdvBean implements Serializable{

	    private String tiaozhuan;
	    private String title;
	    private String url;
	    private String image_path;

	    public String getTiaozhuan() {
	        return tiaozhuan;
	    }

	    public void setTiaozhuan(String tiaozhuan) {
	        this.tiaozhuan = tiaozhuan;
	    }

	    public String getTitle() {
	        return title;
	    }

	    public void setTitle(String title) {
	        this.title = title;
	    }

	    public String getUrl() {
	        return url;
	    }

	    public void setUrl(String url) {
	        this.url = url;
	    }

	    public String getImage_path() {
	        return image_path;
	    }

	    public void setImage_path(String image_path) {
	        this.image_path = image_path;
	    }

	}

	    public int getExpire() {
	        return expire;
	    }

	    public void setExpire(int expire) {
	        this.expire = expire;
	    }

	    public String getRisk_note() {
	        return risk_note;
	    }

	    public void setRisk_note(String risk_note) {
	        this.risk_note = risk_note;
	    }

	    /**
	     * Returns the nested bean itself, not a copy, so changes made through the returned object
	     * alter this result too. It returns null until setXinshou is called.
	     */
	    public XinshouBean getXinshou() {
		        return xinshou;
		    }

		    public void setXinshou(XinshouBean xinshou) {
		        this.xinshou = xinshou;
		    }

		    public IndexAdvBean getIndex_adv() {
		        return index_adv;
		    }

		    public void setIndex_adv(IndexAdvBean index_adv) {
		        this.index_adv = index_adv;
		    }

	public String getHelp_url() {
		return help_url;
	}

	public void setHelp_url(String help_url) {
		this.help_url = help_url;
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

	public String getCharge_url() {
		return charge_url;
	}

	public void setCharge_url(String charge_url) {
		this.charge_url = charge_url;
	}

	public List<Ppt> getSlider() {
				return slider;
			}

			public void setSlider(List<Ppt> slider) {
				this.slider = slider;
			}

		public String getDongtai_url() {
		        return dongtai_url;
		    }

		    public void setDongtai_url(String dongtai_url) {
		        this.dongtai_url = dongtai_url;
		    }
	public String getDesc_url() {
		return desc_url;
	}

	public void setDesc_url(String desc_url) {
		this.desc_url = desc_url;
	}

	/**
	 * These fields are declared after many accessors, which Java permits. Declaration order has no
	 * effect on how the accessors behave.
	 */
	private String about_copyright;
	    /**
	     * Each element is an IndexGgBean holding only a url and a title. The getter hands back the
	     * same list instance that was set.
	     */
	    private List<IndexGgBean> index_gg;
	    private List<NewTzItem> list;


		/**
		 * Static nested type with two String fields and plain accessors. It is only reachable
		 * through the index_gg list.
		 */
		public static class IndexGgBean implements Serializable{

			    private String url;
			    private String title;

			    public String getUrl() {
			        return url;
			    }

			    public void setUrl(String url) {
			        this.url = url;
			    }

			    public String getTitle() {
			        return title;
			    }

			    public void setTitle(String title) {
			        this.title = title;
			    }

			}
	public String getAbout_copyright() {
		return about_copyright;
	}

	public void setAbout_copyright(String about_copyright) {
		this.about_copyright = about_copyright;
	}

	public List<IndexGgBean> getIndex_gg() {
				return index_gg;
			}

			public void setIndex_gg(List<IndexGgBean> index_gg) {
				this.index_gg = index_gg;
			}
	public List<NewTzItem> getList() {
		return list;
	}

	public void setList(List<NewTzItem> list) {
		this.list = list;
	}

	private BorrowListTitleBean borrow_list_title;
	private String about_url;

	/**
	 * Holds two Strings with accessors named after the fields exactly (getHeadling for headling).
	 * Renaming a field without its accessor pair would put them out of step.
	 */
	public static class BorrowListTitleBean implements Serializable{
		private String headling;

		private String subheading;

		public String getSubheading() {
			return subheading;
		}

		public void setSubheading(String subheading) {
			this.subheading = subheading;
		}

		public String getHeadling() {
			return headling;
		}

		public void setHeadling(String headling) {
			this.headling = headling;
		}
		
		
	}

	public BorrowListTitleBean getBorrow_list_title() {
		return borrow_list_title;
	}

	public void setBorrow_list_title(BorrowListTitleBean borrow_list_title) {
		this.borrow_list_title = borrow_list_title;
	}

	public String getAbout_url() {
		return about_url;
	}

	public void setAbout_url(String about_url) {
		this.about_url = about_url;
	}
	/**
	 * An int, so it defaults to 0 when never set, unlike the object-typed notice, which stays
	 * null.
	 */
	private int notice_status;
	private String support_bank_url;
	public String getSupport_bank_url() {
		return support_bank_url;
	}

	public void setSupport_bank_url(String support_bank_url) {
		this.support_bank_url = support_bank_url;
	}

	public int getNotice_status() {
		return notice_status;
	}

	public void setNotice_status(int notice_status) {
		this.notice_status = notice_status;
	}

	/**
	 * Typed as Campaign. Serializing this result therefore also depends on Campaign being
	 * serializable whenever notice is non-null.
	 */
	private Campaign notice;

	public Campaign getNotice() {
		return notice;
	}

	public void setNotice(Campaign notice) {
		this.notice = notice;
	}
	private String platform_info;

	public String getPlatform_info() {
		return platform_info;
	}

	public void setPlatform_info(String platform_info) {
		this.platform_info = platform_info;
	}
	private IndexAdvLoginBean index_adv_login;

	public IndexAdvLoginBean getIndex_adv_login() {
		return index_adv_login;
	}

	public void setIndex_adv_login(IndexAdvLoginBean index_adv_login) {
		this.index_adv_login = index_adv_login;
	}

	/**
	 * Like IndexAdvBean, plus question_type, which is an int here just as in QuestionResult. An
	 * unset question_type reads 0.
	 */
	public static class IndexAdvLoginBean implements Serializable {

		private int question_type;
	    private String tiaozhuan;
	    private String title;
	    private String url;
	    private String image_path;
		public int getQuestion_type() {
			return question_type;
		}

		public void setQuestion_type(int question_type) {
			this.question_type = question_type;
		}
	    public String getTiaozhuan() {
	        return tiaozhuan;
	    }

	    public void setTiaozhuan(String tiaozhuan) {
	        this.tiaozhuan = tiaozhuan;
	    }

	    public String getTitle() {
	        return title;
	    }

	    public void setTitle(String title) {
	        this.title = title;
	    }

	    public String getUrl() {
	        return url;
	    }

	    public void setUrl(String url) {
	        this.url = url;
	    }

	    public String getImage_path() {
	        return image_path;
	    }

	    public void setImage_path(String image_path) {
	        this.image_path = image_path;
	    }

	}
}
