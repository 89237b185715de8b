/*
 * Stand-in for the app's backend server, which can't be had here (used by tests and the start).
 * An HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver, Gson) that answers the app's POSTs of
 * JSON to {api.host}a/b in the HttpResult envelope, from the request and the in-memory Store. It
 * also serves the depository bank's pages (/hf/...), placeholder images (/img/...), the users' QR
 * codes (zxing), web pages (/page/..., a product's shared page), contract files (/file/...), the
 * update package (/download/...) and uploaded pictures (/uploads/...).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

public final class BackendServer {

    interface Api {
        Object call(Req r);
    }

    /** A reply with status 0 (expire 1 for a stale token) and this message. */
    static final class Fail extends RuntimeException {
        final int expire;

        Fail(String message) {
            this(message, 0);
        }

        Fail(String message, int expire) {
            super(message, null, false, false);
            this.expire = expire;
        }
    }

    /** One API call: the JSON body, the absolute base of this server, the caller's session. */
    static final class Req {
        final JsonObject body;
        final String base;
        final Store st;
        Store.User who;
        boolean stale;

        Req(JsonObject body, String base, Store st) {
            this.body = body;
            this.base = base;
            this.st = st;
            Object[] s = st.sessions.get(s("token"));
            if (s != null) {
                who = (Store.User) s[0];
                stale = Store.now() - (Long) s[1] > Store.TOKEN_TTL;
            }
        }

        String s(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int i(String key, int def) {
            try {
                return new BigDecimal(s(key)).intValueExact();
            } catch (RuntimeException e) {
                return def;
            }
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int limit(String key) {
            int l = i(key, 10);
            return l > 0 ? l : 10;
        }

        Store.User user() {
            if (who == null) throw new Fail("请先登录");
            if (stale) throw new Fail("登录已过期", 1);
            return who;
        }

        /** The user, who must hold a complete depository account (have_hfbank 1). */
        Store.User ready() {
            Store.User u = user();
            switch (u.hf()) {
                case 0: throw new Fail("请先开通存管账户");
                case 3: throw new Fail("请先设置交易密码");
                case 2: throw new Fail("请先绑定银行卡");
                default: return u;
            }
        }

        String abs(String path) {
            return base + "/" + path;
        }
    }

    /** The app shows raw times in GMT+8 (TimeUtils), so the dates this server writes are in it too. */
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Api> ROUTES = new HashMap<>();
    private static final Map<String, byte[]> IMAGES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService pool;
    private static Store store;

    private BackendServer() {
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: any free port) with fresh state; returns the port. */
    public static synchronized int start(int port) {
        stop();
        if (ROUTES.isEmpty()) {
            AccountApi.register(ROUTES);
            MoneyApi.register(ROUTES);
            ContentApi.register(ROUTES);
        }
        store = new Store();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", BackendServer::handle);
            pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            // The server's dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            return s.getAddress().getPort();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** The newest app version this server offers (a test's own call sets it). */
    public static synchronized void setLatestVersion(String version) {
        store.latestVersion = version;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
            byte[] body = ex.getRequestBody().readAllBytes();
            String lower = path.toLowerCase(Locale.ROOT);
            boolean get = !ex.getRequestMethod().equals("POST");
            if (get && lower.matches("/img/qrcode\\d+\\.png")) {
                byte[] b = qrcode(base, Integer.parseInt(lower.replaceAll("\\D", "")));
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, "image/png", b);
            } else if (get && lower.startsWith("/img/")) {
                send(ex, 200, "image/png", image(lower.substring(5)));
            } else if (get && lower.startsWith("/uploads/")) {
                byte[] b;
                synchronized (store) {
                    b = store.uploads.get(path.substring(1));
                }
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, b[0] == (byte) 0x89 ? "image/png" : "image/jpeg", b);
            } else if (get && lower.startsWith("/hf/")) {
                hf(ex, lower, query(ex.getRequestURI().getRawQuery()), base);
            } else if (get && lower.startsWith("/page/")) {
                html(ex, 200, page(path.substring(6), query(ex.getRequestURI().getRawQuery())));
            } else if (get && lower.matches("/m/tinvest/seetinvest/id/\\d+\\.html")) {
                html(ex, 200, product(Integer.parseInt(lower.replaceAll("\\D", ""))));
            } else if (get && lower.matches("/download/app[\\d.]+\\.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", updatePackage());
            } else if (get && lower.startsWith("/file/")) {
                send(ex, 200, "application/pdf", pdf(path.substring(6)));
            } else if (get) {
                send(ex, 404, "text/plain", "not found".getBytes());
            } else if (lower.endsWith("/upload/upload_my")) {
                // The parameters, token included, come as the part "data" beside the picture.
                byte[] data = ContentApi.part(ex, body, "data\"");
                synchronized (store) {
                    Req r = new Req(json(data != null ? data : new byte[0]), base, store);
                    reply(ex, envelope(r, q -> ContentApi.upload(q, ex, body)));
                }
            } else {
                api(ex, lower, body, base);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String lower, byte[] body, String base) throws IOException {
        String[] seg = lower.replaceAll("/+$", "").split("/");
        Api api = seg.length >= 2 ? ROUTES.get(seg[seg.length - 2] + "/" + seg[seg.length - 1]) : null;
        synchronized (store) {
            store.settle();
            Req r = new Req(json(body), base, store);
            reply(ex, envelope(r, api != null ? api : q -> {
                throw new Fail("接口不存在");
            }));
        }
    }

    /** The body as a JSON object; anything else reads as an empty one. */
    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, Object> envelope(Req r, Api api) {
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Object data = api.call(r);
            env.put("status", 1);
            env.put("expire", 0);
            env.put("message", "ok");
            env.put("data", data);
        } catch (Fail f) {
            env.put("status", 0);
            env.put("expire", f.expire);
            env.put("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("status", 0);
            env.put("expire", 0);
            env.put("message", "服务器繁忙，请稍后再试");
        }
        int hf = r.who == null ? 0 : r.who.hf();
        env.put("have_hfbank", hf);
        env.put("have_hfbank_msg", new String[]{"未开通存管账户", "已开通存管账户", "未绑定银行卡", "未设置交易密码"}[hf]);
        return env;
    }

    private static void reply(HttpExchange ex, Map<String, Object> env) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : b.length);
        if (!head) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        }
    }

    private static void html(HttpExchange ex, int code, String page) throws IOException {
        send(ex, code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String doc(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    // ---- the depository bank's pages ----

    /** Mints a one-off ticket whose confirm runs apply (an error message, or null when done). */
    static Map<String, Object> ticket(Req r, String title, String detail, Supplier<String> apply) {
        Store.Ticket t = new Store.Ticket();
        t.id = Long.toHexString(r.st.random.nextLong() & Long.MAX_VALUE) + r.st.next();
        t.uid = r.who.uid;
        t.title = title;
        t.detail = detail;
        t.apply = apply;
        r.st.tickets.put(t.id, t);
        return m("url", r.abs("hf/page?ticket=" + t.id),
                "success_url", r.abs("hf/return/success?ticket=" + t.id),
                "failed_url", r.abs("hf/return/fail?ticket=" + t.id));
    }

    private static void hf(HttpExchange ex, String lower, Map<String, String> q, String base) throws IOException {
        String id = q.getOrDefault("ticket", "");
        String ok = base + "/hf/return/success?ticket=" + id;
        String fail = base + "/hf/return/fail?ticket=" + id;
        synchronized (store) {
            Store.Ticket t = store.tickets.get(id);
            if (t == null) {
                html(ex, 404, doc("银行存管", "<p>请求不存在或已失效。</p>"));
            } else if (lower.equals("/hf/page")) {
                String body = t.done || t.closed ? "<p>该请求已处理。</p>"
                        : "<p>" + esc(t.detail) + "</p><p><a id=\"confirm\" href=\"" + base + "/hf/do?ticket=" + id
                        + "\">确认</a></p><p><a id=\"cancel\" href=\"" + fail + "\">取消</a></p>";
                html(ex, 200, doc(t.title, body));
            } else if (lower.equals("/hf/do")) {
                if (!t.done && !t.closed) {
                    t.error = t.apply.get();
                    t.done = t.error == null;
                    t.closed = true;
                }
                ex.getResponseHeaders().set("Location", t.done ? ok : fail);
                html(ex, 302, doc(t.title, "<p><a href=\"" + (t.done ? ok : fail) + "\">继续</a></p>"));
            } else if (lower.equals("/hf/return/success")) {
                html(ex, 200, doc(t.title, t.done ? "<p>操作成功。</p>" : "<p>操作未完成。</p>"));
            } else {
                t.closed = true;
                html(ex, 200, doc(t.title, "<p>操作失败" + (t.error != null ? "：" + esc(t.error) : "，已取消。") + "</p>"));
            }
        }
    }

    // ---- images, pages and files ----

    private static synchronized byte[] image(String name) throws IOException {
        byte[] b = IMAGES.get(name);
        if (b == null) {
            boolean wide = name.matches("(slide|adv|event|guide|safe|news|find|notice).*");
            BufferedImage img = new BufferedImage(wide ? 300 : 48, wide ? 120 : 48, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int y = 0; y < img.getHeight(); y++)
                for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            IMAGES.put(name, b);
        }
        return b;
    }

    private static final String[][] PAGES = {
            {"fwxl", "投资咨询与管理服务协议", "用户在平台进行投资前应阅读并同意本协议。"},
            {"ystk", "隐私条款", "平台依法保护用户的个人信息。"},
            {"tss", "风险提示书", "出借有风险，投资需谨慎。"},
            {"support_bank", "支持银行及限额", "支持工商、建设、招商、农业等银行。"},
            {"charge", "充值规则", "单笔充值不低于100元，充值免费。"},
            {"withdraw", "提现规则", "每月前3次提现免费，之后按0.1%收取手续费，最低2元。"},
            {"debt", "债权转让规则", "持有中的项目可申请转让，转让价格为剩余本金的80%~100%。"},
            {"about", "关于我们", "平台是一家专注于个人与企业借贷信息服务的平台。"},
            {"help", "帮助中心", "常见问题请联系客服。"},
            {"risk_note", "风险提示", "市场有风险，投资需谨慎。"},
            {"platform", "平台介绍", "平台已完成银行资金存管。"},
            {"desc", "平台数据", "平台累计成交额、注册用户等运营数据。"},
            {"dongtai", "平台动态", "平台近期动态。"},
            {"contract", "电子合同", "借款合同（电子版）。"},
            {"share", "邀请注册", "注册即享新手专享收益。"}};

    private static String page(String path, Map<String, String> q) {
        String[] p = path.split("/");
        synchronized (store) {
            Store.User u = p[0].equals("capital") ? store.users.get(Integer.valueOf(q.getOrDefault("uid", "0"))) : null;
            if (u != null) {
                Map<String, Object> c = MoneyApi.capital(store, u);
                StringBuilder b = new StringBuilder("<p>总资产：" + c.get("new_total_money") + "元</p>");
                for (Object o : (List<?>) c.get("money_info")) {
                    Map<?, ?> row = (Map<?, ?>) o;
                    b.append("<p>").append(row.get("name")).append("：").append(row.get("value")).append("元</p>");
                }
                b.append("<p>已收利息：").append(c.get("received_interest")).append("元</p><p>累计投资：")
                        .append(c.get("accumulate_money")).append("元</p>");
                return doc("资金详情", b.toString());
            }
            if (p.length > 1 && p[1].matches("\\d+")) {
                Store.Item it = store.item(Integer.parseInt(p[1]));
                if (it != null) return doc(it.title, "<p>" + esc(it.content) + "</p>");
            }
        }
        for (String[] s : PAGES) if (s[0].equals(p[0])) return doc(s[1], "<p>" + esc(s[2]) + "</p>");
        return doc("页面", "<p>" + esc(path) + "</p>");
    }

    /** The page that a shared product link opens: its name, rate and term from the Store. */
    private static String product(int id) {
        synchronized (store) {
            Store.Loan l = store.loan(id);
            if (l == null) return doc("项目", "<p>项目不存在。</p>");
            return doc(l.name, "<p>预期年化收益率：" + l.rate.toPlainString() + "%</p><p>期限：" + l.months + "个月</p>");
        }
    }

    /** The QR code of that user's own share link, or null for no such user. */
    private static byte[] qrcode(String base, int uid) throws IOException {
        String url;
        synchronized (store) {
            Store.User u = store.users.get(uid);
            if (u == null) return null;
            url = ContentApi.shareUrl(base, u);
        }
        try {
            BitMatrix m = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The update package: the app's package as this build leaves it (the resource apk that
     * scripts/android-prepare.sh names for Robolectric), unsigned, so it is not signed by the app.
     */
    private static byte[] updatePackage() throws IOException {
        Properties p = new Properties();
        try (InputStream in = BackendServer.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            p.load(in);
        }
        return Files.readAllBytes(Paths.get(p.getProperty("android_resource_apk")));
    }

    private static byte[] pdf(String name) {
        String text = "(Contract " + name.replaceAll("[^A-Za-z0-9_.]", "") + ")";
        String stream = "BT /F1 14 Tf 40 780 Td " + text + " Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offs = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offs.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offs) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- helpers for the API classes ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message) {
        return m("message", message, "code", "", "code_id", "", "is_needverify", 0);
    }

    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = (page - 1) * limit;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static String fmt(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A money amount as typed: digits with at most two decimals, or null. */
    static BigDecimal amount(String s) {
        return s.matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(s) : null;
    }

    static String date(long sec, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(ZONE);
        return f.format(new Date(sec * 1000));
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> authStatus(Store.User u) {
        return m("payword_status", u != null && u.payword ? 1 : 0, "pay_checkauthor", u == null ? 0 : u.auth("pay"),
                "loanout_author", u == null ? 0 : u.auth("loanout"), "repayment_author", u == null ? 0 : u.auth("repayment"));
    }
}
