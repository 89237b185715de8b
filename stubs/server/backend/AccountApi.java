/*
 * Stand-in for the app's backend server, which can't be had here (used by tests and the start).
 * This part answers accounts and security: SMS codes and captchas, register, password and SMS
 * login, token refresh, logout, forgotten password, user info, phone change, the risk
 * questionnaire, the depository account, trading password, bank cards and authorizations.
 */
package backend;

import static backend.BackendServer.Fail;
import static backend.BackendServer.Req;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;
import static backend.BackendServer.ticket;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private static final String PHONE = "1\\d{10}";
    private static final String KFRX = "400-000-0000";
    private static final String QQ = "100000000";

    private AccountApi() {
    }

    static void register(Map<String, BackendServer.Api> r) {
        r.put("common/verify_v311", q -> smsOrCaptcha(q, regPhone(q, q.s("phone")), "reg"));
        r.put("common/verify", q -> captcha(q, q.s("phone")));
        r.put("common/commitphone", q -> {
            checkCaptcha(q, q.s("phone"), q.s("verify"));
            return sms(q, regPhone(q, q.s("phone")), "reg");
        });
        r.put("common/regaction", AccountApi::regaction);
        r.put("common/dologin", q -> {
            Store.User u = known(q, q.s("user_phone"));
            if (!BackendServer.md5(u.password).equalsIgnoreCase(q.s("user_pass"))) throw new Fail("密码错误");
            return login(q, u);
        });
        r.put("common/get_telcode_v311", q -> smsOrCaptcha(q, known(q, q.s("user_phone")).phone, "login"));
        r.put("common/send_login_telcode", q -> {
            checkCaptcha(q, q.s("user_phone"), q.s("ver_code"));
            return sms(q, known(q, q.s("user_phone")).phone, "login");
        });
        r.put("common/do_telcode_login", q -> {
            Store.User u = known(q, q.s("user_phone"));
            checkSms(q, u.phone, "login", q.s("telcode"), q.s("code_id"));
            return login(q, u);
        });
        r.put("common/sendcode", q -> sms(q, known(q, q.s("phone")).phone, "pwd"));
        r.put("common/findpwd", AccountApi::findpwd);
        r.put("common/logout", q -> {
            q.st.sessions.remove(q.s("token"));
            q.user();
            return ok("退出成功");
        });
        r.put("common/fresh_token", AccountApi::freshToken);
        r.put("member/index", q -> user(q, q.user()));
        r.put("member/accountinfo", q -> user(q, q.user()));
        r.put("member/password", AccountApi::password);
        r.put("member/sendcode", AccountApi::phoneCode);
        r.put("member/old_phone_ver", q -> {
            Store.User u = q.user();
            checkSms(q, u.phone, "old", q.s("vcode"), q.s("code_id"));
            u.oldPhoneOk = Store.now();
            return ok("验证成功");
        });
        r.put("member/change_phone_att", AccountApi::changePhone);
        r.put("member/change_user_phone", AccountApi::review);
        r.put("member/question", q -> {
            List<List<String>> l = new ArrayList<>();
            for (String[] s : Store.QUESTIONS) l.add(Arrays.asList(s));
            return l;
        });
        r.put("member/question_afresh", AccountApi::questionnaire);
        r.put("common/bindingaccount_new", AccountApi::openAccount);
        r.put("common/return_fixed_url", ContentApi::fixedUrls);
        r.put("member/payword_new", AccountApi::payword);
        r.put("bank/getlist", q -> {
            Store.User u = q.user();
            List<Object> l = new ArrayList<>();
            for (Store.Card c : u.cards) l.add(bank(q, u, c));
            return l;
        });
        r.put("bank/setdef", q -> {
            Store.User u = q.user();
            Store.Card c = card(u, q.s("bankid"));
            for (Store.Card x : u.cards) x.def = x == c;
            return ok("设置成功");
        });
        r.put("bank/del", q -> {
            Store.User u = q.user();
            Store.Card c = card(u, q.s("bankid"));
            u.cards.remove(c);
            if (c.def && !u.cards.isEmpty()) u.cards.get(0).def = true;
            return ok("删除成功");
        });
        r.put("bank/add", q -> {
            Store.User u = q.user();
            String num = newCard(q, u);
            String phone = q.s("phone").isEmpty() ? u.phone : q.s("phone");
            return ticket(q, "绑定银行卡", "绑定银行卡：" + num, () -> {
                if (u.cards.size() >= 3) return "最多绑定3张银行卡";
                q.st.card(u, num, phone);
                return null;
            });
        });
        r.put("bank/bank_tied_card", q -> {
            Store.User u = q.user();
            newCard(q, u);
            return sms(q, q.s("phone").matches(PHONE) ? q.s("phone") : u.phone, "card");
        });
        r.put("bank/bankadd", q -> {
            Store.User u = q.user();
            String num = newCard(q, u);
            String phone = q.s("phone").matches(PHONE) ? q.s("phone") : u.phone;
            checkSms(q, phone, "card", q.s("code").isEmpty() ? q.s("vcode") : q.s("code"), q.s("code_id"));
            q.st.card(u, num, phone);
            return ok("银行卡添加成功");
        });
        r.put("authorize/lists", q -> {
            Store.User u = q.user();
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < Store.AUTH_KEYS.length; i++)
                l.add(m("name", Store.AUTH_NAMES[i], "key", Store.AUTH_KEYS[i], "value", u.auth(Store.AUTH_KEYS[i])));
            return l;
        });
        r.put("authorize/audit_detail", q -> {
            Store.User u = q.user();
            int i = authIndex(q);
            return m("realname", u.realName, "desc_info", "<p>开通" + Store.AUTH_NAMES[i] + "后，平台可在授权金额和期限内代为办理相关业务。</p>",
                    "money_list", Arrays.asList(m("key", "1", "value", "10000"), m("key", "2", "value", "50000"), m("key", "3", "value", "200000")),
                    "year_list", Arrays.asList(m("key", "1", "value", "1"), m("key", "2", "value", "3"), m("key", "3", "value", "5")));
        });
        r.put("authorize/audit", AccountApi::authorize);
        r.put("authorize/cancel", q -> {
            Store.User u = q.user();
            int i = authIndex(q);
            String key = Store.AUTH_KEYS[i];
            if (u.auth(key) == 0) throw new Fail("您尚未开通" + Store.AUTH_NAMES[i]);
            return ticket(q, "取消" + Store.AUTH_NAMES[i], "确认取消" + Store.AUTH_NAMES[i] + "？", () -> {
                u.auth.put(key, 0);
                q.st.msg(u, 0, "授权已取消", Store.AUTH_NAMES[i] + "已取消。");
                return null;
            });
        });
    }

    // ---- SMS codes and captchas ----

    private static String regPhone(Req q, String phone) {
        if (!phone.matches(PHONE)) throw new Fail("请输入正确的手机号码");
        if (q.st.byPhone.containsKey(phone)) throw new Fail("该手机号已注册");
        return phone;
    }

    private static Store.User known(Req q, String phone) {
        if (!phone.matches(PHONE)) throw new Fail("请输入正确的手机号码");
        Store.User u = q.st.byPhone.get(phone);
        if (u == null) throw new Fail("该手机号尚未注册");
        return u;
    }

    /** An SMS code, or a captcha first when the phone had three codes in the last ten minutes. */
    private static Object smsOrCaptcha(Req q, String phone, String purpose) {
        int recent = 0;
        for (long t : q.st.smsTimes.getOrDefault(phone, new ArrayList<>())) if (Store.now() - t < 600) recent++;
        return recent >= 3 ? captcha(q, phone) : sms(q, phone, purpose);
    }

    /** A captcha for the phone; never refused, as the app asks again at once when this fails. */
    private static Map<String, Object> captcha(Req q, String phone) {
        String code = q.st.code(4);
        q.st.captchas.put(phone, code);
        return m("message", "请输入图形验证码", "code", code, "code_id", "", "is_needverify", 1);
    }

    private static void checkCaptcha(Req q, String phone, String typed) {
        String code = q.st.captchas.remove(phone);
        if (code == null || !code.equalsIgnoreCase(typed)) throw new Fail("图形验证码错误");
    }

    static Map<String, Object> sms(Req q, String phone, String purpose) {
        Store.Sms s = new Store.Sms();
        s.id = String.valueOf(q.st.next());
        s.phone = phone;
        s.code = q.st.code(6);
        s.purpose = purpose;
        s.until = Store.now() + 600;
        q.st.sms.put(s.id, s);
        q.st.smsTimes.computeIfAbsent(phone, k -> new ArrayList<>()).add(Store.now());
        return m("message", "验证码已发送至" + Store.mask(phone), "code", s.code, "code_id", s.id, "is_needverify", 0);
    }

    /** Checks a code sent to phone for purpose: by code_id, or the latest one when none is given. */
    static void checkSms(Req q, String phone, String purpose, String code, String codeId) {
        Store.Sms s = q.st.sms.get(codeId);
        if (codeId.isEmpty()) {
            for (Store.Sms x : q.st.sms.values())
                if (x.phone.equals(phone) && x.purpose.equals(purpose) && (s == null || Integer.parseInt(x.id) > Integer.parseInt(s.id)))
                    s = x;
        }
        if (code.isEmpty()) throw new Fail("请输入短信验证码");
        if (s == null || s.used || !s.phone.equals(phone) || !s.purpose.equals(purpose) || !s.code.equals(code))
            throw new Fail("短信验证码错误");
        if (s.until < Store.now()) throw new Fail("短信验证码已过期，请重新获取");
        s.used = true;
    }

    // ---- register, login, token ----

    private static Object regaction(Req q) {
        String phone = regPhone(q, q.s("tel"));
        String pwd = q.s("password");
        if (!pwd.matches("[0-9A-Za-z]{6,12}")) throw new Fail("密码为6到12位数字或字母");
        Store.User inviter = null;
        if (!q.s("people").isEmpty()) {
            inviter = q.st.byPhone.get(q.s("people"));
            if (inviter == null) throw new Fail("推荐人手机号不存在");
        }
        checkSms(q, phone, "reg", q.s("tel2"), q.s("code_id"));
        Store.User u = q.st.user(phone, pwd, inviter == null ? 0 : inviter.uid);
        u.appimei = q.s("appimei");
        if (inviter != null) q.st.msg(inviter, 2, "邀请成功", "您邀请的好友" + Store.mask(phone) + "已注册。");
        return m("uid", String.valueOf(u.uid), "cache_id", u.uid, "PlatFormMoneymoremore", "", "NotifyURL", "");
    }

    private static Object login(Req q, Store.User u) {
        if (!q.s("appimei").isEmpty()) u.appimei = q.s("appimei");
        q.who = u;
        q.stale = false;
        Map<String, Object> j = user(q, u);
        j.put("token", q.st.token(u));
        return j;
    }

    private static Object freshToken(Req q) {
        Object[] s = q.st.sessions.get(q.s("token"));
        if (s == null) throw new Fail("登录失效,请重新登录");
        Store.User u = (Store.User) s[0];
        if (!u.appimei.isEmpty() && !BackendServer.md5(u.uid + "3" + u.appimei).equalsIgnoreCase(q.s("f_token")))
            throw new Fail("登录失效,请重新登录");
        q.st.sessions.remove(q.s("token"));
        q.who = u;
        q.stale = false;
        return m("token", q.st.token(u));
    }

    private static Object findpwd(Req q) {
        Store.User u = known(q, q.s("phone"));
        String code = q.s("code").isEmpty() ? q.s("vcode") : q.s("code");
        String pwd = q.s("password").isEmpty() ? q.s("newpwd") : q.s("password");
        if (!pwd.matches("[0-9A-Za-z]{6,12}")) throw new Fail("密码为6到12位数字或字母");
        checkSms(q, u.phone, "pwd", code, q.s("code_id"));
        u.password = pwd;
        q.st.dropTokens(u);
        return ok("密码重置成功，请重新登录");
    }

    private static Object password(Req q) {
        Store.User u = q.user();
        String pwd = q.s("newpwd");
        if (!u.password.equals(q.s("oldpwd"))) throw new Fail("原密码错误");
        if (!pwd.matches("[0-9A-Za-z]{6,12}")) throw new Fail("密码为6到12位数字或字母");
        if (pwd.equals(u.password)) throw new Fail("新密码不能与原密码相同");
        u.password = pwd;
        q.st.dropTokens(u);
        return ok("密码修改成功，请重新登录");
    }

    // ---- user info ----

    static Map<String, Object> user(Req q, Store.User u) {
        if (u.shstatus == 0 && Store.now() - u.shTime >= 5) u.shstatus = u.shImagesOk ? 1 : 2;
        BigDecimal[] t = MoneyApi.totals(q.st, u);
        boolean unread = false;
        for (Store.Msg x : u.msgs) unread |= !x.read && !x.del;
        String name = u.realName.isEmpty() ? "" : u.realName.charAt(0) + "*".repeat(u.realName.length() - 1);
        String id = u.idcard.length() < 8 ? "" : u.idcard.substring(0, 4) + "**********" + u.idcard.substring(u.idcard.length() - 4);
        Map<String, Object> j = m("uid", u.uid, "phone", u.phone, "ephone", Store.mask(u.phone), "question_type", u.questionType,
                "is_msg", unread ? 1 : 0, "new_total_money", BackendServer.fmt(u.balance.add(t[0]).add(t[1])),
                "account_money", BackendServer.fmt(u.balance), "qdd_account_money", BackendServer.fmt(u.balance),
                "total_received_money", BackendServer.fmt(t[2]), "capital_url", q.abs("page/capital?uid=" + u.uid),
                "real_status", u.account ? 1 : 0, "phone_status", u.shstatus == 0 ? 0 : 1, "email", name,
                "ereal", name, "real_id", id,
                "shxx", m("shstatus", u.shstatus, "shmsg", new String[]{"", "审核中", "审核通过", "审核未通过"}[u.shstatus + 1],
                        "kfrx", KFRX, "qq", QQ));
        Map<String, Object> ver = ContentApi.appver(q);
        if (ver != null) j.put("appver_info", ver);
        return j;
    }

    private static Object questionnaire(Req q) {
        Store.User u = q.user();
        String[] answers = q.s("qu_data").split(",");
        if (answers.length != Store.QUESTIONS.length) throw new Fail("请完成全部题目");
        int score = 0;
        for (int i = 0; i < answers.length; i++) {
            String a = answers[i].trim().toUpperCase();
            int v = a.matches("[A-Z]") ? a.charAt(0) - 'A' + 1 : a.matches("\\d+") ? Integer.parseInt(a) : 0;
            if (v < 1 || v >= Store.QUESTIONS[i].length) throw new Fail("请完成全部题目");
            score += v;
        }
        int n = Store.QUESTIONS.length;
        u.questionType = score <= n * 2 ? 1 : score <= n * 3 ? 2 : 3;
        return m("question_type", u.questionType);
    }

    // ---- phone change ----

    private static Object phoneCode(Req q) {
        Store.User u = q.user();
        String phone = q.s("phone");
        if (q.i("type", 0) == 1) {
            if (!phone.equals(u.phone)) throw new Fail("手机号与当前账户不符");
            return sms(q, phone, "old");
        }
        return sms(q, regPhone(q, phone), "new");
    }

    private static Object changePhone(Req q) {
        Store.User u = q.user();
        String phone = regPhone(q, q.s("user_phone"));
        if (q.i("type", 0) == 2) {
            if (u.shstatus != 1) throw new Fail("您的资料尚未审核通过");
        } else {
            // A passed ID-photo review stands in for the old phone's code.
            if (u.shstatus != 1 && Store.now() - u.oldPhoneOk > 1800) throw new Fail("请先验证原手机号");
            if (u.account) {
                if (!u.idcard.equalsIgnoreCase(q.s("idcard"))) throw new Fail("身份证号与开户信息不符");
                boolean found = false;
                for (Store.Card c : u.cards) found |= c.num.equals(q.s("bank_num"));
                if (!found) throw new Fail("银行卡号与开户信息不符");
            }
        }
        checkSms(q, phone, "new", q.s("vcode"), q.s("code_id"));
        q.st.byPhone.remove(u.phone);
        u.phone = phone;
        q.st.byPhone.put(phone, u);
        u.shstatus = -1;
        u.oldPhoneOk = 0;
        q.st.msg(u, 0, "手机号已更换", "您的登录手机号已更换为" + Store.mask(phone) + "。");
        // After the review (type 2) the app stays logged in and shows the review status.
        if (q.i("type", 0) == 2) return ok("手机号更换成功");
        q.st.dropTokens(u);
        return ok("手机号更换成功，请重新登录");
    }

    /** Manual review with ID photos: reviewing for a few seconds, then passed if the photos exist. */
    private static Object review(Req q) {
        Store.User u = q.user();
        String[] cards = q.s("card_img").split(",");
        String hand = q.s("mem_card_img");
        if (cards.length != 2 || cards[0].isEmpty() || cards[1].isEmpty() || hand.isEmpty())
            throw new Fail("请上传身份证正反面及手持身份证照片");
        u.shImagesOk = q.st.uploads.containsKey(cards[0]) && q.st.uploads.containsKey(cards[1]) && q.st.uploads.containsKey(hand);
        u.shstatus = 0;
        u.shTime = Store.now();
        return ok("资料提交成功，请等待审核");
    }

    // ---- depository account, trading password, cards, authorizations ----

    static boolean luhn(String num) {
        if (!num.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < num.length(); i++) {
            int d = num.charAt(num.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static Object openAccount(Req q) {
        Store.User u = q.user();
        if (u.account) throw new Fail("您已开通存管账户");
        String name = q.s("real_name"), id = q.s("idcard").toUpperCase(), num = q.s("bankcard"), phone = q.s("phone");
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}|[A-Za-z ]{2,30}")) throw new Fail("请输入正确的姓名");
        if (!id.matches("\\d{15}|\\d{17}[\\dX]")) throw new Fail("请输入正确的身份证号");
        if (!luhn(num)) throw new Fail("请输入正确的银行卡号");
        if (!phone.matches(PHONE)) throw new Fail("请输入正确的手机号码");
        for (Store.User x : q.st.users.values()) if (x != u && x.account && x.idcard.equals(id)) throw new Fail("该身份证已开通存管账户");
        return ticket(q, "开通存管账户", "姓名：" + name + "，银行卡：" + num, () -> {
            if (u.account) return "您已开通存管账户";
            u.account = true;
            u.realName = name;
            u.idcard = id;
            u.cards.clear();
            q.st.card(u, num, phone);
            q.st.msg(u, 0, "存管账户开通成功", "您的银行存管账户已开通，请设置交易密码。");
            return null;
        });
    }

    private static Object payword(Req q) {
        Store.User u = q.user();
        if (!u.account) throw new Fail("请先开通存管账户");
        String type = q.s("type");
        if (type.equals("3")) {
            if (u.payword) throw new Fail("交易密码已设置");
            return ticket(q, "设置交易密码", "请设置6位数字交易密码。", () -> {
                u.payword = true;
                q.st.msg(u, 0, "交易密码设置成功", "您的交易密码已设置。");
                return null;
            });
        }
        if (!type.equals("1")) throw new Fail("参数错误");
        if (!u.payword) throw new Fail("请先设置交易密码");
        return ticket(q, "修改交易密码", "请输入原交易密码和新交易密码。", () -> {
            q.st.msg(u, 0, "交易密码修改成功", "您的交易密码已修改。");
            return null;
        });
    }

    static Map<String, Object> bank(Req q, Store.User u, Store.Card c) {
        int b = Arrays.asList(Store.BANKS).indexOf(c.bank);
        return m("id", c.id, "bank_num", c.num, "bank_name", c.bank, "phone_4", c.phone.substring(c.phone.length() - 4),
                "bank_phone", c.phone, "logo", q.abs("img/bank" + b + ".png"), "bank_back", q.abs("img/bankback" + b + ".png"),
                "is_default", c.def ? "1" : "0", "single_money", new String[]{"5", "5", "10", "2"}[b],
                "daily_money", new String[]{"20", "50", "50", "10"}[b], "maxmoney", BackendServer.fmt(u.balance),
                "account_money", BackendServer.fmt(u.balance), "realname", u.realName);
    }

    private static Store.Card card(Store.User u, String id) {
        Store.Card c = u.card(id);
        if (c == null) throw new Fail("银行卡不存在");
        return c;
    }

    private static String newCard(Req q, Store.User u) {
        if (!u.account) throw new Fail("请先开通存管账户");
        if (u.cards.size() >= 3) throw new Fail("最多绑定3张银行卡");
        String num = q.s("bank_num").isEmpty() ? q.s("bankcard") : q.s("bank_num");
        if (!luhn(num)) throw new Fail("请输入正确的银行卡号");
        for (Store.Card c : u.cards) if (c.num.equals(num)) throw new Fail("该银行卡已绑定");
        return num;
    }

    private static int authIndex(Req q) {
        int i = Arrays.asList(Store.AUTH_KEYS).indexOf(q.s("type"));
        if (i < 0) throw new Fail("授权类型错误");
        return i;
    }

    private static Object authorize(Req q) {
        Store.User u = q.user();
        if (!u.account) throw new Fail("请先开通存管账户");
        int i = authIndex(q);
        String key = Store.AUTH_KEYS[i];
        if (u.auth(key) == 1) throw new Fail("您已开通" + Store.AUTH_NAMES[i]);
        String money = q.s("author_money");
        if (!money.isEmpty() && BackendServer.amount(money) == null) throw new Fail("授权金额错误");
        String years = q.s("duration");
        return ticket(q, "开通" + Store.AUTH_NAMES[i], "授权金额：" + (money.isEmpty() ? "不限" : money + "元")
                + "，授权期限：" + (years.isEmpty() ? "长期" : years + "年"), () -> {
            u.auth.put(key, 1);
            u.authMoney.put(key, money);
            q.st.msg(u, 0, "授权成功", Store.AUTH_NAMES[i] + "已开通。");
            return null;
        });
    }
}
