/*
 * Shows a teacher one student's results for a homework and routes to detail screens for each
 * category. A refresh calls the presenter with homewkId and stuId. showCheckPerson then splits the
 * returned categories by parentId into a basic list (3), an intensive list (4) and a dubbing list
 * (2), filling two list views, each topped by a name-only title row, and a dubbing score card. Row
 * and card clicks read these lists to build ARouter navigations carrying categoryId, homewkId,
 * stuId and a type code.
 */
package com.minobex.organ.taskmodule.view;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.widget.NoScrollListView;
import com.minobex.organ.commonlib.H5Config;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.MainActivityStatusBarUtil;
import com.minobex.organ.commonlib.widget.ShadowLayout;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.CheckPersonAdapter;
import com.minobex.organ.taskmodule.bean.CheckPersonBean;
import com.minobex.organ.taskmodule.contract.CheckPersonPresenter;
import com.minobex.organ.taskmodule.contract.CheckPersonView;
import com.minobex.organ.taskmodule.presenter.CheckPersonPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 老师查看学生个人作业的详情界面，id：FLTAnswerDetailVC
 */

@Route(path = "/task/FLTAnswerDetailVC")
public class CheckPersonActivity extends BaseActivity<CheckPersonPresenter> implements CheckPersonView {

    private XActionBar actionBar;
    private RefreshView refreshView;
    private ShadowLayout scoreCardLayout, dubScoreLayout;
    private TextView dubScoreView, unitView, unitSuffixView;
    private NoScrollListView categoryListView, practiceListView;
    private LinearLayout containerLayout;
    private CheckPersonAdapter categoryAdapter, practiceAdapter;
    /**
     * These lists live for the whole activity. dubList is read by the dub card's click handler, so
     * that handler relies on dubList having a first entry when the card is tapped.
     */
    private List<CheckPersonBean.CategoryListBean> basicList, intensiveList, dubList;

    @Autowired(name = "homewkId")
    String homewkId;
    @Autowired(name = "stuId")
    int stuId;

    @Override
    protected void onPre() {
        MainActivityStatusBarUtil.fullScreen(this);
        MainActivityStatusBarUtil.changeStatusColor(this, false);

        // Allocated once here; showCheckPerson clears and refills these lists instead of replacing
        // them.
        basicList = new ArrayList<>();
        intensiveList = new ArrayList<>();
        dubList = new ArrayList<>();
    }

    @Override
    public CheckPersonPresenter getPresenter() {
        return new CheckPersonPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_check_person;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.setTitle("学生答题详情");
        actionBar.changeBlueTheme();
        actionBar.changeFollowStatusBarHeight();
        actionBar.hasCloseBtn(this);

        refreshView = findViewById(R.id.refreshView);
        refreshView.setAutoRefresh(true);
        refreshView.setColorWhite();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This is the only presenter call in this file; its results arrive through
                // showCheckPerson or showCheckPersonError.
                presenter.loadCheckPerson(homewkId, stuId);
            }
        });

        unitView = findViewById(R.id.tv_unit);
        unitSuffixView = findViewById(R.id.tv_unit1);
        scoreCardLayout = findViewById(R.id.sl1);
        containerLayout = findViewById(R.id.ll1);
        categoryListView = findViewById(R.id.lv1);
        practiceListView = findViewById(R.id.lv2);
        dubScoreLayout = findViewById(R.id.sl2);
        dubScoreView = findViewById(R.id.tv_dub_score);

        // The basic list and the intensive list each get their own adapter instance. Each click
        // handler reads from its own adapter, so row index i maps to that adapter's item, title
        // row included.
        categoryAdapter = new CheckPersonAdapter(this);
        practiceAdapter = new CheckPersonAdapter(this);
        categoryListView.setAdapter(categoryAdapter);
        practiceListView.setAdapter(practiceAdapter);

        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CheckPersonBean.CategoryListBean bean = categoryAdapter.getItem(i);
                // Rows with a score of -1, or with a categoryId of 10 or more, do nothing. Among
                // the rest, only the name "跟读单词" gives type 1 and any other name gives type 2. The
                // type and the ids are then sent to /task/checkAnswer, together with a matching
                // statistics item name.
                if (bean.getScore() != -1 && bean.getCategoryId() < 10) {
                    int type;
                    String itemName;
                    if (bean.getCategoryName().equals("跟读单词")) {
                        type = 1;
                        itemName = "read_word";
                    } else {
                        type = 2;
                        itemName = "read_sentence";
                    }

                    StatisticsEventManager.onEvent(getContext(), "check_student_detail", "item", itemName);
                    ARouter.getInstance().build("/task/checkAnswer")
                            .withInt("categoryId", bean.getCategoryId())
                            .withString("homewkId", homewkId)
                            .withInt("stuId", stuId)
                            .withInt("type", type)
                            .navigation();
                }
            }
        });

        practiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CheckPersonBean.CategoryListBean bean = practiceAdapter.getItem(i);
                // A score of -1 blocks every branch. Otherwise dispatch is by category name: "背单词"
                // opens /task/checkAnswer with type 3, "朗读课文" opens /task/checkAnswerLesson with
                // type 4, "背诵课文" opens /task/checkAnswer with type 5, and any other name opens the
                // hybrid page.
                if (bean.getScore() != -1) {
                    if (bean.getCategoryName().equals("背单词")) {
                        int type = 3;
                        StatisticsEventManager.onEvent(getContext(), "check_student_detail", "item", "recite_word");
                        ARouter.getInstance().build("/task/checkAnswer")
                                .withInt("categoryId", bean.getCategoryId())
                                .withString("homewkId", homewkId)
                                .withInt("stuId", stuId)
                                .withInt("type", type)
                                .navigation();
                    } else if (bean.getCategoryName().equals("朗读课文")) {
                        int type = 4;
                        StatisticsEventManager.onEvent(getContext(), "check_student_detail", "item", "read_article");
                        ARouter.getInstance().build("/task/checkAnswerLesson")
                                .withInt("categoryId", bean.getCategoryId())
                                .withString("homewkId", homewkId)
                                .withInt("stuId", stuId)
                                .withInt("type", type)
                                .navigation();
                    } else if (bean.getCategoryName().equals("背诵课文")) {
                        int type = 5;
                        StatisticsEventManager.onEvent(getContext(), "check_student_detail", "item", "recite_article");
                        ARouter.getInstance().build("/task/checkAnswer")
                                .withInt("categoryId", bean.getCategoryId())
                                .withString("homewkId", homewkId)
                                .withInt("stuId", stuId)
                                .withInt("type", type)
                                .navigation();
                    } else { //小试身手
                        StatisticsEventManager.onEvent(getContext(), "check_student_detail", "item", "do_practice");
                        // The query string carries the homework id, a fixed categoryId of 11, the
                        // student id and the signed-in teacher and org ids. For example, homewkId
                        // "h1" and stuId 7 give
                        // ?homeworkId=h1&categoryId=11&stuId=7&tchId=…&orgId=….
                        ARouter.getInstance().build("/browser/hybrid")
                                .withString("urlStr", H5Config.H5Host.CHECK_EXERCISE + "?homeworkId=" + homewkId + "&categoryId=" + "11" + "&stuId=" + stuId + "&tchId=" + UserManager.getInstance().getTchId() + "&orgId=" + UserManager.getInstance().getOrgId())
                                .navigation();
                    }
                }
            }
        });

        //配音
        dubScoreLayout.setOnClickListener(view -> {
            // dubList is read when the card is tapped, not when the handler is wired, and a score
            // of -1 opens nothing. showCheckPerson replaces this handler on every load that has
            // dubbing data.
            if (dubList.get(0).getScore() != -1) {
                StatisticsEventManager.onEvent(getContext(), "check_student_detail", "item", "do_practice");
                ARouter.getInstance().build("/task/FLTFunDubbingVC")
                        .withString("homewkId", homewkId)
                        .withInt("categoryId", dubList.get(0).getCategoryId())
                        .withInt("stuId", stuId)
                        .navigation();
            }
        });
    }


    @Override
    public void showCheckPerson(CheckPersonBean bean) {
        refreshView.stopRefresh(true);

        // The title falls back to the homework name when either unit part is empty. Otherwise the
        // unit name goes in the main view and the identifier, with a leading dash, in the suffix
        // view; for example "Unit 2" and "B" show as "Unit 2" and "-B".
        if (Judge.isEmpty(bean.getUnitHomewkIdentify()) || Judge.isEmpty(bean.getUnitNameWithoutSuffix())) {
            unitView.setText(bean.getHomewkName());
            unitSuffixView.setText("");
        } else {
            unitView.setText(bean.getUnitNameWithoutSuffix());
            unitSuffixView.setText("-" + bean.getUnitHomewkIdentify());
        }

        // The adapters and lists are emptied before regrouping, so a refresh replaces the previous
        // result instead of adding to it.
        categoryAdapter.clearData();
        practiceAdapter.clearData();
        basicList.clear();
        intensiveList.clear();
        dubList.clear();

        // Categories whose parentId is not 3, 4 or 2 are dropped and do not appear anywhere on
        // screen.
        for (CheckPersonBean.CategoryListBean category : bean.getCategoryList()) {
            if (category.getParentId() == 3) {
                basicList.add(category);
            } else if (category.getParentId() == 4) {
                intensiveList.add(category);
            } else if (category.getParentId() == 2) {
                dubList.add(category);
            }
        }

        if (Judge.isEmpty(basicList)) {
            containerLayout.setVisibility(View.GONE);
        } else {
            containerLayout.setVisibility(View.VISIBLE);
            // A bean that carries only a name serves as the section title row. It is inserted at
            // index 0 after sorting, so it stays first and is what the basic list's click handler
            // receives at index 0.
            CheckPersonBean.CategoryListBean mData = new CheckPersonBean.CategoryListBean();
            mData.setCategoryName("基础训练");

            if (basicList.size() > 1) {
                // Sorts the basic categories by categoryId in ascending order; for example, ids 5,
                // 1, 3 become 1, 3, 5.
                Collections.sort(basicList, new Comparator<CheckPersonBean.CategoryListBean>() {
                    @Override
                    public int compare(CheckPersonBean.CategoryListBean t1, CheckPersonBean.CategoryListBean t2) {
                        return Integer.compare(t1.getCategoryId(), t2.getCategoryId());
                    }
                });
            }

            basicList.add(0, mData);
            categoryAdapter.addData(basicList);
        }


        // Intensive categories keep the order in which they arrived, and the divider is shown or
        // hidden together with their list.
        if (Judge.isEmpty(intensiveList)) {
            practiceListView.setVisibility(View.GONE);
            findViewById(R.id.iv_divide).setVisibility(View.GONE);
        } else {
            practiceListView.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_divide).setVisibility(View.VISIBLE);
            CheckPersonBean.CategoryListBean mData = new CheckPersonBean.CategoryListBean();
            mData.setCategoryName("强化训练");
            intensiveList.add(0, mData);
            practiceAdapter.addData(intensiveList);
        }

        int dubScore;
        if (Judge.isEmpty(dubList)) {
            dubScoreLayout.setVisibility(View.GONE);
        } else {
            dubScoreLayout.setVisibility(View.VISIBLE);
            // Only the first dubbing entry is shown. Its score is rounded to the nearest integer
            // before banding, so 59.5 becomes 60 and falls in the 60 to 79 band, while -1 stays
            // -1.
            dubScore = (int) Math.round(dubList.get(0).getScore());
            dubScoreView.setText(dubScore + "分");
            dubScoreView.setTextSize(20);
            // The handler is attached again on every load, because an earlier load with an
            // unfinished score may have removed it.
            dubScoreLayout.setOnClickListener(view -> {
                if (dubList.get(0).getScore() != -1) {
                    StatisticsEventManager.onEvent(getContext(), "check_student_detail", "item", "do_practice");
                    ARouter.getInstance().build("/task/FLTFunDubbingVC")
                            .withString("homewkId", homewkId)
                            .withInt("categoryId", dubList.get(0).getCategoryId())
                            .withInt("stuId", stuId)
                            .navigation();
                }
            });

            // A negative score means unfinished: the card loses its click handler, shows "未完成" in
            // a smaller size and hides the iv_all_dub image. Scores below 60, from 60 to 79, and
            // 80 or more each get their own text color, with the image visible. Every branch sets
            // the visibility and the color because the views keep them across refreshes.
            if (dubScore < 0) {
                dubScoreLayout.setOnClickListener(null);
                dubScoreView.setText("未完成");
                dubScoreView.setTextSize(15);
                findViewById(R.id.iv_all_dub).setVisibility(View.INVISIBLE);
                dubScoreView.setTextColor(Color.parseColor("#a0a5ab"));
            } else if (dubScore < 60) {
                findViewById(R.id.iv_all_dub).setVisibility(View.VISIBLE);
                dubScoreView.setTextColor(Color.parseColor("#f77a6e"));
            } else if (dubScore < 80) {
                findViewById(R.id.iv_all_dub).setVisibility(View.VISIBLE);
                dubScoreView.setTextColor(Color.parseColor("#7263ff"));
            } else {
                findViewById(R.id.iv_all_dub).setVisibility(View.VISIBLE);
                dubScoreView.setTextColor(Color.parseColor("#67cf84"));
            }
        }
    }

    @Override
    public void showCheckPersonError(String errorMsg) {
        // Previous results stay on screen; only the spinner stops and the message is shown as a
        // toast.
        refreshView.stopRefresh(true);
        com.minobex.aicenter.xframe.widget.ToastUtil.show(errorMsg);
    }

    @Override
    public String getPageId() {
        return "check_student_detail";
    }
}
