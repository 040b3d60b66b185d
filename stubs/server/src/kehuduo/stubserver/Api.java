// Part of the backend stand-in: the app's API under /api (login, users, content, the records the app sends),
// answered as {code, success, message, time, data} with data the JSON text of the payload.
package kehuduo.stubserver;

import static kehuduo.stubserver.Data.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

final class Api {
    record Call(Map<String, Object> p, Map<String, Object> u, List<String> args) {
        String a(int i) { return args.get(i); }
        Object uid() { return u.get("id"); }
    }

    interface H { Object run(Call c) throws Fail; }

    static final class Fail extends Exception {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    record Res(int status, Map<String, Object> body) {}

    static final String BUCKET = "kehuduo", APPROVED = "auditStatus_002";
    final String host;
    final Path dir;
    final Map<String, Object> data = new HashMap<>();
    final Map<String, H> routes = new LinkedHashMap<>();
    final Set<String> open = Set.of("/phoneCode/sendPhoneCode", "/applogin", "/wx/portal/*/userInfo");
    final Map<String, Map<String, Object>> tokens = new HashMap<>(), sms = new HashMap<>(), alipay = new HashMap<>();
    final Map<String, String> oneTap = new HashMap<>(), wx = new HashMap<>(), licences = new HashMap<>();
    final Set<String> sts = new LinkedHashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    final AtomicLong seq = new AtomicLong(1000);

    Api(Path dir, String host) throws IOException {
        this.dir = dir;
        this.host = host;
        for (File f : dir.toFile().listFiles((d, n) -> n.endsWith(".json"))) {
            String name = f.getName().replace(".json", "");
            data.put(name, load(dir, name, host));
        }
        routes();
    }

    /** A table: seeded from its data file, or empty; records the app sends are added to it. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> t(String name) {
        return (List<Map<String, Object>>) data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Map<String, Object> o(String name) {
        return map(data.get(name));
    }

    Res call(String path, Map<String, Object> p, String token) {
        for (var e : routes.entrySet()) {
            String[] a = e.getKey().split("/"), b = path.split("/");
            if (a.length != b.length) continue;
            List<String> args = new ArrayList<>();
            boolean hit = true;
            for (int i = 0; i < a.length && hit; i++) {
                if (a[i].equals("*")) args.add(b[i]);
                else hit = a[i].equals(b[i]);
            }
            if (!hit) continue;
            var u = token == null ? null : tokens.get(token);
            if (u == null && !open.contains(e.getKey())) return new Res(401, fail(401, "请重新登录"));
            try {
                Object d = e.getValue().run(new Call(p, u, args));
                return new Res(200, m("code", 200, "success", true, "message", "操作成功", "time", now(),
                        "data", d == null ? null : GSON.toJson(d)));
            } catch (Fail f) {
                return new Res(200, fail(f.code, f.getMessage()));
            }
        }
        return new Res(404, fail(404, "接口不存在"));
    }

    static Map<String, Object> fail(int code, String msg) {
        return m("code", code, "success", false, "message", msg, "time", now());
    }

    void on(String path, H h) {
        routes.put(path, h);
    }

    List<Map<String, Object>> mine(Call c, String table) {
        return where(t(table), r -> eq(r.get("scId"), c.uid()));
    }

    String dictName(String code, Object sd) {
        return s(find(list(o("dicts").get(code)), "sdCode", sd), "sdName");
    }

    Map<String, Object> get(String table, Object id, String what) throws Fail {
        var r = find(t(table), "id", id);
        if (r == null) throw new Fail(5001, what + "不存在");
        return r;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> l, String key) {
        l.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(s(r, key))).reversed());
        return l;
    }

    // ---- users and login

    Map<String, Object> view(Map<String, Object> u) {
        var v = new LinkedHashMap<>(u);
        var customers = where(t("customers"), r -> eq(r.get("scId"), u.get("id")));
        v.put("searchCount", where(t("records"), r -> eq(r.get("scId"), u.get("id"))).size());
        v.put("collectionCount", customers.size());
        v.put("importCount", where(customers, r -> b(r, "isExportBook") || b(r, "isExportExcel")).size());
        return v;
    }

    String smsPhone(Map<String, Object> p) throws Fail {
        String id = s(p, "msgId"), phone = s(p, "phone");
        if (blank(id)) {
            id = null;
            for (var e : sms.entrySet())
                if (e.getValue().get("phone").equals(phone) && (id == null || n(e.getValue(), "at", 0) > n(sms.get(id), "at", 0)))
                    id = e.getKey();
        }
        var r = id == null ? null : sms.get(id);
        if (r == null || (!blank(phone) && !phone.equals(r.get("phone"))) || !eq(r.get("code"), p.get("code")))
            throw new Fail(5002, "验证码错误");
        sms.remove(id);
        if (System.currentTimeMillis() - n(r, "at", 0) > 5 * 60_000) throw new Fail(5003, "验证码已过期");
        return s(r, "phone");
    }

    String oneTapPhone(Map<String, Object> p) throws Fail {
        String phone = oneTap.remove(String.valueOf(s(p, "thirdPartyToken")));
        if (phone == null) throw new Fail(5004, "一键登录认证失败");
        return phone;
    }

    Object login(Call c) throws Fail {
        var p = c.p();
        String type = String.valueOf(s(p, "loginType")), openId = s(p, "openId"), phone;
        if (type.equals("SMS_LOGIN")) phone = smsPhone(p);
        else if (type.equals("PHONE_LOGIN")) phone = oneTapPhone(p);
        else if (type.equals("WECHAT_LOGIN") || type.equals("BIND_LOGIN")) {
            if (blank(openId) || !wx.containsValue(openId)) throw new Fail(5116, "微信授权已失效");
            if (type.equals("WECHAT_LOGIN")) {
                var u = find(t("users"), "openId", openId);
                if (u == null) throw new Fail(5117, "请绑定手机号");
                return session(u);
            }
            phone = blank(s(p, "msgId")) ? oneTapPhone(p) : smsPhone(p);
        } else throw new Fail(5001, "不支持的登录方式");
        var u = find(t("users"), "phone", phone);
        if (u == null) {
            long id = seq.incrementAndGet();
            t("users").add(u = m("id", id, "phone", phone, "username", phone, "nickname", "用户" + phone.substring(7),
                    "isBind", 0, "state", 1, "balance", 0.0, "totalIncome", 0.0, "rongcloudToken", uuid(),
                    "inviteCode", uuid().substring(0, 6).toUpperCase(), "todayImportExcelCount", 0,
                    "todayImportCallCount", 0, "createTime", now()));
        }
        if (type.equals("BIND_LOGIN")) {
            u.put("openId", openId);
            u.put("isBind", 1);
        }
        return session(u);
    }

    Object session(Map<String, Object> u) {
        String token = uuid();
        tokens.put(token, u);
        u.put("lastLoginTime", now());
        return m("token", token, "appLoginUserVo", view(u));
    }

    // ---- files (OSS objects), data/files seeds the bucket

    byte[] file(String key) {
        byte[] b = files.get(key);
        Path f = dir.resolve("files").resolve(key);
        try {
            return b != null || !Files.isRegularFile(f) ? b : Files.readAllBytes(f);
        } catch (IOException e) {
            return null;
        }
    }

    String fileUrl(String key) {
        return host + "/oss-files/" + key;
    }

    byte[] fileAt(String url) {
        String base = fileUrl("");
        return url != null && url.startsWith(base) ? file(url.substring(base.length())) : null;
    }

    Map<String, Object> company(Map<String, Object> u) {
        var co = find(t("companies"), "scId", u.get("id"));
        if (co == null && (co = find(t("companies"), "phone", u.get("phone"))) != null) co.put("scId", u.get("id"));
        return co;
    }

    Map<String, Object> group(Map<String, Object> g) {
        var v = new LinkedHashMap<>(g);
        int now = filter(t("members"), m("groupId", s(g, "id")), "groupId").size();
        v.put("nowNumber", now);
        v.put("isFull", now >= n(g, "totalNumber", Long.MAX_VALUE) ? 1 : 0);
        return v;
    }

    Map<String, Object> task(Map<String, Object> t, Object uid) {
        var v = new LinkedHashMap<>(t);
        var takes = filter(t("takes"), m("taskId", s(t, "id")), "taskId");
        var my = find(takes, "scId", uid);
        v.put("isClosed", String.valueOf(s(t, "closeTime")).compareTo(now()) < 0 ? 1 : 0);
        v.put("takeCount", takes.size());
        v.put("takeStatus", my != null);
        v.put("takeStatusName", my == null ? null : dictName("auditStatus", my.get("takeStatus")));
        return v;
    }

    List<Map<String, Object>> numbers(Map<String, Object> p) {
        var l = filter(t("numbers"), p, "cardType", "provName");
        var city = filter(l, p, "cityName");
        return city.isEmpty() ? l : city;
    }

    Object register(Call c, String role) throws Fail {
        if (blank(s(c.p(), "companyName"))) throw new Fail(5001, "请填写公司名称");
        var co = company(c.u());
        if (co == null) t("companies").add(co = m("id", seq.incrementAndGet(), "scId", c.uid(), "phone", c.u().get("phone")));
        for (var e : c.p().entrySet()) if (e.getValue() != null) co.put(e.getKey(), e.getValue());
        co.put(role + "Status", "auditStatus_001");
        return null;
    }

    Map<String, Object> customer(Call c, Object id) throws Fail {
        var r = get("customers", id, "客户");
        if (!eq(r.get("scId"), c.uid())) throw new Fail(5001, "客户不存在");
        return r;
    }

    void notice(Object to, String type, String title, String content, Object dataId) {
        t("notifications").add(m("id", seq.incrementAndGet(), "toUserId", to, "notifyType", type, "title", title,
                "content", content, "dataId", dataId, "createTime", now(), "updateTime", now()));
    }

    // ---- routes

    void routes() {
        on("/phoneCode/sendPhoneCode", c -> {
            String phone = s(c.p(), "phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(5001, "手机号码格式不正确");
            String code = String.format("%06d", rnd.nextInt(1_000_000)), id = uuid();
            sms.put(id, m("phone", phone, "code", code, "at", System.currentTimeMillis()));
            StubServer.LOG.info("SMS to " + phone + ": " + code);
            return m("msgId", id);
        });
        on("/applogin", this::login);
        on("/wx/portal/*/userInfo", c -> {
            String code = s(c.p(), "code");
            if (blank(code)) throw new Fail(5001, "缺少授权码");
            String openId = "o" + UUID.nameUUIDFromBytes((c.a(0) + code).getBytes()).toString().replace("-", ""), at = uuid();
            wx.put(at, openId);
            return m("accessToken", at, "openId", openId);
        });
        on("/appcancel", c -> {
            t("users").remove(c.u());
            tokens.values().removeIf(x -> x == c.u());
            for (String k : List.of("records", "customers", "withdraws", "orders", "members", "takes"))
                t(k).removeIf(r -> eq(r.get("scId"), c.uid()));
            alipay.remove(s(c.uid()));
            return null;
        });
        on("/v1/customer/getMyInfo", c -> view(c.u()));
        on("/v1/customer/getPageList", c -> page(where(t("users"), r -> eq(r.get("inviter"), c.u().get("inviteCode")))
                .stream().map(this::view).toList(), c.p()));
        on("/v1/customer/setQrCodeImg", c -> {
            c.u().put("qrCodeImg", s(c.p(), "qrCodeImg"));
            return null;
        });
        on("/v1/customer/getPosterImg/*", c -> {
            var poster = get("posters", c.a(0), "海报");
            byte[] bg = fileAt(s(poster, "cpUrl")), qr = fileAt(s(c.u(), "qrCodeImg"));
            if (qr == null) throw new Fail(5001, "请先上传您的二维码");
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(bg)), q = ImageIO.read(new ByteArrayInputStream(qr));
                var out = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = out.createGraphics();
                g.drawImage(img, 0, 0, null);
                int w = img.getWidth() / 4;
                g.drawImage(q, (int) n(poster, "xaxis", 0), (int) n(poster, "yaxis", 0), w, w, null);
                g.dispose();
                var bytes = new ByteArrayOutputStream();
                ImageIO.write(out, "png", bytes);
                String key = "poster/" + s(c.uid()) + "-" + c.a(0) + ".png";
                files.put(key, bytes.toByteArray());
                return m("imgUrl", fileUrl(key));
            } catch (IOException | RuntimeException e) {
                throw new Fail(5001, "海报生成失败");
            }
        });
        on("/v1/customer/getCompanyInfo/*", c -> get("companies", c.a(0), "公司"));
        on("/oss/getALiYunOSSToken", c -> {
            String token = uuid();
            sts.add(token);
            // A host name: for an IP endpoint the OSS SDK sends no Host header unless configured to.
            return m("accessKeyId", "STS." + uuid().substring(0, 16), "accessKeySecret", uuid(), "securityToken", token,
                    "expiration", LocalDateTime.now().plusHours(1) + "Z", "endPoint", host.replaceFirst("//[\\d.]+:", "//localhost:"), "bucketName", BUCKET,
                    "baseUrl", host + "/oss-files", "dir", "app/" + s(c.uid()) + "/");
        });
        on("/kddSubDict/getSubDictList", c -> m(s(c.p(), "ddCode"), list(o("dicts").get(s(c.p(), "ddCode")))));
        on("/ctSubDict/queryListByParentCsdCode", c -> list(o("csd").get(s(c.p(), "csdCode"))));
        on("/sysBasicPhone/getParentIdList", c -> {
            Set<String> heads = new LinkedHashSet<>();
            for (var r : numbers(c.p())) heads.addAll(map(r.get("heads")).keySet());
            return heads;
        });
        on("/sysBasicPhone/getPhoneIdList", c -> {
            List<Object> segments = new ArrayList<>();
            for (var r : numbers(c.p())) segments.addAll(list(map(r.get("heads")).get(s(c.p(), "parentId"))));
            return segments;
        });

        // home
        on("/v1/banner/queryList", c -> filter(t("banners"), c.p(), "bannerCode"));
        on("/v1/banner/queryShowCaseList", c -> t("showcases"));
        on("/v1/moji/query", c -> {
            String city = String.valueOf(s(c.p(), "cityName"));
            Object w = o("weather").getOrDefault(city, o("weather").get(city + "市"));
            if (w == null) throw new Fail(5001, "暂无该城市天气");
            return w;
        });
        on("/v1/tips/getTipsList", c -> t("tips"));
        on("/ctMediaTag/getAllMediaTag", c -> t("mediaTags"));
        on("/v1/article/getArticlePageList", c -> page(filter(t("articles"), m("caTag", c.p().get("tagId")), "caTag"), c.p()));
        on("/ctArticle/info/*", c -> {
            var a = get("articles", c.a(0), "文章");
            a.put("viewCount", n(a, "viewCount", 0) + 1);
            return a;
        });
        on("/v1/vedio/getVedioPageList", c -> page(filter(t("videos"), m("cvTag", c.p().get("tagId")), "cvTag"), c.p()));
        on("/v1/visitor/getVisitorLogIndex", c -> {
            String today = LocalDate.now().toString();
            return m("totalVisitor", t("visitors").size(), "todayVisitor", where(t("visitors"), v ->
                    !where(t("visitLogs"), l -> eq(l.get("vlId"), v.get("id")) && s(l, "createTime").startsWith(today)).isEmpty()).size());
        });
        on("/v1/visitor/getPageList", c -> page(newestFirst(where(t("visitors"), v ->
                String.valueOf(s(v, "createTime")).startsWith(String.valueOf(s(c.p(), "yearMonth")))), "createTime"), c.p()));
        on("/v1/visitor/getDetailPageList", c -> page(newestFirst(filter(t("visitLogs"), m("vlId", c.p().get("vlId")), "vlId"), "createTime"), c.p()));
        on("/v1/poster/getPageList", c -> page(filter(t("posters"), m("cpTagName", c.p().get("keyword")), "cpTagName"), c.p()));
        on("/v1/poster/info/*", c -> {
            var p = get("posters", c.a(0), "海报");
            p.put("viewCount", n(p, "viewCount", 0) + 1);
            return p;
        });

        // customers: search records and their customers
        on("/v1/customerSearchRecord/batchAdd", c -> {
            var rec = new LinkedHashMap<>(map(c.p().get("searchRecord")));
            var infos = list(c.p().get("searchInfoArr"));
            String id = s(seq.incrementAndGet());
            rec.putAll(m("id", id, "scId", c.uid(), "searchCount", infos.size()));
            rec.putIfAbsent("searchTime", now());
            t("records").add(rec);
            for (var i : infos) {
                var cu = new LinkedHashMap<>(i);
                cu.putAll(m("id", s(seq.incrementAndGet()), "searchId", id, "scId", c.uid(), "phoneType", b(i, "phoneType"),
                        "isCall", false, "isExportBook", false, "isExportExcel", false, "isCopyWechat", false,
                        "createTime", now(), "updateTime", now(), "logs", new ArrayList<>()));
                t("customers").add(cu);
            }
            return id;
        });
        on("/v1/customerSearchRecord/getAppSearchPageList", c -> page(filter(mine(c, "customers"), c.p(),
                "searchId", "customerType", "phoneType", "isCall", "isExportBook", "isExportExcel"), c.p()));
        on("/v1/customerSearchRecord/getAppPageList", c -> {
            Map<String, List<Object>> days = new LinkedHashMap<>();
            for (var r : newestFirst(filter(mine(c, "records"), c.p(), "searchId", "searchType"), "searchTime"))
                days.computeIfAbsent(String.valueOf(s(r, "searchTime")).substring(0, 10), k -> new ArrayList<>()).add(r);
            return page(days.entrySet().stream().map(e -> m("time", e.getKey(), "children", e.getValue())).toList(), c.p());
        });
        on("/v1/customerSearchRecord/clear", c -> {
            t("records").removeIf(r -> eq(r.get("scId"), c.uid()));
            t("customers").removeIf(r -> eq(r.get("scId"), c.uid()));
            return null;
        });
        on("/v1/customerSearchRecord/delete/*", c -> {
            var r = get("records", c.a(0), "记录");
            if (!eq(r.get("scId"), c.uid())) throw new Fail(5001, "记录不存在");
            t("records").remove(r);
            t("customers").removeIf(x -> eq(x.get("searchId"), r.get("id")));
            return null;
        });
        on("/v1/customerSearchRecord/exportSearchById/*/*", c -> where(mine(c, "customers"), r ->
                eq(r.get("searchId"), c.a(1)) && b(r, c.a(0).equals("2") ? "isExportBook" : "isExportExcel")));
        on("/v1/customerSearchRecord/info/*", c -> customer(c, c.a(0)));
        on("/v1/customerSearchRecord/update", c -> {
            var r = customer(c, c.p().get("id"));
            for (String k : List.of("isCall", "isCopyWechat")) if (c.p().containsKey(k)) r.put(k, b(c.p(), k));
            if (c.p().containsKey("customerType")) {
                r.put("customerType", s(c.p(), "customerType"));
                r.put("customerTypeName", dictName("customerType", c.p().get("customerType")));
            }
            r.put("updateTime", now());
            return null;
        });
        on("/v1/customerSearchRecord/batchUpdate", c -> {
            String key = n(c.p(), "type", 0) == 2 ? "isExportBook" : "isExportExcel";
            for (Object id : (List<?>) c.p().getOrDefault("arr", List.of())) customer(c, id).put(key, true);
            return null;
        });
        on("/v1/customerSearchRecord/add", c -> {
            var r = customer(c, c.p().get("siId"));
            String remark = s(c.p(), "remark");
            if (blank(remark)) throw new Fail(5001, "请填写备注");
            var logs = list(r.get("logs"));
            logs.add(0, m("id", s(seq.incrementAndGet()), "remark", remark, "createTime", now()));
            r.put("logs", logs);
            r.put("remark", remark);
            return null;
        });

        // groups
        on("/v1/group/getGroupPageList", c -> page(filter(t("groups"), c.p(), "groupType").stream().map(this::group).toList(), c.p()));
        on("/v1/group/getGroupInfo/*", c -> group(get("groups", c.a(0), "群组")));
        on("/v1/group/getMemberPageList", c -> page(filter(t("members"), c.p(), "groupId"), c.p()));
        on("/v1/group/check/*", c -> {
            check(c, get("groups", c.a(0), "群组"));
            return null;
        });
        on("/v1/group/add", c -> {
            var g = get("groups", c.p().get("groupId"), "群组");
            if (find(filter(mine(c, "members"), m("groupId", s(g, "id")), "groupId"), "scId", c.uid()) != null)
                return null;
            check(c, g);
            var u = c.u();
            t("members").add(m("id", seq.incrementAndGet(), "scId", c.uid(), "groupId", g.get("id"), "groupName", g.get("groupName"),
                    "nickname", u.get("nickname"), "head", u.get("head"), "phone", u.get("phone"), "provName", u.get("provName"),
                    "cityName", u.get("cityName"), "auditStatus", APPROVED, "auditStatusName", dictName("auditStatus", APPROVED),
                    "businessLicenseImg", licences.get(s(c.uid()) + ":" + s(g, "id"))));
            return null;
        });
        on("/v1/group/addCompany", c -> {
            var g = get("groups", c.p().get("id"), "群组");
            if (blank(s(c.p(), "businessLicenseImg"))) throw new Fail(5001, "请上传营业执照");
            licences.put(s(c.uid()) + ":" + s(g, "id"), s(c.p(), "businessLicenseImg"));
            return null;
        });
        on("/v1/group/quit", c -> {
            var g = get("groups", c.p().get("groupId"), "群组");
            if (!t("members").removeIf(r -> eq(r.get("scId"), c.uid()) && eq(r.get("groupId"), g.get("id"))))
                throw new Fail(5001, "您不在该群中");
            return null;
        });

        // supply and demand, mall
        on("/v1/supplyAndDemand/checkRegister", c -> {
            var co = company(c.u());
            return m("demanderStatus", s(co, "demanderStatus"), "supplierStatus", s(co, "supplierStatus"));
        });
        on("/v1/supplyAndDemand/registerDemander", c -> register(c, "demander"));
        on("/v1/supplyAndDemand/registerSupplier", c -> register(c, "supplier"));
        on("/v1/supplyAndDemand/getTaskPageList", c -> page(filter(t("tasks").stream().map(x -> task(x, c.uid())).toList(),
                c.p(), "isClosed", "industryType"), c.p()));
        on("/v1/supplyAndDemand/taskInfo/*", c -> task(get("tasks", c.a(0), "需求"), c.uid()));
        on("/v1/supplyAndDemand/createTask", c -> {
            var co = company(c.u());
            if (co == null || !APPROVED.equals(s(co, "demanderStatus"))) throw new Fail(5001, "需求方认证通过后才能发布需求");
            if (blank(s(c.p(), "taskName"))) throw new Fail(5001, "请填写需求名称");
            var t = new LinkedHashMap<>(c.p());
            long id = seq.incrementAndGet();
            t.putAll(m("id", id, "btNo", "BT" + LocalDate.now().toString().replace("-", "") + id, "ccId", co.get("id"),
                    "scId", c.uid(), "industryTypeName", dictName("industryType", c.p().get("industryType")),
                    "taskPriceYuan", yuan(n(c.p(), "taskPrice", 0)), "companyName", co.get("companyName"),
                    "companyLogo", co.get("companyLogo"), "phone", c.u().get("phone"), "createTime", now()));
            t("tasks").add(t);
            return null;
        });
        on("/v1/supplyAndDemand/take/*", c -> {
            var t = get("tasks", c.a(0), "需求");
            var co = company(c.u());
            if (co == null || !APPROVED.equals(s(co, "supplierStatus"))) throw new Fail(5001, "供应商认证通过后才能接单");
            if (eq(t.get("scId"), c.uid())) throw new Fail(5001, "不能接自己发布的需求");
            var v = task(t, c.uid());
            if (n(v, "isClosed", 0) == 1) throw new Fail(5001, "需求已截止");
            if (b(v, "takeStatus")) throw new Fail(5001, "您已接过该需求");
            t("takes").add(m("id", seq.incrementAndGet(), "taskId", t.get("id"), "scId", c.uid(), "ccId", co.get("id"),
                    "takeStatus", "auditStatus_001", "createTime", now()));
            if (t.get("scId") != null)
                notice(t.get("scId"), "notifyType_006", "接单通知", co.get("companyName") + "接了您的需求：" + t.get("taskName"), t.get("id"));
            return task(t, c.uid());
        });
        on("/v1/supplyAndDemand/getMyTaskPageList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (var k : t("takes")) {
                var t = find(t("tasks"), "id", k.get("taskId"));
                boolean myTake = eq(k.get("scId"), c.uid());
                if (t == null || !myTake && !eq(t.get("scId"), c.uid())) continue;
                var co = find(t("companies"), "id", myTake ? t.get("ccId") : k.get("ccId"));
                out.add(m("type", myTake ? 1 : 2, "btNo", t.get("btNo"), "taskName", t.get("taskName"), "taskPrice", t.get("taskPrice"),
                        "taskPriceYuan", t.get("taskPriceYuan"), "companyName", s(co, "companyName"), "ccId", s(co, "id"),
                        "phone", myTake ? t.get("phone") : s(co, "phone"), "takeStatus", k.get("takeStatus"),
                        "takeStatusName", dictName("auditStatus", k.get("takeStatus")), "createTime", k.get("createTime")));
            }
            return page(newestFirst(out, "createTime"), c.p());
        });
        on("/v1/supplyAndDemand/aduit", c -> {
            for (var k : t("takes")) {
                var t = find(t("tasks"), "id", k.get("taskId"));
                if (t != null && eq(t.get("scId"), c.uid()) && eq(t.get("btNo"), c.p().get("btNo")) && eq(k.get("ccId"), c.p().get("ccId"))) {
                    k.put("takeStatus", s(c.p(), "auditStatus"));
                    return null;
                }
            }
            throw new Fail(5001, "接单记录不存在");
        });
        on("/v1/mall/getProductPageList", c -> page(filter(where(t("products"), r -> b(r, "isShow")), c.p(), "categoryType"), c.p()));
        on("/v1/mall/info/*", c -> get("products", c.a(0), "商品"));
        on("/v1/mall/saveOrUpdate", c -> {
            var p = c.p();
            if (blank(s(p, "productName"))) throw new Fail(5001, "请填写商品名称");
            var r = p.get("id") == null ? null : get("products", p.get("id"), "商品");
            if (r != null && !eq(r.get("scId"), c.uid())) throw new Fail(5001, "商品不存在");
            if (r == null) {
                long id = seq.incrementAndGet();
                var co = company(c.u());
                t("products").add(r = m("id", id, "productNo", "P" + id, "scId", c.uid(), "ccId", s(co, "id"),
                        "creatorName", co != null ? co.get("companyName") : c.u().get("nickname"), "phone", c.u().get("phone"),
                        "isShow", true, "isTop", false, "isHot", false, "onlineTime", now(), "createTime", now()));
            }
            for (var e : p.entrySet()) if (e.getValue() != null) r.put(e.getKey(), e.getValue());
            r.putAll(m("unitPriceYuan", yuan(n(p, "unitPrice", 0)), "categoryTypeName", dictName("categoryType", p.get("categoryType")),
                    "updateTime", now(), "productDetailQueryVoList", List.of(m("id", r.get("id"), "productId", r.get("id"),
                            "pdUrl", r.get("productCover"), "sort", 1, "createTime", now()))));
            return null;
        });

        // mine: balance, VIP, notifications
        on("/v1/withdraw/getWithdrawPageList", c -> page(newestFirst(mine(c, "withdraws"), "createTime"), c.p()));
        on("/v1/withdraw/getAliPayInfo", c -> {
            var a = alipay.get(s(c.uid()));
            if (a == null) throw new Fail(5101, "请先绑定支付宝账号");
            return a;
        });
        on("/v1/withdraw/addOrUpdate", c -> {
            if (blank(s(c.p(), "alipayAccount")) || blank(s(c.p(), "realName"))) throw new Fail(5001, "请填写支付宝账号和真实姓名");
            alipay.put(s(c.uid()), m("id", c.uid(), "scId", c.uid(), "realName", s(c.p(), "realName"), "alipayAccount", s(c.p(), "alipayAccount")));
            return null;
        });
        on("/v1/withdraw/create", c -> {
            var a = alipay.get(s(c.uid()));
            if (a == null) throw new Fail(5101, "请先绑定支付宝账号");
            long cents = (long) Double.parseDouble(String.valueOf(c.p().getOrDefault("price", 0))); // a whole number of cents, as a long field takes it
            double balance = Double.parseDouble(s(c.u(), "balance"));
            if (cents <= 0) throw new Fail(5001, "请输入提现金额");
            if (cents > Math.round(balance * 100)) throw new Fail(5001, "可提现余额不足");
            c.u().put("balance", (Math.round(balance * 100) - cents) / 100.0);
            long id = seq.incrementAndGet();
            t("withdraws").add(m("id", id, "withdrawNo", "W" + id, "scId", c.uid(), "creator", c.uid(), "phone", c.u().get("phone"),
                    "price", cents, "priceYuan", yuan(cents), "withdrawStatus", "withdrawStatus_001", "withdrawStatusName", "审核中",
                    "withdrawChannel", "支付宝", "receiveAccount", a.get("alipayAccount"), "withdrawUname", a.get("realName"),
                    "createTime", now(), "updateTime", now()));
            return null;
        });
        on("/v1/pay/createPayOrder", c -> {
            var p = c.p();
            var item = find(list(o("csd").get("vipType")), "csdCode", p.get("productCode"));
            if (n(p, "orderType", 1) == 1 && item == null) throw new Fail(5001, "商品不存在");
            long id = seq.incrementAndGet();
            String no = "KD" + System.currentTimeMillis() + id;
            var order = m("orderNo", no, "status", 1, "payStatus", "payStatus_003", "payUrl", host + "/pay/" + no,
                    "productCode", s(p, "productCode"), "productName", item != null ? item.get("csdName") : s(p, "productName"),
                    "price", item != null ? item.get("csdValue") : s(p, "price"), "payChannel", s(p, "payChannel"),
                    "orderType", n(p, "orderType", 1), "scId", c.uid(), "createTime", now());
            t("orders").add(order);
            return order;
        });
        on("/v1/pay/queryOrderStatus/*", c -> {
            var o = find(mine(c, "orders"), "orderNo", c.a(0));
            if (o == null) throw new Fail(5001, "订单不存在");
            return o.get("payStatus");
        });
        on("/v1/notifyMsg/getMsgPageList", c -> page(newestFirst(where(t("notifications"), r ->
                blank(s(r, "toUserId")) || eq(r.get("toUserId"), c.uid())), "createTime"), c.p()));
    }

    void check(Call c, Map<String, Object> g) throws Fail {
        String gid = s(g, "id");
        if (find(filter(mine(c, "members"), m("groupId", gid), "groupId"), "scId", c.uid()) != null) return;
        if (n(group(g), "isFull", 0) == 1) throw new Fail(5001, "群成员已满");
        if (b(g, "needLicence") && !licences.containsKey(s(c.uid()) + ":" + gid)) throw new Fail(5101, "请先提交营业执照");
        if (n(g, "price", 0) > 0 && blank(s(c.u(), "vipType"))) throw new Fail(5110, "请先支付入群费用");
    }
}
