package com.minobex.organ.taskmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.minobex.organ.mainmodule.view.HomeFragment;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.share.CopyMipmapToSdUtil;
import com.minobex.organ.taskmodule.view.AssignTaskActivity;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The preview of an assignment: its categories, classes and deadline; submitting it, the share summary and card. */
public class PreviewTaskTest extends TaskScreens {

    @Test
    public void previewRemovesCategoriesAndChangesClasses() throws Exception {
        // Only CLASS_3A1 is passed, so the preview starts with that one class, and its course
        // decides which classes the add-class dialog offers.
        ActivityController<AssignTaskActivity> assign = openAssign("[" + CLASS_3A1 + "]");
        // Rows 0 and 1 of lv1 are two material rows, and each pick adds one category, giving the
        // two content rows checked below.
        pickFirstGroup(assign, R.id.lv1, 0);
        pickFirstGroup(assign, R.id.lv1, 1);
        tap(assign.get().findViewById(R.id.tv_next));
        Activity preview = next().get();
        ListView contents = preview.findViewById(R.id.lv_content), classes = preview.findViewById(R.id.lv_class);
        assertEquals(2, contents.getChildCount());
        // The first category's row shows its picked items joined with slashes; row 0 is searched
        // because the order of the rows follows the picks.
        assertNotNull(withText(contents.getChildAt(0), "red / green / blue / yellow"));
        assertEquals("三年级1班", rowText(classes, 0, R.id.tv));

        // classes of the same course: add 三年级2班, remove 三年级1班
        tap(preview.findViewById(R.id.tv_add_class));
        // The add-class dialog is the latest one shown, and its list holds both classes of the
        // course, including the one already chosen.
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView rv = pick.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Each row tap toggles that class: adding 三年级2班 gives two preview rows and shows iv_show.
        tap(rowWith(rv, "三年级2班"));
        assertEquals(2, classes.getAdapter().getCount());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_show).getVisibility());
        tap(rowWith(rv, "三年级1班"));
        assertEquals(1, classes.getAdapter().getCount());
        assertEquals("三年级2班", rowText(classes, 0, R.id.tv));
        // rv from this dialog is tapped again further down after tv_add_class, so the test relies
        // on that same dialog being shown again.
        tap(pick.findViewById(R.id.tv_ok));
        assertFalse(pick.isShowing());

        // remove a category; the last one stays
        tap(contents.getChildAt(0).findViewById(R.id.iv));
        assertEquals(1, contents.getChildCount());
        assertEquals("跟读句子", ((TextView) contents.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertNull(withText(contents.getChildAt(0), "red / green / blue / yellow"));
        // Removing the only remaining category is refused with a toast, and the row count stays 1.
        tap(contents.getChildAt(0).findViewById(R.id.iv));
        assertEquals("至少需要布置一项练习！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, contents.getChildCount());

        // without a class nothing is sent
        tap(preview.findViewById(R.id.tv_add_class));
        // Toggling 三年级2班 off leaves no class, and tv_show becomes visible.
        tap(rowWith(rv, "三年级2班"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_show).getVisibility());
        tap(preview.findViewById(R.id.tv_next));
        assertEquals("至少需要选择一个班级！", ShadowToast.getTextOfLatestToast());
        // The server still lists 3 entries, so the refused submit created nothing.
        assertEquals(3, homeworkCount());
    }

    @Test
    public void submitSharesTheAssignmentAndItShowsOnHome() throws Exception {
        // The unit title of CLASS_4A1's course becomes the homework name with " 练习" appended, as
        // the share and Home checks expect.
        ActivityController<AssignTaskActivity> assign = openAssign("[" + CLASS_4A1 + "]");
        assertEquals("Unit 1 My classroom", text(assign.get(), R.id.tv_class_unit));
        pickFirstGroup(assign, R.id.lv1, 0);
        tap(assign.get().findViewById(R.id.tv_next));
        Activity preview = next().get();

        // deadline: a year later
        tap(preview.findViewById(R.id.rl_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // firstPicker returns the first NumberPicker in the dialog's view tree, which is taken
        // here as the year wheel.
        NumberPicker year = firstPicker(picker.getWindow().getDecorView());
        year.setValue(year.getValue() + 1);
        // NumberPicker.setValue does not notify its listener, so the change is sent by hand with
        // the old and the new value, as a user scroll would send it.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() - 1, year.getValue());
        // end is today plus one year, and it is used to check both the label shown and the
        // deadline stored.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        tap(withText(picker.getWindow().getDecorView(), "确定"));
        // The label begins with month and day in the form "MM-dd日 ", so a deadline of 03-15 next
        // year would start with "03-15日 ".
        assertTrue(text(preview, R.id.tv_time).startsWith(new SimpleDateFormat("MM-dd日 ", Locale.CHINA).format(end.getTime())));

        // a double tap sends once
        View submit = preview.findViewById(R.id.tv_next);
        // Both clicks happen before the looper idles; the count then rising from 3 to only 4 shows
        // that a single homework was created.
        submit.performClick();
        submit.performClick();
        idleUntil(preview::isFinishing);
        assertEquals(4, homeworkCount());
        // The share summary is the next started screen, and its texts arrive asynchronously, hence
        // the wait on tv_hw_name.
        ActivityController<Activity> shareCtl = next();
        Activity share = shareCtl.get();
        idleUntil(() -> text(share, R.id.tv_hw_name).equals("Unit 1 My classroom 练习"));
        // The unit label holds the category name and the number of picked items in full-width
        // parentheses, 4 here.
        assertEquals("跟读单词（4）", text(share, R.id.tv_unit_name));
        tap(share.findViewById(R.id.bt_share));
        shareCtl.destroy();
        assertTrue(assign.get().isFinishing());

        // the share card
        Activity card = next().get();
        assertEquals("Unit 1 My classroom 练习", text(card, R.id.tv_hw_name));
        assertEquals("跟读单词（4）", text(card, R.id.tv_unit_name));
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted so that sharing can write the picture under PIC_PATH.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(card.findViewById(R.id.tv_wechat));
        // With neither package installed, each share tap only shows a toast, and the card stays
        // open.
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        tap(card.findViewById(R.id.tv_qq));
        assertEquals("未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());
        // Installing a package named com.tencent.mm with a one-byte signature makes the next
        // WeChat tap go through: pic.png is written and the card finishes.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        tap(card.findViewById(R.id.tv_wechat));
        assertTrue(new File(CopyMipmapToSdUtil.PIC_PATH, "pic.png").length() > 0);
        assertTrue(card.isFinishing());

        // Home: the newest homework row, and the class has left the "no homework yet" rows
        String token = UserManager.getInstance().getAccessToken();
        // Row 0 of the first page of 20 is taken as the newest homework.
        JSONObject row = ((JSONArray) call("tch/homewk/recent/query", "{\"pageNum\":1,\"pageSize\":20}", token)).getJSONObject(0);
        assertEquals("四年级1班", row.getString("className"));
        assertEquals("Unit 1 My classroom 练习", row.getString("homewkName"));
        assertEquals(1, row.getIntValue("homewkStatus"));
        // The stored deadline is the chosen day at 23:59.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()) + " 23:59",
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(row.getLongValue("homewkEndDate")));
        // HomeFragment is hosted in a bare FragmentActivity so that Home can be checked without
        // MainActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = HomeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView list = home.getView().findViewById(R.id.rv);
        // The list fills from the server, so the wait covers both the row count and the content of
        // row 1.
        idleUntil(() -> list.getChildCount() > 1 && withText(list.getChildAt(1), "四年级1班") != null);
        assertNotNull(withText(list.getChildAt(1), "Unit 1 My classroom"));
        // Only laid-out children are counted, so this checks the rows drawn from position 2 on.
        for (int i = 2; i < list.getChildCount(); i++) {
            assertNull(withText(list.getChildAt(i), "四年级1班"));
        }
    }

    /**
     * Walks adapter positions in order and returns the first row that holds a view with exactly
     * this text; the test fails if no row does.
     */
    static View rowWith(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (withText(row(rv, i), text) != null) return row(rv, i);
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Counts one page of up to 100 recent homework entries for the signed-in teacher, so a longer
     * list would be cut off at 100.
     */
    int homeworkCount() throws Exception {
        return ((JSONArray) call("tch/homewk/recent/query", "{\"pageSize\":100}", UserManager.getInstance().getAccessToken())).size();
    }

    /**
     * Depth-first search in child order that returns the first NumberPicker under v, or null if
     * there is none.
     */
    static NumberPicker firstPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = firstPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
