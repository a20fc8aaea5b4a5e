/*
 * Drives the home screen: a homework list with a banner header, a message icon whose artwork shows
 * unread state, and a title bar that fades in as the list scrolls. A refresh resets page to 1 and
 * asks the presenter for the first homework page, the unread count and the banners. The refresh
 * can be pulled, automatic, triggered by a later resume, or triggered by an organisation-change
 * event. The presenter answers through the HomeView callbacks. showHomeworkPage stores the page in
 * homeworkList and requests more homework, and showHomework appends that result and hands the
 * whole list to the adapter. scrollY is shared between the scroll listener and the reset paths,
 * which zero it together with the title alpha.
 */
package com.minobex.organ.mainmodule.view;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.aicenter.xframe.utils.permission.PermissionHelper;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseFragment;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.event.ChangeOrgEvent;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.route.Router;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.RxTimerUtil;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.mainmodule.R;
import com.minobex.organ.mainmodule.adapter.HomeworkAdapter;
import com.minobex.organ.mainmodule.adapter.MainBannerAdapter;
import com.minobex.organ.mainmodule.bean.BannerBean;
import com.minobex.organ.mainmodule.bean.HomeworkBean;
import com.minobex.organ.mainmodule.contract.HomePresenter;
import com.minobex.organ.mainmodule.contract.HomeView;
import com.minobex.organ.mainmodule.presenter.HomePresenterImpl;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenter> implements View.OnClickListener, HomeView {

    /**
     * Dark message icon, shown once the list has scrolled past the fade distance; msgIconWhite is
     * shown in its place while the list is above that distance.
     */
    private ImageView msgIcon;
    public RefreshView refreshView;
    private RelativeLayout titleLayout;
    private Banner banner;
    /**
     * scrollY is the running sum of vertical scroll deltas since the last reset, not a value read
     * from the view; page is the homework page requested on refresh and is only ever set to 1
     * here.
     */
    private int scrollY = 0, page = 1;
    private ImageView msgIconWhite;
    private MainBannerAdapter bannerAdapter;
    /**
     * Lets onResume skip the resume that follows creation, when initView has already set up the
     * automatic refresh.
     */
    private boolean firstResume = true;
    private HomeworkAdapter adapter;
    private View headerView;
    private RecyclerView recyclerView;
    /**
     * Holds the first page plus the extra homework from showHomework; the adapter is refilled from
     * this list rather than from each response.
     */
    private List<HomeworkBean> homeworkList = new ArrayList<>();

    public HomeFragment() {
    }

    @Override
    protected void onPre() {
        // Asks the base fragment to register on the event bus, which the ChangeOrgEvent subscriber
        // at the end depends on.
        isRegisterEventBus = true;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public HomePresenter getPresenter() {
        return new HomePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_main;
    }

    @Override
    public void initView(View rootView) {
        msgIcon = rootView.findViewById(R.id.iv_msg);
        msgIcon.setOnClickListener(this);
        msgIconWhite = rootView.findViewById(R.id.iv_msg1);
        msgIconWhite.setOnClickListener(this);
        refreshView = rootView.findViewById(R.id.refreshView);
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeworkAdapter(recyclerView);
        // The header holds the banner and the two shortcut tiles; it is inflated without a parent
        // and attached through the adapter, so it scrolls with the list.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.main_item_banner, null);
        headerView.findViewById(R.id.rl_assign).setOnClickListener(this);
        headerView.findViewById(R.id.rl_check).setOnClickListener(this);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        // initBanner reads the banner out of headerView, so it must run after the inflation above.
        initBanner();
        adapter.setOnItemChildClickListener(new ItemListeners.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseViewHolder baseViewHolder, View view, int position) {
                // Any child click is logged as recent_homework; only the assign button also logs
                // its own event and navigates.
                StatisticsEventManager.onEvent(getContext(), "home_event_click", "recent_homework");
                if (view.getId() == R.id.tv_assign) { //布置任务
                    StatisticsEventManager.onEvent(getContext(), "home_event_click", "arrangement");
                    // Looks up the item one below the reported position and passes its class list
                    // JSON to the arrangement screen.
                    ARouter.getInstance().build("/task/FLTArrangementPracticeVC").withString("classJson", adapter.getItem(position - 1).getClassListJson()).navigation();
                }
            }
        });
        adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StatisticsEventManager.onEvent(getContext(), "home_event_click", "recent_homework");
                // Only items of type 0 open the detail page; other types are logged but open
                // nothing.
                if (adapter.getItem(position).getType() == 0) {
                    StatisticsEventManager.onEvent(getContext(), "home_event_click", "check");
                    ARouter.getInstance().build("/task/FLTPracticeDetailVC").withString("homewkId", adapter.getItem(position).getHomewkId()).navigation();
                }
            }
        });

        titleLayout = rootView.findViewById(R.id.rl);
        // Fade distance: 65dp converted to pixels for the current screen density.
        final int base = DensityUtil.dp2px(65.0F);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is summed because the listener only reports deltas, so anything that moves
                // the list without scrolling must reset scrollY, as onResume and refresh do.
                scrollY += dy;
                if (scrollY >= 0 && scrollY <= base) {
                    // Linear fade; with scrollY at half of base the bar is at alpha 0.5.
                    float alpha = (float) scrollY / base; //0-1
                    titleLayout.setAlpha(alpha);
                }
                if (scrollY > base) {
                    msgIconWhite.setVisibility(View.GONE);
                    msgIcon.setVisibility(View.VISIBLE);
                    // Pins alpha at 1, since the fade branch above stops updating once scrollY
                    // passes base and a large jump can skip past it.
                    titleLayout.setAlpha(1);
                } else {
                    msgIconWhite.setVisibility(View.VISIBLE);
                    msgIcon.setVisibility(View.GONE);
                }
            }
        });
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A teacher id of 0 defers the three loads to the tick numbered 4 of a countdown
                // started with 100 and 5; otherwise they run at once.
                if (UserManager.getInstance().getTchId() == 0) {
                    RxTimerUtil.getInstance().countDown(100, 5, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            if (number == 4) {
                                page = 1;
                                presenter.loadHomeworkPage(page);
                                presenter.loadUnreadCount();
                                presenter.loadBanners();
                            }
                        }
                    });
                } else {
                    page = 1;
                    presenter.loadHomeworkPage(page);
                    presenter.loadUnreadCount();
                    presenter.loadBanners();
                }
            }
        });
        refreshView.setAutoRefresh(true);
        updateMsgIcons(false);
        // Configs are loaded once here and again after each homework page arrives.
        presenter.loadConfigs();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_assign) { //布置任务
            ARouter.getInstance().build("/class/FLTChooseClassVC").navigation();
        } else if (view.getId() == R.id.rl_check) { //快速检查
            ARouter.getInstance().build("/task/FLTCheckPracticeVC").navigation();
        } else if (view.getId() == R.id.iv_msg || view.getId() == R.id.iv_msg1) {
            StatisticsEventManager.onEvent(getContext(), "home_event_click", "message");
            ARouter.getInstance().build("/main/msg").navigation();
        }
    }

    private void updateMsgIcons(boolean redPoint) {
        if (redPoint) {
            msgIcon.setBackgroundResource(R.mipmap.ic_msg_red);
            msgIconWhite.setBackgroundResource(R.mipmap.ic_msg_white_red);
        } else {
            msgIcon.setBackgroundResource(R.mipmap.ic_msg);
            msgIconWhite.setBackgroundResource(R.mipmap.ic_message_white);
        }
    }

    private void initBanner() {
        banner = headerView.findViewById(R.id.banner);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorSpace((int) BannerUtils.dp2px(10));
        banner.setIndicatorMargins(new IndicatorConfig.Margins((int) BannerUtils.dp2px(45)));
        banner.setIndicatorWidth(20, 20);
        banner.setBackgroundResource(R.mipmap.main_bg_banner);
    }

    @Override
    public void showHomeworkPage(List<HomeworkBean> homeworkBeans) {
        // Ends the pull indicator and empties the adapter before the list is rebuilt in
        // showHomework.
        refreshView.stopRefresh(true);
        adapter.clear();
        if (!Judge.isEmpty(homeworkList)) {
            homeworkList.clear();
        }
        homeworkList.addAll(homeworkBeans);
        // The page alone is not displayed. loadHomework's result arrives in showHomework or
        // showHomeworkError, and only showHomework fills the adapter.
        presenter.loadHomework();
        presenter.loadConfigs();
    }

    @Override
    public void showPageError(String code, String msg) {
        refreshView.stopRefresh(true);
        adapter.showError();
        adapter.clear();
        ToastUtil.show(msg);
    }

    @Override
    public void showHomework(List<HomeworkBean> homeworkBeans) {
        // Either way the adapter is refilled from homeworkList, which still holds the first page,
        // so an empty second result shows just the page. The empty-state text appears only when
        // both are empty.
        if (!Judge.isEmpty(homeworkBeans)) {
            homeworkList.addAll(homeworkBeans);
            adapter.addAll(homeworkList);
            adapter.showContent();
            adapter.showLoadComplete();
        } else {
            adapter.addAll(homeworkList);
            if (adapter.getDataCount() > 0) {
                adapter.showContent();
                adapter.showLoadComplete();
            } else {
                adapter.showEmpty("还没有建班，赶快建班吧");
            }
        }
    }

    @Override
    public void showHomeworkError(String code, String msg) {
        refreshView.stopRefresh(true);
        // Missing teacher or organisation ids end the refresh quietly, with no error state and no
        // toast.
        if (!code.equals("nullTchIdError") && !code.equals("nullOrgIdError")) {
            adapter.showError();
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes scroll to the top, reset the fade and refresh unless a refresh is already
        // running, which keeps scrollY matching the restored position.
        if (!firstResume && refreshView != null && !refreshView.isRefreshing) {
            recyclerView.scrollToPosition(0);
            refreshView.autoRefresh();
            scrollY = 0;
            titleLayout.setAlpha(0);
        }
        firstResume = false;
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        // Any positive count switches both icons to their red-dot artwork, so whichever one is
        // visible matches.
        updateMsgIcons(unreadCount > 0);
    }

    @Override
    public void showBanners(List<BannerBean> bannerBeans) {
        // An empty list leaves the banner as it was; bannerAdapter is replaced on every non-empty
        // list and read again by the click listener.
        if (!Judge.isEmpty(bannerBeans)) {
            bannerAdapter = new MainBannerAdapter(bannerBeans);
            banner.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();
            bannerAdapter.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Routes only when the item at the position and its link are both non-empty,
                    // and logs the click only after routing.
                    if (!Judge.isEmpty(bannerAdapter.getData(position)) && !Judge.isEmpty(bannerAdapter.getData(position).getLinkUrl())) {
                        Router.route(bannerAdapter.getData(position).getLinkUrl());
                        StatisticsEventManager.onEvent(getContext(), "home_event_click", "banner");
                    }
                }
            });
            // Storage permissions are requested with code 999 each time a non-empty banner list
            // arrives; denial only shows a warning toast.
            PermissionHelper.getInstance().requestPermissions(getContext(), 999,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {
                            ToastUtil.show("缺少必要权限，可能无法正常使用");
                        }
                    });
            banner.setIndicatorSelectedColorRes(R.color.white);
            banner.setIndicatorNormalColorRes(R.color.gray_primary);
            // Indicator colours are applied after the adapter is set, and playback starts last.
            banner.start();
        }
    }

    @Override
    public void showBannerError(String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the shared timer so a deferred refresh countdown cannot reach the presenter
        // after the fragment is destroyed.
        RxTimerUtil.getInstance().cancel();
    }

    @Override
    public String getPageId() {
        return "home_show";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ChangeOrgEvent org) {
        recyclerView.scrollToPosition(0);
        refreshView.autoRefresh();
        scrollY = 0;
        titleLayout.setAlpha(0);
    }
}
