/*
 * Robolectric tests of the teacher's resource screens: micro videos (own, school, play records and
 * a question's uploaded lecture), shared question sets, share codes found on the clipboard,
 * certification photos and the teaching course. Each test signs in through TeacherSession.home(),
 * then reaches screens by tapping or opens them with ActivityHost.open and the extras they read.
 * Messages the screens post are caught by registering a Messages object on the default EventBus
 * before the action that posts them. The device's one video comes from the OneVideo media-store
 * provider together with the file named by movie().
 */
package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.ui.activity.ActivityChooseVideo;
import com.bramevel.ui.activity.ActivityClassQRCode;
import com.bramevel.ui.activity.practsolonline.HomeworkJobsTest;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.beans.jsonreceive.HomeworkLecture;
import com.bramevel.ui.fragment.teacher.FragmentShareList;
import com.bramevel.ui.fragment.teacher.FragmentTeaQualUpload;
import com.bramevel.ui.fragment.videocollection.FragmentMyVideo;
import com.bramevel.ui.fragment.videocollection.FragmentSchoolVideo;
import com.bramevel.ui.fragment.videocollection.FragmentTeacherSchoolPlayRecord;
import com.bramevel.ui.view.pulltorefresh.PtrFrameLayout;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import server.StandInServer;

/** Micro videos, shared question sets, certification and teaching courses. */
@RunWith(RobolectricTestRunner.class)
public class TeacherResourcesTest {

    /** Hears the messages screens show through the event bus. */
    public static class Messages {
        /**
         * Texts kept in the order they are posted; tests check membership after the action.
         */
        final List<String> shown = new ArrayList<>();

        /**
         * The de.greenrobot EventBus delivers each MsgShow post to a registered object's onEvent
         * method, matched by name and parameter type.
         */
        public void onEvent(MsgShow message) {
            shown.add(message.getMsg());
        }
    }

    @Test
    public void myVideoIsMadePrivate() {
        Activity center = TeacherSession.tap(TeacherSession.home(), R.id.layout_my_video);
        assertEquals(ActivityMicroVideoCenter.class, center.getClass());
        FragmentMyVideo mine = TeacherSession.shown(center, FragmentMyVideo.class);
        assertNotNull(mine);
        // The pull-to-refresh wrapper holds the real ListView; the first data row comes after its
        // headers.
        ListView list = ((PtrListView) mine.getView().findViewById(R.id.ptr_lecture_video)).getListView();
        int first = list.getHeaderViewsCount();
        // Data has arrived once the count exceeds the headers plus the footers.
        TeacherSession.await(() -> list.getAdapter().getCount() > first + list.getFooterViewsCount());
        HomeworkLecture lecture = (HomeworkLecture) list.getAdapter().getItem(first);
        // The first video starts out public (1).
        assertEquals(1, lecture.getIsPublic());

        // Tapping that row's switch turns the same lecture object private (0).
        TeacherSession.tap(center, list.getAdapter().getView(first, null, list).findViewById(R.id.switch_set_public));
        assertEquals(0, lecture.getIsPublic());
    }

    @Test
    public void schoolVideosAreListed() {
        Activity center = TeacherSession.tap(TeacherSession.home(), R.id.layout_school_video);
        assertEquals(ActivityMicroVideoCenter.class, center.getClass());
        FragmentSchoolVideo school = TeacherSession.shown(center, FragmentSchoolVideo.class);
        assertNotNull(school);
        ListView list = ((PtrListView) school.getView().findViewById(R.id.ptr_lecture_video)).getListView();
        // Loaded once rows beyond the headers and footers appear.
        TeacherSession.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
    }

    @Test
    public void playRecordsOfTheTeachersCourseAreListed() {
        Activity center = TeacherSession.tap(TeacherSession.home(), R.id.layout_my_video);
        // The right-hand button of the video centre opens the play records.
        Activity records = TeacherSession.tap(center, R.id.btn_right);
        assertEquals(ActivityTeacherPlayRecord.class, records.getClass());
        FragmentTeacherSchoolPlayRecord played = TeacherSession.shown(records, FragmentTeacherSchoolPlayRecord.class);
        assertNotNull(played);
        // The fragment's root holds its empty view, then the list.
        ListView list = ((PtrListView) ((ViewGroup) played.getView()).getChildAt(1)).getListView();
        TeacherSession.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Recreated as on a rotation, the screen still shows one list.
        records.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate builds a new instance, so the screen is fetched again from the activity stack.
        Activity rotated = com.bramevel.ui.base.ActivityStack.getInstance().getTopActivity();
        // A single child in fl_container: the recreated screen did not add its list fragment a
        // second time.
        assertEquals(1, ((ViewGroup) rotated.findViewById(R.id.fl_container)).getChildCount());
    }

    @Test
    public void shareIsStopped() {
        // Signs the teacher in; the share screen is then opened directly.
        TeacherSession.home();
        Activity share = ActivityHost.open(new Intent(RuntimeEnvironment.getApplication(), ActivityShare.class));
        FragmentShareList shares = TeacherSession.shown(share, FragmentShareList.class);
        assertNotNull(shares);
        RecyclerView list = shares.getView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The load-more footer is a row of its own (view type 1000) until the shares arrive.
        TeacherSession.await(() -> adapter.getItemCount() > 0 && adapter.getItemViewType(0) != 1000);
        // The row is created and bound by hand from the adapter, so its views exist without a
        // layout pass.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);

        // Tapping the row's root opens the shared set.
        Activity questions = TeacherSession.tap(share, row.itemView.findViewById(R.id.root));
        assertEquals(ActivityQuestions.class, questions.getClass());
        Messages messages = new Messages();
        // Registered before the tap so the message posted by cancelling the share is caught.
        EventBus.getDefault().register(messages);
        TeacherSession.tap(questions, R.id.btn_share);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog is answered with the set_sure text.
        ActivityHost.tapText(confirm.getWindow().getDecorView(), questions.getString(R.string.set_sure));
        ActivityHost.follow(questions, 3_000);
        // The collected messages serve as the failure text.
        assertTrue(messages.shown.toString(), messages.shown.contains("取消分享成功"));
    }

    /** A share list the server fails to send ends the refresh it started. */
    @Test
    public void failedShareListEndsItsRefresh() {
        TeacherSession.home();
        String path = "/ShareExam/ShareExamList";
        // The share-list request now returns ApiResultType 2 with an error message.
        TeacherSession.answer("/android" + path, "{\"ApiResultType\":2,\"ResultMessage\":\"服务器错误\"}");
        try {
            Activity share = ActivityHost.open(new Intent(RuntimeEnvironment.getApplication(), ActivityShare.class));
            // The list's refresh layout, which is awaited until it stops refreshing.
            PtrFrameLayout refresh = TeacherSession.shown(share, FragmentShareList.class).getView().findViewById(R.id.frame_layout);
            // The list starts its refresh as it opens.
            TeacherSession.await(() -> !refresh.isRefreshing());
        } finally {
            // Puts back the standing reply even if the test fails, so later tests load the normal
            // list.
            TeacherSession.answer("/android" + path, HomeworkJobsTest.standing("android", path));
        }
    }

    /** A share code another teacher sent, on the clipboard when the app comes back, opens the set, whose exams are saved. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void copiedShareCodeIsImportedAndSaved() {
        ActivityHomeTeacherNew home = TeacherSession.home();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share text names the app as its class QR code does.
        String app = Robolectric.buildActivity(ActivityClassQRCode.class).get().title;
        // The clip carries the set's name and the share code.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "复制这句话，打开" + app + "APP，【期中复习】K7Q2MX；"));
        // Pausing and resuming the home plays the app coming back, when the clipboard is read.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // A dialog offering 立即查看 is awaited, then tapped to open the set.
        TeacherSession.await(() -> ShadowDialog.getLatestDialog() != null
                && ActivityHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即查看") != null);
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即查看");
        Activity questions = ActivityHost.follow(home, 5_000);
        assertEquals(ActivityQuestions.class, questions.getClass());
        // Ticks the first exam of the set.
        ActivityHost.shown(((RecyclerView) questions.findViewById(R.id.rv_question_list)).getChildAt(0).findViewById(R.id.btn_check)).performClick();
        assertTrue("an exam is picked", questions.findViewById(R.id.btn_save).isEnabled());
        // The right-hand button is tapped; saving must still be possible afterwards.
        TeacherSession.tap(questions, R.id.btn_right);
        assertTrue("the set matches the teacher's course and stage", questions.findViewById(R.id.btn_save).isEnabled());
        Messages messages = new Messages();
        EventBus.getDefault().register(messages);
        // Saving is confirmed by the 保存成功 message.
        TeacherSession.tap(questions, R.id.btn_save);
        assertTrue(messages.shown.toString(), messages.shown.contains("保存成功"));
    }

    /** Certification: the three photos, each taken with the camera and uploaded, are submitted. */
    @Test
    public void certificationPhotosFromTheCameraAreUploadedAndSubmitted() throws Exception {
        TeacherSession.home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCertification.class);
        intent.putExtra("STATUS", 4);
        Activity certification = ActivityHost.open(intent);
        // Certification opens with STATUS 4; its next button is awaited before the form is filled
        // in.
        TeacherSession.await(() -> certification.findViewById(R.id.btn_next) != null);
        // The gender option, an ID-card number and a phone number are filled in so the next step
        // can open.
        TeacherSession.tap(certification, R.id.ll_man);
        ((EditText) certification.findViewById(R.id.et_idCard)).setText("11010519491231002X");
        ((EditText) certification.findViewById(R.id.et_phone)).setText("13800000001");
        TeacherSession.tap(certification, R.id.btn_next);
        FragmentTeaQualUpload photos = TeacherSession.shown(certification, FragmentTeaQualUpload.class);
        assertNotNull(photos);
        // Camera permission is granted up front so each photo slot can open the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // For each of the three slots: open the camera screen, press the shutter, let ActivityHost
        // take the picture, run the main looper's pending work, then hand the camera's result
        // back.
        for (int slot : new int[]{R.id.ly_personal, R.id.ly_pid, R.id.ly_certificate}) {
            Activity camera = TeacherSession.tap(certification, photos.getView().findViewById(slot));
            camera.findViewById(R.id.v_camera).performClick();
            ActivityHost.takePicture(camera);
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric does not return activity results by itself; receiveResult delivers the
            // camera's result code and intent to the certification screen.
            shadowOf(certification).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        }
        Messages messages = new Messages();
        EventBus.getDefault().register(messages);
        // Submitting asks for confirmation, answered with the confirm string.
        TeacherSession.tap(certification, photos.getView().findViewById(R.id.btn_submit));
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), certification.getString(R.string.confirm));
        // The submit waits for the uploads; a failed one would stop it.
        TeacherSession.await(() -> messages.shown.contains(certification.getString(R.string.submit_success)));
    }

    @Test
    public void teachingCourseIsSavedOnLeaving() {
        Activity home = TeacherSession.home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySelectCourse.class);
        // The screen starts from the teacher's current course.
        intent.putExtra("TEACHER_COURSE", "数学");
        Activity courses = ActivityHost.open(intent);
        ListView list = courses.findViewById(R.id.lv_course_list);
        TeacherSession.await(() -> list.getAdapter().getCount() > 1);
        // Picks the second course in the list.
        list.performItemClick(null, 1, 0);
        // Leaving with back is what saves the choice; the screen then finishes.
        courses.onBackPressed();
        ActivityHost.follow(courses, 3_000);
        assertTrue(courses.isFinishing());
        // The teacher info, reached from the user centre, shows Name 4623 after the save.
        Activity centre = TeacherSession.tap(home, R.id.ll_menu_user);
        ActivityHost.tapText(centre.getWindow().getDecorView(), centre.getString(R.string.tch_info));
        ActivityHost.assertShows(ActivityHost.follow(centre, 5_000), "Name 4623");
    }

    /** The file of the device's one video, on its card. */
    static File movie() {
        // The same path serves both the provider's row and the bytes the video test writes.
        return new File(Environment.getExternalStorageDirectory(), "DCIM/lesson.mp4");
    }

    /** The device's one video, as the media store lists it (id, path, size, duration). */
    public static class OneVideo extends ActivityHost.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns are named by the caller's projection, so the four values assume it asks for
            // id, path, size and duration in that order: id 7, the movie's path, 3,000,000 bytes
            // and a duration of 95,400.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7, movie().getPath(), 3_000_000, 95_400});
            return cursor;
        }
    }

    /** A question's micro video: a video picked on the device waits in the preview, goes up once it has a title, and is submitted to the students left ticked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pickedVideoWaitsForUpload() throws Exception {
        TeacherSession.home();
        // Media-store queries now reach OneVideo, so the chooser lists the one video.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new OneVideo());
        File movie = movie();
        movie.getParentFile().mkdirs();
        // A few bytes make the file exist; the uploaded copy is compared against them at the end.
        Files.write(movie.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // The extras name the exam (5170, 几何初步作业) the lecture is for; the default title found
        // below is built on that name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMicroVideo.class);
        intent.putExtra("SubmitType", 1);
        intent.putExtra("IS_OFFLINE", 0);
        intent.putExtra("ExamId", 5170);
        intent.putExtra("EXAMNAME", "几何初步作业");
        Activity video = ActivityHost.open(intent);
        // With no video yet, the preview bar is hidden.
        assertEquals(View.GONE, video.findViewById(R.id.ll_bottom_preview).getVisibility());

        Activity choose = TeacherSession.tap(video, R.id.btn_choose_upload);
        assertEquals(ActivityChooseVideo.class, choose.getClass());
        RecyclerView videos = choose.findViewById(R.id.rv_video);
        RecyclerView.Adapter adapter = videos.getAdapter();
        // The chooser has loaded once it lists the single video.
        TeacherSession.await(() -> adapter.getItemCount() == 1);
        // The row is created and bound by hand, then clicked to pick the video and close the
        // chooser with its result.
        RecyclerView.ViewHolder row = adapter.createViewHolder(videos, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        assertTrue(choose.isFinishing());
        Intent picked = shadowOf(choose).getResultIntent();
        // 95 fits the 95,400 duration in whole thousands, and 2.86 fits 3,000,000 / 1,048,576 ≈
        // 2.861 held to two places; with a 0.001 tolerance, the unrounded 2.861 would fail.
        assertEquals(95, picked.getIntExtra("video_duration", 0));
        assertEquals(2.86, picked.getDoubleExtra("video_length", 0), 0.001);

        // The pick is handed back to the video screen as RESULT_OK.
        shadowOf(video).receiveResult(choose.getIntent(), Activity.RESULT_OK, picked);
        ActivityHost.follow(video, 2_000);
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_bottom_preview).getVisibility());
        // On the phone's screen the player leaves room for the student list and the title: a student
        // tapped off is left out of the reminder.
        View screen = video.getWindow().getDecorView();
        // Tapping a shown student's name unticks them, so 3 of 3 becomes 2 of 3.
        ActivityHost.tapShown(screen, "StudentName 6641");
        ActivityHost.assertShows(video, "已选2/3人");

        // Without a title there is no upload.
        EditText title = (EditText) ActivityHost.shownText(screen, "几何初步作业的微课");
        // Emptying the title turns upload off; restoring it turns upload on again.
        title.setText("");
        assertFalse(video.findViewById(R.id.btn_upload).isEnabled());
        title.setText("几何初步作业的微课");
        assertTrue(video.findViewById(R.id.btn_upload).isEnabled());
        // The media store has no thumbnail of the video: the upload goes on without a cover, and the
        // video, uploaded to the stand-in's object storage, is submitted as the lecture at its address there.
        TeacherSession.tap(video, R.id.btn_upload);
        TeacherSession.await(() -> StandInServer.lastBody("/tfcx/api/TeacherExam/SubmitLecture") != null);
        JsonObject lecture = JsonParser.parseString(StandInServer.lastBody("/tfcx/api/TeacherExam/SubmitLecture")).getAsJsonObject();
        assertArrayEquals(Files.readAllBytes(movie.toPath()), new URL(lecture.get("LectureUrl").getAsString()).openStream().readAllBytes());
        // Only the two students still ticked are sent.
        assertEquals("[6738,6742]", lecture.get("StudentList").toString());
    }
}
