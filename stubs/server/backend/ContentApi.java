/*
 * Stand-in for the app's backend server, which can't be had here (used by tests and the start).
 * This part answers the content side: the home page, version check, campaigns, novice guide,
 * safety pages, messages, notices, news, feedback, the find articles with comments, likes and
 * reports, invite friends, and the ID photo upload.
 */
package backend;

import static backend.BackendServer.Fail;
import static backend.BackendServer.Req;
import static backend.BackendServer.date;
import static backend.BackendServer.fmt;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class ContentApi {
    private ContentApi() {
    }

    static void register(Map<String, BackendServer.Api> r) {
        r.put("index/index", ContentApi::home);
        r.put("index/checkver", q -> {
            Map<String, Object> v = appver(q);
            return v != null ? v : m("isneedupd", 0, "isforce", 0, "version", q.st.latestVersion, "path", "", "context", "");
        });
        r.put("index/eventlist", q -> {
            List<Object> l = new ArrayList<>();
            for (Store.Item it : page(q.st.items("event"), q.page(), q.limit("limit"))) l.add(campaign(q, it));
            return l;
        });
        r.put("index/novice_guide", q -> {
            String[] titles = {"注册开户", "充值投资", "回款提现"};
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < titles.length; i++)
                l.add(m("title", titles[i], "heigt", "600", "width", "750", "image_src",
                        Arrays.asList(m("src", "img/guide" + i + "a.png", "title", titles[i] + "（一）"), m("src", "img/guide" + i + "b.png", "title", titles[i] + "（二）"))));
            return l;
        });
        r.put("index/safety_compliant", q -> {
            List<Object> zz = new ArrayList<>();
            for (String t : new String[]{"营业执照", "ICP经营许可证", "银行存管协议", "等保三级认证"})
                zz.add(m("src", "img/safe_zz" + zz.size() + ".png", "title", t));
            return m("zz", m("width", "300", "height", "400", "images", zz), "shuoming", m("width", "750", "height", "1200",
                    "images", Arrays.asList(m("src", "img/safe_sm0.png"), m("src", "img/safe_sm1.png"))));
        });
        r.put("index/add_versionlog", q -> {
            q.st.versionLog.add(q.body.toString());
            return ok("记录成功");
        });
        r.put("member/message", q -> {
            Store.User u = q.user();
            int cat = q.i("type", 0);
            List<Object> l = new ArrayList<>();
            for (Store.Msg x : u.msgs)
                if (!x.del && x.cat == cat)
                    l.add(m("id", String.valueOf(x.id), "status", x.read ? 1 : 0, "title", x.title,
                            "send_time", date(x.time, "yyyy-MM-dd HH:mm"), "msg", x.text));
            return page(l, q.page(), q.limit("limit"));
        });
        r.put("member/message_read", q -> {
            Store.User u = q.user();
            if (q.s("type").equals("1")) {
                for (Store.Msg x : u.msgs) x.read = true;
                return ok("已全部标记为已读");
            }
            msg(q, u).read = true;
            return ok("已读");
        });
        r.put("member/message_del", q -> {
            msg(q, q.user()).del = true;
            return ok("删除成功");
        });
        r.put("news/getlist", q -> {
            String type = q.s("news_type");
            if (!type.equals("mtbd") && !type.equals("bygs")) throw new Fail("参数错误");
            return news(q, type);
        });
        r.put("news/getarticle", q -> {
            String type = q.s("typeid");
            if (!type.matches("7[345]")) throw new Fail("参数错误");
            return news(q, "notice" + type);
        });
        r.put("news/getnews", q -> news(q, "news"));
        r.put("news/feedback", q -> {
            String text = q.s("message");
            if (text.length() < 5) throw new Fail("反馈内容不能少于5个字");
            q.st.feedback.add(new String[]{q.who == null ? "" : String.valueOf(q.who.uid), text, q.s("system")});
            return ok("感谢您的反馈");
        });
        r.put("find/index", q -> m("art_list", arts(q, 1)));
        r.put("find/list_data", q -> arts(q, q.page()));
        r.put("find/view", ContentApi::article);
        r.put("find/comm_list", q -> comments(q, art(q, q.i("relate_id", 0)), q.page()));
        r.put("find/add_comm", q -> {
            Store.User u = q.user();
            Store.Item it = art(q, q.i("relate_id", 0));
            String text = q.s("content");
            if (text.isEmpty()) throw new Fail("请输入评论内容");
            if (text.length() > 500) throw new Fail("评论内容不能超过500字");
            Store.Comment c = new Store.Comment();
            c.id = q.st.next();
            c.uid = u.uid;
            c.name = q.i("is_anonymous", 0) == 1 ? "匿名用户" : Store.mask(u.phone);
            c.content = text;
            c.time = Store.now();
            it.comments.add(0, c);
            return ok("评论成功");
        });
        r.put("find/add_laud", q -> {
            Store.User u = q.user();
            int id = q.i("relate_id", 0);
            java.util.Set<Integer> likes = null;
            if (q.i("type", 0) == 1) likes = art(q, id).likes;
            else for (Store.Item it : q.st.items("find")) for (Store.Comment c : it.comments) if (c.id == id) likes = c.likes;
            if (likes == null) throw new Fail("评论不存在");
            boolean on = likes.add(u.uid) || !likes.remove(u.uid);
            return ok(on ? "点赞成功" : "已取消点赞");
        });
        r.put("find/report", q -> {
            Store.User u = q.user();
            Store.Item it = art(q, q.i("article_id", 0));
            int reason = q.i("jb_id", 0);
            if (reason < 1 || reason > 8) throw new Fail("请选择举报原因");
            for (int[] x : it.reports) if (x[0] == u.uid) throw new Fail("您已举报过该文章");
            it.reports.add(new int[]{u.uid, reason});
            return ok("举报成功，我们会尽快处理");
        });
        r.put("member/get_qrcode", ContentApi::invite);
        r.put("member/get_share_list", q -> {
            Store.User u = q.user();
            List<Object> l = new ArrayList<>();
            for (Store.User x : q.st.users.values())
                if (x.inviter == u.uid) l.add(0, m("user_phone", x.phone, "reg_time", x.regTime, "affect_money", reward(q, x)));
            return page(l, q.page(), q.limit("limit"));
        });
    }

    /** The fixed links (agreements, rules, banks) that the app keeps as its UrlBean. */
    static Map<String, Object> fixedUrls(Req q) {
        return m("fwxl", q.abs("page/fwxl"), "ystk", q.abs("page/ystk"), "tss", q.abs("page/tss"),
                "support_bank_url", q.abs("page/support_bank"), "charge_url", q.abs("page/charge"), "withdraw_url", q.abs("page/withdraw"),
                "debt_url", q.abs("page/debt"), "about_url", q.abs("page/about"), "help_url", q.abs("page/help"),
                "risk_note", q.abs("page/risk_note"), "about_copyright", "© 示例平台 版权所有", "message", "");
    }

    // ---- home and version ----

    /** The update offered to the version the request carries, or null when it is up to date or unknown. */
    static Map<String, Object> appver(Req q) {
        String v = "";
        for (String k : new String[]{"version", "version_app", "app_version", "appversion", "versionName"})
            if (v.isEmpty()) v = q.s(k);
        if (!v.matches("\\d+(\\.\\d+)*")) return null;
        String[] a = v.split("\\."), b = q.st.latestVersion.split("\\.");
        int cmp = 0;
        for (int i = 0; i < Math.max(a.length, b.length) && cmp == 0; i++)
            cmp = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
        if (cmp >= 0) return null;
        int force = a[0].equals(b[0]) ? 0 : 1;
        return m("appver_err", "0", "isneedupd", 1, "isforce", force, "version", q.st.latestVersion,
                "path", q.abs("download/app" + q.st.latestVersion + ".apk"), "context", "1. 优化投资流程\n2. 修复已知问题", "message", "发现新版本");
    }

    private static Object home(Req q) {
        Store.User u = q.who != null && !q.stale ? q.who : null;
        List<Object> slider = new ArrayList<>(), gg = new ArrayList<>(), list = new ArrayList<>();
        Map<String, Object> notice = null, xinshou = null;
        for (Store.Item it : q.st.items("event")) {
            slider.add(m("pic", "img/slide" + it.id + ".png", "url", q.abs("page/event/" + it.id), "title", it.title));
            if (notice == null && it.status == 1) notice = campaign(q, it);
        }
        for (Store.Item it : page(q.st.items("notice73"), 1, 3)) gg.add(m("url", q.abs("page/notice/" + it.id), "title", it.title));
        for (Store.Loan l : q.st.loans) {
            if (l.xinshou && xinshou == null) {
                boolean finished = !l.status().equals("2") || u != null && q.st.hasInvested(u);
                xinshou = m("id", String.valueOf(l.id), "is_finished", finished ? "1" : "0", "borrow_interest_rate", l.rate.toPlainString() + "%",
                        "borrow_interest_title", "预期年化收益率", "borrow_duration_title", "期限" + l.months + "个月",
                        "borrow_money_title", "100元起投", "borrow_status", l.status(), "borrow_money", fmt(l.amount));
            } else if (!l.xinshou && list.size() < 3) {
                Map<String, Object> it = MoneyApi.loanItem(l);
                it.put("id", l.id);
                it.put("progress", String.valueOf(l.progress()));
                list.add(it);
            }
        }
        Map<String, Object> j = m("slider", slider, "index_gg", gg, "list", list, "xinshou", xinshou,
                "index_adv", m("tiaozhuan", "1", "url", "", "title", "注册领取新手福利", "image_path", "img/adv_reg.png"),
                "borrow_list_title", m("headling", "精选项目", "subheading", "银行存管 稳健收益"),
                "desc_url", q.abs("page/desc"), "dongtai_url", q.abs("page/dongtai"), "platform_info", q.abs("page/platform"),
                "notice", notice, "notice_status", notice == null ? 0 : 1);
        j.putAll(fixedUrls(q));
        if (u != null) {
            String jump = !u.account ? "3" : u.questionType == 0 ? "4" : "5";
            String title = jump.equals("3") ? "开通存管账户" : jump.equals("4") ? "完成风险测评" : "邀请好友赢奖励";
            j.put("index_adv_login", m("tiaozhuan", jump, "url", "", "title", title, "image_path", "img/adv_" + jump + ".png",
                    "question_type", u.questionType));
        }
        return j;
    }

    private static Map<String, Object> campaign(Req q, Store.Item it) {
        return m("id", it.id, "status", it.status, "url", q.abs("page/event/" + it.id), "title", it.title,
                "imageurl", q.abs("img/event" + it.id + ".png"), "start_time", date(it.start, "yyyy-MM-dd"), "end_time", date(it.end, "yyyy-MM-dd"));
    }

    // ---- messages and news ----

    private static Store.Msg msg(Req q, Store.User u) {
        for (Store.Msg x : u.msgs) if (!x.del && String.valueOf(x.id).equals(q.s("id"))) return x;
        throw new Fail("消息不存在");
    }

    private static List<Object> news(Req q, String kind) {
        List<Object> l = new ArrayList<>();
        for (Store.Item it : page(q.st.items(kind), q.page(), q.limit("limit")))
            l.add(m("id", String.valueOf(it.id), "title", it.title, "art_info", it.info, "art_img", it.img,
                    "art_time", date(it.time, "yyyy-MM-dd"), "url", q.abs("page/" + kind + "/" + it.id),
                    "msg", it.info, "send_time", date(it.time, "yyyy-MM-dd"), "status", 1));
        return l;
    }

    // ---- find ----

    private static Store.Item art(Req q, int id) {
        Store.Item it = q.st.item(id);
        if (it == null || !it.kind.equals("find")) throw new Fail("文章不存在");
        return it;
    }

    private static List<Object> arts(Req q, int page) {
        List<Object> l = new ArrayList<>();
        for (Store.Item it : page(q.st.items("find"), page, 10))
            l.add(m("id", String.valueOf(it.id), "title", it.title, "online_time", date(it.time, "yyyy-MM-dd"),
                    "laud_count", String.valueOf(it.likes.size()), "art_click", String.valueOf(it.clicks),
                    "art_img", it.img, "click_type", it.clickType));
        return l;
    }

    private static List<Object> comments(Req q, Store.Item it, int page) {
        int uid = q.who == null ? 0 : q.who.uid;
        List<Object> l = new ArrayList<>();
        for (Store.Comment c : page(it.comments, page, 10))
            l.add(m("id", String.valueOf(c.id), "show_name", c.name, "addtime", date(c.time, "yyyy-MM-dd HH:mm"),
                    "content", c.content, "laud_count", c.likes.size(), "is_laud", c.likes.contains(uid) ? 1 : 0));
        return l;
    }

    private static Object article(Req q) {
        Store.Item it = art(q, q.i("id", 0));
        it.clicks++;
        int uid = q.who == null ? 0 : q.who.uid;
        return m("art_view", m("id", String.valueOf(it.id), "title", it.title, "online_time", date(it.time, "yyyy-MM-dd"),
                        "art_author", it.author, "art_click", String.valueOf(it.clicks), "art_img", it.img,
                        "art_content", "<p>" + BackendServer.esc(it.content) + "</p><p><img src=\"" + q.abs(it.img) + "\"/></p>",
                        "comm_count", it.comments.size(), "laud_count", it.likes.size(), "is_laud", it.likes.contains(uid) ? 1 : 0),
                "share", m("share_title", it.title, "share_message", it.info, "share_icon", q.abs("img/logo.png"),
                        "share_url", q.abs("page/find/" + it.id)),
                "comm_list", comments(q, it, 1));
    }

    // ---- invite friends ----

    /** The inviter's reward for one friend: 0.5% of what the friend has invested. */
    private static String reward(Req q, Store.User friend) {
        return fmt(MoneyApi.totals(q.st, friend)[3].multiply(new BigDecimal("0.005")));
    }

    private static Object invite(Req q) {
        Store.User u = q.user();
        int count = 0;
        BigDecimal money = BigDecimal.ZERO;
        List<Object> dr = new ArrayList<>();
        for (Store.User x : q.st.users.values()) {
            if (x.inviter == 0) continue;
            dr.add(0, m("id", String.valueOf(x.uid), "user_phone", q.st.users.get(x.inviter).phone, "invite_money", reward(q, x)));
            if (x.inviter == u.uid) {
                count++;
                money = money.add(new BigDecimal(reward(q, x)));
            }
        }
        String url = shareUrl(q.base, u);
        return m("share_my_count", String.valueOf(count), "share_my_money", fmt(money), "share_dr", dr,
                "share_content", "邀请好友注册并投资，可获得好友投资金额0.5%的奖励。",
                "share_rule", "<p>1. 好友通过您的邀请链接注册即成为您的邀请好友。</p><p>2. 好友每笔投资，您可获得投资金额0.5%的奖励。</p>",
                "qrcode", q.abs("img/qrcode" + u.uid + ".png"),
                "share_info", m("share_title", "送你新手专享收益", "share_icon", q.abs("img/logo.png"), "share_url", url,
                        "share_message", "注册即享新手专享标，年化收益10%。"));
    }

    /** The user's own invitation link. */
    static String shareUrl(String base, Store.User u) {
        return base + "/page/share?from=" + u.phone;
    }

    // ---- upload ----

    /** The content of the multipart body's first part whose name starts with name, or null. */
    static byte[] part(HttpExchange ex, byte[] body, String name) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int part = s.indexOf("name=\"" + name);
        int start = part < 0 ? -1 : s.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : s.indexOf("\r\n" + boundary, start + 4);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    static Object upload(Req q, HttpExchange ex, byte[] body) {
        byte[] data = part(ex, body, "pic");
        if (data == null) throw new Fail("请选择图片");
        String head = new String(data, 0, Math.min(12, data.length), StandardCharsets.ISO_8859_1);
        boolean png = head.startsWith("\u0089PNG");
        if (!png && !head.startsWith("\u00ff\u00d8\u00ff") && !head.startsWith("GIF8") && !head.startsWith("BM")
                && !(head.startsWith("RIFF") && head.endsWith("WEBP")))
            throw new Fail("请上传图片文件");
        if (data.length > 5 * 1024 * 1024) throw new Fail("图片不能超过5M");
        String path = "uploads/" + q.st.next() + (png ? ".png" : ".jpg");
        q.st.uploads.put(path, data);
        return m("img", path);
    }
}
