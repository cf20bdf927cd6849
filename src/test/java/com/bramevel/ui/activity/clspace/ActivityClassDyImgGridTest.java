/*
 * Checks that PhotoUtil.pickImageWithTitle, called on the signed-in student home, opens the album
 * grid with the given title in its header and the pc_complete label on its right button.
 */
package com.bramevel.ui.activity.clspace;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.util.PhotoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(ActivityHost.Runner.class)
public class ActivityClassDyImgGridTest {

    @Test
    public void pickingPhotosOpensTheAlbumGridWithItsTitleAndDoneButton() throws Exception {
        Activity home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        PhotoUtil.pickImageWithTitle(home, 1, 9, "相册");
        Activity grid = ActivityHost.follow(home, 5_000);
        assertEquals("ActivityClassDyImgGrid", grid.getClass().getSimpleName());
        assertEquals("相册", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(grid.getString(R.string.pc_complete), ((TextView) grid.findViewById(R.id.btn_right)).getText().toString());
    }
}
