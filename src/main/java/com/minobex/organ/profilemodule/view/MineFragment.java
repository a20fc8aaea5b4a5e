/*
 * Shows the signed-in user's profile page: avatar, display name, organization, trial-account
 * expiry and three counts loaded through a ScorePresenter. initView binds the views, wires the
 * clicks, moves a debug entry below the status bar and asks for the counts. onResume asks for both
 * the counts and the profile again. The view overrides showUserInfo and showScore fill the
 * widgets, and showUserInfo also sets the expAccount flag, which the settings click passes along.
 * Each click is routed with ARouter, and the guide click also records statistics.
 */
package com.minobex.organ.profilemodule.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minobex.aicenter.xframe.utils.DateUtils;
import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.aicenter.xframe.utils.image.ImageLoader;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.organ.commonlib.H5Config;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.base.BaseFragment;
import com.minobex.organ.commonlib.bean.TrialUserBean;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.manager.StatisticsManager;
import com.minobex.organ.commonlib.utils.DialogUtils;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.common_dialog.CommonDialog;
import com.minobex.organ.profilemodule.R;
import com.minobex.organ.profilemodule.bean.ScoreBean;
import com.minobex.organ.profilemodule.contract.ProfilePresenter;
import com.minobex.organ.profilemodule.contract.StatisticsView;
import com.minobex.organ.profilemodule.presenter.ScorePresenter;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment<ProfilePresenter> implements View.OnClickListener, StatisticsView {



    /**
     * Filled by showUserInfo; expireTimeView and testAccountHintView are made visible only while
     * the trial expiry is still in the future.
     */
    private ImageView avatarView;
    private TextView nameView;
    private TextView expireTimeView;
    private TextView testAccountHintView;
    private TextView introduceView;

    /**
     * Filled by showScore from the matching ScoreBean getters.
     */
    private TextView stuNumView;
    private TextView homeworkNumView;
    private TextView completeNumView;

    private RelativeLayout newGuideLayout;//使用帮助
    private RelativeLayout settingLayout;

    /**
     * In initView this view is pushed below the status bar, and it only gets a click listener in
     * debug builds.
     */
    private TextView debugEntryView;
    /**
     * Created on the first tap of the expiry text and kept, so later taps show the same dialog
     * instance.
     */
    private CommonDialog expireDialog;
    /**
     * Starts false and is set by showUserInfo only when trial info is present; passed to the
     * settings route as "expAccount".
     */
    private boolean expAccount=false;
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public ProfilePresenter getPresenter() {
        // Binds a ScorePresenter to this fragment, which acts as its view.
        return new ScorePresenter(this);
    }

    @Override
    public void initView(View view) {
        avatarView = view.findViewById(R.id.iv_avatar);
        nameView = view.findViewById(R.id.tv_name);
        expireTimeView = view.findViewById(R.id.tv_expire_time);
        testAccountHintView = view.findViewById(R.id.tv_test_account_hint);
        introduceView = view.findViewById(R.id.tv_introduce);
        stuNumView = view.findViewById(R.id.tv1);
        homeworkNumView = view.findViewById(R.id.tv2);
        completeNumView = view.findViewById(R.id.tv3);

        newGuideLayout = view.findViewById(R.id.rl_new);
        settingLayout = view.findViewById(R.id.rl_setting);

        newGuideLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        expireTimeView.setOnClickListener(this);
        view.findViewById(R.id.rl).setOnClickListener(this);

        debugEntryView = view.findViewById(R.id.tv);
        // The cast requires the parent to be a RelativeLayout; for example a 72px status bar plus
        // 10dp at density 3 (30px) gives a 102px top margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) debugEntryView.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(getContext()) + DensityUtil.dp2px(10.0F);
        debugEntryView.setLayoutParams(params);

        // The counts are first requested once the views exist; onResume requests them again.
        presenter.loadScore();

        // In non-debug builds this view has no listener, so taps on it do nothing.
        if (GlobalConfig.isDebug)
            debugEntryView.setOnClickListener(v -> ARouter.getInstance().build("/profile/test").navigation());
    }

    @Override
    protected void onPre() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_fragment_my;
    }


    @Override
    public void onClick(View v) {
        // The guide page is wrapped in page-start and page-end statistics calls around the
        // navigation, and a "mine_event_guide" event is logged after it.
        if (v.getId() == R.id.rl_new) {
            StatisticsManager.onPageStart("mine_guide");
            ARouter.getInstance().build("/browser/FLWebCommonVC")
                    .withString("urlStr", H5Config.H5Host.GUIDE).navigation();
            StatisticsManager.onPageEnd("mine_guide");
            StatisticsEventManager.onEvent(getContext(), "mine_event_guide", "mine");
        } else if (v.getId() == R.id.rl_setting) {
            // Navigating through the activity with request code 0 sends any result back to that
            // activity; expAccount tells settings whether this is an unexpired trial account.
            ARouter.getInstance().build("/profile/setting").withBoolean("expAccount",expAccount).navigation(getActivity(), 0);
        }else if(v.getId()==R.id.tv_expire_time){
            // The dialog's button dismisses the same stored instance, so the dialog is built once
            // and only shown again later.
            if(expireDialog==null){
                expireDialog = DialogUtils.accountExpireDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (expireDialog != null) {
                            expireDialog.dismiss();
                        }
                    }
                });
            }
            expireDialog.show();
        }else if(v.getId()==R.id.rl){
            ARouter.getInstance().build("/profile/FLTMineMainVC").navigation();
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // An empty or null info leaves every view as it was.
        if(!Judge.isEmpty(info)){
            ImageLoader.getInstance().loadWithCircle(avatarView, info.getHeadPortrait());
            // The nickname is preferred, and the real name is used when the nickname is empty.
            if(!Judge.isEmpty(info.getNickName())){
                nameView.setText(info.getNickName());
            }else {
                nameView.setText(info.getName());
            }
            introduceView.setText(info.getOrgName());
            TrialUserBean trialUserBean = info.getTrialUser();
            // Without trial info, expAccount and the expiry views keep their earlier state.
            if(!Judge.isEmpty(trialUserBean)){
                // Both sides are epoch milliseconds; the text is the expiry formatted as
                // yyyy-MM-dd followed by the "到期" suffix.
                if(System.currentTimeMillis()<trialUserBean.getExpireTime()){
                    expAccount=true;
                    expireTimeView.setVisibility(View.VISIBLE);
                    testAccountHintView.setVisibility(View.VISIBLE);
                    String timeExpire = DateUtils.format(trialUserBean.getExpireTime(),"yyyy-MM-dd");
                    expireTimeView.setText(timeExpire+"到期");
                }else {
                    expAccount=false;
                    expireTimeView.setVisibility(View.GONE);
                    testAccountHintView.setVisibility(View.GONE);
                    UserManager.getInstance().logout();
                }

            }
        }
    }

    @Override
    public void showScore(ScoreBean bean) {
        // Concatenating with an empty string turns each count into text before it is set.
        stuNumView.setText(""+bean.getStuNum());
        homeworkNumView.setText(""+bean.getHomewkNum());
        completeNumView.setText(""+bean.getStuCompleteNum());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so the page shows fresh data after returning from
        // settings or other screens.
        presenter.loadScore();
        presenter.loadProfile();
    }

    @Override
    public String getPageId() {
        return "mine_home";
    }
}
