package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's endpoints behind the web screens: the log service credentials
 * (CommonServiceApi) and the log service itself, where OssLogManager posts the H5 pages' logs
 * (log store "teacher-android", GlobalConfig.getLogStore()).
 *
 *   GET  /config/log/sts/get -> {accessKeyId, accessKeySecret, securityToken, expiration} valid an hour
 *   POST /logstores/teacher-android/shards/lb {__topic__, __source__, __logs__} (headers x-log-project,
 *        x-acs-security-token: a token this server issued) -> null; the log group is kept
 *   GET  /logstores/teacher-android -> [{__topic__, __source__, __project__, ...contents}] one per log,
 *        oldest first (what arrived)
 */
class BrowserRoutes {
    static final String STORE = "logstores/teacher-android";

    static void add(StandInServer s) {
        s.routes.put("config/log/sts/get", r -> {
            JSONObject sts = StandInServer.row("accessKeyId", "STS." + StandInServer.token(),
                    "accessKeySecret", StandInServer.token(), "securityToken", StandInServer.token(),
                    "expiration", System.currentTimeMillis() + StandInServer.HOUR);
            s.t("sts").add(sts);
            return sts;
        });
        s.routes.put(STORE + "/shards/lb", r -> {
            JSONObject sts = s.one("sts", "securityToken", r.ex.getRequestHeaders().getFirst("x-acs-security-token"));
            if (sts == null || sts.getLongValue("expiration") < System.currentTimeMillis()) {
                throw new StandInServer.Fail("Unauthorized", "security token invalid or expired");
            }
            s.t("logGroup").add(StandInServer.row("__project__", r.ex.getRequestHeaders().getFirst("x-log-project"),
                    "__topic__", r.s("__topic__"), "__source__", r.s("__source__"), "__logs__", r.p.get("__logs__")));
            return null;
        });
        s.routes.put(STORE, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : s.t("logGroup")) {
                for (Object log : (JSONArray) g.get("__logs__")) {
                    JSONObject o = StandInServer.pick(g, "__topic__", "__source__", "__project__");
                    o.putAll((JSONObject) log);
                    out.add(o);
                }
            }
            return out;
        });
    }
}
