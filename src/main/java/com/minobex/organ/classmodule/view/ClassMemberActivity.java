/*
 * Shows one class's student roster and lets the user invite students by sharing the class code.
 * initView asks the presenter once for the class details through loadClass, and asks for the
 * roster through the refresh view's loadMembers. The presenter replies through showClass or
 * showLoadError and through showMembers or showMembersError. The invite button opens a share
 * dialog once class details are stored. Sharing to WeChat or QQ renders that dialog to an image,
 * saves it, hands it to the app and sets copyPending, so onResume then offers the class code for
 * copying. Tapping a student opens that student's page with request code 135, and a 135 result
 * reloads the roster.
 */
package com.minobex.organ.classmodule.view;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.permission.PermissionHelper;
import com.minobex.aicenter.xframe.utils.screen.AndroidBug5497Workaround;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.classmodule.adapter.ClassMemberAdapter;
import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.classmodule.bean.ClassMemberBean;
import com.minobex.organ.classmodule.contract.ClassMembersPresenter;
import com.minobex.organ.classmodule.contract.ClassMembersView;
import com.minobex.organ.classmodule.presenter.ClassMembersPresenterImpl;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.manager.LeadManager;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.share.CheckPackageUtil;
import com.minobex.organ.commonlib.share.CopyMipmapToSdUtil;
import com.minobex.organ.commonlib.share.OnShareClickListener;
import com.minobex.organ.commonlib.share.QShare;
import com.minobex.organ.commonlib.share.WXShare;
import com.minobex.organ.commonlib.utils.DialogUtils;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.View2BitmapUtils;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.common_dialog.CommonDialog;
import com.minobex.organ.commonlib.widget.common_dialog.OnCopyListener;
import com.minobex.organ.commonlib.widget.common_dialog.OnShareListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;

import java.util.List;

@Route(path = "/class/FLTClassMembersVC")
public class ClassMemberActivity extends BaseActivity<ClassMembersPresenter> implements ClassMembersView {
    private RecyclerView recyclerView;
    private RefreshView refreshView;
    private ClassMemberAdapter adapter;
    /**
     * Lives inside headerView, so its text can be set whether or not the header is attached to the
     * adapter.
     */
    private TextView headerTitle;
    private XActionBar actionBar;
    private TextView addButton;
    /**
     * Holds whichever dialog was opened last, either the share dialog or the copy dialog;
     * onDestroy dismisses it.
     */
    private CommonDialog shareDialog;
    // set after an image share; the copy dialog then shows when the page resumes
    private boolean copyPending = false;
    /**
     * Sent to the presenter and passed on to the edit and student pages.
     */
    @Autowired(name = "classId")
    int classId;
    /**
     * Inflated once in initView and added to the adapter only when the roster has members.
     */
    private View headerView;
    /**
     * Null until showClass runs; the invite click and showCopyDialog both do nothing while it is
     * empty.
     */
    private ClassBean classBean;

    @Override
    protected void onPre() {
        AndroidBug5497Workaround.assistActivity(ClassMemberActivity.this, true);
    }

    @Override
    public ClassMembersPresenter getPresenter() {
        return new ClassMembersPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_activity_class_member;
    }

    @Override
    public void initView() {
        addButton = findViewById(R.id.tv_add);
        actionBar = findViewById(R.id.xab);
        actionBar.hasCloseBtn(this);
        actionBar.setRightImage(R.mipmap.class_ic_class_setting, v ->
        {
            // No request code is given here, so returning from the edit page never reaches
            // onActivityResult.
            ARouter.getInstance().build("/class/edit").withInt("classId", classId).navigation();
        });
        actionBar.setTitle("班级详情");
        refreshView = findViewById(R.id.refreshView);
        // Auto refresh plus the listener below is how the roster is first requested; loadClass is
        // called separately at the end of initView.
        refreshView.setAutoRefresh(true);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadMembers(classId);
            }
        });

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassMemberAdapter(recyclerView);
        // With a null parent, the layout_ attributes on the header's root are not applied.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.class_header_class_member, null);
        headerTitle = headerView.findViewById(R.id.tv);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Request code 135 pairs with the check in onActivityResult; the student id is
                // read from the adapter's data list at the tapped position.
                ARouter.getInstance().build("/class/studentClass")
                        .withInt("stuId", adapter.getDataLists().get(position).getStuId())
                        .withInt("classId",classId)
                        .navigation(ClassMemberActivity.this, 135);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog needs the class code, so a click does nothing until showClass has
                // stored a non-empty classBean.
                if (!Judge.isEmpty(classBean)) {
                    // Builds the invite card from the class code and the logged-in user's name and
                    // organisation name.
                    shareDialog = DialogUtils.shareClass(getContext(), classBean.getClassCode(), UserManager.getInstance().getUser().getName(), UserManager.getInstance().getUser().getOrgName(), "", new OnShareListener() {
                        @Override
                        public void onShareWechatClick(View view) {
                            // Storage permissions are requested before the card image is written;
                            // both share paths use request code 999.
                            PermissionHelper.getInstance().requestPermissions(ClassMemberActivity.this, 999, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    if (!CheckPackageUtil.isWeChatAvailable()) {
                                        ToastUtil.show("未安装微信客户端");
                                        return;
                                    }
                                    // The close icon is hidden so it does not appear in the
                                    // captured image, and it is not made visible again here.
                                    view.findViewById(R.id.iv_close).setVisibility(View.GONE);
                                    // The share below reads PIC_PATH + "/pic.png", so it relies on
                                    // saveBitmap having written the card to that file.
                                    Bitmap bitmap = View2BitmapUtils.createBitmap(view);
                                    CopyMipmapToSdUtil.saveBitmap(bitmap);
                                    WXShare.getInstance(ClassMemberActivity.this, new OnShareClickListener() {
                                        @Override
                                        public void onShareClick(int position) {
                                        }
                                    }).shareImageToChat(CopyMipmapToSdUtil.PIC_PATH + "/pic.png");
                                    // Dismissing the dialog and setting the flag means that when
                                    // the user returns from the chat app, onResume opens the copy
                                    // dialog.
                                    shareDialog.dismiss();
                                    copyPending = true;

                                }

                                @Override
                                public void onDenied() {
                                    ToastUtil.show("缺少必要权限，分享失败");
                                }
                            });

                        }

                        @Override
                        public void onShareQQClick(View view) {
                            PermissionHelper.getInstance().requestPermissions(ClassMemberActivity.this, 999, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    // Same steps as the WeChat path, but checked against and sent
                                    // to the QQ client.
                                    if (!CheckPackageUtil.isQQClientAvailable()) {
                                        ToastUtil.show("未安装QQ客户端");
                                        return;
                                    }
                                    view.findViewById(R.id.iv_close).setVisibility(View.GONE);
                                    Bitmap bitmap = View2BitmapUtils.createBitmap(view);
                                    CopyMipmapToSdUtil.saveBitmap(bitmap);
                                    QShare.getInstance(ClassMemberActivity.this, new OnShareClickListener() {
                                        @Override
                                        public void onShareClick(int position) {
                                        }
                                    }).shareImageToQQ(CopyMipmapToSdUtil.PIC_PATH + "/pic.png");
                                    shareDialog.dismiss();
                                    copyPending = true;

                                }

                                @Override
                                public void onDenied() {
                                    ToastUtil.show("缺少必要权限，分享失败");
                                }
                            });


                        }

                        @Override
                        public void onCancelClick() {
                            shareDialog.dismiss();
                        }

                        @Override
                        public void onCopyClick(String code) {
                            // Copies directly without logging an event, unlike the copy dialog in
                            // showCopyDialog.
                            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", code);
                            cm.setPrimaryClip(mClipData);
                            ToastUtil.info("已复制");
                        }
                    });
                    shareDialog.show();
                }
            }
        });
        presenter.loadClass(classId);
        LeadManager.getInstance().showLead(getContext(), LeadManager.LEAD_CLASS_EDIT);

    }

    /**
     * Shows the class code with a copy button.
     */
    private void showCopyDialog() {
        if (!Judge.isEmpty(classBean)) {

            // Replaces the reference in shareDialog, so onDestroy dismisses this dialog rather
            // than the earlier share dialog.
            shareDialog = DialogUtils.shareCopy(getContext(), classBean.getClassCode(), new OnCopyListener() {
                @Override
                public void onCopyClick(String code) {
                    // Logged on each copy tap with a fixed title, while the event below is logged
                    // once when the dialog is shown, using the class name.
                    StatisticsEventManager.onEvent(getContext(), "class_event_paste", HashMapUtil.getHashMapStr("item#title", "paste", "班级码复制"));

                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", code);
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.info("已复制");
                }
            });
            shareDialog.show();
            StatisticsEventManager.onEvent(getContext(), "class_event_paste", HashMapUtil.getHashMapStr("item#title", "paste", classBean.getClassName()));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (copyPending) {
            // The flag is cleared before the dialog is shown, so later resumes do not reopen it.
            copyPending = false;
            showCopyDialog();
        }
    }

    @Override
    public void showMembers(List<ClassMemberBean> list) {
        // Cleared first, so a refresh replaces the roster rather than appending to it.
        adapter.clear();
        refreshView.stopRefresh(true);
        if (!Judge.isEmpty(list)) {
            adapter.addAll(list);
            adapter.showContent();
            // The header is added only after content is shown; the empty state has no header.
            adapter.addHeaderView(headerView);
        } else {
            adapter.showEmpty("还没有学生，点击\n【邀请学生加入】邀请加入");
        }
        // list.size() runs in both branches, so the presenter must pass a non-null list. For
        // example, 12 members give 学生名单（12人）, and an empty list gives a count of 0.
        headerTitle.setText("学生名单（" + list.size() + "人）");
    }

    @Override
    public void showMembersError(String msg) {
        // The spinner is stopped on failure too, so the refresh view does not keep spinning.
        refreshView.stopRefresh(true);
        ToastUtil.show(msg);
        adapter.showError();
    }

    @Override
    public void showClass(ClassBean classBean) {
        this.classBean = classBean;
        // The title changes only for a non-empty bean; otherwise it keeps the default set in
        // initView.
        if (!Judge.isEmpty(classBean)) {
            actionBar.setTitle(classBean.getClassName());
        }
        // Enabled even when classBean is empty; the click handler's own check then keeps the
        // dialog closed.
        addButton.setEnabled(true);
    }

    @Override
    public void showLoadError(String msg) {
        // A class load failure disables only invites, because the roster is loaded separately.
        addButton.setEnabled(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses whichever dialog is held, so it does not outlive the activity's window.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public String getPageId() {
        return "class_student_list";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 135: the request code used when opening a student, and a result of
        // 135 from that page.
        if (requestCode == 135 && resultCode == 135) {
            refreshView.autoRefresh();
        }
    }
}
