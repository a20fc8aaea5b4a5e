package com.minobex.organ.signin;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.R;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.bean.SSOBean;
import com.minobex.organ.commonlib.bean.UserCenterBean;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.net.ApiManager;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.commonlib.net.helpers.RetrofitHelper;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.scheduler.SchedulerUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the sign-in service's screen (outside this project), at the route the app sends
 * signed-out users to. Shows the "message" extra when given; signs in with account and password
 * (POST sso/login), saves the session through UserManager as the app reads it (SSO info, user
 * center tokens, then the teacher's identity from tch/info/get), continues to NEXT and finishes.
 */
@Route(path = "/user/FLLoginVerVC")
public class SignInActivity extends BaseActivity {
    /** Where a signed-in teacher goes next: choosing the organisation. */
    static final String NEXT = "/profile/chooseOrgan";

    private EditText account, password;
    private TextView message;
    private final CompositeDisposable requests = new CompositeDisposable();

    @Override
    protected void onPre() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.signin_activity;
    }

    @Override
    public void initView() {
        account = findViewById(R.id.et_account);
        password = findViewById(R.id.et_password);
        message = findViewById(R.id.tv_message);
        message.setText(getIntent().getStringExtra("message"));
        findViewById(R.id.bt_sign_in).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        String mobile = account.getText().toString().trim(), pwd = password.getText().toString();
        if (Judge.isEmpty(mobile) || Judge.isEmpty(pwd)) {
            ToastUtil.show("请输入账号和密码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", pwd);
        ApiManager.get().getService(SignInApi.class).login(RetrofitHelper.getRequestBody(params))
                .compose(SchedulerUtils.IOToMain())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        UserManager.getInstance().saveSSOInfo(data.toJavaObject(SSOBean.class));
                        UserCenterBean center = data.toJavaObject(UserCenterBean.class);
                        UserManager.getInstance().saveUserCenter(center);
                        loadIdentity(center.getAccessToken());
                    }
                });
    }

    private void loadIdentity(String accessToken) {
        ApiManager.get().getService(SignInApi.class).identities(accessToken)
                .compose(SchedulerUtils.IOToMain())
                .subscribe(new Subscriber<List<UserInfo>>() {
                    @Override
                    public void onSuccess(List<UserInfo> users) {
                        if (Judge.isEmpty(users)) {
                            onError("", "您的手机号未被任何机构记录，请确认后再试");
                            return;
                        }
                        UserManager.getInstance().saveUsersAuto(users);
                        ARouter.getInstance().build(NEXT).navigation();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        requests.dispose();
        super.onDestroy();
    }

    /** Keeps the request until the screen closes; a failure shows the server's message. */
    private abstract class Subscriber<T> extends HttpResultSubscriber<T> {
        @Override
        public void onSubscribe(Disposable disposable) {
            requests.add(disposable);
        }

        @Override
        public void onError(String code, String msg) {
            message.setText(msg);
        }
    }
}
