/*
 * Turns a deep link into in-app navigation through ARouter. Links starting with http open the H5
 * web screen, with the whole link as urlStr. For links starting with fltrporganteacher, a route
 * path is built from the first two path segments. A few task and guide paths are remapped to other
 * targets with a type extra or a fixed URL, and query parameters become int or string extras. Any
 * other link is ignored, and an exception during mapping shows a path error toast instead of
 * navigating.
 */
package com.minobex.organ.commonlib.route;

import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.fastjson.JSON;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.H5Config;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.commonlib.utils.Judge;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Router {
    // Extras that the target screens read as strings even when the value is a number.
    private static final List<String> STRING_EXTRAS = Arrays.asList("homewkId", "homeworkId", "unitId");

    /**
     * Both checks are prefix tests on the whole string, so https links also count as http, and the
     * fltrporganteacher test is case-sensitive.
     */
    public static void route(Uri uri) {
        if (uri == null) return;
        if (!uri.toString().startsWith("http") &&
                !uri.toString().startsWith("fltrporganteacher")) {
            return;
        }
        // Web links skip path mapping entirely, and their query parameters are never turned into
        // extras.
        if (uri.toString().startsWith("http")) {
            ARouter.getInstance().build(BrowserRoute.H5).withString("urlStr", uri.toString()).navigation();
            return;
        }
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("/");
            if(!Judge.isEmpty(uri.getPathSegments())&&uri.getPathSegments().size()>1) {
                sb.append(uri.getPathSegments().get(0) + "/");
                sb.append(uri.getPathSegments().get(1));
            }
                // Each branch below assigns postcard exactly once, and the final else passes the
                // built path straight to ARouter.
                Postcard postcard ;
            if (sb.toString().equals("/task/FLTReadTextVC")) {
                postcard=ARouter.getInstance().build(TaskRoute.CHECK_ANSWER_LESSON);
                //课文跟读
                postcard.withInt("type", 4);
            }else if (sb.toString().equals("/task/FLTReciteTextVC")) {
                //课文背诵
                postcard=ARouter.getInstance().build(TaskRoute.CHECK_ANSWER);
                postcard.withInt("type", 5);
            } else if (sb.toString().equals("/task/FLTReciteWordsVC")) {
                //背单词
                postcard=ARouter.getInstance().build(TaskRoute.CHECK_ANSWER);
                postcard.withInt("type", 3);
            } else if (sb.toString().equals("/task/FLTCheckFollowReadingSentenceVC")) {
                //跟读单词 (category 5)
                if (uri.getQueryParameter("categoryId").equals("5")) {
                    postcard=ARouter.getInstance().build(TaskRoute.CHECK_ANSWER);
                    postcard.withInt("type", 1);
                    //句子跟读 (category 6)
                } else if (uri.getQueryParameter("categoryId").equals("6")) {
                    postcard=ARouter.getInstance().build(TaskRoute.CHECK_ANSWER);
                    postcard.withInt("type", 2);
                    //没有对应权限 同学 更新APP
                }else{
                    postcard=ARouter.getInstance().build(AppRoute.MAIN);
                }
            } else if (sb.toString().equals("/profile/FLTBeginnerGuideVC")) {
                //新手指南
                postcard=ARouter.getInstance().build(BrowserRoute.H5);
                postcard.withString("urlStr", H5Config.H5Host.GUIDE);
            }else {
                postcard=ARouter.getInstance().build(sb.toString());
            }
                // This runs after the branch chain, so the ASSIGN_TASK path gets here through the
                // final else. For ?classId=12&className=A, the query is packed into one ClassBean
                // with classId 12 and className A instead of becoming separate extras.
                if (sb.toString().equals("/task/FLTArrangementPracticeVC")) {
                    ClassBean cb = new ClassBean();
                    // When Judge.isEmpty reports classId empty, it becomes 0. Otherwise a
                    // non-numeric value makes parseInt throw, and the catch below reports it.
                    cb.setClassId(Judge.isEmpty(uri.getQueryParameter("classId")) ? 0 : Integer.parseInt(uri.getQueryParameter("classId")));
                    cb.setClassName(uri.getQueryParameter("className"));
                    cb.setCourseCode(uri.getQueryParameter("courseCode"));
                    cb.setCourseName(uri.getQueryParameter("courseName"));
                    // The assign screen reads classJson as a list of classes.
                    postcard.withString("classJson", JSON.toJSONString(Collections.singletonList(cb)));
                    postcard.navigation();
                    return;
                }
                // Each query parameter becomes one extra. Names in STRING_EXTRAS always stay
                // strings, and others go in as int when Judge.isIntNum accepts the value. For
                // example, ?homeworkId=15&classId=3 gives homeworkId "15" and, if "3" is accepted,
                // classId 3. A parameter named type is put after the branch's type extra, so it
                // replaces it in the postcard's Bundle.
                for (String parName : uri.getQueryParameterNames()) {
                    if (!STRING_EXTRAS.contains(parName) && Judge.isIntNum(uri.getQueryParameter(parName))) {
                        postcard.withInt(parName, Integer.parseInt(uri.getQueryParameter(parName)));
                    } else {
                        postcard.withString(parName, uri.getQueryParameter(parName));
                    }
                }
                postcard.navigation();
        } catch (Exception e) {
            // Catches parse failures and navigation exceptions alike; nothing is rethrown or
            // logged, and the user sees only the path error toast.
            ToastUtil.show("路径错误");
        }
    }

    /**
     * Parses the text into a Uri and applies the same rules; errors thrown by parsing itself are
     * not caught here.
     */
    public static void route(String urlStr) {
        Uri uri = Uri.parse(urlStr);
        route(uri);
    }
}
