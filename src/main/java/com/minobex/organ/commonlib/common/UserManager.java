/*
 * Holds the logged-in teacher's session as a process-wide singleton: user-center data, SSO data
 * and the current teacher record. Each part is kept in memory and mirrored as JSON in preferences
 * under the Constants keys. Getters restore a part from preferences when its in-memory copy is
 * empty, so a fresh process gets the session back on first read. isLogin needs all three parts,
 * and logout posts a logout event, wipes all three from memory and storage and releases the lead
 * dialog.
 */
package com.minobex.organ.commonlib.common;

import com.alibaba.fastjson.JSON;
import com.minobex.organ.commonlib.bean.SSOBean;
import com.minobex.organ.commonlib.bean.UserCenterBean;
import com.minobex.organ.commonlib.event.LoginOutEvent;
import com.minobex.organ.commonlib.manager.LeadManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.SPUtils;

import java.util.List;

/**
 * 用户管理 模型
 */
public class UserManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UserManager instance;
    private volatile UserInfo currentUser;
    //暂时存储的老师数据
    private UserInfo tempUser;
    private UserCenterBean centerBean;
    private SSOBean ssoBean;

    private UserManager() {

    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public void saveUser(UserInfo userInfo) {
        if (!Judge.isEmpty(userInfo)) {
            if (!Judge.isEmpty(currentUser)) {
                currentUser = userInfo;
            }
            SPUtils.save(Constants.USER_USERINFO, JSON.toJSONString(userInfo));
        }
    }

    /**
     * Picks which record of a list to keep. With a current user it saves the first entry whose
     * orgId equals the current one, and saves nothing if none matches. With no current user it
     * saves the first entry. Example: current orgId 7 and list orgIds [3, 7, 7] saves the second
     * entry.
     */
    public void saveUsersAuto(List<UserInfo> userInfos) {
        if (!Judge.isEmpty(userInfos)) {
            if (!Judge.isEmpty(currentUser)) {
                for (UserInfo user : userInfos) {
                    if (currentUser.getOrgId() == user.getOrgId()) {
                        saveUser(user);
                        break;
                    }
                }
            } else {
                saveUser(userInfos.get(0));
            }
        }
    }


    public void saveSSOInfo(SSOBean ssoBean) {
        if (ssoBean != null) {
            this.ssoBean = ssoBean;
            SPUtils.save(Constants.USER_SSOINFO, JSON.toJSONString(ssoBean));
        }
    }

    /**
     * Restores the SSO data on demand. A stored value whose granting ticket is empty counts as no
     * session and is erased, so isLogin then reports false.
     */
    public SSOBean getSSOInfo() {
        if (Judge.isEmpty(this.ssoBean)) {
            final String jsonStr = SPUtils.get(Constants.USER_SSOINFO, "");
            try {
                if (!Judge.isEmpty(jsonStr)) {
                    ssoBean = JSON.parseObject(jsonStr, SSOBean.class);
                }
                if (!Judge.isEmpty(ssoBean)) {
                    if (Judge.isEmpty(ssoBean.getGrantingTicket())) {
                        SPUtils.save(Constants.USER_SSOINFO, "");
                        ssoBean = null;
                    }
                }
            } catch (Exception e) {    //解析失败则清空缓存
                SPUtils.save(Constants.USER_SSOINFO, "");
                return null;
            }
        }
        return this.ssoBean;
    }

    public void saveUserCenter(UserCenterBean centerBean) {
        if (centerBean != null) {
            this.centerBean = centerBean;
            SPUtils.save(Constants.USER_CENTERINFO, JSON.toJSONString(centerBean));
        }
    }

    /**
     * Same on-demand restore as getSSOInfo, but without the granting-ticket check.
     */
    public UserCenterBean getUserCenter() {
        if (Judge.isEmpty(this.centerBean)) {
            final String jsonStr = SPUtils.get(Constants.USER_CENTERINFO, "");
            if (!Judge.isEmpty(jsonStr)) {
                centerBean = JSON.parseObject(jsonStr, UserCenterBean.class);
            }
        }
        return this.centerBean;
    }

    /**
     * Returns an empty string, not null, when any part of the session is missing.
     */
    public String getAccessToken() {
        if (isLogin()) {
            return getUserCenter().getAccessToken();
        }
        return "";
    }

    public String getUserInfoJson() {
        if (isLogin()) {
            return JSON.toJSONString(currentUser);
        }
        return "未登录";
    }

    /**
     * Only this getter restores the teacher from storage. getOrgId, getTchId, getUserJson and the
     * update methods read the field directly, so they see no user until getUser or isLogin has
     * run.
     */
    public UserInfo getUser() {
        if (Judge.isEmpty(currentUser)) {
            String localUser = SPUtils.get(Constants.USER_USERINFO, "");
            if (!Judge.isEmpty(localUser)) {
                currentUser = JSON.parseObject(localUser, UserInfo.class);
            }
        }
        return currentUser;
    }


    /**
     * 获取用户信息的克隆对象，防止外部对象修改用户信息
     */
    public UserInfo getUserInfoClone() {
        // Reads storage, not the field, so the result holds the last saved state. A new empty
        // UserInfo comes back when nothing is stored.
        final String userJson = SPUtils.get(Constants.USER_USERINFO, "");
        if (!Judge.isEmpty(userJson)) {
            return JSON.parseObject(userJson, UserInfo.class);
        }
        return new UserInfo();
    }

    public String getUserJson() {
        String json = "";
        if (!Judge.isEmpty(currentUser)) {
            json = JSON.toJSONString(currentUser);
        }
        return json;
    }

    public int getOrgId() {
        if (!Judge.isEmpty(currentUser)) {
            return currentUser.getOrgId();
        }
        return 0;
    }

    public int getTchId() {
        if (!Judge.isEmpty(currentUser)) {
            return currentUser.getId();
        }
        return 0;
    }

    /**
     * Each setter changes the loaded record in place and then persists it through saveUser. With
     * no loaded user it does nothing.
     */
    public void setOrgId(int orgId) {
        if (!Judge.isEmpty(currentUser)) {
            currentUser.setOrgId(orgId);
            saveUser(currentUser);
        }
    }

    public void updateSex(int sex) {
        if (!Judge.isEmpty(currentUser)) {
            currentUser.setSex(sex);
            saveUser(currentUser);
        }
    }

    public void updateName(String name) {
        if (!Judge.isEmpty(currentUser)) {
            currentUser.setName(name);
            saveUser(currentUser);
        }
    }

    public UserInfo getTempUser() {
        return tempUser;
    }

    public void setTempUser(UserInfo tempUser) {
        this.tempUser = tempUser;
    }

    /**
     * Defaults to true when the flag has never been saved.
     */
    public boolean singleOrgan() {
        return SPUtils.get("singleOrgan", true);
    }

    public void setSingleOrgan(boolean singleOrgan) {
        SPUtils.save("singleOrgan", singleOrgan);
    }

    public void login(UserInfo userInfo) {
        saveUser(userInfo);
    }

    public void logout() {
        // Posted before anything is cleared, so listeners get the id of the session being closed,
        // or 0 if no user was loaded.
        LoginOutEvent.post(getTchId());
        SPUtils.save(Constants.USER_CENTERINFO, "");
        SPUtils.save(Constants.USER_USERINFO, "");
        SPUtils.save(Constants.USER_SSOINFO, "");
        LeadManager.getInstance().release();
        centerBean = null;
        ssoBean = null;
        currentUser = null;
    }

    public boolean isLogin() {
        // Checks run in the order SSO, user center, user and stop at the first missing part. Each
        // getter also fills its in-memory copy from storage along the way.
        return (Judge.isNotEmpty(getSSOInfo())
                && (!Judge.isEmpty(getUserCenter())
                && !Judge.isEmpty(getUser())));
    }

}
