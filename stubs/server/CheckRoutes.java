package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The stand-in server's check-homework endpoints (taskmodule), computed from the store. A student's
 * category score is the latest of the answers the students' app sent for it; a student has finished
 * once every category of the homework has one.
 *   GET  /tch/homewk/detail/query {homewkId} -> the homework row of /tch/homewk/recent/query with tchId,
 *        orgId, submit (some student answered) and categories:[{categoryId, categoryName, groups:[{groupId,
 *        groupName, contentNum, contents:[content]}]}] (one answer for moduleName task and minobex)
 *   POST /tch/homewk/cancel {homewkId} -> null; status -1, refused once the homework is no longer active
 *   GET  /tch/homewk/complete/list/query {homewkId} -> [{homewkId, stuId, stuName, score (-1 = not
 *        finished), firstScore (-1 = never redone), studentStatus (1 in class, 2 left), completeDivisorStr}]
 *   POST /tch/homewk/complete/detail/get {homewkId, stuId} -> {homewkName, unitNameWithoutSuffix,
 *        unitHomewkIdentify, categoryList:[{categoryId, categoryName, parentId, score, categoryType (the
 *        category's), correctStatus (the latest answer's), timeNum (redone times)}]}
 *   POST /tch/homewk/question/word/detail/get {categoryId, homewkId, stuId} -> [{word, knowWordResult,
 *        spellWordResult, useWordResult (0 right, 1 wrong), uri}]
 *   POST /tch/homewk/question/common/detail/get {categoryId, homewkId, stuId} -> [{body, score, uri}]
 *   GET  tch/homewk/h5/billboard/dubbing/list {homewkId} -> {dubbingInfoList:[{stuId, stuName, score,
 *        recommendAnswer}]} best first
 *   POST /tch/homewk/h5/billboard/dubbing/new {homewkId, recommendDetailList:[{stuId, recommendAnswer}]}
 *        -> null; the recommended dubbings of the homework become these
 * Seed: the students' answers per question (audio, or the dubbing video) for the seed's category
 * scores, and homework 3003 also asks for the recited passage, which 李明 has done.
 */
class CheckRoutes {

    static void add(StandInServer s) {
        seed(s);
        s.routes.put("tch/homewk/detail/query", r -> {
            JSONObject h = mine(s, r), o = s.homeworkRow(h);
            o.putAll(StandInServer.pick(h, "tchId", "orgId"));
            o.put("submit", !s.all("answer", "homewkId", h.get("homewkId")).isEmpty());
            List<JSONObject> cats = new ArrayList<>();
            for (Object cat : s.categories(h)) {
                Map<String, JSONObject> groups = new LinkedHashMap<>();
                for (Object id : h.getJSONArray("contentIds")) {
                    JSONObject m = s.one("material", "contentId", id);
                    if (!m.get("categoryId").equals(cat)) continue;
                    JSONObject g = groups.computeIfAbsent(m.getString("groupId"), k -> StandInServer.row("groupId", k,
                            "groupName", m.get("groupName"), "contentNum", 0, "contents", new JSONArray()));
                    g.put("contentNum", g.getIntValue("contentNum") + m.getIntValue("contentNum"));
                    g.getJSONArray("contents").add(StandInServer.pick(m, TaskRoutes.CONTENT));
                }
                cats.add(StandInServer.row("categoryId", cat, "categoryName",
                        s.one("category", "categoryId", cat).get("categoryName"), "groups", new ArrayList<>(groups.values())));
            }
            o.put("categories", cats);
            return o;
        });
        s.routes.put("tch/homewk/cancel", r -> {
            JSONObject h = mine(s, r);
            if (s.homeworkRow(h).getIntValue("homewkStatus") != 1) {
                throw new StandInServer.Fail("paramError", "练习已结束，不能取消");
            }
            h.put("homewkStatus", -1);
            return null;
        });
        s.routes.put("tch/homewk/complete/list/query", r -> {
            JSONObject h = mine(s, r);
            int n = s.categories(h).size();
            List<JSONObject> out = new ArrayList<>();
            for (Object stuId : h.getJSONArray("stuIds")) {
                Map<Object, List<JSONObject>> done = attempts(s, h, stuId);
                boolean all = done.size() >= n, redone = done.values().stream().anyMatch(l -> l.size() > 1);
                JSONObject m = s.all("member", "classId", h.get("classId")).stream()
                        .filter(x -> x.getString("stuId").equals(String.valueOf(stuId))).findFirst().orElse(null);
                out.add(StandInServer.row("homewkId", h.get("homewkId"), "stuId", stuId,
                        "stuName", s.one("student", "stuId", stuId).get("name"),
                        "score", all ? average(done, l -> l.get(l.size() - 1)) : -1,
                        "firstScore", all && redone ? average(done, l -> l.get(0)) : -1,
                        "studentStatus", m != null && m.getIntValue("joinClassStatus") == 1 ? 1 : 2,
                        "completeDivisorStr", all || done.isEmpty() ? "" : done.size() + "/" + n));
            }
            return out;
        });
        s.routes.put("tch/homewk/complete/detail/get", r -> {
            JSONObject h = mine(s, r), row = s.homeworkRow(h);
            Map<Object, List<JSONObject>> done = attempts(s, h, r.s("stuId"));
            List<JSONObject> cats = new ArrayList<>();
            for (Object cat : s.categories(h)) {
                JSONObject c = s.one("category", "categoryId", cat);
                List<JSONObject> l = done.get(cat);
                cats.add(StandInServer.row("categoryId", cat, "categoryName", c.get("categoryName"),
                        "parentId", c.get("parentId"), "score", l == null ? -1 : l.get(l.size() - 1).getIntValue("score"),
                        "categoryType", c.get("categoryType"), "correctStatus", l == null ? 0 : l.get(l.size() - 1).getIntValue("correctStatus"),
                        "timeNum", l == null ? 0 : l.size() - 1));
            }
            JSONObject o = StandInServer.pick(row, "homewkName", "unitNameWithoutSuffix", "unitHomewkIdentify");
            o.put("categoryList", cats);
            return o;
        });
        s.routes.put("tch/homewk/question/word/detail/get", r -> items(s, r).stream().map(i -> {
            JSONObject o = StandInServer.pick(i, "knowWordResult", "spellWordResult", "useWordResult", "uri");
            o.put("word", s.one("material", "contentId", i.get("contentId")).get("contentBody"));
            return o;
        }).collect(Collectors.toList()));
        s.routes.put("tch/homewk/question/common/detail/get", r -> items(s, r).stream().map(i -> {
            JSONObject o = StandInServer.pick(i, "score", "uri");
            o.put("body", s.one("material", "contentId", i.get("contentId")).get("contentBody"));
            return o;
        }).collect(Collectors.toList()));
        s.routes.put("tch/homewk/h5/billboard/dubbing/list", r -> {
            JSONObject h = mine(s, r);
            List<JSONObject> l = new ArrayList<>();
            for (Object stuId : h.getJSONArray("stuIds")) {
                List<JSONObject> dub = attempts(s, h, stuId).get(10);
                if (dub == null) continue;
                l.add(StandInServer.row("stuId", stuId, "stuName", s.one("student", "stuId", stuId).get("name"),
                        "score", dub.get(dub.size() - 1).getFloatValue("score"), "recommendAnswer",
                        s.all("recommend", "homewkId", h.get("homewkId")).stream()
                                .anyMatch(x -> x.getString("stuId").equals(String.valueOf(stuId)))));
            }
            l.sort(Comparator.comparingDouble(o -> -o.getFloatValue("score")));
            return StandInServer.row("dubbingInfoList", l);
        });
        s.routes.put("tch/homewk/h5/billboard/dubbing/new", r -> {
            JSONObject h = mine(s, r);
            s.t("recommend").removeIf(x -> x.get("homewkId").equals(h.get("homewkId")));
            JSONArray list = r.p.getJSONArray("recommendDetailList");
            for (Object o : list == null ? new JSONArray() : list) {
                JSONObject d = (JSONObject) o;
                if (d.getBooleanValue("recommendAnswer") && h.getJSONArray("stuIds").contains(d.getIntValue("stuId"))) {
                    s.rows("recommend", "homewkId,stuId", h.get("homewkId"), d.getIntValue("stuId"));
                }
            }
            return null;
        });
    }

    /** A homework of the calling teacher, else a refusal. */
    static JSONObject mine(StandInServer s, StandInServer.Req r) {
        JSONObject h = s.one("homework", "homewkId", r.s("homewkId"));
        if (h == null || !h.get("tchId").equals(r.tch().get("id"))) throw new StandInServer.Fail("paramError", "练习不存在");
        return h;
    }

    /** A student's answers to a homework by category, oldest first. */
    static Map<Object, List<JSONObject>> attempts(StandInServer s, JSONObject h, Object stuId) {
        Map<Object, List<JSONObject>> m = new LinkedHashMap<>();
        s.all("answer", "homewkId", h.get("homewkId")).stream()
                .filter(a -> a.getString("stuId").equals(String.valueOf(stuId)))
                .sorted(Comparator.comparingLong(a -> a.getLongValue("answerDate")))
                .forEach(a -> m.computeIfAbsent(a.get("categoryId"), k -> new ArrayList<>()).add(a));
        return m;
    }

    static double average(Map<Object, List<JSONObject>> done, Function<List<JSONObject>, JSONObject> pick) {
        return Math.round(done.values().stream().mapToInt(l -> pick.apply(l).getIntValue("score")).average().orElse(0) * 10) / 10.0;
    }

    /** The per-question answers of one student in one category of a homework of the caller. */
    static List<JSONObject> items(StandInServer s, StandInServer.Req r) {
        JSONObject h = mine(s, r);
        return s.all("answerItem", "homewkId", h.get("homewkId")).stream()
                .filter(i -> i.getString("stuId").equals(r.s("stuId")) && i.getString("categoryId").equals(r.s("categoryId")))
                .collect(Collectors.toList());
    }

    /**
     * Homework 3003 also asks for the unit's recited passage (李明 recited it, 90: his average stays);
     * then each answered category gets its questions' answers as the students' app sends them: a score
     * around the category's (word results for 背单词: the wrong ones last), the recording's address.
     */
    static void seed(StandInServer s) {
        JSONObject h3 = s.one("homework", "homewkId", "3003");
        s.all("material", "unitId", h3.get("unitId")).stream().filter(m -> m.getIntValue("categoryId") == 9)
                .forEach(m -> h3.getJSONArray("contentIds").add(m.get("contentId")));
        s.rows("answer", "homewkId,stuId,categoryId,score,answerDate", "3003", 4001, 9, 90,
                h3.getLongValue("createDate") + 4 * StandInServer.HOUR);
        for (JSONObject a : s.t("answer")) {
            JSONObject h = s.one("homework", "homewkId", a.get("homewkId"));
            List<JSONObject> qs = h.getJSONArray("contentIds").stream().map(id -> s.one("material", "contentId", id))
                    .filter(m -> m.get("categoryId").equals(a.get("categoryId"))).collect(Collectors.toList());
            int score = a.getIntValue("score"), cat = a.getIntValue("categoryId");
            int results = qs.size() * 3, wrong = Math.round(results * (100 - score) / 100f);
            for (int i = 0; i < qs.size(); i++) {
                int d = qs.size() % 2 == 1 && i == qs.size() - 1 ? 0 : (i % 2 == 0 ? 1 : -1) * (i / 2 + 1) * 4;
                String id = qs.get(i).getString("contentId");
                s.rows("answerItem", "homewkId,stuId,categoryId,contentId,score,uri,knowWordResult,spellWordResult,useWordResult",
                        a.get("homewkId"), a.get("stuId"), cat, id, Math.max(0, Math.min(100, score + d)),
                        s.baseUrl() + "media/answer/" + a.get("homewkId") + "/" + a.get("stuId") + "/" + id + (cat == 10 ? ".mp4" : ".mp3"),
                        i * 3 < results - wrong ? 0 : 1, i * 3 + 1 < results - wrong ? 0 : 1, i * 3 + 2 < results - wrong ? 0 : 1);
            }
        }
    }
}
