package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (teacher API, its SSO sign-in and the config service): one small
 * HTTP server on 127.0.0.1 with an in-memory store seeded with one organisation (a teacher account,
 * courses and levels, units, classes with codes, students, a category tree with materials, earlier
 * homework with the students' answers, messages, banners, a splash entry). Every answer is the
 * envelope {"code":"200","msg":..,"data":..,"error":""} (HTTP 200; failures carry another code, e.g.
 * accessTokenInvalid for a /tch path without a known access-token header, accountExpireError for
 * sso/login and every call with the access token of a teacher whose trial has ended). Paths are matched with
 * or without the leading "/"; parameters come from the query, a form body or a JSON body (one sent as
 * application/json) alike.
 * The teacher of a call is the session's identity whose orgId matches the orgId header/parameter,
 * else the session's first identity.
 *
 * Endpoints:
 *   POST /sso/login {mobile, password} -> {grantingTicket, accessToken, refreshToken, mobile}
 *   POST /sso/wys/online/refreshToken {refreshToken, accessToken} -> {accessToken, refreshToken} new
 *        tokens; the refresh token is used up, the old access token stays valid
 *   POST /tch/update/login/time {tchId, orgId} -> null (records loginTime)
 *   GET  /tch/info/get -> [UserInfo] one per organisation of the signed-in account
 *   POST /config/startpage/query {clientTag} -> [{picUrl, linkUrl, showTime}]
 *   POST /config/banner/query {pageNum, pageSize, clientTag} -> [{picUrl, linkUrl}]
 *   GET  /config/config/get {key...} -> [{configKey, configValue}]
 *   POST /tch/message/query {pageNum, pageSize} -> [{messageId, messageTitle, messageContent,
 *        createDate, messageUri, readFlag}] newest first; the returned page is marked read
 *   GET  /tch/message/unread/get -> Integer
 *   POST /tch/homewk/recent/query {pageNum, pageSize, orgId?, classId?} -> [homework row per class]
 *   POST /tch/class/query {pageNum, pageSize, homewkFlag?, courseLevelName?, courseCode?} -> [class]
 *        (homewkFlag 1 = only classes without homework, 2 = only classes with homework;
 *        courseLevelName matches a level's name, its shown name or a class code)
 *   GET  /img/NAME.png -> a solid placeholder picture (pictures of the seed)
 */
public class StandInServer {
    static final long HOUR = 3600000L, DAY = 24 * HOUR;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final HttpServer http;
    final Map<String, Handler> routes = new HashMap<>();
    /**
     * The whole store lives in memory, is filled from the seed on construction, and reset() clears
     * and refills it, so nothing written through the endpoints outlasts the process or a reset,
     * unlike the app's real backend and its stored data.
     */
    final Map<String, List<JSONObject>> db = new HashMap<>();
    int nextId = 5001;

    StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        seed(System.currentTimeMillis());
        routes();
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Back to the seed: a fresh store, as after start (tests share one server). */
    public synchronized void reset() {
        db.clear();
        nextId = 5001;
        seed(System.currentTimeMillis());
        routes();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + s.baseUrl());
    }

    // ---- endpoints ----

    void routes() {
        routes.put("sso/login", r -> {
            String mobile = r.s("mobile"), password = r.s("password");
            if (empty(mobile) || empty(password)) throw new Fail("paramError", "请输入手机号和密码");
            JSONObject acc = one("account", "mobile", mobile);
            if (acc == null || !password.equals(acc.getString("password"))) {
                throw new Fail("loginError", "手机号或密码错误");
            }
            trial(all("teacher", "mobile", mobile));
            JSONObject s = row("mobile", mobile, "grantingTicket", "TGT-" + token(),
                    "accessToken", token(), "refreshToken", token());
            t("session").add(s);
            return s;
        });
        routes.put("sso/wys/online/refreshToken", r -> {
            JSONObject old = one("session", "refreshToken", r.s("refreshToken"));
            if (old == null || empty(r.s("refreshToken"))) throw new Fail("SsoOutTimeError", "登录已过期，请重新登录");
            // the refresh token is used up; the old access token stays valid for the calls already under way
            old.put("refreshToken", null);
            JSONObject s = row("mobile", old.get("mobile"), "grantingTicket", old.get("grantingTicket"),
                    "accessToken", token(), "refreshToken", token());
            t("session").add(s);
            return pick(s, "accessToken", "refreshToken");
        });
        routes.put("tch/update/login/time", r -> {
            r.tch().put("loginTime", System.currentTimeMillis());
            return null;
        });
        routes.put("tch/info/get", r -> {
            r.session();
            return r.identities().stream().map(this::userInfo).collect(Collectors.toList());
        });
        routes.put("config/startpage/query", r -> tagged("splash", r));
        routes.put("config/banner/query", r -> page(tagged("banner", r), r, 5));
        routes.put("config/config/get", r -> {
            List<String> keys = r.list("key");
            return t("config").stream().filter(c -> keys.isEmpty() || keys.contains(c.getString("configKey")))
                    .collect(Collectors.toList());
        });
        routes.put("tch/message/query", r -> {
            List<JSONObject> l = page(sorted(all("message", "tchId", r.tch().get("id")), "createDate"), r, 20);
            List<JSONObject> out = l.stream().map(m -> (JSONObject) m.clone()).collect(Collectors.toList());
            l.forEach(m -> m.put("readFlag", 1));
            return out;
        });
        routes.put("tch/message/unread/get", r -> (int) all("message", "tchId", r.tch().get("id")).stream()
                .filter(m -> m.getIntValue("readFlag") == 0).count());
        routes.put("tch/homewk/recent/query", r -> {
            JSONObject tch = r.tch();
            String classId = r.s("classId");
            List<JSONObject> l = sorted(all("homework", "tchId", tch.get("id")), "createDate").stream()
                    .filter(h -> empty(classId) || classId.equals(h.getString("classId")))
                    .collect(Collectors.toList());
            return page(l, r, 20).stream().map(this::homeworkRow).collect(Collectors.toList());
        });
        routes.put("tch/class/query", r -> {
            int flag = r.i("homewkFlag", 0);
            String level = r.s("courseLevelName"), course = r.s("courseCode");
            List<JSONObject> l = all("class", "tchId", r.tch().get("id")).stream()
                    .filter(c -> flag != 1 || all("homework", "classId", c.get("classId")).isEmpty())
                    .filter(c -> flag != 2 || !all("homework", "classId", c.get("classId")).isEmpty())
                    .filter(c -> empty(course) || course.equals(c.getString("courseCode")))
                    .map(this::classRow)
                    .filter(c -> empty(level) || level.equals(c.getString("courseLevelName"))
                            || level.equals(c.getString("courseLevelShowName")) || level.equals(c.getString("classCode")))
                    .collect(Collectors.toList());
            return page(sorted(l, "classId"), r, 20);
        });
        BrowserRoutes.add(this);
        ClassRoutes.add(this);
        MainRoutes.add(this);
        ProfileRoutes.add(this);
        TaskRoutes.add(this);
        CheckRoutes.add(this);
    }

    /** Refuses a teacher whose trial has ended (trialUser set, its expireTime before now). */
    static void trial(List<JSONObject> teachers) {
        for (JSONObject tch : teachers) {
            JSONObject trial = tch.getJSONObject("trialUser");
            if (trial != null && trial.getLongValue("expireTime") < System.currentTimeMillis()) {
                throw new Fail("accountExpireError", "您的试用账号已到期，请联系机构开通正式账号");
            }
        }
    }

    JSONObject userInfo(JSONObject tch) {
        JSONObject u = pick(tch, "id", "orgId", "name", "nickName", "headPortrait", "sex", "userType",
                "completeFlag", "trialUser");
        u.put("orgName", one("org", "orgId", tch.get("orgId")).getString("orgName"));
        return u;
    }

    JSONObject classRow(JSONObject c) {
        JSONObject r = pick(c, "classId", "className", "classCode", "courseCode", "startDate", "endDate",
                "joinStatus", "orgId");
        JSONObject course = one("course", "courseCode", c.get("courseCode"));
        JSONObject level = one("courseLevel", "courseLevelId", course.get("courseLevelId"));
        r.putAll(pick(course, "courseId", "courseName"));
        r.put("courseLevelName", level.get("courseLevelName"));
        r.put("courseLevelShowName", level.get("appShowName"));
        r.put("createTchId", c.get("tchId"));
        r.put("orgName", one("org", "orgId", c.get("orgId")).get("orgName"));
        r.put("stuNum", members(c.get("classId")).size());
        return r;
    }

    /** One home/check row: the homework with its class, unit, course and progress from the answers. */
    JSONObject homeworkRow(JSONObject h) {
        JSONObject r = pick(h, "homewkId", "homewkName", "homewkEndDate", "createDate", "unitId", "classId");
        JSONObject c = classRow(one("class", "classId", h.get("classId")));
        r.putAll(pick(c, "className", "courseId", "courseCode", "courseName"));
        JSONObject unit = one("unit", "unitId", h.get("unitId"));
        r.put("unitName", unit.get("unitName"));
        r.put("unitNameWithoutSuffix", unit.get("unitName"));
        r.put("unitOrderNum", unit.get("unitOrderNum"));
        r.put("unitHomewkIdentify", String.valueOf(all("homework", "classId", h.get("classId")).stream()
                .filter(o -> o.getString("unitId").equals(h.getString("unitId"))
                        && o.getLongValue("createDate") <= h.getLongValue("createDate")).count()));
        int status = h.getIntValue("homewkStatus");
        r.put("homewkStatus", status == 1 && h.getLongValue("homewkEndDate") < System.currentTimeMillis() ? 2 : status);
        List<Object> cats = categories(h);
        List<Double> scores = new ArrayList<>();
        for (Object stuId : h.getJSONArray("stuIds")) {
            List<JSONObject> ans = all("answer", "homewkId", h.get("homewkId")).stream()
                    .filter(a -> a.getString("stuId").equals(String.valueOf(stuId))).collect(Collectors.toList());
            if (ans.size() >= cats.size()) scores.add(ans.stream().mapToInt(a -> a.getIntValue("score")).average().orElse(0));
        }
        r.put("finishStuNum", scores.size());
        r.put("totalStuNum", h.getJSONArray("stuIds").size());
        r.put("avgScore", Math.round(scores.stream().mapToDouble(d -> d).average().orElse(0) * 10) / 10f);
        return r;
    }

    /** The distinct category ids of a homework's contents, in order. */
    List<Object> categories(JSONObject h) {
        return h.getJSONArray("contentIds").stream().map(id -> one("material", "contentId", id).get("categoryId"))
                .distinct().collect(Collectors.toList());
    }

    List<JSONObject> members(Object classId) {
        return all("member", "classId", classId).stream().filter(m -> m.getIntValue("joinClassStatus") == 1)
                .collect(Collectors.toList());
    }

    List<JSONObject> tagged(String table, Req r) {
        String tag = r.s("clientTag");
        return sorted(t(table).stream().filter(b -> empty(tag) || tag.equals(b.getString("clientTag")))
                .collect(Collectors.toList()), "orderNum");
    }

    // ---- request side ----

    class Req {
        final HttpExchange ex;
        final JSONObject p;

        Req(HttpExchange ex, JSONObject p) {
            this.ex = ex;
            this.p = p;
        }

        String s(String k) {
            Object v = p.get(k);
            return v instanceof JSONArray ? ((JSONArray) v).getString(0) : v == null ? null : v.toString();
        }

        int i(String k, int def) {
            String v = s(k);
            return empty(v) ? def : Integer.parseInt(v.trim());
        }

        List<String> list(String k) {
            Object v = p.get(k);
            if (v == null) return new ArrayList<>();
            return v instanceof JSONArray ? ((JSONArray) v).toJavaList(String.class) : Arrays.asList(v.toString());
        }

        /** The session of the access-token header, null when none is known. */
        JSONObject known() {
            return one("session", "accessToken", ex.getRequestHeaders().getFirst("access-token"));
        }

        JSONObject session() {
            JSONObject s = known();
            if (s == null) throw new Fail("accessTokenInvalid", "登录已失效，请重新登录");
            return s;
        }

        List<JSONObject> identities() {
            return all("teacher", "mobile", session().get("mobile"));
        }

        /** The identity of this call: by the orgId header or parameter, else the first one. */
        JSONObject tch() {
            List<JSONObject> ids = identities();
            if (ids.isEmpty()) throw new Fail("userNotMatchError", "该账号不是老师账号");
            String org = ex.getRequestHeaders().getFirst("orgId");
            String orgId = empty(org) ? s("orgId") : org;
            return ids.stream().filter(u -> u.getString("orgId").equals(orgId)).findFirst().orElse(ids.get(0));
        }
    }

    void serve(HttpExchange ex) throws IOException {
        JSONObject env = new JSONObject(true);
        String type = "application/json; charset=utf-8";
        byte[] out = null;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            JSONObject p = new JSONObject();
            form(p, ex.getRequestURI().getRawQuery());
            String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.startsWith("{") && contentType.startsWith("application/json")) p.putAll(JSON.parseObject(body));
            else form(p, body);
            // Every path under img/ gets a 32x32 picture in one colour, worked out from the path
            // string. No file is read and the name need not match any stored picture, so the bytes
            // never depend on an uploaded or real image.
            if (path.startsWith("img/")) {
                out = png(path);
                type = "image/png";
            } else {
                Object data;
                synchronized (this) {
                    Handler h = routes.get(path);
                    if (h == null) throw new Fail("404", "no such endpoint: /" + path);
                    Req r = new Req(ex, p);
                    JSONObject session = path.matches("(v\\d+/)?tch/.*|user/.*") ? r.session() : r.known();
                    if (session != null) trial(all("teacher", "mobile", session.get("mobile")));
                    data = h.handle(r);
                }
                env.put("code", "200");
                env.put("msg", "success");
                env.put("data", data);
            }
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
            env.put("data", null);
        } catch (Exception e) {
            env.put("code", "500");
            env.put("msg", String.valueOf(e));
            env.put("data", null);
        }
        if (out == null) {
            env.put("error", "");
            out = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    static void form(JSONObject p, String q) throws IOException {
        if (empty(q)) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8");
            String v = e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8");
            Object old = p.get(k);
            if (old == null) {
                p.put(k, v);
            } else {
                JSONArray a = old instanceof JSONArray ? (JSONArray) old : new JSONArray(new ArrayList<>(Arrays.asList(old)));
                a.add(v);
                p.put(k, a);
            }
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    /** A 32x32 picture in one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[32 * 32];
        Arrays.fill(px, 0x404040 | name.hashCode() & 0xBFBFBF);
        img.setRGB(0, 0, 32, 32, px, 0, 32);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    // ---- store ----

    List<JSONObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JSONObject> all(String table, String key, Object value) {
        String v = String.valueOf(value);
        return t(table).stream().filter(o -> v.equals(o.getString(key))).collect(Collectors.toList());
    }

    public JSONObject one(String table, String key, Object value) {
        List<JSONObject> l = all(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Newest (largest key) first; orderNum ascending. */
    static List<JSONObject> sorted(List<JSONObject> l, String key) {
        Comparator<JSONObject> c = Comparator.comparingLong(o -> o.getLongValue(key));
        l.sort(key.equals("orderNum") ? c : c.reversed());
        return l;
    }

    static <T> List<T> page(List<T> l, Req r, int size) {
        int n = Math.max(1, r.i("pageNum", 1)), s = r.i("pageSize", size);
        int from = Math.min(l.size(), (n - 1) * s);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + s)));
    }

    static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, src.get(k));
        return o;
    }

    /** Adds rows to a table: cols is "a,b,c", vals holds the values row after row. */
    void rows(String table, String cols, Object... vals) {
        String[] c = cols.split(",");
        for (int i = 0; i < vals.length; i += c.length) {
            JSONObject o = new JSONObject(true);
            for (int j = 0; j < c.length; j++) o.put(c[j], vals[i + j]);
            t(table).add(o);
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- seed ----

    void seed(long now) {
        String b = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        rows("org", "orgId,orgName", 1, "晨光英语培训学校");
        rows("account", "mobile,password", "13800000001", "123456");
        rows("teacher", "id,orgId,mobile,name,nickName,headPortrait,sex,userType,completeFlag,trialUser,loginTime",
                1001, 1, "13800000001", "王芳", "王老师", b + "img/tch1001.png", 0, 0, 1,
                row("expireTime", now + 365 * DAY), 0L);
        // a teacher of the organisation whose trial has ended: refused at sign-in and on every call
        rows("account", "mobile,password", "13800000004", "123456");
        rows("teacher", "id,orgId,mobile,name,nickName,headPortrait,sex,userType,completeFlag,trialUser,loginTime",
                1005, 1, "13800000004", "赵敏", "赵老师", b + "img/tch1005.png", 0, 0, 1, row("expireTime", now - DAY), 0L);
        rows("courseLevel", "courseLevelId,courseLevelName,appShowName", 1, "primary", "小学", 2, "junior", "初中");
        rows("course", "courseId,courseCode,courseName,courseLevelId,unitDisplayName",
                11, "PEP3A", "人教版英语三年级上册", 1, "Unit",
                12, "PEP4A", "人教版英语四年级上册", 1, "Unit",
                21, "RJ7A", "人教版英语七年级上册", 2, "Unit");
        // categoryType: 1 answers are right or wrong and get corrected, 2 recordings are practised again
        rows("category", "categoryId,parentId,categoryName,categoryType", 1, 0, "练习", 0, 3, 1, "基础训练", 0,
                4, 1, "强化训练", 0, 5, 3, "跟读单词", 2, 6, 3, "跟读句子", 2, 7, 4, "背单词", 1, 8, 4, "朗读课文", 2,
                9, 4, "背诵课文", 2, 11, 4, "做练习", 1, 2, 0, "配音", 0, 10, 2, "趣味配音", 2);
        String[][] units = {
                {"101", "PEP3A", "1", "Unit 1 Hello!", "hello,hi,goodbye,ruler", "Hello, I'm Mike.|Goodbye, Sarah.",
                        "Hello! I'm Sarah. Hi, I'm Mike. Goodbye!"},
                {"102", "PEP3A", "2", "Unit 2 Colours", "red,green,blue,yellow", "I see red.|Show me green.",
                        "Look at the rainbow. Red, yellow, green and blue."},
                {"103", "PEP4A", "1", "Unit 1 My classroom", "window,door,board,light",
                        "Where is the window?|Let's clean the classroom.",
                        "This is my classroom. The door is green and the board is black."},
                {"104", "PEP4A", "2", "Unit 2 My schoolbag", "schoolbag,notebook,storybook,maths book",
                        "What's in your schoolbag?|I have a new notebook.", "My schoolbag is heavy. I have three books in it."},
                {"201", "RJ7A", "1", "Unit 1 My name's Gina", "name,nice,meet,first name",
                        "What's your name?|Nice to meet you.", "My name is Gina. Nice to meet you. My first name is Gina."},
                {"202", "RJ7A", "2", "Unit 2 This is my sister", "sister,mother,father,brother",
                        "This is my sister.|Those are my parents.", "Here are two photos of my family. This is my mother."}};
        for (String[] u : units) {
            int order = Integer.parseInt(u[2]);
            String page = String.valueOf(order * 2 + 1), id = u[0];
            rows("unit", "unitId,courseCode,unitOrderNum,unitName", id, u[1], order, u[3]);
            for (String w : u[4].split(",")) {
                material(id, 5, page, w, 1);
                material(id, 7, page, w, 1);
            }
            for (String s : u[5].split("\\|")) material(id, 6, page, s, 1);
            material(id, 8, page, u[6], 1);
            material(id, 9, page, u[6], 1);
            material(id, 11, "听力练习", "<p>" + u[3] + " 听音选图</p>", 3).put("pageFromText", "第" + page + "页");
            material(id, 11, "单项选择", "<p>" + u[3] + " 单项选择</p>", 5).put("pageFromText", "第" + page + "页");
            JSONObject dub = material(id, 10, u[3], u[3] + " 趣味配音", 1);
            dub.put("videoUrl", b + "media/dub" + id + ".mp4");
            dub.put("coverUrl", b + "img/dub" + id + ".png");
            dub.put("importantWords", u[4]);
            dub.put("importantPhrases", u[5].replace('|', '\n'));
        }
        rows("class", "classId,orgId,tchId,className,classCode,courseCode,startDate,endDate,joinStatus",
                2001, 1, 1001, "三年级1班", "K7Q2M9", "PEP3A", now - 60 * DAY, now + 120 * DAY, 1,
                2002, 1, 1001, "三年级2班", "P3X8N4", "PEP3A", now - 60 * DAY, now + 120 * DAY, 1,
                2003, 1, 1001, "四年级1班", "D5R7T2", "PEP4A", now - 30 * DAY, now + 150 * DAY, 1,
                2004, 1, 1001, "初一3班", "H9W4C6", "RJ7A", now - 10 * DAY, now + 170 * DAY, 0);
        String[] names = {"李明", "张伟", "刘洋", "陈静", "杨帆", "赵磊", "黄蕾", "周杰", "吴敏", "孙悦"};
        int[] classOf = {2001, 2001, 2001, 2001, 2001, 2002, 2002, 2002, 2002, 2003};
        for (int i = 0; i < names.length; i++) {
            int stuId = 4001 + i;
            rows("student", "stuId,name,nickName,sex,mobile,headPortrait", stuId, names[i], names[i].substring(1),
                    i % 2, "1390000" + stuId, b + "img/stu" + stuId + ".png");
            rows("member", "classId,stuId,joinClassStatus,joinDate", classOf[i], stuId, 1, now - 50 * DAY + i * DAY);
        }
        homework("3001", 2001, "101", now - 5 * DAY, now - 2 * DAY, 5, 6, 10);
        homework("3002", 2002, "101", now - 3 * DAY, now + 2 * DAY, 5, 7, 8);
        homework("3003", 2001, "102", now - DAY, now + 3 * DAY, 5, 6, 11);
        answers("3001", 4001, 90, 85, 88);
        answers("3001", 4002, 76, 80, 70);
        answers("3001", 4003, 95, 92, 98);
        answers("3001", 4004, 60, 72, 65);
        answers("3001", 4005, 80);
        answers("3002", 4006, 88, 90, 84);
        answers("3002", 4007, 70, 65, 75);
        answers("3003", 4001, 92, 88, 90);
        // correctStatus (0 nothing to correct, 2 waiting, 3 corrected): 背单词 of 3002, 黄蕾 has words to correct, 赵磊 corrected his
        all("answer", "homewkId", "3002").stream().filter(a -> a.getIntValue("categoryId") == 7)
                .forEach(a -> a.put("correctStatus", a.getIntValue("stuId") == 4006 ? 3 : 2));
        for (int i = 0; i < 25; i++) {
            JSONObject h = t("homework").get(i % 3);
            String title, text, uri;
            if (i % 3 == 0) {
                title = "练习提交提醒";
                text = one("class", "classId", h.get("classId")).getString("className") + "有学生提交了「"
                        + h.getString("homewkName") + "」";
                uri = "fltrporganteacher://app.example/task/FLTPracticeDetailVC?homewkId=" + h.get("homewkId");
            } else if (i % 3 == 1) {
                JSONObject m = t("member").get(i % 10);
                title = "新同学加入";
                text = one("student", "stuId", m.get("stuId")).getString("name") + "加入了"
                        + one("class", "classId", m.get("classId")).getString("className");
                uri = "fltrporganteacher://app.example/class/FLTClassMembersVC?classId=" + m.get("classId");
            } else {
                title = "系统通知";
                text = "第" + (25 - i) + "期教学周报已生成，点击查看";
                uri = b + "h5/notice?id=" + (25 - i);
            }
            rows("message", "messageId,tchId,messageTitle,messageContent,createDate,messageUri,readFlag",
                    6001 + i, 1001, title, text, now - (i * 5 + 1) * HOUR, uri, i < 3 ? 0 : 1);
        }
        rows("banner", "bannerId,clientTag,orderNum,picUrl,linkUrl",
                1, 1, 1, b + "img/banner1.png", b + "h5/guide",
                2, 1, 2, b + "img/banner2.png", "fltrporganteacher://app.example/class/create",
                3, 1, 3, b + "img/banner3.png", "");
        rows("splash", "splashId,clientTag,orderNum,picUrl,linkUrl,showTime",
                1, 1, 1, b + "img/splash1.png", b + "h5/activity", 3);
        rows("config", "configKey,configValue", "referer", b);
    }

    JSONObject material(String unitId, int categoryId, String groupName, String body, int num) {
        rows("material", "contentId,unitId,categoryId,groupId,groupName,contentGroupName,contentBody,contentNum",
                String.valueOf(nextId++), unitId, categoryId, unitId + "-" + categoryId + "-" + groupName.hashCode(),
                groupName, groupName, body, num);
        List<JSONObject> l = t("material");
        return l.get(l.size() - 1);
    }

    /** A homework for a class's current students over the unit's contents of the given categories. */
    void homework(String id, int classId, String unitId, long created, long end, Integer... cats) {
        List<Integer> c = Arrays.asList(cats);
        JSONObject clazz = one("class", "classId", classId);
        rows("homework", "homewkId,orgId,tchId,classId,unitId,homewkName,createDate,homewkEndDate,homewkStatus,stuIds,contentIds",
                id, clazz.get("orgId"), clazz.get("tchId"), classId, unitId,
                one("unit", "unitId", unitId).getString("unitName") + " 练习", created, end, 1,
                new JSONArray(members(classId).stream().map(m -> m.get("stuId")).collect(Collectors.toList())),
                new JSONArray(all("material", "unitId", unitId).stream().filter(m -> c.contains(m.getIntValue("categoryId")))
                        .map(m -> m.get("contentId")).collect(Collectors.toList())));
    }

    /** A student's scores, one per category of the homework in order (fewer = not finished). */
    void answers(String homewkId, int stuId, int... scores) {
        JSONObject h = one("homework", "homewkId", homewkId);
        List<Object> cats = categories(h);
        for (int i = 0; i < scores.length; i++) {
            rows("answer", "homewkId,stuId,categoryId,score,answerDate,correctStatus", homewkId, stuId, cats.get(i), scores[i],
                    h.getLongValue("createDate") + (i + 1) * HOUR, 0);
        }
    }
}
