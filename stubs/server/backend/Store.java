/*
 * Stand-in for the app's backend server, which can't be had here (used by tests and the start).
 * This file holds its in-memory state: users, tokens, SMS codes, bank cards, loans, investments
 * with their repayment plans, debts offered for transfer, the trading log, messages, articles,
 * notices, news and campaigns, plus the seed data that fills every list at start.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

final class Store {
    static final String[] AUTH_KEYS = {"pay", "loanout", "repayment"};
    static final String[] AUTH_NAMES = {"缴费授权", "出借授权", "还款授权"};
    static final String[] BANKS = {"中国工商银行", "中国建设银行", "招商银行", "中国农业银行"};
    static final String[][] QUESTIONS = {
            {"您的年龄是？", "60岁以上", "46-60岁", "31-45岁", "18-30岁"},
            {"您的家庭年收入是？", "10万元以下", "10-30万元", "30-100万元", "100万元以上"},
            {"您的投资经验是？", "没有经验", "1-3年", "3-5年", "5年以上"},
            {"您能承受的最大亏损是？", "不能亏损", "10%以内", "10%-30%", "30%以上"},
            {"您的投资目的是？", "保本保息", "稳健增值", "较高收益", "追求高收益"}};
    static final long TOKEN_TTL = 24 * 3600;

    static final class User {
        int uid, inviter, questionType, shstatus = -1;
        String phone, password, appimei = "", realName = "", idcard = "";
        long regTime, shTime, oldPhoneOk;
        boolean account, payword, shImagesOk;
        final Map<String, Integer> auth = new HashMap<>();
        final Map<String, String> authMoney = new HashMap<>();
        final List<Card> cards = new ArrayList<>();
        BigDecimal balance = BigDecimal.ZERO;
        final List<Log> logs = new ArrayList<>();
        final List<Msg> msgs = new ArrayList<>();

        int hf() {
            return !account ? 0 : !payword ? 3 : cards.isEmpty() ? 2 : 1;
        }

        int auth(String key) {
            return auth.getOrDefault(key, 0);
        }

        Card defCard() {
            for (Card c : cards) if (c.def) return c;
            return cards.isEmpty() ? null : cards.get(0);
        }

        Card card(String id) {
            for (Card c : cards) if (c.id.equals(id)) return c;
            return null;
        }
    }

    static final class Card {
        String id, num, bank, phone;
        boolean def;
    }

    static final class Loan {
        int id, months;
        String name, type, use;
        BigDecimal rate, amount, invested = BigDecimal.ZERO, max, fee;
        long online, addtime;
        boolean xinshou, done;

        String status() {
            return done ? "7" : invested.compareTo(amount) >= 0 ? "4" : "2";
        }

        BigDecimal leave() {
            return amount.subtract(invested);
        }

        double progress() {
            return invested.multiply(new BigDecimal(100)).divide(amount, 2, RoundingMode.DOWN).doubleValue();
        }
    }

    static final class Plan {
        int period;
        BigDecimal capital, interest;
        long deadline, paidTime;
        boolean paid;
    }

    static final class Invest {
        int id, uid;
        Loan loan;
        BigDecimal capital;
        long time;
        Debt fromDebt;
        final List<Plan> plan = new ArrayList<>();

        BigDecimal left() {
            BigDecimal s = BigDecimal.ZERO;
            for (Plan p : plan) if (!p.paid) s = s.add(p.capital);
            return s;
        }

        BigDecimal leftInterest() {
            BigDecimal s = BigDecimal.ZERO;
            for (Plan p : plan) if (!p.paid) s = s.add(p.interest);
            return s;
        }

        BigDecimal gotInterest() {
            BigDecimal s = BigDecimal.ZERO;
            for (Plan p : plan) if (p.paid) s = s.add(p.interest);
            return s;
        }

        BigDecimal allInterest() {
            return gotInterest().add(leftInterest());
        }

        int leftPeriods() {
            int n = 0;
            for (Plan p : plan) if (!p.paid) n++;
            return n;
        }

        Plan next() {
            for (Plan p : plan) if (!p.paid) return p;
            return null;
        }

        /** Status of the loan as "my investments" shows it: 2 bidding, 3 repaying, 7 finished. */
        String status() {
            if (left().signum() == 0) return "7";
            return loan.status().equals("2") ? "2" : "3";
        }
    }

    static final class Debt {
        int id, uid, status = 99;
        Invest inv;
        BigDecimal capital, ratio, sold = BigDecimal.ZERO, feeRate, fee = BigDecimal.ZERO;
        long time, end;

        BigDecimal leave() {
            return capital.subtract(sold);
        }

        BigDecimal price() {
            return capital.multiply(ratio).setScale(2, RoundingMode.HALF_UP);
        }
    }

    static final class Log {
        int type;
        String info;
        BigDecimal affect, after;
        long time;
    }

    static final class Msg {
        int id, cat;
        String title, text;
        long time;
        boolean read, del;
    }

    /** An article, notice, news item, media report, story or campaign. */
    static final class Item {
        int id, clicks, clickType = 1, status = 1;
        String kind, title, info, content, img, author = "平台小编";
        long time, start, end;
        final Set<Integer> likes = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();
        final List<int[]> reports = new ArrayList<>();
    }

    static final class Comment {
        int id, uid;
        String name, content;
        long time;
        final Set<Integer> likes = new HashSet<>();
    }

    static final class Sms {
        String id, phone, code, purpose;
        long until;
        boolean used;
    }

    static final class Ticket {
        String id, title, detail, error;
        int uid;
        Supplier<String> apply;
        boolean done, closed;
    }

    int seq = 100;
    final Random random = new Random();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, Object[]> sessions = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, List<Long>> smsTimes = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final List<Loan> loans = new ArrayList<>();
    final List<Invest> invests = new ArrayList<>();
    final List<Debt> debts = new ArrayList<>();
    final List<Item> items = new ArrayList<>();
    final Map<String, Ticket> tickets = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<String[]> feedback = new ArrayList<>();
    final List<String> versionLog = new ArrayList<>();
    String latestVersion = "2.0.0";

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static BigDecimal money(String s) {
        return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
    }

    static long addMonths(long sec, int months) {
        Calendar c = Calendar.getInstance(BackendServer.ZONE);
        c.setTimeInMillis(sec * 1000);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis() / 1000;
    }

    int next() {
        return ++seq;
    }

    String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    User user(String phone, String password, int inviter) {
        User u = new User();
        u.uid = 1000 + users.size() + 1;
        u.phone = phone;
        u.password = password;
        u.inviter = inviter;
        u.regTime = now();
        for (String k : AUTH_KEYS) u.auth.put(k, 0);
        users.put(u.uid, u);
        byPhone.put(phone, u);
        msg(u, 0, "注册成功", "欢迎注册成为平台用户，开通存管账户后即可投资。");
        msg(u, 2, "新手专享活动", "新手专享标年化收益10%，首次投资即可参与。");
        return u;
    }

    String token(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime()) + u.uid;
        sessions.put(t, new Object[]{u, now()});
        return t;
    }

    void dropTokens(User u) {
        sessions.values().removeIf(s -> s[0] == u);
    }

    Card card(User u, String num, String phone) {
        Card c = new Card();
        c.id = String.valueOf(next());
        c.num = num;
        c.phone = phone;
        int sum = 0;
        for (char ch : num.toCharArray()) sum += ch - '0';
        c.bank = BANKS[sum % BANKS.length];
        c.def = u.cards.isEmpty();
        u.cards.add(c);
        return c;
    }

    void log(User u, int type, String info, BigDecimal affect) {
        u.balance = u.balance.add(affect);
        Log l = new Log();
        l.type = type;
        l.info = info;
        l.affect = affect;
        l.after = u.balance;
        l.time = now();
        u.logs.add(0, l);
    }

    void msg(User u, int cat, String title, String text) {
        Msg m = new Msg();
        m.id = next();
        m.cat = cat;
        m.title = title;
        m.text = text;
        m.time = now();
        u.msgs.add(0, m);
    }

    Loan loan(int id) {
        for (Loan l : loans) if (l.id == id) return l;
        return null;
    }

    Debt debt(int id) {
        for (Debt d : debts) if (d.id == id) return d;
        return null;
    }

    Item item(int id) {
        for (Item i : items) if (i.id == id) return i;
        return null;
    }

    List<Item> items(String kind) {
        List<Item> l = new ArrayList<>();
        for (Item i : items) if (i.kind.equals(kind)) l.add(i);
        return l;
    }

    boolean hasInvested(User u) {
        for (Invest i : invests) if (i.uid == u.uid) return true;
        return false;
    }

    /** An investment of capital in a loan at time t: interest monthly, capital with the last period. */
    Invest invest(User u, Loan loan, BigDecimal capital, long t) {
        Invest inv = new Invest();
        inv.id = next();
        inv.uid = u.uid;
        inv.loan = loan;
        inv.capital = capital;
        inv.time = t;
        BigDecimal net = new BigDecimal(100).subtract(loan.fee).divide(new BigDecimal(100));
        BigDecimal monthly = capital.multiply(loan.rate).multiply(net)
                .divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
        for (int i = 1; i <= loan.months; i++) {
            Plan p = new Plan();
            p.period = i;
            p.interest = monthly;
            p.capital = i == loan.months ? capital : BigDecimal.ZERO.setScale(2);
            p.deadline = addMonths(t, i);
            inv.plan.add(p);
        }
        loan.invested = loan.invested.add(capital);
        invests.add(inv);
        return inv;
    }

    /** Pays the repayments that fell due, closes finished loans and ends expired debt offers. */
    void settle() {
        long now = now();
        for (Invest inv : invests) {
            for (Plan p : inv.plan) {
                if (!p.paid && p.deadline <= now) {
                    p.paid = true;
                    p.paidTime = now;
                    User u = users.get(inv.uid);
                    BigDecimal sum = p.capital.add(p.interest);
                    if (sum.signum() > 0) {
                        log(u, 4, "回款：" + inv.loan.name + " 第" + p.period + "期", sum);
                        msg(u, 1, "回款到账", inv.loan.name + "第" + p.period + "期回款" + sum.toPlainString() + "元已到账。");
                    }
                }
            }
        }
        for (Loan l : loans) {
            if (!l.done && l.status().equals("4")) {
                boolean all = true;
                for (Invest inv : invests) if (inv.loan == l && inv.left().signum() > 0) all = false;
                l.done = all;
            }
        }
        for (Debt d : debts) if (d.status == 99 && d.end <= now) d.status = 2;
    }

    Store() {
        long now = now();
        long day = 86400;
        User a = user("13800000001", "a123456", 0);
        User b = user("13800000002", "a123456", a.uid);
        int n = 0;
        for (User u : new User[]{a, b}) {
            u.account = true;
            u.payword = true;
            u.realName = n == 0 ? "张三" : "李四";
            u.idcard = n == 0 ? "110101199001011234" : "110101199202022345";
            card(u, n == 0 ? "6222020200112233446" : "6217000010012345677", u.phone);
            u.auth.put("loanout", 1);
            u.auth.put("pay", 1);
            u.questionType = 2;
            u.regTime = now - 400 * day;
            log(u, 1, "充值", new BigDecimal("200000.00"));
            n++;
        }
        addLoan("新手专享第1期", "新手标", "10.00", 3, "50000", "10000", true, now - 5 * day, "个人消费");
        addLoan("稳盈宝A-0012", "企业直投", "9.60", 6, "200000", "50000", false, now - 3 * day, "企业经营周转");
        addLoan("稳盈宝A-0013", "企业直投", "9.80", 6, "200000", "50000", false, now + day + 3600, "企业设备采购");
        Loan full = addLoan("安享B-0008", "企业直投", "11.00", 12, "100000", "100000", false, now - 70 * day, "企业经营周转");
        Loan done = addLoan("安享B-0003", "企业直投", "8.80", 3, "50000", "50000", false, now - 150 * day, "个人经营");
        invest(a, loans.get(0), new BigDecimal("2000.00"), now - 4 * day);
        invest(a, loans.get(1), new BigDecimal("30000.00"), now - 2 * day);
        invest(b, loans.get(1), new BigDecimal("20000.00"), now - day);
        invest(a, full, new BigDecimal("30000.00"), now - 66 * day);
        Invest ia = invest(a, full, new BigDecimal("30000.00"), now - 65 * day);
        Invest ib = invest(b, full, new BigDecimal("40000.00"), now - 64 * day);
        invest(a, done, new BigDecimal("30000.00"), now - 140 * day);
        invest(b, done, new BigDecimal("20000.00"), now - 139 * day);
        for (Invest i : invests) log(users.get(i.uid), 3, "投资：" + i.loan.name, i.capital.negate());
        settle();
        addDebt(ia, "20000", "0.98", now - day);
        addDebt(ib, "10000", "1", now - 2 * day);

        String[][] notices = {
                {"73", "关于平台系统升级维护的公告", "平台将于本周六凌晨进行系统升级，期间暂停服务。"},
                {"73", "关于春节期间充值提现安排的公告", "春节期间充值提现正常进行，到账时间顺延。"},
                {"73", "关于存管系统正式上线的公告", "平台资金存管系统已正式上线运行。"},
                {"74", "平台月度运营报告", "本月平台累计成交额稳步增长，详见运营报告。"},
                {"74", "平台年度信息披露报告", "平台年度运营数据与审计信息披露。"},
                {"75", "安享B-0003回款公告", "安享B-0003已按期完成全部回款。"},
                {"75", "稳盈宝A-0012上线公告", "稳盈宝A-0012今日上线，年化收益9.60%。"}};
        for (String[] s : notices) addItem("notice" + s[0], s[1], s[2], "img/notice.png", now - items.size() * day);
        String[][] news = {
                {"mtbd", "平台获评年度优秀金融科技企业", "在行业年度评选中，平台获评优秀金融科技企业。"},
                {"mtbd", "平台完成银行资金存管对接", "平台与银行完成资金存管系统对接。"},
                {"bygs", "一位普通上班族的理财故事", "每月定投，三年攒下第一桶金。"},
                {"bygs", "退休教师的稳健理财之路", "稳健投资，安享晚年。"},
                {"news", "平台注册用户突破十万", "平台注册用户数突破十万，感谢每一位用户。"},
                {"news", "平台上线风险测评功能", "投资前完成风险测评，选择适合自己的产品。"},
                {"news", "平台成立三周年", "三年来平台稳健运营，累计为用户赚取收益。"}};
        for (String[] s : news) addItem(s[0], s[1], s[2], "img/news.png", now - items.size() * day);
        String[][] finds = {
                {"如何选择适合自己的理财产品", "理财之前先了解自己的风险承受能力。"},
                {"一文读懂债权转让", "债权转让让投资更灵活。"},
                {"复利的力量", "时间是复利最好的朋友。"},
                {"理财小白入门指南", "从记账开始，建立理财习惯。"},
                {"分散投资的重要性", "不要把鸡蛋放在同一个篮子里。"}};
        for (int i = 0; i < finds.length; i++) {
            Item it = addItem("find", finds[i][0], finds[i][1], "img/find" + i + ".png", now - i * day);
            it.clickType = i % 3 == 2 ? 2 : 1;
            it.clicks = 100 + i * 37;
        }
        Item first = items("find").get(0);
        Comment c = new Comment();
        c.id = next();
        c.uid = b.uid;
        c.name = mask(b.phone);
        c.content = "写得很好，受益匪浅。";
        c.time = now - 3600;
        first.comments.add(c);
        String[] events = {"新手专享活动", "邀请好友赢奖励", "平台三周年庆"};
        for (int i = 0; i < events.length; i++) {
            Item it = addItem("event", events[i], events[i] + "火热进行中。", "img/event" + i + ".png", now - i * day);
            it.start = now - (10 + i * 30) * day;
            it.end = now + (20 - i * 25) * day;
            it.status = it.end > now ? 1 : 0;
        }
    }

    Loan addLoan(String name, String type, String rate, int months, String amount, String max,
                 boolean xinshou, long online, String use) {
        Loan l = new Loan();
        l.id = loans.size() + 1;
        l.name = name;
        l.type = type;
        l.rate = new BigDecimal(rate);
        l.months = months;
        l.amount = money(amount);
        l.max = money(max);
        l.fee = new BigDecimal("10");
        l.xinshou = xinshou;
        l.online = online;
        l.addtime = online - 86400;
        l.use = use;
        loans.add(l);
        return l;
    }

    Debt addDebt(Invest inv, String capital, String ratio, long t) {
        Debt d = new Debt();
        d.id = next();
        d.uid = inv.uid;
        d.inv = inv;
        d.capital = money(capital);
        d.ratio = new BigDecimal(ratio);
        d.feeRate = new BigDecimal("0.005");
        d.time = t;
        d.end = t + 7 * 86400;
        debts.add(d);
        return d;
    }

    Item addItem(String kind, String title, String info, String img, long time) {
        Item i = new Item();
        i.id = next();
        i.kind = kind;
        i.title = title;
        i.info = info;
        i.content = info + "本文由平台发布，仅供参考，投资有风险，理财需谨慎。";
        i.img = img;
        i.time = time;
        items.add(i);
        return i;
    }

    static String mask(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
