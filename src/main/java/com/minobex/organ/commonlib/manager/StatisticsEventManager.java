/*
 * Reports custom analytics events to the Umeng SDK through MobclickAgent, logging each call first.
 * Callers pick an event ID, usually one of the constants below, and one of four shapes: no
 * parameter, a single label value, a string-to-string map or a string-to-object map. The single
 * key/value overload wraps its pair in a new one-entry map, so it reaches the same SDK call as the
 * map overload. Every method is static and keeps no state, so calls can come in any order.
 */
package com.minobex.organ.commonlib.manager;

import android.content.Context;

import com.minobex.aicenter.xframe.utils.log.XLog;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.utils.Judge;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * description：友盟数据统计 自定义事件
 * ===================================
 */
public class StatisticsEventManager {
    /**
     * The string values, not the constant names, are what the SDK receives as event IDs: changing
     * a value changes the event reported, while renaming a constant does not.
     */
    public static final String EVENT_HOME = "home_event_click";// 跳转到不同功能模块
    public static final String EVENT_GUIDE_MINE = "mine_event_guide";// 跳转到不同帮助步骤
    public static final String EVENT_ARRANGEMENT_ADD_CLASS = "arrangement_add_class";// 跳转到创建班级界面
    public static final String EVENT_REMOVE_CLASS = "class_event_remove_student";// 删除班级下的某个已加入学员
    public static final String EVENT_SHARE_CLASS = "class_event_share";// 分享不同内容的班级
    public static final String EVENT_SHARE_ARRANGEMENT = "arrangemrnt_event_share";// 分享不同内容的安排
    public static final String EVENT_PASTE_CLASS = "class_event_paste";// 碰一碰录入班级成功
    public static final String EVENT_PRACTICE_ARRANGEMENT = "arrangement_event_practice";// 安排练习
    public static final String EVENT_END_TIME_ARRANGEMENT = "arrangement_event_endtime";// 点击了原有练习结束时间
    public static final String EVENT_CHECK_ARRANGEMENT = "check_arrangement";// 查看任务列表
    public static final String EVENT_CHECK_FILTER_CLICK = "check_filter_click";// 当前查看方式
    public static final String EVENT_LOGIN_LAUNCH = "login_event_source";// 登录入口
    public static final String EVENT_MINE_CHANGE_AVATAR = "mine_change_avatar";// 修改了头像或名字
    public static final String EVENT_ORGANIZATION_MINE = "mine_event_organization";// 跳转到不同内容的机构详情

    /**
     * 上报带单个参数的自定义事件
     */
    public static void onEvent(Context context, String pageId, String key, String value) {
        // Logged on every call, not only in debug builds as the map overloads do.
        XLog.debug("EventManager : pageId = " + pageId + " , { " + key + " : " + value + " }");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(key, value);
        MobclickAgent.onEvent(context, pageId, paramsMap);
    }

    /**
     * 上报带多个参数的自定义事件，调试模式下打印参数
     */
    public static void onEvent(Context context, String pageId, Map<String, String> map) {
        // The parameter text is built only in debug builds, so release builds skip the loop over
        // the map.
        if (GlobalConfig.isDebug) {
            StringBuilder params = new StringBuilder();
            // When Judge.isEmpty reports the map empty, params stays blank and the log reads
            // "params = ", yet the map is still passed on to the SDK unchanged.
            if (!Judge.isEmpty(map)) {
                params.append("{");
                Iterator<Map.Entry<String, String>> entries = map.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, String> entry = entries.next();
                    params.append(entry.getKey());
                    params.append(" = ");
                    params.append(entry.getValue());
                    // Each entry ends with " , ", the last one included, so a map {grade=3} logs
                    // as "{grade = 3 , }".
                    params.append(" , ");
                }
                params.append("}");
            }
            XLog.debug("EventManager : pageId = " + pageId + " , params = " + params);
        }
        MobclickAgent.onEvent(context, pageId, map);
    }

    /**
     * 上报参数值为对象的自定义事件，调试模式下打印参数
     */
    public static void onEventObj(Context context, String pageId, Map<String, Object> map) {
        if (GlobalConfig.isDebug) {
            StringBuilder params = new StringBuilder();
            if (!Judge.isEmpty(map)) {
                params.append("{");
                Iterator<Map.Entry<String, Object>> entries = map.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, Object> entry = entries.next();
                    params.append(entry.getKey());
                    params.append(" = ");
                    params.append(entry.getValue());
                    params.append(" , ");
                }
                params.append("}");
            }
            XLog.debug("EventManager : pageId = " + pageId + " , params = " + params);
        }
        // onEventObject, unlike onEvent, accepts non-string values; the debug text above shows
        // each value as StringBuilder.append renders an Object, through String.valueOf.
        MobclickAgent.onEventObject(context, pageId, map);
    }

    /**
     * 上报带标签值的自定义事件
     */
    public static void onEvent(Context context, String pageId, String value) {
        XLog.debug("EventManager : pageId = " + pageId + " , value = " + value);
        MobclickAgent.onEvent(context, pageId, value);
    }

    /**
     * 上报不带参数的自定义事件
     */
    public static void onEvent(Context context, String pageId) {
        XLog.debug("EventManager : pageId = " + pageId);
        MobclickAgent.onEvent(context, pageId);
    }
}
