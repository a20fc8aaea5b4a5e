/*
 * Shows the organisations returned for the signed-in phone number and sends the user on from
 * there. initView wires the list, back button and retry hook, then asks the presenter to load
 * organisations, which replies through showOrgans or showError. An empty result returns to the
 * verification login route. A single organisation is handled without showing the list. Two or more
 * organisations fill the adapter so the user can pick one, and a tap marks the row and starts a
 * countdown with OrganSelectCountDown for that position.
 */
package com.minobex.organ.loginregmodule.ui;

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
import com.minobex.organ.loginregmodule.R;
import com.minobex.organ.profilemodule.adapter.OrganAdapter;
import com.minobex.organ.profilemodule.contract.OrganView;
import com.minobex.organ.profilemodule.contract.ScorePresenter;
import com.minobex.organ.profilemodule.presenter.UserListPresenter;

import java.util.List;

@Route(path = "/user/chooseOrgan")
public class ChooseOrganActivity extends BaseActivity<ScorePresenter> implements OrganView {

    OrganAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView backView;

    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_choose_organ;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv);
        backView = findViewById(R.id.iv_back);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrganAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            // The row is marked as selected before the countdown starts, so the highlight shows at
            // once and the callback gets the same tapped position.
            adapter.setSelectedPos(position);
            RxTimerUtil.getInstance().countDown(100L, 5L, new OrganSelectCountDown(this, position));
        });
        // The load starts only after the adapter is attached, because both result callbacks write
        // into the adapter.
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
        // The presenter is built with this activity as its OrganView, so its results come back
        // through showOrgans and showError.
        return new UserListPresenter(ChooseOrganActivity.this);
    }

    @Override
    public void showOrgans(List<UserInfo> organBeans) {
        if (Judge.isEmpty(organBeans)) {
            // With no organisation on record, the user goes back to the verification login route
            // and this screen closes. The user cannot stay on an empty list.
            ARouter.getInstance().build("/user/FLLoginVerVC").navigation();
            ToastUtil.error("您的手机号未被任何机构记录，请确认后再试");
            finish();
        } else {
            // With exactly one organisation, setSingleOrgan(true) is recorded. A completeFlag of 1
            // saves the user and opens the main page. Any other flag stores the record as the temp
            // user, and /user/completeInfo then reads it back through getTempUser.
            if (!Judge.isEmpty(organBeans) && organBeans.size() == 1) {
                UserManager.getInstance().setSingleOrgan(true);
                if (organBeans.get(0).getCompleteFlag() == 1) {
                    UserManager.getInstance().saveUser(organBeans.get(0));
                    ARouter.getInstance()
                            .build("/app/mainPage")
                            .withTransition(R.anim.activity_enter_alpha_anim, R.anim.activity_exit_alpha_anim)
                            .navigation();
                } else {
                    UserManager.getInstance().setTempUser(organBeans.get(0));
                    ARouter.getInstance()
                            .build("/user/completeInfo")
                            .withTransition(R.anim.activity_enter_alpha_anim, R.anim.activity_exit_alpha_anim)
                            .navigation();
                }
                // The screen finishes in both single-organisation branches, so pressing back from
                // the next page does not return to this auto-skipped list.
                finish();
            } else {
                UserManager.getInstance().setSingleOrgan(false);
                // The list is cleared before adding, so a reload after retry replaces the rows and
                // does not append duplicates.
                adapter.clear();
                adapter.addAll(organBeans);
            }
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.error(msg);
        // The adapter is put into its error state, and the retry listener registered in initView
        // calls loadOrgans again.
        adapter.showError();
    }

    @Override
    public String getPageId() {
        return "mine_organization";
    }


}
