/*
 * Tests of the personal-info screen and the nickname editor, reached through ARouter paths after
 * signIn(). Changing the gender goes through a dialog and is checked in two places: the locally
 * saved user and the record that serverUsers() reads back from the server. The nickname screen
 * enables its confirm button only for some inputs, and it finishes after saving both locally and
 * on the server.
 */
package com.minobex.organ.profilemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.testing.RouteRecorder;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Personal info (gender) and changing the nickname. */
public class PersonalInfoTest extends ProfileTest {

    @Test
    public void showsSavedUserAndChangesGender() throws Exception {
        signIn();
        Activity a = open("/profile/FLTMineMainVC");
        assertEquals("王芳", text(a, R.id.tv_name_profile_info));
        assertEquals("王老师", text(a, R.id.tv_nickname_profile_info));
        assertEquals("女", text(a, R.id.tv_sex_profile_info));
        assertEquals("晨光英语培训学校", text(a, R.id.tv_organization_profile_info));
        assertEquals("教师", text(a, R.id.tv_id_profile_info));

        a.findViewById(R.id.rl_sex_profile_info).performClick();
        // The dialog's content frame wraps one container, and the option rows are that container's
        // children.
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        rows = (ViewGroup) rows.getChildAt(0);
        // The test checks the label of child 2 before tapping it, so a change in row order fails
        // here rather than choosing the wrong gender.
        assertEquals("男", ((TextView) rows.getChildAt(2)).getText().toString());
        rows.getChildAt(2).performClick();
        idleUntil(() -> text(a, R.id.tv_sex_profile_info).equals("男"));
        // Choosing the second option stores sex 1, both in the local user and on the server
        // record.
        assertEquals(1, UserManager.getInstance().getUser().getSex());
        assertEquals(1, serverUsers().get(0).getSex());

        a.findViewById(R.id.rl_nickname_profile_info).performClick();
        assertNotNull(RouteRecorder.last("/profile/FLTMineEditNameVC"));
    }

    @Test
    public void changesNicknameAndRefusesTooShort() throws Exception {
        signIn();
        Activity a = open("/profile/FLTMineEditNameVC");
        EditText name = a.findViewById(R.id.et);
        TextView confirm = a.findViewById(R.id.tv_confirm);
        // Both a one-character name and a short letters-and-digit name leave confirm disabled; the
        // four-character name enables it.
        name.setText("李");
        assertFalse(confirm.isEnabled());
        name.setText("Tom1");
        assertFalse(confirm.isEnabled());
        name.setText("芳芳老师");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // Confirming saves the name and then finishes the editor, so the checks below run only
        // after the save.
        idleUntil(a::isFinishing);
        assertEquals("芳芳老师", UserManager.getInstance().getUser().getNickName());
        assertEquals("芳芳老师", serverUsers().get(0).getNickName());
    }
}
