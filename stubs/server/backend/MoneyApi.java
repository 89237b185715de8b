/*
 * Stand-in for the app's backend server, which can't be had here (used by tests and the start).
 * This part answers the money side: recharge and withdraw (through the depository bank's pages),
 * the loans and investing, my investments with their repayment plans, debt transfer (apply,
 * list, cancel, buy), the trading log, the repayment calendar and the capital details.
 */
package backend;

import static backend.BackendServer.Fail;
import static backend.BackendServer.Req;
import static backend.BackendServer.amount;
import static backend.BackendServer.date;
import static backend.BackendServer.fmt;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.ticket;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MoneyApi {
    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private static final BigDecimal FEE_RATE = new BigDecimal("0.001");
    private static final BigDecimal FEE_MIN = new BigDecimal("2.00");
    private static final String[] LOG_TYPES = {"全部", "充值", "提现", "投资", "回款", "债权转让", "债权购买"};

    private MoneyApi() {
    }

    static void register(Map<String, BackendServer.Api> r) {
        r.put("charge/bankcharge", q -> {
            Store.User u = q.user();
            Map<String, Object> j = AccountApi.bank(q, u, card(u, ""));
            j.put("ephone", Store.mask(u.phone));
            j.put("description", "<p>1. 单笔充值金额不低于100元，充值免手续费。</p><p>2. 单笔及单日限额以银行为准。</p>");
            return j;
        });
        r.put("charge/pay", MoneyApi::charge);
        r.put("withdraw/bankwithdraw", q -> {
            Store.User u = q.user();
            Map<String, Object> j = AccountApi.bank(q, u, card(u, ""));
            j.put("ephone", Store.mask(u.phone));
            j.put("user_type", freeWithdraws(u) > 0 ? 2 : 1);
            j.put("feedata_rate", FEE_RATE.toPlainString());
            j.put("feedata_min", fmt(FEE_MIN));
            j.put("withdraw_min", "1");
            j.put("hfbank_status", BackendServer.authStatus(u));
            j.put("description", "每月前3次提现免费，本月还剩" + freeWithdraws(u) + "次；之后按0.1%收取手续费，最低2元。");
            return j;
        });
        r.put("withdraw/submit", MoneyApi::withdraw);
        r.put("tinvest/getlist", q -> {
            List<Object> l = new ArrayList<>();
            for (Store.Loan x : page(q.st.loans, q.page(), q.limit("limit"))) l.add(loanItem(x));
            return l;
        });
        r.put("tinvest/detail", MoneyApi::loanDetail);
        r.put("tinvest/introduce", q -> {
            Store.Loan l = loan(q, q.i("id", 0));
            return m("borrow_breif", l.name + "：借款用于" + l.use + "，借款期限" + l.months + "个月，按月付息，到期还本。",
                    "borrow_imgs", Arrays.asList("img/loan" + l.id + "a.png", "img/loan" + l.id + "b.png"),
                    "borrow_use", Arrays.asList(m("name", "借款总额", "value", fmt(l.amount) + "元"), m("name", "借款本金", "value", fmt(l.amount) + "元"),
                            m("name", "借款期限", "value", l.months + "个月"), m("name", "还款来源", "value", "借款人经营收入")),
                    "borrow_risk", "借款人信用良好，平台已完成贷前审核。出借有风险，投资需谨慎。",
                    "borrow_introduce", Arrays.asList(m("name", "项目类型", "value", l.type), m("name", "借款用途", "value", l.use),
                            m("name", "还款方式", "value", "按月付息，到期还本")));
        });
        r.put("tinvest/interest_logs", q -> records(q, loan(q, q.i("borrow_id", 0)), q.page(), q.limit("limit")));
        r.put("tinvest/submit", MoneyApi::invest);
        r.put("mtinvest/investin", q -> investList(q, false));
        r.put("mtinvest/investdone", q -> investList(q, true));
        r.put("mtinvest/detail", q -> investDetail(q, mine(q, q.i("id", 0)), null));
        r.put("mtinvest/get_hetong", q -> {
            Store.Invest inv = mine(q, q.i("id", 0));
            String file = "contract_" + inv.id;
            return m("content", "《" + inv.loan.name + "借款合同》，出借金额" + fmt(inv.capital) + "元。",
                    "imgs", Arrays.asList(m("name", "合同第1页", "filepath", q.abs("img/contract" + inv.id + "p1.png")),
                            m("name", "合同第2页", "filepath", q.abs("img/contract" + inv.id + "p2.png"))),
                    "filename", file, "url", q.abs("file/" + file + ".pdf"));
        });
        r.put("debt/home_lists", MoneyApi::market);
        r.put("debt/member_detail", MoneyApi::debtDetail);
        r.put("debt/home_buy", MoneyApi::buy);
        r.put("debt/member_lists", MoneyApi::myDebts);
        r.put("debt/member_apply", MoneyApi::apply);
        r.put("debt/member_cancel", q -> {
            Store.User u = q.user();
            Store.Debt d = q.st.debt(q.i("change_id", 0));
            if (d == null || d.uid != u.uid) throw new Fail("转让记录不存在");
            if (d.status != 99) throw new Fail("该转让已结束，不能撤销");
            d.status = 2;
            return ok("撤销成功");
        });
        r.put("debt/debt_detail", q -> {
            Store.User u = q.user();
            Store.Debt d = q.st.debt(q.i("id", 0));
            if (d == null || d.uid != u.uid) throw new Fail("转让记录不存在");
            return investDetail(q, d.inv, d);
        });
        r.put("member/tradinglog", q -> {
            Store.User u = q.user();
            int type = q.i("type", 0);
            List<Object> l = new ArrayList<>();
            for (Store.Log x : u.logs)
                if (type == 0 || x.type == type)
                    l.add(m("info", x.info, "affect_money", (x.affect.signum() > 0 ? "+" : "") + fmt(x.affect),
                            "account_money", fmt(x.after), "add_time", date(x.time, "yyyy年MM月"), "mdhi", date(x.time, "MM-dd HH:mm")));
            return page(l, q.page(), q.limit("limit"));
        });
        r.put("member/sousuolog", q -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < LOG_TYPES.length; i++) l.add(m("name", LOG_TYPES[i], "value", String.valueOf(i)));
            return l;
        });
        r.put("member/repaylist_bymonth", MoneyApi::calendar);
        r.put("member/capital", q -> capital(q.st, q.user()));
    }

    /** The user's capital figures, as member/capital answers them and the capital page shows them. */
    static Map<String, Object> capital(Store st, Store.User u) {
        BigDecimal[] t = totals(st, u);
        BigDecimal total = u.balance.add(t[0]).add(t[1]);
        String[][] parts = {{"可用余额", "#f33632", fmt(u.balance)}, {"待收本金", "#ffa303", fmt(t[0])}, {"待收利息", "#4a90e2", fmt(t[1])}};
        List<Object> l = new ArrayList<>();
        for (String[] p : parts)
            l.add(m("name", p[0], "color", p[1], "value", p[2], "rate", total.signum() == 0 ? 0f
                    : new BigDecimal(p[2]).multiply(HUNDRED).divide(total, 2, RoundingMode.HALF_UP).floatValue()));
        return m("money_info", l, "received_interest", fmt(t[2]), "accumulate_money", fmt(t[3]), "new_total_money", fmt(total));
    }

    /** {capital still to collect, interest still to collect, interest received, total invested}. */
    static BigDecimal[] totals(Store st, Store.User u) {
        BigDecimal[] t = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (Store.Invest i : st.invests) {
            if (i.uid != u.uid) continue;
            t[0] = t[0].add(i.left());
            t[1] = t[1].add(i.leftInterest());
            t[2] = t[2].add(i.gotInterest());
            t[3] = t[3].add(i.capital);
        }
        return t;
    }

    private static Store.Card card(Store.User u, String id) {
        Store.Card c = id.isEmpty() ? u.defCard() : u.card(id);
        if (c == null) throw new Fail(u.cards.isEmpty() ? "请先绑定银行卡" : "银行卡不存在");
        return c;
    }

    // ---- recharge and withdraw ----

    private static Object charge(Req q) {
        Store.User u = q.ready();
        BigDecimal money = amount(q.s("money"));
        if (money == null) throw new Fail("请输入正确的充值金额");
        if (money.compareTo(HUNDRED) < 0) throw new Fail("充值金额不能低于100元");
        Store.Card c = card(u, q.s("bank_id"));
        BigDecimal single = new BigDecimal((String) AccountApi.bank(q, u, c).get("single_money")).multiply(new BigDecimal(10000));
        if (money.compareTo(single) > 0) throw new Fail("超过银行单笔限额");
        String tail = c.num.substring(c.num.length() - 4);
        return ticket(q, "充值", "充值金额：" + fmt(money) + "元，" + c.bank + "（尾号" + tail + "）", () -> {
            q.st.log(u, 1, "充值", money);
            q.st.msg(u, 1, "充值成功", "您已成功充值" + fmt(money) + "元。");
            return null;
        });
    }

    private static int freeWithdraws(Store.User u) {
        String month = date(Store.now(), "yyyyMM");
        int n = 0;
        for (Store.Log l : u.logs) if (l.type == 2 && date(l.time, "yyyyMM").equals(month)) n++;
        return Math.max(0, 3 - n);
    }

    private static Object withdraw(Req q) {
        Store.User u = q.ready();
        BigDecimal money = amount(q.s("money"));
        if (money == null || money.compareTo(BigDecimal.ONE) <= 0) throw new Fail("提现金额须大于1元");
        if (money.compareTo(u.balance) > 0) throw new Fail("可提现余额不足");
        Store.Card c = card(u, q.s("bankcard"));
        BigDecimal fee = freeWithdraws(u) > 0 ? BigDecimal.ZERO : money.multiply(FEE_RATE).setScale(2, RoundingMode.DOWN).max(FEE_MIN);
        if (fee.compareTo(money) >= 0) throw new Fail("提现金额须大于手续费");
        if (fee.signum() > 0 && u.auth("pay") == 0) throw new Fail("请先开通缴费授权");
        String tail = c.num.substring(c.num.length() - 4);
        return ticket(q, "提现", "提现金额：" + fmt(money) + "元，手续费：" + fmt(fee) + "元，到账" + c.bank + "（尾号" + tail + "）", () -> {
            if (money.compareTo(u.balance) > 0) return "可提现余额不足";
            q.st.log(u, 2, "提现（手续费" + fmt(fee) + "元）", money.negate());
            q.st.msg(u, 1, "提现成功", "您申请的" + fmt(money) + "元提现已受理，实际到账" + fmt(money.subtract(fee)) + "元。");
            return null;
        });
    }

    // ---- loans and investing ----

    private static Store.Loan loan(Req q, int id) {
        Store.Loan l = q.st.loan(id);
        if (l == null) throw new Fail("项目不存在");
        return l;
    }

    private static String wan(BigDecimal b) {
        return b.divide(new BigDecimal(10000), 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万元";
    }

    static Map<String, Object> loanItem(Store.Loan l) {
        return m("id", String.valueOf(l.id), "borrow_name", l.name, "borrow_type_name", l.type,
                "interest_rate_title", "预期年化收益率", "interest_rate_value", l.rate.toPlainString() + "%",
                "repayment_type_title", "期限" + l.months + "个月", "borrow_money_title", "项目总额" + wan(l.amount),
                "progress", l.progress(), "addtime", date(l.addtime, "yyyy-MM-dd"), "leave_money", fmt(l.leave()),
                "is_xinshou", l.xinshou ? "1" : "0", "borrow_status", l.status(), "now_time", Store.now(),
                "online_time", String.valueOf(l.online), "per_transfer", "100");
    }

    /** The most this user may still put into the loan, a whole multiple of 100. */
    private static BigDecimal investorMax(Store st, Store.Loan l, Store.User u) {
        BigDecimal mine = BigDecimal.ZERO;
        if (u != null) for (Store.Invest i : st.invests) if (i.uid == u.uid && i.loan == l && i.fromDebt == null) mine = mine.add(i.capital);
        BigDecimal max = l.leave().min(l.max.subtract(mine)).max(BigDecimal.ZERO);
        return max.divide(HUNDRED, 0, RoundingMode.DOWN).multiply(HUNDRED);
    }

    private static Object loanDetail(Req q) {
        Store.Loan l = loan(q, q.i("id", 0));
        Store.User u = q.who != null && !q.stale ? q.who : null;
        long now = Store.now();
        return m("borrow_name", l.name, "borrow_status", l.status(), "account_money", u == null ? "0.00" : fmt(u.balance),
                "per_transfer", "100", "investor_max", investorMax(q.st, l, u).toPlainString(),
                "borrow_min", "100", "borrow_max", l.max.toPlainString(),
                "borrow_interest_rate", l.rate.toPlainString(), "invest_fee", l.fee.toPlainString(),
                "repayment_type_value", String.valueOf(l.months), "repayment_type_type", "个月",
                "interest_rate_title", "预期年化收益率(%)", "repayment_type_title", "项目期限",
                "leave_title", "剩余可投(元)", "leave_money_title", fmt(l.leave()), "leave_money", fmt(l.leave()),
                "borrow_money", fmt(l.amount), "borrow_money_title", fmt(l.amount), "progress", l.progress(),
                "addtime", date(l.addtime, "yyyy-MM-dd"), "borrow_use", l.use,
                "third_proof", "资金由银行存管，平台不触碰用户资金。", "disclaimer", "出借有风险，投资需谨慎。",
                "online_time", l.online, "now_time", now, "left_time", Math.max(0, l.online - now),
                "records", records(q, l, 1, 20), "hfbank_status", BackendServer.authStatus(u));
    }

    private static List<Object> records(Req q, Store.Loan l, int page, int limit) {
        List<Object> all = new ArrayList<>();
        for (Store.Invest i : q.st.invests)
            if (i.loan == l && i.fromDebt == null)
                all.add(0, m("user_name", Store.mask(q.st.users.get(i.uid).phone), "investor_capital", fmt(i.capital),
                        "add_time", date(i.time, "yyyy-MM-dd HH:mm")));
        return page(all, page, limit);
    }

    private static Object invest(Req q) {
        Store.User u = q.ready();
        Store.Loan l = loan(q, q.i("borrow_id", 0));
        BigDecimal money = amount(q.s("invest_money"));
        String err = investError(q.st, u, l, money);
        if (err != null) throw new Fail(err);
        return ticket(q, "投资", "投资项目：" + l.name + "，投资金额：" + fmt(money) + "元", () -> {
            String e = investError(q.st, u, l, money);
            if (e != null) return e;
            Store.Invest inv = q.st.invest(u, l, money.setScale(2), Store.now());
            q.st.log(u, 3, "投资：" + l.name, inv.capital.negate());
            q.st.msg(u, 1, "投资成功", "您已成功投资" + l.name + " " + fmt(money) + "元。");
            return null;
        });
    }

    private static String investError(Store st, Store.User u, Store.Loan l, BigDecimal money) {
        if (!l.status().equals("2")) return l.status().equals("4") ? "该项目已满标" : "该项目已结束";
        if (l.online > Store.now()) return "该项目尚未开始";
        if (money == null || money.signum() <= 0) return "请输入正确的投资金额";
        if (money.compareTo(HUNDRED) < 0) return "最小投资金额为100元";
        if (money.remainder(HUNDRED).signum() != 0) return "请输入整百金额";
        if (money.compareTo(investorMax(st, l, u)) > 0) return "超过可投金额";
        if (money.compareTo(u.balance) > 0) return "账户余额不足，请充值";
        if (l.xinshou && st.hasInvested(u)) return "新手标仅限首次投资的用户";
        return null;
    }

    // ---- my investments ----

    private static Store.Invest mine(Req q, int id) {
        Store.User u = q.user();
        for (Store.Invest i : q.st.invests) if (i.id == id && i.uid == u.uid) return i;
        throw new Fail("投资记录不存在");
    }

    private static Store.Debt onSale(Store st, Store.Invest inv) {
        for (Store.Debt d : st.debts) if (d.inv == inv && d.status == 99) return d;
        return null;
    }

    private static Object investList(Req q, boolean done) {
        Store.User u = q.user();
        List<Object> l = new ArrayList<>();
        for (int k = q.st.invests.size() - 1; k >= 0; k--) {
            Store.Invest i = q.st.invests.get(k);
            if (i.uid != u.uid || i.status().equals("7") != done) continue;
            l.add(m("id", String.valueOf(i.id), "borrow_id", String.valueOf(i.loan.id), "borrow_name", i.loan.name,
                    "is_debt", i.fromDebt != null ? 1 : 0, "borrow_status", Integer.parseInt(i.status()),
                    "change_status", onSale(q.st, i) != null ? 1 : 0, "investor_capital", fmt(i.capital),
                    "investor_interest", fmt(i.allInterest()), "surplus_time", String.valueOf(i.leftPeriods()),
                    "borrow_duration", String.valueOf(i.plan.size()), "borrow_interest_rate", i.loan.rate.toPlainString() + "%",
                    "also_title", i.next() == null ? "已结清" : "下期回款 " + date(i.next().deadline, "yyyy-MM-dd")));
        }
        return page(l, q.page(), q.limit("limit"));
    }

    private static Object investDetail(Req q, Store.Invest i, Store.Debt d) {
        Store.User u = q.user();
        Store.Debt sale = d != null ? d : onSale(q.st, i);
        List<Object> plan = new ArrayList<>();
        for (Store.Plan p : i.plan)
            plan.add(m("capital", fmt(p.capital), "interest", fmt(p.interest), "deadline", String.valueOf(p.deadline), "status", p.paid ? 1 : 7));
        boolean sold = i.left().signum() == 0 && d == null && i.next() != null;
        String change = d != null ? String.valueOf(d.status) : sale != null ? "99" : sold ? "1" : "0";
        return m("id", String.valueOf(i.id), "investor_id", String.valueOf(i.id), "borrow_id", String.valueOf(i.loan.id),
                "borrow_name", i.loan.name, "borrow_interest_rate", i.loan.rate.toPlainString() + "%",
                "left_duration", String.valueOf(i.leftPeriods()), "borrow_duration", String.valueOf(i.plan.size()), "borrow_use", i.loan.use,
                "receive_interest", fmt(i.gotInterest()),
                "repayment_type_title", "按月付息，到期还本", "repayment_type_value", fmt(i.plan.isEmpty() ? BigDecimal.ZERO : i.plan.get(0).interest),
                "interest_rate_title", "预期年化收益率",
                "module_1", Arrays.asList(m("name", "投资金额", "value", fmt(i.capital) + "元"), m("name", "预期收益", "value", fmt(i.allInterest()) + "元"),
                        m("name", "已收收益", "value", fmt(i.gotInterest()) + "元")),
                "module_2", Arrays.asList(m("name", "投资时间", "value", date(i.time, "yyyy-MM-dd HH:mm")), m("name", "还款方式", "value", "按月付息，到期还本"),
                        m("name", "下期回款", "value", i.next() == null ? "-" : date(i.next().deadline, "yyyy-MM-dd"))),
                "repayment_list", plan, "left_time", sale != null ? Math.max(0, sale.end - Store.now()) : 0,
                "is_debt", i.fromDebt != null ? 1 : 0, "change_status", change, "borrow_status", i.status(),
                "ht_status", i.status().equals("2") ? 2 : 3, "ht_url", q.abs("page/contract/" + i.id),
                "surplus_captital", fmt(i.left()), "fee_rate", i.fromDebt != null ? "0" : "0.005", "is_figureup_fee", i.fromDebt != null ? 2 : 1,
                "permit_sell_mulit", "1", "hfbank_status", BackendServer.authStatus(u));
    }

    // ---- debt transfer ----

    private static String sell(Store.Debt d) {
        return d.ratio.compareTo(BigDecimal.ONE) >= 0 ? "0" : d.ratio.multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString();
    }

    private static long daysLeft(Store.Invest i) {
        Store.Plan last = i.plan.get(i.plan.size() - 1);
        return Math.max(0, (last.deadline - Store.now()) / 86400);
    }

    private static Object market(Req q) {
        List<Object> l = new ArrayList<>();
        for (int k = q.st.debts.size() - 1; k >= 0; k--) {
            Store.Debt d = q.st.debts.get(k);
            if (d.status == 2 && d.sold.signum() == 0) continue;
            l.add(m("change_id", String.valueOf(d.id), "borrow_name", d.inv.loan.name, "string_earnings", "预期年化收益率",
                    "string_project_deadline", "剩余" + daysLeft(d.inv) + "天", "interest_rate_value", d.inv.loan.rate.toPlainString() + "%",
                    "progress", d.sold.multiply(HUNDRED).divide(d.capital, 2, RoundingMode.DOWN).doubleValue(),
                    "borrow_money", "转让总额" + fmt(d.capital) + "元", "leave_money", fmt(d.leave()),
                    "borrow_status", d.status == 99 ? "2" : "1", "is_debt", "1", "sell", sell(d), "uid", String.valueOf(d.uid)));
        }
        return page(l, q.page(), q.limit("pagesize"));
    }

    private static Store.Debt debt(Req q) {
        Store.Debt d = q.st.debt(q.i("change_id", 0));
        if (d == null) throw new Fail("转让项目不存在");
        return d;
    }

    private static Object debtDetail(Req q) {
        Store.Debt d = debt(q);
        Store.User u = q.who != null && !q.stale ? q.who : null;
        Store.Invest i = d.inv;
        BigDecimal rate = i.left().signum() == 0 ? BigDecimal.ZERO
                : i.leftInterest().multiply(HUNDRED).divide(i.left(), 4, RoundingMode.HALF_UP);
        BigDecimal leave = d.status == 99 ? d.leave() : BigDecimal.ZERO;
        return m("borrow_name", d.inv.loan.name, "string_earnings", "预期年化收益率(%)", "string_project_deadline", "剩余期限",
                "string_project_canbuy", "剩余可购(元)", "borrow_interest_rate", i.loan.rate.toPlainString(),
                "surplus_day", String.valueOf(daysLeft(i)), "dayormonth", "天", "surplus_captital_title", fmt(leave),
                "change_all_title", fmt(d.capital), "change_account_all", fmt(d.capital),
                "progress", d.sold.multiply(HUNDRED).divide(d.capital, 2, RoundingMode.DOWN).doubleValue(),
                "default_money", leave.divide(HUNDRED, 0, RoundingMode.DOWN).multiply(HUNDRED).toPlainString(),
                "per_transfer", "100", "account_money", u == null ? "0.00" : fmt(u.balance), "surplus_captital", fmt(leave),
                "sell_calculate", d.ratio.toPlainString(), "dslx_rate", rate.toPlainString(), "interest_total", fmt(i.leftInterest()),
                "is_figureup_fee", "2", "fee_rate", d.feeRate.toPlainString(), "hfbank_status", BackendServer.authStatus(u));
    }

    private static Object apply(Req q) {
        Store.User u = q.ready();
        Store.Invest i = mine(q, q.i("investor_id", 0));
        if (!i.status().equals("3")) throw new Fail("该投资当前不能转让");
        if (onSale(q.st, i) != null) throw new Fail("该投资已在转让中");
        BigDecimal left = i.left();
        BigDecimal capital = amount(q.s("change_account_all"));
        if (capital == null || capital.compareTo(HUNDRED) < 0) throw new Fail("转让金额不能低于100元");
        if (capital.compareTo(left) > 0) throw new Fail("转让金额不能超过剩余本金");
        BigDecimal price = amount(q.s("account"));
        BigDecimal ratio = price == null ? null : price.divide(left, 4, RoundingMode.HALF_UP);
        if (ratio == null || ratio.compareTo(new BigDecimal("0.79")) < 0 || ratio.compareTo(new BigDecimal("1.01")) > 0)
            throw new Fail("转让价格须为剩余本金的80%~100%");
        ratio = ratio.min(BigDecimal.ONE).setScale(2, RoundingMode.HALF_UP);
        if (i.fromDebt == null && u.auth("pay") == 0) throw new Fail("请先开通缴费授权");
        Store.Debt d = q.st.addDebt(i, capital.toPlainString(), ratio.toPlainString(), Store.now());
        d.end = d.time + 3 * 86400;
        if (i.fromDebt != null) d.feeRate = BigDecimal.ZERO;
        q.st.msg(u, 1, "债权转让申请成功", i.loan.name + "转让" + fmt(capital) + "元已挂出。");
        return ok("申请成功，请等待转让");
    }

    private static Object buy(Req q) {
        Store.User u = q.ready();
        if (q.i("uid", 0) != u.uid) throw new Fail("用户信息不符");
        Store.Debt d = debt(q);
        if (d.status != 99) throw new Fail(d.status == 1 ? "该债权已转让完毕" : "该债权转让已结束");
        if (d.uid == u.uid) throw new Fail("不能购买自己转让的债权");
        BigDecimal amount = amount(q.s("change_account_all"));
        if (amount == null || amount.compareTo(HUNDRED) < 0) throw new Fail("最少认购金额为100元");
        if (amount.remainder(HUNDRED).signum() != 0) throw new Fail("请输入整百金额");
        if (amount.compareTo(d.leave()) > 0) throw new Fail("认购金额已超过可购金额");
        if (u.auth("loanout") == 0) throw new Fail("请先开通出借授权");
        BigDecimal price = amount.multiply(d.ratio).setScale(2, RoundingMode.HALF_UP);
        if (price.compareTo(u.balance) > 0) throw new Fail("余额不足，请充值");
        Store.Invest from = d.inv;
        BigDecimal share = amount.divide(from.left(), 10, RoundingMode.HALF_UP);
        Store.Invest inv = new Store.Invest();
        inv.id = q.st.next();
        inv.uid = u.uid;
        inv.loan = from.loan;
        inv.capital = amount.setScale(2);
        inv.time = Store.now();
        inv.fromDebt = d;
        BigDecimal interest = BigDecimal.ZERO;
        for (Store.Plan p : from.plan) {
            if (p.paid) continue;
            Store.Plan n = new Store.Plan();
            n.period = p.period;
            n.deadline = p.deadline;
            n.capital = p.capital.multiply(share).setScale(2, RoundingMode.HALF_UP);
            n.interest = p.interest.multiply(share).setScale(2, RoundingMode.HALF_UP);
            p.capital = p.capital.subtract(n.capital);
            p.interest = p.interest.subtract(n.interest);
            interest = interest.add(n.interest);
            inv.plan.add(n);
        }
        q.st.invests.add(inv);
        BigDecimal fee = price.multiply(d.feeRate).setScale(2, RoundingMode.HALF_UP);
        Store.User seller = q.st.users.get(d.uid);
        q.st.log(u, 6, "债权购买：" + from.loan.name, price.negate());
        q.st.log(seller, 5, "债权转让：" + from.loan.name + "（手续费" + fmt(fee) + "元）", price.subtract(fee));
        d.sold = d.sold.add(amount);
        d.fee = d.fee.add(fee);
        if (d.leave().signum() == 0) d.status = 1;
        q.st.msg(u, 1, "债权购买成功", "您已成功购买" + from.loan.name + "债权" + fmt(amount) + "元，支付" + fmt(price) + "元。");
        q.st.msg(seller, 1, "债权转让成交", from.loan.name + "债权成交" + fmt(amount) + "元，到账" + fmt(price.subtract(fee)) + "元。");
        return ok("购买成功，预期收益" + fmt(interest) + "元");
    }

    private static Object myDebts(Req q) {
        Store.User u = q.user();
        String type = q.s("type");
        List<Object> l = new ArrayList<>();
        if (type.equals("can_change")) {
            for (int k = q.st.invests.size() - 1; k >= 0; k--) {
                Store.Invest i = q.st.invests.get(k);
                if (i.uid != u.uid || !i.status().equals("3") || onSale(q.st, i) != null) continue;
                l.add(m("id", String.valueOf(i.id), "borrow_id", String.valueOf(i.loan.id), "borrow_name", i.loan.name,
                        "is_debt", i.fromDebt != null ? 1 : 0, "dsbj", fmt(i.left()), "dslx", fmt(i.leftInterest()),
                        "next_interest_day", date(i.next().deadline, "yyyy-MM-dd")));
            }
        } else if (type.equals("changing") || type.equals("chang_finash")) {
            boolean fin = type.equals("chang_finash");
            for (int k = q.st.debts.size() - 1; k >= 0; k--) {
                Store.Debt d = q.st.debts.get(k);
                if (d.uid != u.uid || fin && d.sold.signum() == 0) continue;
                l.add(m("change_id", String.valueOf(d.id), "id", String.valueOf(d.inv.id), "borrow_id", String.valueOf(d.inv.loan.id),
                        "borrow_name", d.inv.loan.name, "is_debt", d.inv.fromDebt != null ? 1 : 0, "change_status", d.status,
                        "surplus_captital", fmt(d.leave()), "surplus_account", fmt(fin ? d.sold : d.price()),
                        "change_account_all", fmt(d.capital), "receive_interest", fmt(d.inv.gotInterest())));
            }
        } else {
            throw new Fail("参数错误");
        }
        return page(l, q.page(), q.limit("limit"));
    }

    // ---- repayment calendar ----

    private static Object calendar(Req q) {
        Store.User u = q.user();
        String month = q.s("month");
        if (!month.matches("\\d{4}-\\d{1,2}")) throw new Fail("月份格式错误");
        Map<String, List<Object>> days = new LinkedHashMap<>();
        Map<String, String> marks = new LinkedHashMap<>();
        BigDecimal money = BigDecimal.ZERO;
        int total = 0;
        List<Object[]> rows = new ArrayList<>();
        for (Store.Invest i : q.st.invests) if (i.uid == u.uid) for (Store.Plan p : i.plan) rows.add(new Object[]{i, p});
        rows.sort((a, b) -> Long.compare(((Store.Plan) a[1]).deadline, ((Store.Plan) b[1]).deadline));
        for (Object[] row : rows) {
            Store.Invest i = (Store.Invest) row[0];
            Store.Plan p = (Store.Plan) row[1];
            Calendar c = Calendar.getInstance(BackendServer.ZONE);
            c.setTimeInMillis(p.deadline * 1000);
            if (!(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1)).equals(month.replaceFirst("-0", "-"))) continue;
            String day = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
            days.computeIfAbsent(day, k -> new ArrayList<>()).add(m("id", String.valueOf(p.period), "invest_id", String.valueOf(i.id),
                    "borrow_id", String.valueOf(i.loan.id), "borrow_name", i.loan.name, "status", p.paid ? "1" : "7",
                    "capital", fmt(p.capital), "interest", fmt(p.interest), "sort_order", String.valueOf(p.period),
                    "total", String.valueOf(i.plan.size()), "deadline", p.deadline));
            marks.merge(day, p.paid ? "0" : "1", (a, b) -> a.equals("1") || b.equals("1") ? "1" : "0");
            money = money.add(p.capital).add(p.interest);
            total++;
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : days.entrySet()) list.add(m("time", e.getKey(), "rows", e.getValue()));
        return m("total", String.valueOf(total), "money", fmt(money), "list", list, "days", marks);
    }
}
