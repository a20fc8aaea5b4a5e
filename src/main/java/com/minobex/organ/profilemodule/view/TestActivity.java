/*
 * Debug tool screen at "/profile/test". Three switches pick the TEST, PRE or RELEASE host stage,
 * and a fourth toggles the "isMinobex" base URL; each change logs out, closes every activity and
 * opens login. Score and voice switches and 0–100 pickers store their values through SPUtils, and
 * a text field opens a typed H5 link in the hybrid browser. The hostStage field caches
 * GlobalConfig's stage; refreshStageViews reloads it, and the stage listeners read it to decide
 * whether to refuse an uncheck.
 */
package com.minobex.organ.profilemodule.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.ResUtils;
import com.minobex.aicenter.xframe.manager.ActivityStackManager;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.H5Config;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.profilemodule.R;

@Route(path = "/profile/test")
public class TestActivity extends BaseActivity {

    /**
     * Must match GlobalConfig after every change, because the stage listeners compare against it
     * to tell whether the switch being turned off belongs to the active stage.
     */
    private String hostStage;
    private XActionBar actionBar;

    private TextView tvTest;
    private TextView tvPre;
    private TextView tvRelease;
    private Switch swTest;
    private Switch swPre;
    private Switch swRelease;
    private Switch swMinobex;


    @Override
    protected void onPre() {
        StatusBarUtil.setLightStatusBar(this, true);
        // Initial read; refreshStageViews in initView reads the stage again.
        hostStage = GlobalConfig.getHostStage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_activity_test;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.setTitle("测试工具");

        actionBar.hasCloseBtn(this);
        tvTest = findViewById(R.id.tv_test);
        tvPre = findViewById(R.id.tv_pre);
        tvRelease = findViewById(R.id.tv_release);
        swTest = findViewById(R.id.user_sw_test);
        swPre = findViewById(R.id.user_sw_pre);
        swRelease = findViewById(R.id.user_sw_release);
        swMinobex = findViewById(R.id.user_test_minobex);

        // Syncing before any listener is attached means these first setChecked calls cannot
        // trigger a stage change or a logout.
        refreshStageViews();
        swTest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning a stage on stores it, re-syncs the views and then forces a new login.
                // Turning the active stage off is refused by re-checking it, so one stage switch
                // stays on; the switch of the stage just left, turned off by refreshStageViews,
                // stays off.
                if (isChecked) {
                    // The stage is stored first because refreshStageViews reads it back from
                    // GlobalConfig to decide which switch stays on.
                    GlobalConfig.setHostStage("TEST");
                    refreshStageViews();
                    forceReLogin();

                } else if ("TEST".equals(hostStage)) {
                    // Re-checking calls this listener again with true, so the branch above also
                    // runs: TEST is stored again and forceReLogin is called.
                    swTest.setChecked(true);
                    ToastUtil.show("请通过打开另一个环境切换");
                }
            }
        });

        swPre.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    GlobalConfig.setHostStage("PRE");
                    refreshStageViews();
                    forceReLogin();
                } else if ("PRE".equals(hostStage)) {
                    // Re-checking fires this listener with true, which runs the PRE branch above
                    // as well.
                    swPre.setChecked(true);
                    ToastUtil.show("请通过打开另一个环境切换");
                }
            }
        });

        swRelease.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    GlobalConfig.setHostStage("RELEASE");
                    refreshStageViews();
                    forceReLogin();
                } else if ("RELEASE".equals(hostStage)) {
                    // Re-checking fires this listener with true, which runs the RELEASE branch
                    // above as well.
                    swRelease.setChecked(true);
                    ToastUtil.show("请通过打开另一个环境切换");
                }
            }
        });

        // Setting the saved state before the listener is attached keeps this from forcing a logout
        // when the screen opens.
        swMinobex.setChecked(SPUtils.get("isMinobex",false));
        swMinobex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Either direction of the toggle changes the base URL and forces a new login;
                // refreshStageViews only resyncs the stage switches.
                GlobalConfig.setBaseUrlMinobex(isChecked);
                refreshStageViews();
                forceReLogin();
            }
        });
        Switch swiScore = findViewById(R.id.sw);
        swiScore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The switch state is stored as 1 or 0 under "scoreState".
                    SPUtils.save("scoreState", 1);
                } else SPUtils.save("scoreState", 0);
            }
        });
        NumberPicker scorePicker = findViewById(R.id.np);
        // The range is 0 to 100 inclusive; only changes are saved, so "scoreNum" is written only
        // after the picker is moved.
        scorePicker.setMaxValue(100);
        scorePicker.setMinValue(0);
        scorePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                SPUtils.save("scoreNum", newVal);
            }
        });
        // Each time the screen is built, "scoreState" is reset to 0 after the listener is
        // attached, and the switch itself is not changed.
        SPUtils.save("scoreState", 0);

        Switch swiVoice = findViewById(R.id.sw1);
        swiVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.save("voiceState", 1);
                } else SPUtils.save("voiceState", 0);
            }
        });
        NumberPicker voicePicker = findViewById(R.id.np1);
        voicePicker.setMaxValue(100);
        voicePicker.setMinValue(0);
        voicePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Saved under "voiceNum" on each change, within the 0–100 range set above.
                SPUtils.save("voiceNum", newVal);
            }
        });
        // "voiceState" is reset to 0 each time the screen is built, as "scoreState" is above.
        SPUtils.save("voiceState", 0);

        EditText editText=findViewById(R.id.et_h5);
        // Prefills a sample answer-page link built on the current H5 host.
        editText.setText(H5Config.getH5Host() + "mobile.html#/answer-page?stuId=202007128&homewordId=12464785466&call=11");



        findViewById(R.id.tv_open_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is looked up again at click time; empty text shows a toast instead of
                // opening the browser.
                EditText editText=findViewById(R.id.et_h5);
                if(!Judge.isEmpty(editText.getText())){
                    ARouter.getInstance().build("/browser/hybrid").withString("urlStr",editText.getText().toString()).navigation();
                }else ToastUtil.show("链接不能为空");

            }
        });


    }

    /**
     * Logging out and closing all activities, this one included, comes before opening login, so no
     * screen from the old stage remains.
     */
    private void forceReLogin() {
        ToastUtil.show("稍后请重新登陆");
        UserManager.getInstance().logout();
        ActivityStackManager.getInstance().finishAllActivities();
        ARouter.getInstance().build("/user/FLLoginVerVC").navigation();
    }

    private void refreshStageViews() {
        hostStage = GlobalConfig.getHostStage();
        // A stage other than these three values leaves the colors and switches as they were.
        switch (hostStage) {
            case "TEST":
                tvTest.setTextColor(ResUtils.getColor(R.color.colorPrimary));
                tvPre.setTextColor(ResUtils.getColor(R.color.gray_hint));
                tvRelease.setTextColor(ResUtils.getColor(R.color.gray_hint));
                swTest.setChecked(true);
                swPre.setChecked(false);
                swRelease.setChecked(false);
                break;

            case "PRE":
                tvTest.setTextColor(ResUtils.getColor(R.color.gray_hint));
                tvPre.setTextColor(ResUtils.getColor(R.color.colorPrimary));
                tvRelease.setTextColor(ResUtils.getColor(R.color.gray_hint));
                swTest.setChecked(false);
                swPre.setChecked(true);
                swRelease.setChecked(false);
                break;

            case "RELEASE":
                tvTest.setTextColor(ResUtils.getColor(R.color.gray_hint));
                tvPre.setTextColor(ResUtils.getColor(R.color.gray_hint));
                tvRelease.setTextColor(ResUtils.getColor(R.color.colorPrimary));
                swTest.setChecked(false);
                swPre.setChecked(false);
                swRelease.setChecked(true);
                break;
        }
    }


}
