package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * The stand-in server's class endpoints (ClassApi): courses and levels, the teacher's classes
 * (create, update, detail, grouped by course), class members, a student's details, removing a
 * student. /tch/class/query itself is in StandInServer.routes(); a student's account
 * (user/get/user/ext/info) is in ProfileRoutes.
 *
 *   POST /tch/class/create {className, courseCode, startDate, endDate} -> new class code
 *   POST /tch/class/update {classId, className, courseCode, startDate, endDate, joinStatus} -> null
 *   GET  /tch/class/detail/get {classId} -> class
 *   GET  /tch/class/course/query -> [{courseId, courseCode, courseName, courseLevelId}]
 *   GET  /tch/class/course/level/query -> [{courseLevelId, courseLevelName, appShowName}]
 *   GET  /tch/homewk/class/query -> [{courseCode, appShowName, classes: [class]}] one per course
 *   POST /tch/stu/class/query {classId} -> [{stuId, name, nickName, headPortrait, joinClassStatus, joinDate}]
 *   POST /tch/stu/class/remove {classId, stuId} -> null (the member's joinClassStatus becomes 0)
 *   GET  /tch/stu/class/stu/get {stuId} -> {stuId, name, nickName, headPortrait, sex}
 */
class ClassRoutes {
    static final String CODE_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";

    static void add(StandInServer s) {
        // a level whose courses have no class yet
        s.rows("courseLevel", "courseLevelId,courseLevelName,appShowName", 3, "senior", "高中");
        s.rows("course", "courseId,courseCode,courseName,courseLevelId,unitDisplayName",
                31, "RJ10A", "人教版英语高一上册", 3, "Unit");
        Random random = new Random();

        s.routes.put("tch/class/create", r -> {
            JSONObject tch = r.tch();
            JSONObject course = course(s, r.s("courseCode"));
            String name = name(r.s("className"));
            String code;
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 6; i++) b.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
                code = b.toString();
            } while (s.one("class", "classCode", code) != null);
            long[] d = dates(r);
            s.rows("class", "classId,orgId,tchId,className,classCode,courseCode,startDate,endDate,joinStatus",
                    s.nextId++, tch.get("orgId"), tch.get("id"), name, code, course.get("courseCode"),
                    d[0], d[1], 1);
            return code;
        });
        s.routes.put("tch/class/update", r -> {
            JSONObject c = myClass(s, r, r.s("classId"));
            JSONObject course = course(s, r.s("courseCode"));
            long[] d = dates(r);
            c.put("className", name(r.s("className")));
            c.put("courseCode", course.get("courseCode"));
            c.put("startDate", d[0]);
            c.put("endDate", d[1]);
            c.put("joinStatus", r.i("joinStatus", 1) == 1 ? 1 : 0);
            return null;
        });
        s.routes.put("tch/class/detail/get", r -> s.classRow(myClass(s, r, r.s("classId"))));
        s.routes.put("tch/class/course/query", r -> s.t("course").stream()
                .map(c -> StandInServer.pick(c, "courseId", "courseCode", "courseName", "courseLevelId"))
                .collect(Collectors.toList()));
        s.routes.put("tch/class/course/level/query", r -> s.t("courseLevel"));
        s.routes.put("tch/homewk/class/query", r -> {
            Map<Object, JSONObject> groups = new LinkedHashMap<>();
            s.all("class", "tchId", r.tch().get("id")).stream().map(s::classRow)
                    .sorted(Comparator.comparingInt((JSONObject c) -> c.getIntValue("courseId"))
                            .thenComparingInt(c -> c.getIntValue("classId")))
                    .forEach(c -> groups.computeIfAbsent(c.get("courseCode"), k -> StandInServer.row(
                            "courseCode", k, "appShowName", c.get("courseName"), "classes", new JSONArray()))
                            .getJSONArray("classes").add(c));
            return new ArrayList<>(groups.values());
        });
        s.routes.put("tch/stu/class/query", r -> s.all("member", "classId", myClass(s, r, r.s("classId")).get("classId"))
                .stream().map(m -> {
                    JSONObject o = StandInServer.pick(student(s, m.get("stuId")), "stuId", "name", "nickName", "headPortrait");
                    o.putAll(StandInServer.pick(m, "joinClassStatus", "joinDate"));
                    return o;
                }).collect(Collectors.toList()));
        s.routes.put("tch/stu/class/remove", r -> {
            JSONObject c = myClass(s, r, r.s("classId"));
            JSONObject m = s.members(c.get("classId")).stream().filter(o -> o.getString("stuId").equals(r.s("stuId")))
                    .findFirst().orElseThrow(() -> new StandInServer.Fail("stuNotInClassError", "该学生不在此班级"));
            m.put("joinClassStatus", 0);
            return null;
        });
        s.routes.put("tch/stu/class/stu/get", r -> StandInServer.pick(student(s, r.s("stuId")),
                "stuId", "name", "nickName", "headPortrait", "sex"));
    }

    /** A class of the calling teacher. */
    static JSONObject myClass(StandInServer s, StandInServer.Req r, Object classId) {
        JSONObject c = s.one("class", "classId", classId);
        if (c == null || !c.getString("tchId").equals(r.tch().getString("id"))) {
            throw new StandInServer.Fail("classNotExistError", "班级不存在");
        }
        return c;
    }

    static JSONObject course(StandInServer s, String code) {
        JSONObject c = s.one("course", "courseCode", code);
        if (c == null) throw new StandInServer.Fail("paramError", "请先选择课程");
        return c;
    }

    static JSONObject student(StandInServer s, Object stuId) {
        JSONObject st = s.one("student", "stuId", stuId);
        if (st == null) throw new StandInServer.Fail("stuNotExistError", "学生不存在");
        return st;
    }

    static String name(String name) {
        if (StandInServer.empty(name) || name.trim().isEmpty()) throw new StandInServer.Fail("paramError", "请填写班级名称");
        return name;
    }

    static long[] dates(StandInServer.Req r) {
        String start = r.s("startDate"), end = r.s("endDate");
        if (StandInServer.empty(start) || StandInServer.empty(end)) throw new StandInServer.Fail("paramError", "请选择开课和结课月份");
        long[] d = {Long.parseLong(start), Long.parseLong(end)};
        if (d[0] > d[1]) throw new StandInServer.Fail("paramError", "开课时间需要小于结课时间");
        return d;
    }
}
