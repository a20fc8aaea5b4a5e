package server;

/**
 * Part of the backend stand-in: the home screen's endpoints (start page, banners, config, messages,
 * recent homework, classes) are StandInServer's own; this adds what the seed lacks for the home
 * screen's empty states: a second teacher account of the organisation (13800000003 / 123456), new,
 * with no classes, homework or messages.
 */
class MainRoutes {

    static void add(StandInServer s) {
        s.rows("account", "mobile,password", "13800000003", "123456");
        s.rows("teacher", "id,orgId,mobile,name,nickName,headPortrait,sex,userType,completeFlag,trialUser,loginTime",
                1004, 1, "13800000003", "李娜", "李老师", s.baseUrl() + "img/tch1004.png", 1, 0, 1,
                StandInServer.row("expireTime", System.currentTimeMillis() + 365 * StandInServer.DAY), 0L);
    }
}
