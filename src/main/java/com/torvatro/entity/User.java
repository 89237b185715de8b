/*
 * A serializable value holder. Each instance field is private and reached only through a plain
 * getter and setter, with no validation, parsing or derived value, so a getter returns exactly
 * what its setter last stored. Unset fields keep Java defaults: 0 for ints, 0.0 for doubles and
 * null for Strings and objects. The nested AppverInfoBean follows the same pattern and is written
 * out along with a User when the User is serialized.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * Java serialization writes the referenced appver_info and shxx objects as well, so each non-null
 * object held there must itself be serializable for writeObject to succeed.
 */
public class User implements Serializable {

    /**
     * Fixing the id at 1 keeps older serialized User streams readable after compatible field
     * changes: fields added since then come back with their defaults, and fields removed since
     * then are skipped.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null until setAppver_info is called, so callers chaining getAppver_info().getVersion() need
     * a null check first.
     */
    private AppverInfoBean appver_info;
    /**
     * These int flags and counters accept any int with no range check. An unset one reads as 0,
     * the same as an explicit 0.
     */
    private int card_status;
    private int email_status;
    private int escrow_account;
    private int havebanks;
    private int invest_auth;
    private int is_xinshou;
    private int pay_checkauthor;
    private int phone_status;
    private int question_type;
    private int real_status;
    private int repayment;
    private int uid;
    /**
     * Its type is declared elsewhere. The field is null until setShxx is called and is serialized
     * with the User.
     */
    private ShenheStatus shxx;

    /**
     * These String fields are stored and returned verbatim, with no trimming, number parsing or
     * null check, so any numeric work and the null case fall to callers.
     */
    private String account_money;
    private String avatar;
    private String card;
    private String capital;
    private String capital_url;
    private String credits;
    private String email;
    private String ephone;
    private String ereal;
    private String gender;
    private String head;
    /**
     * Both fields start with a capital letter. Tools that read fields see MoneymoremoreId and
     * PlatformMoneymoremore, while JavaBeans introspection over the accessors derives
     * moneymoremoreId and platformMoneymoremore.
     */
    private String MoneymoremoreId;
    private String new_total_money;
    private String phone;
    private String PlatformMoneymoremore;
    private String qdd_account_money;
    private String qq;
    private String qq_qun;
    private String real;
    private String real_id;
    private String real_name;
    private String share_content;
    private String share_icon;
    private String share_message;
    private String share_title;
    private String share_url;
    private String token;
    private String total;
    private String total_received_money;
    private String username;
    /**
     * The getters for these four doubles return primitives, so an unset value cannot be told apart
     * from a stored 0.0.
     */
    private double collect;
    private double freeze;
    private double interest;
    /**
     * This double has two setter overloads, one taking int and one taking double, and both write
     * this same field.
     */
    private double phoneverify_manual;

    public ShenheStatus getShxx() {
        return shxx;
    }

    public void setShxx(ShenheStatus shxx) {
        this.shxx = shxx;
    }

    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getQdd_account_money() {
        return qdd_account_money;
    }
    public void setQdd_account_money(String qdd_account_money) {
        this.qdd_account_money = qdd_account_money;
    }
    public String getCapital() {
        return capital;
    }
    public void setCapital(String capital) {
        this.capital = capital;
    }
    public void setUid(int uid) {
        this.uid = uid;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setHead(String head) {
        this.head = head;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setFreeze(double freeze) {
        this.freeze = freeze;
    }

    public void setCollect(double collect) {
        this.collect = collect;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns 0 when setUid was never called. A stored 0 and an unset id look the same.
     */
    public int getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getHead() {
        return head;
    }

    public String getCredits() {
        return credits;
    }

    public double getFreeze() {
        return freeze;
    }

    public double getCollect() {
        return collect;
    }

    public String getTotal() {
        return total;
    }
    /**
     * Always returns a double, even after the int setter: setPhoneverify_manual(1) makes this
     * return 1.0.
     */
    public double getPhoneverify_manual() {
        return phoneverify_manual;
    }
    /**
     * Overload resolution picks this setter for int, short, byte and char arguments. Widening any
     * int to double is exact, so nothing is lost before the store.
     */
    public void setPhoneverify_manual(int phoneverify_manual) {
        this.phoneverify_manual = phoneverify_manual;
    }

    /**
     * Static accessor for the constant 1L. Serialization reads the serialVersionUID field itself,
     * not this method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Chosen for double, float and long arguments, since long cannot narrow to int implicitly:
     * setPhoneverify_manual(2L) lands here and stores 2.0.
     */
    public void setPhoneverify_manual(double phoneverify_manual) {
        this.phoneverify_manual = phoneverify_manual;
    }

    public String getPlatformMoneymoremore() {
        return PlatformMoneymoremore;
    }

    /**
     * No this. prefix is needed because the parameter differs from the field in the case of its
     * first letter, so the bare name resolves to the field.
     */
    public void setPlatformMoneymoremore(String platformMoneymoremore) {
        PlatformMoneymoremore = platformMoneymoremore;
    }

    public String getMoneymoremoreId() {
        return MoneymoremoreId;
    }

    /**
     * The lowercase parameter name keeps this assignment from shadowing, so the value reaches the
     * capitalised field.
     */
    public void setMoneymoremoreId(String moneymoremoreId) {
        MoneymoremoreId = moneymoremoreId;
    }

    public int getPhone_status() {
        return phone_status;
    }

    public void setPhone_status(int phone_status) {
        this.phone_status = phone_status;
    }

    public int getEmail_status() {
        return email_status;
    }

    public void setEmail_status(int email_status) {
        this.email_status = email_status;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getReal_status() {
        return real_status;
    }

    public void setReal_status(int real_status) {
        this.real_status = real_status;
    }

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        this.real = real;
    }

    public String getReal_id() {
        return real_id;
    }

    public void setReal_id(String real_id) {
        this.real_id = real_id;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public int getCard_status() {
        return card_status;
    }

    public void setCard_status(int card_status) {
        this.card_status = card_status;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getEscrow_account() {
        return escrow_account;
    }

    public void setEscrow_account(int escrow_account) {
        this.escrow_account = escrow_account;
    }

    public int getRepayment() {
        return repayment;
    }

    public void setRepayment(int repayment) {
        this.repayment = repayment;
    }

    public int getInvest_auth() {
        return invest_auth;
    }

    public void setInvest_auth(int invest_auth) {
        this.invest_auth = invest_auth;
    }

    public String getEphone() {
        return ephone;
    }

    public void setEphone(String ephone) {
        this.ephone = ephone;
    }

    public String getEreal() {
        return ereal;
    }

    public void setEreal(String ereal) {
        this.ereal = ereal;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public int getHavebanks() {
        return havebanks;
    }

    public void setHavebanks(int havebanks) {
        this.havebanks = havebanks;
    }

    public String getShare_message() {
        return share_message;
    }

    public void setShare_message(String share_message) {
        this.share_message = share_message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIs_xinshou() {
        return is_xinshou;
    }

    public void setIs_xinshou(int is_xinshou) {
        this.is_xinshou = is_xinshou;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQq_qun() {
        return qq_qun;
    }

    public void setQq_qun(String qq_qun) {
        this.qq_qun = qq_qun;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the same bean instance that was stored, so changes made through it are visible
     * through this User.
     */
    public AppverInfoBean getAppver_info() {
        return appver_info;
    }

    public void setAppver_info(AppverInfoBean appver_info) {
        this.appver_info = appver_info;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public String getAccount_money() {
        return account_money;
    }

    public void setAccount_money(String account_money) {
        this.account_money = account_money;
    }

    public String getNew_total_money() {
        return new_total_money;
    }

    public void setNew_total_money(String new_total_money) {
        this.new_total_money = new_total_money;
    }

    public String getTotal_received_money() {
        return total_received_money;
    }

    public void setTotal_received_money(String total_received_money) {
        this.total_received_money = total_received_money;
    }

    public String getCapital_url() {
        return capital_url;
    }

    public void setCapital_url(String capital_url) {
        this.capital_url = capital_url;
    }

    /**
     * Reads is_msg, which is declared further down. Java lets members be used before their
     * declaration, and the value is 0 until set.
     */
    public int getIs_msg() {
        return is_msg;
    }

    public void setIs_msg(int is_msg) {
        this.is_msg = is_msg;
    }

    public int getPay_checkauthor() {
        return pay_checkauthor;
    }

    public void setPay_checkauthor(int pay_checkauthor) {
        this.pay_checkauthor = pay_checkauthor;
    }

    /**
     * Declared after the accessors. Its position in the source has no effect on access or on the
     * default value of 0.
     */
    private int is_msg;

    /**
     * Being static, it can be created without a User instance. It declares no serialVersionUID, so
     * the JVM computes one from the class structure, and a change to its members changes that id
     * and makes older streams fail to read with InvalidClassException.
     */
    public static class AppverInfoBean implements  Serializable { 

        private String context;
        private String path;
        private String appver_err;
        /**
         * isforce and isneedupd are stored as plain ints with no conversion to boolean. An unset
         * value reads as 0.
         */
        private int isforce;
        private int isneedupd;
        /**
         * Kept as a String and never compared or parsed here, so any version ordering is left to
         * callers.
         */
        private String version;
        private String message;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getAppver_err() {
            return appver_err;
        }

        public void setAppver_err(String appver_err) {
            this.appver_err = appver_err;
        }

        public int getIsforce() {
            return isforce;
        }

        public void setIsforce(int isforce) {
            this.isforce = isforce;
        }

        public int getIsneedupd() {
            return isneedupd;
        }

        public void setIsneedupd(int isneedupd) {
            this.isneedupd = isneedupd;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
