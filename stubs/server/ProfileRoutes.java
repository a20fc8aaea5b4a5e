package server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import static server.StandInServer.empty;
import static server.StandInServer.row;

/**
 * Stand-in backend, continued: the Mine tab's profile endpoints, the sign-in service's SMS code and
 * password calls, and the app update check.
 *
 *   GET  /tch/info/headPic -> [{headerUrl, headerText}] the avatars to choose from
 *   POST /tch/info/update {tchId|id, orgId, name?, nickName?, sex?, headPortrait?} -> null; changes
 *        only the given fields of the caller's teacher record; a name completes the profile
 *   GET  /tch/statistics/get {orgId} -> {stuNum, homewkNum, stuCompleteNum} of the teacher in that
 *        organisation: distinct students in its classes, its homework, finished student homework
 *   GET  user/get/user/ext/info {businessType?, businessId?} -> {mobile} of the caller, or with
 *        businessType 2 of the student businessId (one of the teacher's students)
 *   POST /sso/sms/send {mobile, type} -> {mobile, type, code}: the answer stands in for the text message
 *   POST /sso/sms/check {mobile, code, type} -> null when the code is the one sent (10 minutes)
 *   POST /sso/password/set {mobile, code?, password} -> null; with a code: the account the code was
 *        sent to (mobile may be empty), the code is used up; without: the signed-in account mobile
 *   GET  /config/app/version/get {platform} -> {versionName, content, downloadUrl} newest release
 */
class ProfileRoutes {
    static final String NAME = "[\\u4e00-\\u9fa5A-Za-z]{2,10}";
    static final Random RANDOM = new Random();

    static void add(StandInServer s) {
        seed(s);
        s.routes.put("tch/info/headPic", r -> s.t("avatar"));
        s.routes.put("tch/info/update", r -> {
            String id = empty(r.s("tchId")) ? r.s("id") : r.s("tchId");
            JSONObject tch = r.identities().stream().filter(t -> t.getString("id").equals(id)).findFirst()
                    .orElseThrow(() -> new StandInServer.Fail("paramError", "没有这个老师"));
            if (r.s("name") != null && !r.s("name").trim().matches(NAME) || !empty(r.s("nickName")) && !r.s("nickName").matches(NAME)) {
                throw new StandInServer.Fail("paramError", "请输入2-10位的汉字、字母");
            }
            if (r.s("headPortrait") != null && !r.s("headPortrait").matches("https?://.+")) {
                throw new StandInServer.Fail("paramError", "头像地址不正确");
            }
            if (r.s("sex") != null && !r.s("sex").matches("[01]")) throw new StandInServer.Fail("paramError", "性别不正确");
            for (String k : new String[]{"nickName", "headPortrait"}) {
                if (r.s(k) != null) tch.put(k, r.s(k));
            }
            if (r.s("sex") != null) tch.put("sex", r.i("sex", 0));
            if (r.s("name") != null) {
                tch.put("name", r.s("name").trim());
                tch.put("completeFlag", 1);
            }
            return null;
        });
        s.routes.put("tch/statistics/get", r -> {
            JSONObject tch = r.tch();
            List<JSONObject> classes = ofOrg(s.all("class", "tchId", tch.get("id")), tch);
            List<JSONObject> homework = ofOrg(s.all("homework", "tchId", tch.get("id")), tch);
            return row("stuNum", classes.stream().flatMap(c -> s.members(c.get("classId")).stream())
                            .map(m -> m.getString("stuId")).distinct().count(),
                    "homewkNum", homework.size(),
                    "stuCompleteNum", homework.stream().mapToInt(h -> s.homeworkRow(h).getIntValue("finishStuNum")).sum());
        });
        s.routes.put("user/get/user/ext/info", r -> {
            if (r.i("businessType", 0) != 2) return row("mobile", r.session().get("mobile"));
            String stuId = r.s("businessId"), tchId = r.tch().getString("id");
            boolean taught = s.all("class", "tchId", tchId).stream()
                    .anyMatch(c -> s.members(c.get("classId")).stream().anyMatch(m -> m.getString("stuId").equals(stuId)));
            if (!taught) throw new StandInServer.Fail("paramError", "没有这个学生");
            return StandInServer.pick(s.one("student", "stuId", stuId), "mobile");
        });
        s.routes.put("sso/sms/send", r -> {
            String mobile = r.s("mobile");
            if (empty(mobile) || !mobile.matches("1\\d{10}")) throw new StandInServer.Fail("paramError", "请输入正确的手机号");
            if (s.one("account", "mobile", mobile) == null) throw new StandInServer.Fail("userNotExist", "该手机号未注册");
            // The code stays only in this process's sms table; no message ever leaves the server.
            JSONObject sms = row("mobile", mobile, "type", r.i("type", 0), "code", String.format("%06d", RANDOM.nextInt(1000000)),
                    "sentAt", System.currentTimeMillis(), "used", false);
            s.t("sms").add(sms);
            return StandInServer.pick(sms, "mobile", "type", "code");
        });
        s.routes.put("sso/sms/check", r -> {
            sms(s, r.s("mobile"), r.s("code"));
            return null;
        });
        s.routes.put("sso/password/set", r -> {
            String password = r.s("password"), mobile = r.s("mobile");
            if (empty(password) || password.length() < 6) throw new StandInServer.Fail("paramError", "密码不得少于6位");
            if (empty(r.s("code"))) {
                if (!r.session().getString("mobile").equals(mobile)) {
                    throw new StandInServer.Fail("paramError", "只能修改本账号的密码");
                }
            } else {
                JSONObject sms = sms(s, mobile, r.s("code"));
                sms.put("used", true);
                mobile = sms.getString("mobile");
            }
            s.one("account", "mobile", mobile).put("password", password);
            return null;
        });
        s.routes.put("config/app/version/get", r -> {
            List<JSONObject> l = StandInServer.sorted(s.all("appVersion", "platform", r.s("platform")), "releaseDate");
            return l.isEmpty() ? null : StandInServer.pick(l.get(0), "versionName", "content", "downloadUrl");
        });
    }

    static List<JSONObject> ofOrg(List<JSONObject> l, JSONObject tch) {
        return l.stream().filter(o -> o.getString("orgId").equals(tch.getString("orgId"))).collect(Collectors.toList());
    }

    /** The unused code sent in the last 10 minutes, to the mobile if one is given. */
    static JSONObject sms(StandInServer s, String mobile, String code) {
        long since = System.currentTimeMillis() - 10 * 60000L;
        return s.all("sms", "code", code).stream()
                .filter(m -> (empty(mobile) || mobile.equals(m.getString("mobile"))) && !m.getBooleanValue("used")
                        && m.getLongValue("sentAt") > since)
                .findFirst().orElseThrow(() -> new StandInServer.Fail("smsCodeError", "验证码错误或已过期"));
    }

    /** A second account with a teacher record in two organisations (one profile not yet completed), avatars, a release. */
    static void seed(StandInServer s) {
        String b = s.baseUrl();
        s.rows("org", "orgId,orgName", 2, "启航外语学校");
        s.rows("account", "mobile,password", "13800000002", "123456");
        s.rows("teacher", "id,orgId,mobile,name,nickName,headPortrait,sex,userType,completeFlag,trialUser,loginTime",
                1002, 1, "13800000002", "刘洋", null, b + "img/tch1002.png", 1, 0, 1, null, 0L,
                1003, 2, "13800000002", "刘洋", null, b + "img/tch1003.png", 1, 1, 0, null, 0L);
        String[] names = {"小年轻", "书生", "园丁", "小太阳", "星星", "大树"};
        for (int i = 0; i < names.length; i++) {
            s.rows("avatar", "headerUrl,headerText", b + "img/avatar" + (i + 1) + ".png", names[i]);
        }
        s.rows("appVersion", "platform,versionName,content,downloadUrl,releaseDate",
                "android", "1.0.0", "首个版本", b + "download/teacher-1.0.0.apk", System.currentTimeMillis() - 30 * StandInServer.DAY);
    }
}
