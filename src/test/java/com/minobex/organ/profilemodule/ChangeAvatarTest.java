/*
 * Checks the avatar screen. The header shows the teacher's name and organisation, and the grid
 * loads six avatar choices from the server. Tapping a choice saves it both in UserManager and on
 * the server, and an overlay marks the chosen item. A stored portrait URL containing a space
 * leaves item 0 unmarked.
 */
package com.minobex.organ.profilemodule;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.profilemodule.bean.AvatarBean;
import org.junit.Test;

public class ChangeAvatarTest extends ProfileTest {

    @Test
    public void choicesFromServerChosenOneSavedAndMarked() throws Exception {
        signIn();
        Activity a = open("/profile/avatar");
        assertEquals("王老师", text(a, R.id.tv_name));
        assertEquals("晨光英语培训学校", text(a, R.id.tv_organ));
        GridView grid = a.findViewById(R.id.gv);
        idleUntil(() -> grid.getAdapter().getCount() == 6);
        String url = ((AvatarBean) grid.getAdapter().getItem(2)).getHeaderUrl();
        // Taps position 2 with id 2; no view is needed for the click.
        grid.performItemClick(null, 2, 2);
        idleUntil(() -> url.equals(UserManager.getInstance().getUser().getHeadPortrait()));
        assertEquals(url, serverUsers().get(0).getHeadPortrait());
        // getView with no recycled view builds the item anew, so its overlay reflects the saved
        // choice.
        View item = grid.getAdapter().getView(2, null, grid);
        assertEquals(View.VISIBLE, item.findViewById(R.id.rl).getVisibility());
        assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.rl).getVisibility());
    }

    @Test
    public void portraitWithASpaceMarksNoChoice() throws Exception {
        UserInfo user = signIn();
        // The spaced URL is saved locally before the screen opens, so the grid marks against it.
        user.setHeadPortrait("https://images.example/my avatar.png");
        UserManager.getInstance().saveUser(user);
        GridView grid = open("/profile/avatar").findViewById(R.id.gv);
        idleUntil(() -> grid.getAdapter().getCount() == 6);
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.rl).getVisibility());
    }
}
