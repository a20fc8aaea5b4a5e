package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The stand-in server's assign-homework endpoints (taskmodule), computed from the store:
 *   GET  /v145/tch/homewk/unit/query {classId} -> {courseName, courseCode, courseInfosConfig:
 *        {unitDisplayName, unitOrderNumNavigationList}, unitLists:[{unitId, unitName, unitOrderNum,
 *        lastHomewkFlag}]} (flag 1 on the unit of the class's latest homework)
 *   GET  /tch/category/query {unitId?} -> [{categoryId, parentId, categoryName}] flat
 *   POST /tch/category/module/query {categoryId, unitId} -> {categoryId, categoryName, groups:[{groupId,
 *        groupName, contentNum, contents:[content]}]}
 *   POST /tch/homewk/childGroup/resource {unitId, childGroupIds} -> [{childGroupId, contentGroupName,
 *        pageFromText, contentNum, contentBody}]
 *   POST /tch/homewk/create {classIds, categories:[{groups:[{contents:[{contentId}]}]}], unitId,
 *        homewkEndDate} -> one homework per class (deadline = end of the chosen day)
 *   GET  /tch/homewk/share {homewkId} -> {homewkName, homewkStatics:[{categoryName, questionNum}]}
 */
class TaskRoutes {
    static final String[] CONTENT = {"contentId", "contentBody", "contentNum", "pageFromText", "contentGroupName",
            "videoUrl", "coverUrl", "importantWords", "importantPhrases"};

    static void add(StandInServer s) {
        s.routes.put("v145/tch/homewk/unit/query", r -> {
            JSONObject c = myClass(s, r, r.s("classId"));
            JSONObject course = s.one("course", "courseCode", c.get("courseCode"));
            List<JSONObject> units = s.all("unit", "courseCode", c.get("courseCode"));
            units.sort(Comparator.comparingInt(u -> u.getIntValue("unitOrderNum")));
            List<JSONObject> hw = StandInServer.sorted(s.all("homework", "classId", c.get("classId")), "createDate");
            Object last = hw.isEmpty() ? null : hw.get(0).get("unitId");
            List<Integer> nav = new ArrayList<>();
            for (int i = 1; i <= units.size(); i += 5) nav.add(i);
            nav.add(units.size() + 1);
            JSONObject config = StandInServer.row("unitDisplayName", course.get("unitDisplayName"),
                    "unitOrderNumNavigationList", nav);
            return StandInServer.row("courseName", course.get("courseName"), "courseCode", course.get("courseCode"),
                    "courseInfosConfig", config, "unitLists", units.stream().map(u -> {
                        JSONObject o = StandInServer.pick(u, "unitId", "unitName", "unitOrderNum");
                        o.put("lastHomewkFlag", u.get("unitId").equals(last) ? 1 : 0);
                        return o;
                    }).collect(Collectors.toList()));
        });
        s.routes.put("tch/category/query", r -> s.t("category"));
        s.routes.put("tch/category/module/query", r -> {
            int cat = r.i("categoryId", 0);
            JSONObject category = s.one("category", "categoryId", cat);
            if (category == null) throw new StandInServer.Fail("paramError", "没有这个栏目");
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject m : s.all("material", "unitId", r.s("unitId"))) {
                if (m.getIntValue("categoryId") != cat) continue;
                JSONObject g = groups.computeIfAbsent(m.getString("groupId"), id -> StandInServer.row("groupId", id,
                        "groupName", m.get("groupName"), "contentNum", 0, "contents", new JSONArray()));
                g.put("contentNum", g.getIntValue("contentNum") + m.getIntValue("contentNum"));
                g.getJSONArray("contents").add(StandInServer.pick(m, CONTENT));
            }
            return StandInServer.row("categoryId", cat, "categoryName", category.get("categoryName"),
                    "groups", new ArrayList<>(groups.values()));
        });
        s.routes.put("tch/homewk/childGroup/resource", r -> {
            List<String> ids = r.list("childGroupIds");
            return s.all("material", "unitId", r.s("unitId")).stream().filter(m -> ids.contains(m.getString("contentId")))
                    .map(m -> {
                        JSONObject o = StandInServer.pick(m, "contentGroupName", "pageFromText", "contentNum", "contentBody");
                        o.put("childGroupId", m.get("contentId"));
                        return o;
                    }).collect(Collectors.toList());
        });
        s.routes.put("tch/homewk/create", r -> {
            JSONArray classIds = r.p.getJSONArray("classIds");
            if (classIds == null || classIds.isEmpty()) throw new StandInServer.Fail("paramError", "至少需要选择一个班级！");
            JSONObject unit = s.one("unit", "unitId", r.s("unitId"));
            if (unit == null) throw new StandInServer.Fail("paramError", "请先选择单元！");
            List<Object> contentIds = new ArrayList<>();
            JSONArray cats = r.p.getJSONArray("categories");
            for (Object c : cats == null ? new JSONArray() : cats) {
                for (Object g : ((JSONObject) c).getJSONArray("groups")) {
                    for (Object o : ((JSONObject) g).getJSONArray("contents")) {
                        JSONObject m = s.one("material", "contentId", ((JSONObject) o).get("contentId"));
                        if (m != null && unit.get("unitId").equals(m.get("unitId"))) contentIds.add(m.get("contentId"));
                    }
                }
            }
            if (contentIds.isEmpty()) throw new StandInServer.Fail("paramError", "至少需要布置一项练习！");
            List<JSONObject> classes = new ArrayList<>();
            for (Object id : classIds) classes.add(myClass(s, r, String.valueOf(id)));
            long now = System.currentTimeMillis(), end = r.p.getLongValue("homewkEndDate");
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(end > 0 ? end : now);
            day.set(Calendar.HOUR_OF_DAY, 23);
            day.set(Calendar.MINUTE, 59);
            day.set(Calendar.SECOND, 59);
            day.set(Calendar.MILLISECOND, 999);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : classes) {
                String id = String.valueOf(s.nextId++);
                s.rows("homework", "homewkId,orgId,tchId,classId,unitId,homewkName,createDate,homewkEndDate,homewkStatus,stuIds,contentIds",
                        id, c.get("orgId"), c.get("tchId"), c.get("classId"), unit.get("unitId"),
                        unit.getString("unitName") + " 练习", now, day.getTimeInMillis(), 1,
                        new JSONArray(s.members(c.get("classId")).stream().map(m -> m.get("stuId")).collect(Collectors.toList())),
                        new JSONArray(contentIds));
                JSONObject h = StandInServer.row("homewkId", id, "classId", c.get("classId"), "homewkName",
                        unit.getString("unitName") + " 练习");
                h.putAll(StandInServer.pick(unit, "unitId", "unitName", "unitOrderNum"));
                out.add(h);
            }
            return out;
        });
        s.routes.put("tch/homewk/share", r -> {
            JSONObject h = s.one("homework", "homewkId", r.s("homewkId"));
            if (h == null || !h.get("tchId").equals(r.tch().get("id"))) throw new StandInServer.Fail("paramError", "练习不存在");
            List<JSONObject> stats = new ArrayList<>();
            for (Object cat : s.categories(h)) {
                int num = h.getJSONArray("contentIds").stream().map(id -> s.one("material", "contentId", id))
                        .filter(m -> m.get("categoryId").equals(cat)).mapToInt(m -> m.getIntValue("contentNum")).sum();
                stats.add(StandInServer.row("categoryName", s.one("category", "categoryId", cat).get("categoryName"),
                        "questionNum", num));
            }
            return StandInServer.row("homewkName", h.get("homewkName"), "homewkStatics", stats);
        });
    }

    /** A class of the calling teacher, else a refusal. */
    static JSONObject myClass(StandInServer s, StandInServer.Req r, String classId) {
        JSONObject c = s.one("class", "classId", classId);
        if (c == null || !c.get("tchId").equals(r.tch().get("id"))) throw new StandInServer.Fail("paramError", "班级不存在");
        return c;
    }
}
