/*
 * Shows the practice material of category 11 as one tab per group in a ViewPager. The material
 * comes from the CourseTaskManager cache under key 11 when present; otherwise the presenter
 * requests it for the current unit. That request is made only when a current unit and a class list
 * exist, and without them the screen warns and closes. showMaterial stores the result back under
 * 11, builds matching tab titles and pages, and restores the group last picked for the same
 * "unitId#firstClassId" key in SPUtils. Each page change saves the new choice under that key. The
 * two bottom buttons close the screen, and tv_other first opens the preview route when the manager
 * holds at least one material.
 */
package com.minobex.organ.taskmodule.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.MultiViewUtils;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.magic_indicator.SmileIndicator;
import com.minobex.organ.commonlib.widget.magic_indicator.SmileTitleView;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.taskmodule.CourseTaskManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.MaterialBean;
import com.minobex.organ.taskmodule.bean.MaterialModuleGroup;
import com.minobex.organ.taskmodule.contract.MaterialView;
import com.minobex.organ.taskmodule.contract.PickDubPresenter;
import com.minobex.organ.taskmodule.presenter.MaterialPresenter;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@Route(path = "/task/pickExercise")
public class PickExerciseActivity extends BaseActivity<PickDubPresenter> implements MaterialView, View.OnClickListener {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Tab titles in the same order as the material groups. Both the navigator's count and the
     * pager adapter's count read its size, which keeps tabs and pages in step; it is rebuilt on
     * each showMaterial.
     */
    private List<String> groupNames;
    private MultiStateView multiStateView;

    @Override
    protected void onPre() {
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_pick_exercise;
    }

    @Override
    public PickDubPresenter getPresenter() {
        return new MaterialPresenter(this);
    }

    @Override
    public void initView() {
        ((XActionBar) findViewById(R.id.xab)).setTitle("做练习");
        ((XActionBar) findViewById(R.id.xab)).hasCloseBtn(this);
        groupNames = new ArrayList<>();
        viewPager = findViewById(R.id.vp);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        magicIndicator = findViewById(R.id.magic_indicator);
        findViewById(R.id.tv_assign).setOnClickListener(this);
        findViewById(R.id.tv_other).setOnClickListener(this);
        multiStateView = findViewById(R.id.multiView);
        // The empty view does nothing on click. The error view shows loading and requests category
        // 11 again for the current unit.
        MultiViewUtils.initMultiView(this, multiStateView, new MultiViewUtils.OnMultiClick() {
            @Override
            public void onEmptyClick() {

            }

            @Override
            public void onErrorClick() {
                //错误重试
                MultiViewUtils.showLoading(multiStateView);
                presenter.loadMaterial(11, CourseTaskManager.getInstance().getCurrentUnit().getUnitId());
            }
        });
        // A cached material is shown without a request; showMaterial then stores it under 11
        // again.
        if (!Judge.isEmpty(CourseTaskManager.getInstance().getMaterial(11))) {
            //数据不为空
            showMaterial(CourseTaskManager.getInstance().getMaterial(11));
        } else {
            //数据为空
            if (!Judge.isEmpty(CourseTaskManager.getInstance().getCurrentUnit())
                    && !Judge.isEmpty(CourseTaskManager.getInstance().getClassList())) {
                //preview有单元和班级信息 直接获取题材数据
                MultiViewUtils.showLoading(multiStateView);
                presenter.loadMaterial(11, CourseTaskManager.getInstance().getCurrentUnit().getUnitId());
            } else {
                //preview没班级信息
                ToastUtil.showWarning("请先选择班级和单元！");
                // Without a unit or class list there is nothing to request, so the screen closes
                // right after the warning.
                finish();
            }
        }
    }

    @Override
    public void showMaterial(MaterialBean material) {
        // Content is shown first and then replaced by the error or empty state when the checks
        // below fail.
        MultiViewUtils.showContent(multiStateView);
        // A null material gives the error state and a material with no groups gives the empty
        // state. This method stores neither of them, so the next open requests again.
        if (Judge.isEmpty(material)) {
            MultiViewUtils.showError(multiStateView);
            return;
        }
        if (Judge.isEmpty(material.getGroups())) {
            MultiViewUtils.showEmpty(multiStateView);
            return;
        }
        // The page listener and the restore loop below read groups through getMaterial(11) rather
        // than through the parameter, so they rely on this store happening first.
        CourseTaskManager.getInstance().addMaterial(11, material);
        groupNames.clear();
        for (MaterialModuleGroup group : material.getGroups()) {
            groupNames.add(group.getGroupName());
        }
        // A new adapter is created on every call, and its pages are built lazily by position.
        viewPager.setAdapter(new ExercisePagerAdapter(getSupportFragmentManager()));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return groupNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                SmileTitleView commonPagerTitleView = new SmileTitleView(context);
                commonPagerTitleView.setText(groupNames.get(i));
                commonPagerTitleView.setTextSize(18);
                // A tap on a title moves the pager to index i. The pager then drives the indicator
                // through the listener below.
                commonPagerTitleView.setOnClickListener((View v) -> viewPager.setCurrentItem(i));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new SmileIndicator(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // Saves only when a class list exists. The key joins the unit id and the first
                // class id with "#"; unit 42 and class 7 give "42#7", which maps to the selected
                // group's id.
                if (!Judge.isEmpty(CourseTaskManager.getInstance().getClassList())) {
                    //按 单元#班级 保存当前选中的分组
                    SPUtils.save(CourseTaskManager.getInstance().getCurrentUnit().getUnitId()
                            + "#" + CourseTaskManager.getInstance().getClassList().get(0).getClassId(), CourseTaskManager.getInstance().getMaterial(11).getGroups().get(position).getGroupId());
                    // Reports the selected group's name and id as tabName and contentId.
                    StatisticsEventManager.onEvent(getContext(),
                            "arrangement_event_practice", HashMapUtil.getHashMapStr("item#tabName#contentId",
                                    "do_practice",
                                    CourseTaskManager.getInstance().getMaterial(11).getGroups().get(position).getGroupName(),
                                    CourseTaskManager.getInstance().getMaterial(11).getGroups().get(position).getGroupId()));
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
        // Restores a tab only when a class list exists and a group id was saved for this unit and
        // class.
        if (!Judge.isEmpty(CourseTaskManager.getInstance().getClassList()) && !Judge.isEmpty(SPUtils.get(CourseTaskManager.getInstance().getCurrentUnit().getUnitId()
                + "#" + CourseTaskManager.getInstance().getClassList().get(0).getClassId()))) {
            //恢复该单元和班级上次选中的练习
            int position = 0;
            // Looks for the group whose id equals the saved one. If none matches, position stays 0
            // and the first tab is shown.
            for (int i = 0; i < CourseTaskManager.getInstance().getMaterial(11).getGroups().size(); i++) {
                if (CourseTaskManager.getInstance().getMaterial(11).getGroups().get(i).getGroupId().equals(SPUtils.get(CourseTaskManager.getInstance().getCurrentUnit().getUnitId()
                        + "#" + CourseTaskManager.getInstance().getClassList().get(0).getClassId()))) {
                    position = i;
                    break;
                }
            }
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void showMaterialError(String msg) {
        // The error view's retry click requests the material again.
        ToastUtil.show(msg);
        MultiViewUtils.showError(multiStateView);
    }

    @Override
    public void onClick(View v) {
        // tv_other continues to the preview only when the manager's material list is not empty.
        if (v.getId() == R.id.tv_other) {
            //选好了去布置
            MaterialBean material = CourseTaskManager.getInstance().getMaterial(11);
            if (Judge.isEmpty(CourseTaskManager.getInstance().getMaterialList())) {
                ToastUtil.showWarning("至少需要布置一项练习！");
                // Stores the category 11 material again and returns without closing, so the user
                // stays on this screen after the warning.
                CourseTaskManager.getInstance().addMaterial(11, material);
                return;
            }
            StatisticsEventManager.onEvent(getContext(),
                    "arrangement_event_practice", HashMapUtil.getHashMapStr("item#state",
                            "arrangement_practice",
                            "选好了/选好了去布置按钮点击"));
            // The preview route is opened before finish() below closes this screen.
            ARouter.getInstance().build("/task/previewTask").navigation();
        } else if (v.getId() == R.id.tv_assign) {

            //继续布置,返回
            StatisticsEventManager.onEvent(getContext(),
                    "arrangement_event_practice", HashMapUtil.getHashMapStr("title#state",
                            "做练习",
                            "选好了/继续布置"));
        }
        // Both buttons end here; the tv_assign branch only logs its event before closing.
        finish();
    }

    /**
     * One page per material group. Each fragment receives only its position, which matches the
     * index of the group in the category 11 material and in groupNames.
     */
    private class ExercisePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        /**
         * Caches each fragment by position so repeated getItem calls for the same page return the
         * same instance.
         */
        private SparseArray<Fragment> fragments = new SparseArray<>();

        public ExercisePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = PickExerciseFragment.newInstance(position);
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Uses the same list as the tab navigator, so the number of pages always equals the
            // number of tabs.
            return groupNames.size();
        }
    }
}
