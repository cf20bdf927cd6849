/*
 * Signs a student in, opens the micro-video screen from the home page and checks which screen or
 * video each tap leads to. tap is the shared step: it finds the view showing a text, climbs to a
 * clickable view or a list row, clicks it, and asserts the simple class name of the screen that
 * follow lands on. tap has package visibility, so other tests in this package can use it as well.
 */
package com.bramevel.ui.fragment.videocollection;

import static com.bramevel.ActivityHost.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.domain.ApiEndpoints;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Micro-video lectures (jobs 3.7), from the student home's "mini" entry. */
@RunWith(ActivityHost.Runner.class)
public class MicroVideoLecturesTest {

    private static Activity microVideos() throws Exception {
        // startApp is given 30_000, and signIn uses the student account's name and password before
        // the mini entry is clicked.
        Activity home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        home.findViewById(R.id.ll_stu_home_mini).performClick();
        Activity videos = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityMicroVideoPractice", videos.getClass().getSimpleName());
        return videos;
    }

    /** Taps the list row or view that shows the text, as a user does. */
    static Activity tap(Activity screen, String text, String next) {
        View view = ActivityHost.findText(screen.getWindow().getDecorView(), text);
        // When no view shows the text, the view tree is printed first, so the failing assert comes
        // with the screen's contents.
        if (view == null) {
            ActivityHost.printViews(screen.getWindow().getDecorView(), "");
        }
        assertNotNull("no view shows " + text, view);
        // Climbs parents until the view sits directly in an AdapterView or is itself clickable; a
        // row found this way is clicked through performItemClick with its position and id, so the
        // list's item listener runs.
        while (!(view.getParent() instanceof AdapterView) && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        Activity opened = ActivityHost.follow(screen, 10_000);
        // A wrong screen also prints the old screen's views before the assert fails.
        if (!next.equals(opened.getClass().getSimpleName())) {
            ActivityHost.printViews(screen.getWindow().getDecorView(), "");
        }
        assertEquals(next, opened.getClass().getSimpleName());
        return opened;
    }

    @Test
    public void theSchoolTabListsTheSchoolsLecturesAndOnePlays() throws Exception {
        Activity videos = microVideos();
        ActivityHost.tapText(videos.getWindow().getDecorView(), videos.getString(R.string.school_video));
        ActivityHost.follow(videos, 5_000);
        Activity video = tap(videos, "LectureName 6292", "ActivityVideo");
        // The player's data source must point at /files/lecture.mp4 under the server address read
        // from the system property.
        assertEquals(System.getProperty(ApiEndpoints.SERVER_SETTING) + "/files/lecture.mp4",
                ((JzvdStd) video.findViewById(R.id.video_view)).jzDataSource.getCurrentUrl());
    }

    @Test
    public void aCourseOpensItsKnowledgeTree() throws Exception {
        Activity tree = tap(microVideos(), "语文", "ActivityLectureKnowledgeTree");
        assertShows(tree, "NodeName 4306");
    }

    @Test
    public void allHotPointsOpenTheLecturesOfAPoint() throws Exception {
        Activity videos = microVideos();
        videos.findViewById(R.id.ll_popular_all).performClick();
        Activity hot = ActivityHost.follow(videos, 10_000);
        assertEquals("ActivityHotKnowledgeTopByCourse", hot.getClass().getSimpleName());
        // A hot knowledge point opens the lectures for that point, which must list LectureName
        // 4342.
        assertShows(tap(hot, "KnowledgeName 4297", "ActivityLectureListByKnowledge"), "LectureName 4342");
    }

    @Test
    public void allCoreLecturesOpenAndOnePlays() throws Exception {
        Activity videos = microVideos();
        videos.findViewById(R.id.ll_core_all).performClick();
        Activity core = ActivityHost.follow(videos, 10_000);
        assertEquals("ActivityCoreLectureByCourse", core.getClass().getSimpleName());
        assertShows(tap(core, "LectureName 4254", "ActivityVideo"), "LectureName 4322");
    }

    @Test
    public void thePlayRecordListsWatchedLectures() throws Exception {
        Activity videos = microVideos();
        // btn_right on the micro-video screen opens the play record, which must list a watched
        // lecture.
        videos.findViewById(R.id.btn_right).performClick();
        Activity record = ActivityHost.follow(videos, 10_000);
        assertEquals("ActivityPlayRecord", record.getClass().getSimpleName());
        assertShows(record, "LectureName 4376");
    }
}
