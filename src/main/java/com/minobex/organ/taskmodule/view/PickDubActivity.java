/*
 * Previews one category-10 material for the unit currently held by CourseTaskManager and lets the
 * user choose whether to include it. At start a current unit is required. The material is then
 * loaded, and the first group's first content is shown: words, phrase lines, and a video in an
 * embedded player. The select icon only flips selectAll. Either bottom button first adds the
 * material to CourseTaskManager (trimmed to its first group) or removes it, then closes the
 * screen, and one of them also opens the task preview. Lifecycle and player callbacks keep
 * playback and full-screen mode in step with the surrounding views.
 */
package com.minobex.organ.taskmodule.view;

import android.content.res.Configuration;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.utils.image.ImageLoader;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.MultiViewUtils;
import com.minobex.organ.commonlib.widget.MainActivityStatusBarUtil;
import com.minobex.organ.commonlib.widget.PointLeftTextView;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.taskmodule.CourseTaskManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.MaterialBean;
import com.minobex.organ.taskmodule.bean.MaterialModuleBean;
import com.minobex.organ.taskmodule.bean.MaterialModuleGroup;
import com.minobex.organ.taskmodule.contract.MaterialView;
import com.minobex.organ.taskmodule.contract.PickDubPresenter;
import com.minobex.organ.taskmodule.presenter.MaterialPresenter;
import com.minobex.organ.taskmodule.text.TextFormatter;
import com.kennyc.view.MultiStateView;
import com.tencent.liteav.demo.play.SuperPlayerConst;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.TCSimplePlayerView;

@Route(path = "/task/pickDub")
public class PickDubActivity extends BaseActivity<PickDubPresenter> implements TCSimplePlayerView.OnPlayerViewCallback, MaterialView, View.OnClickListener {
    private XActionBar actionBar;
    private TCSimplePlayerView playerView;
    private TextView wordText;
    private TextView unitText;
    private ImageView selectIcon;
    private LinearLayout sentenceContainer;
    /**
     * Last material loaded. It stays null until showMaterial receives a non-empty bean, and while
     * it is null onClick neither adds nor removes anything.
     */
    private MaterialBean material;
    /**
     * Whether this category should be included. It starts from CourseTaskManager's choice for
     * category 10 and is flipped by the select icon, but it is written back to the manager only in
     * onClick.
     */
    private boolean selectAll = false;
    private ScrollView scrollContainer;
    private LinearLayout bottomBar;
    private TextView otherButton;
    private TextView assignButton;
    private MultiStateView multiStateView;

    @Override
    protected void onPre() {
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_pick_dub;
    }

    @Override
    public PickDubPresenter getPresenter() {
        // The declared presenter type is PickDubPresenter, and the instance returned is a
        // MaterialPresenter.
        return new MaterialPresenter(this);
    }

    @Override
    public void initView() {
        bottomBar = findViewById(R.id.bottom);
        scrollContainer = findViewById(R.id.nsv_container);
        actionBar = findViewById(R.id.xab);
        actionBar.hasCloseBtn(this);
        actionBar.setTitle("趣味配音");
        playerView = findViewById(R.id.tspv_player_view);
        playerView.setPlayerViewCallback(this);
        assignButton = findViewById(R.id.tv_assign);
        otherButton = findViewById(R.id.tv_other);
        wordText = findViewById(R.id.tv_word);
        unitText = findViewById(R.id.tv_unit);
        selectIcon = findViewById(R.id.iv_select);
        sentenceContainer = findViewById(R.id.ll_sentence_container);
        multiStateView = findViewById(R.id.multiView);
        MultiViewUtils.initMultiView(this, multiStateView, new MultiViewUtils.OnMultiClick() {
            @Override
            public void onEmptyClick() {
            }

            @Override
            public void onErrorClick() {
                // Retries the same category and unit. This relies on getCurrentUnit being
                // non-null, which initView checks before the first load.
                presenter.loadMaterial(10, CourseTaskManager.getInstance().getCurrentUnit().getUnitId());
                MultiViewUtils.showLoading(multiStateView);
            }
        });

        assignButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);

        // Only seeds the flag. The icon is first drawn from it in onResume.
        selectAll = CourseTaskManager.getInstance().isCategoryChoose(10);
        selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll = !selectAll;
                updateSelectIcon();
            }
        });

        // Without a current unit the screen warns and closes before loading anything.
        if (!Judge.isEmpty(CourseTaskManager.getInstance().getCurrentUnit())) {
            presenter.loadMaterial(10, CourseTaskManager.getInstance().getCurrentUnit().getUnitId());
            MultiViewUtils.showLoading(multiStateView);
        } else {
            ToastUtil.showWarning("请先选择班级和单元！");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // This runs for both bottom buttons before the id check, so whichever one is tapped
        // records the current selection in CourseTaskManager.
        if (!selectAll) {
            if (!Judge.isEmpty(material)) {
                CourseTaskManager.getInstance().removeMaterial(material.getCategoryId());
            }
        } else {
            if (!Judge.isEmpty(material)){
                // Groups after the first are removed from the loaded material itself before it is
                // stored, so three groups become one. An empty groups list is stored as it is.
                if (material.getGroups().size() > 0){
                    //只保留第一组
                    MaterialModuleGroup materialModuleGroup = material.getGroups().get(0);
                    material.getGroups().clear();
                    material.getGroups().add(materialModuleGroup);
                }
                CourseTaskManager.getInstance().addMaterial(material.getCategoryId(), material);
            }
        }
        if (v.getId() == R.id.tv_other) {
            // Opening the preview needs at least one material in the manager, possibly from other
            // categories. Otherwise a warning appears and the screen stays open, though the add or
            // remove above has already taken effect.
            if (Judge.isEmpty(CourseTaskManager.getInstance().getMaterialList())) {
                ToastUtil.showWarning("至少需要布置一项练习！");
                return;
            }
            ARouter.getInstance()
                    .build("/task/previewTask")
                    .navigation();
            finish();
        } else if (v.getId() == R.id.tv_assign) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player only if it was in the playing state.
        if (playerView.getPlayState() == SuperPlayerConst.PLAYSTATE_PLAYING) {
            playerView.onResume();
        }
        // Keeps the system UI hidden when the player is still in full-screen mode as the screen
        // comes back.
        if (playerView.getPlayMode() == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
            MainActivityStatusBarUtil.hideAndFullScreen(this);
        }
        // Redraws the icon from selectAll, which covers the first display after initView seeded
        // the flag.
        updateSelectIcon();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape is handled here. Views come back through onStopFullScreenPlay when the
        // player leaves full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MainActivityStatusBarUtil.hideAndFullScreen(this);
        }
    }

    private void updateSelectIcon() {
        if (selectAll) {
            selectIcon.setBackgroundResource(R.mipmap.task_ic_all);
        } else {
            selectIcon.setBackgroundResource(R.mipmap.task_ic_not_all);
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, Back returns the player to window mode and keeps the screen open. A
        // second press closes it.
        if (playerView.getPlayMode() == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
            playerView.requestPlayMode(SuperPlayerConst.PLAYMODE_WINDOW);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.release();
        playerView.resetPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.onPause();
    }

    @Override
    public void onStartFullScreenPlay() {
        // Full screen hides the scroll content, action bar and bottom bar. onStopFullScreenPlay
        // shows them again and restores the light status bar.
        scrollContainer.setVisibility(View.GONE);
        actionBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        StatusBarUtil.setStatusBarLightMode(this, true);
        scrollContainer.setVisibility(View.VISIBLE);
        actionBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickBack() {
        playerView.resetPlayer();
        finish();
    }

    @Override
    public void showMaterial(MaterialBean materialBean) {
        if (!Judge.isEmpty(materialBean)) {
            MultiViewUtils.showContent(multiStateView);
            this.material = materialBean;
            // Only the first group's first content is shown; a groups list whose first group has
            // no contents shows the empty state.
            if (!Judge.isEmpty(material.getGroups())) {
                if (!Judge.isEmpty(material.getGroups().get(0).getContents())) {
                    if (!Judge.isEmpty(material.getGroups().get(0).getGroupName())) {
                        unitText.setText(material.getGroups().get(0).getGroupName());
                    }
                    MaterialModuleBean materialModuleBean = material.getGroups().get(0).getContents().get(0);
                    // The important words are passed through TextFormatter and rendered as HTML.
                    wordText.setText(Html.fromHtml(TextFormatter.toStyledSeparators(materialModuleBean.getImportantWords())));
                    if (!Judge.isEmpty(materialModuleBean.getImportantPhrases())) {
                        // Each line of the important phrases becomes one PointLeftTextView
                        // appended to the container. Views are only added, never cleared.
                        String[] importantPhrases = TextFormatter.splitLines(materialModuleBean.getImportantPhrases());
                        for (String importantPhrase : importantPhrases) {
                            PointLeftTextView tv = new PointLeftTextView(this);
                            tv.setText(importantPhrase);
                            sentenceContainer.addView(tv);
                        }
                    }
                    SuperPlayerModel playerModel = new SuperPlayerModel();
                    // Plays the content's video URL and loads its cover image into the player
                    // controller's background view.
                    playerModel.url = materialModuleBean.getVideoUrl();
                    playerView.playWithModel(playerModel);
                    ImageLoader.getInstance().load(playerView.getControllerWindow().getBgView(), materialModuleBean.getCoverUrl());
                } else {
                    MultiViewUtils.showEmpty(multiStateView);
                }
            } else {
                //没有数据
                MultiViewUtils.showEmpty(multiStateView);
            }
        } else {
            //没有数据
            MultiViewUtils.showEmpty(multiStateView);
        }
    }

    @Override
    public void showMaterialError(String message) {
        // Shows the message, then switches to the error state, whose click reloads the material.
        ToastUtil.showError(message);
        MultiViewUtils.showError(multiStateView);
    }
}
