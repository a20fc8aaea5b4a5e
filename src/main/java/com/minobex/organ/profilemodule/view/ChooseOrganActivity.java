/*
 * Lets the user pick which organization account to act as. initView builds the list and asks the
 * presenter for organizations, and the presenter answers through showOrgans or showError. An empty
 * result reopens the login route and closes this screen. A single organization skips the list and
 * goes straight to the main page or to the info-completion screen. With several, the list is
 * filled and a tap marks the row and starts a countdown tied to that position. Both back paths
 * reopen the login route when no user is logged in.
 */
package com.minobex.organ.profilemodule.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.RxTimerUtil;
import com.minobex.organ.profilemodule.R;
import com.minobex.organ.profilemodule.adapter.OrganAdapter;
import com.minobex.organ.profilemodule.contract.ScorePresenter;
import com.minobex.organ.profilemodule.contract.OrganView;
import com.minobex.organ.profilemodule.presenter.UserListPresenter;

import java.util.List;

/**
 * 用户机构选择
 */
@Route(path = "/profile/chooseOrgan")
public class ChooseOrganActivity extends BaseActivity<ScorePresenter> implements OrganView {

    private RecyclerView recyclerView;
    /**
     * Created in initView; the click, retry, error and data handlers all work on this one adapter.
     */
    OrganAdapter adapter;
    private ImageView backView;

    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this,true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_activity_choose_organ;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv);
        backView = findViewById(R.id.iv_back);
        // The back icon does the same as onBackPressed: it opens the login route only when no user
        // is logged in, then finishes either way.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()){
                    ARouter.getInstance().build("/user/FLLoginVerVC").navigation();
                }
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrganAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        // The row is marked first. Then RxTimerUtil.countDown is started with 100 and 5 and an
        // OrganEnterCallback holding this activity and the tapped position, so what entering an
        // organization does is decided in that callback.
        adapter.setOnItemClickListener((view, position) -> {
            adapter.setSelectedPos(position);
            RxTimerUtil.getInstance().countDown(100, 5, new OrganEnterCallback(this, position));
        });
        // The first load starts here; later loads come only from the adapter's retry listener
        // below.
        presenter.loadOrgans();

        adapter.setOnRetryClickListener(new ItemListeners.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadOrgans();
            }
        });
    }

    @Override
    public ScorePresenter getPresenter() {
        return new UserListPresenter(this);
    }

    @Override
    public void showOrgans(List<UserInfo> organBeans) {
        // A null or empty list means no organization knows this user, so the screen hands back to
        // the login route rather than showing an empty list.
        if (Judge.isEmpty(organBeans)) {
            ARouter.getInstance().build("/user/FLLoginVerVC").navigation();
            ToastUtil.error("您的手机号未被任何机构记录，请确认后再试");
            finish();
            return;
        }
        if (!Judge.isEmpty(organBeans) && organBeans.size() == 1) {
            // The single-organization flag is also read by SettingActivity to hide its
            // change-organization row.
            UserManager.getInstance().setSingleOrgan(true);
            // A completeFlag of 1 makes the entry the logged-in user. Any other value stores it as
            // the temporary user, which CompleteInfoActivity reads in its initView.
            if (organBeans.get(0).getCompleteFlag() == 1) {
                UserManager.getInstance().saveUser(organBeans.get(0));
                ARouter.getInstance().build("/app/mainPage").withTransition(R.anim.activity_enter_alpha_anim, R.anim.activity_exit_alpha_anim).navigation();
            } else {
                UserManager.getInstance().setTempUser(organBeans.get(0));
                ARouter.getInstance().build("/profile/completeInfo").withTransition(R.anim.activity_enter_alpha_anim, R.anim.activity_exit_alpha_anim).navigation();
            }
            finish();
        } else {
            UserManager.getInstance().setSingleOrgan(false);
            // Clearing before addAll keeps a retried or repeated load from stacking duplicate
            // rows.
            adapter.clear();
            adapter.addAll(organBeans);
        }
    }

    @Override
    public void onBackPressed() {
        if (!UserManager.getInstance().isLogin()){
            ARouter.getInstance().build("/user/FLLoginVerVC").navigation();
        }
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.error(msg);
        // The adapter shows its error state, which offers retry; a retry reruns loadOrgans.
        adapter.showError();
    }

    @Override
    public String getPageId() {
        return "mine_organization";
    }
}
