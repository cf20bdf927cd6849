/*
 * Drives the app as a signed-in student through Robolectric. It checks the message list and
 * message links, the user centre's profile screens, avatar picking and cropping, school
 * information and VIP activation. Most tests start from signedInStudent or userCentre and move
 * between screens with ActivityHost taps and follow calls. They then assert on the views, dialogs
 * or private fields of the screen they reach. Server answers come from StandInServer, and an
 * answer set with StandInServer.answer can outlast its test, so one test first puts back the
 * standing answer. The avatar tests store pictures in the media store through albumPicture and
 * read them back to prove the album copy is unchanged.
 */
package com.bramevel.ui.activity;

import static org.junit.Assert.assertArrayEquals;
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
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.MessageData;
import com.bramevel.ui.activity.practsolonline.HomeworkJobsTest;
import com.bramevel.util.LinkClickableSpan;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** Messages, the user centre (profile, school information) and VIP activation. */
@RunWith(ActivityHost.Runner.class)
public class UserJobsTest {

    /**
     * Starts the app, signs in with the student account and fails the test unless the student home
     * screen comes up; userCentre and most tests build on it.
     */
    private static Activity signedInStudent() throws Exception {
        Activity home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        assertEquals("ActivityHomeStudent", home.getClass().getSimpleName());
        return home;
    }

    /**
     * Taps the view showing the text and returns what follow gives back after the tap; callers
     * then assert it is the screen they expect.
     */
    private static Activity tap(Activity screen, String text) {
        ActivityHost.tapText(screen.getWindow().getDecorView(), text);
        return ActivityHost.follow(screen, 5_000);
    }

    /**
     * Looks up the view showing the text; callers treat null as the text not being shown, as the
     * assertNull checks rely on.
     */
    private static View shows(Activity screen, String text) {
        return ActivityHost.findText(screen.getWindow().getDecorView(), text);
    }

    /**
     * Opens the user centre from the student home's user menu item and asserts the screen class,
     * so each profile test starts from there.
     */
    private static Activity userCentre() throws Exception {
        Activity home = signedInStudent();
        home.findViewById(R.id.ll_menu_user).performClick();
        Activity centre = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityUserCenter", centre.getClass().getSimpleName());
        return centre;
    }

    /** The time of the first message row shown. */
    private static String firstMessageTime(Activity list) {
        // findViewById returns the first tv_time in the view tree, which is the topmost row's, so
        // the pin checks can compare the top row before and after.
        return ((android.widget.TextView) list.findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void messagesOpenPinAndDelete() throws Exception {
        Activity home = signedInStudent();
        home.findViewById(R.id.btn_message).performClick();
        ActivityUserMessageList list = (ActivityUserMessageList) ActivityHost.follow(home, 10_000);
        // With the data's answer, this time is on the top row before any pin.
        assertEquals("12/01 08:00", firstMessageTime(list));
        ActivityHost.tapText(list.getWindow().getDecorView(), "12/01 08:00");
        Activity message = ActivityHost.follow(list, 5_000);
        assertEquals("ActivityMessage", message.getClass().getSimpleName());
        assertNotNull(shows(message, "完成课本对应练习，注意书写规范。"));
        // Going back from the message returns to the list before the pin is tried.
        message.onBackPressed();
        ActivityHost.follow(list, 1_000);

        // Pins by calling the list's handler with a row position instead of swiping; the assertion
        // after it expects a different row's time at the top.
        list.msgtop(2); // the swipe menu's pin item
        ActivityHost.follow(list, 2_000);
        assertEquals("12/03 08:00", firstMessageTime(list));

        // Builds the answer for after the delete from the list answer stored under this path in
        // stubs/server/data/android.json.
        JsonObject page = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/android.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("/PersonalCenter/GetUserMessageList");
        JsonArray left = new JsonArray();
        // Copies every item except the one with Id 4793, so the new answer lists only the messages
        // left after the delete.
        for (JsonElement item : page.getAsJsonArray("List")) {
            if (item.getAsJsonObject().get("Id").getAsInt() != 4793) {
                left.add(item);
            }
        }
        page.add("List", left);
        // The right header button is pressed before the row tap and tv_delete, and tv_delete
        // brings up the confirm dialog answered below.
        list.findViewById(R.id.btn_right).performClick();
        ActivityHost.follow(list, 1_000);
        ActivityHost.tapText(list.getWindow().getDecorView(), "12/03 08:00");
        list.findViewById(R.id.tv_delete).performClick();
        // From the delete on, the server lists the two messages left.
        StandInServer.answer("/android/PersonalCenter/GetUserMessageList", page.toString());
        // The shorter answer is set before this confirm tap, so the list fetched after the delete
        // no longer holds the removed row.
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ActivityHost.follow(list, 3_000);
        // The deleted row's time is gone while another row is still shown.
        assertNull(shows(list, "12/03 08:00"));
        assertNotNull(shows(list, "12/02 08:00"));

        // Emptied by a reload, the list shows the messages a later push brings.
        StandInServer.answer("/android/PersonalCenter/GetUserMessageList", "{\"ApiResultType\":1,\"List\":[]}");
        // Posting PushMsgRefreshEvent on the EventBus makes the open list reload; the first reload
        // gets the empty answer, and the second gets the two-item answer.
        de.greenrobot.event.EventBus.getDefault().post(new com.bramevel.common.event.PushMsgRefreshEvent(2));
        ActivityHost.follow(list, 3_000);
        StandInServer.answer("/android/PersonalCenter/GetUserMessageList", page.toString());
        de.greenrobot.event.EventBus.getDefault().post(new com.bramevel.common.event.PushMsgRefreshEvent(2));
        ActivityHost.follow(list, 3_000);
        // After being emptied, the list must show a remaining row again once the second push
        // brings it.
        ActivityHost.shownText(list.getWindow().getDecorView(), "12/02 08:00");
    }

    /** After a message is pinned, tapping a message it moved down opens that message. */
    @Test
    public void aMessageMovedDownByAPinOpensItself() throws Exception {
        // The three messages of the data, whatever an earlier test of the run answered.
        StandInServer.answer("/android/PersonalCenter/GetUserMessageList", HomeworkJobsTest.standing("android", "/PersonalCenter/GetUserMessageList"));
        Activity home = signedInStudent();
        home.findViewById(R.id.btn_message).performClick();
        ActivityUserMessageList list = (ActivityUserMessageList) ActivityHost.follow(home, 10_000);
        // Pins through the handler as in the test above; the first row's time then changes.
        list.msgtop(2); // the swipe menu's pin item
        ActivityHost.follow(list, 2_000);
        assertEquals("12/03 08:00", firstMessageTime(list));
        // Taps a row that the pin moved down; the opened message must show that row's own time, so
        // the tap has to map to the row as shown after the pin.
        ActivityHost.tapText(list.getWindow().getDecorView(), "12/01 08:00");
        Activity message = ActivityHost.follow(list, 5_000);
        assertEquals("ActivityMessage", message.getClass().getSimpleName());
        assertNotNull(shows(message, "12/01 08:00"));
    }

    /** A review link for a student missing from the homework's results ends the loading it shows. */
    @Test
    public void aReviewLinkForAStudentNotInTheResultsEndsItsLoading() throws Exception {
        signedInStudent();
        // Parses the message as the server would send it; Content holds an anchor whose href is an
        // action object rather than a link, with ActionType 11 and the ids of the homework.
        MessageData review = new Gson().fromJson("{\"Id\":4902,\"SendUser\":\"王老师\",\"Content\":\"作业已批改，<a href=\\\"{'ActionType':11,"
                + "'StudentUserId':1099,'ExamVirtualSetId':3822,'TeacherExamId':3828,'StudentExamId':3899}\\\">查看</a>\","
                + "\"CreateTime\":\"2026/12/01 08:00:00\",\"MessageType\":1,\"MessageTypeEnum\":1}",
                MessageData.class);
        // Opens the message screen directly with the message as the MESSAGE extra; the cast
        // selects putExtra's Parcelable overload.
        Activity message = ActivityHost.open(new Intent(RuntimeEnvironment.getApplication(), ActivityMessage.class)
                .putExtra("MESSAGE", (Parcelable) review));
        // The first LinkClickableSpan in the content is clicked directly, as a tap on the link
        // would be.
        TextView content = message.findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), LinkClickableSpan.class)[0].onClick(content);
        ActivityHost.follow(message, 3_000);
        // The homework-result request must carry the ExamVirtualSetId from the link.
        assertTrue(StandInServer.lastBody("/android/HomeworkExam/GetHomeworkExamResult").contains("3822"));
        // Reads the private loadingDialog by reflection; it must no longer be showing after the
        // request ends.
        assertFalse(ReflectionHelpers.<Dialog>getField(message, "loadingDialog").isShowing());
    }

    /**
     * Runs at 360 by 640 dp, xhdpi, so the header layout is checked at that screen size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void editingTheMottoSavesIt() throws Exception {
        Activity centre = userCentre();
        assertNotNull(shows(centre, "每天进步一点"));
        // Opens the motto screen by its row label after checking that the current motto is shown.
        Activity motto = tap(centre, "座右铭");
        assertEquals("ActivityMotto", motto.getClass().getSimpleName());
        ((EditText) motto.findViewById(R.id.et_motto)).setText("学而不思则罔");
        // The back shows its art at the start's screen size.
        assertNotNull(ActivityHost.shown(motto.findViewById(R.id.btn_left)).getBackground());
        // The title's left edge must be at or right of the back button's right edge, so the two do
        // not overlap.
        assertTrue("the title (a tap target) leaves the back art free", motto.findViewById(R.id.tv_title).getLeft() >= motto.findViewById(R.id.btn_left).getRight());
        // Leaving through rl_left is the step before the centre is checked; returnResult passes
        // the motto screen's result back, and the centre must then show the new motto.
        motto.findViewById(R.id.rl_left).performClick();
        ActivityHost.returnResult(centre, motto);
        assertNotNull(shows(centre, "学而不思则罔"));
    }

    /** Puts a JPEG of the picture into the device's album (the media store); returns its address there. */
    private static Uri albumPicture(Bitmap bitmap) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "class.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert returns the URI of a new row in the external images collection, and the JPEG
        // bytes are written through that URI next.
        Uri picture = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes the stream, so the whole JPEG is in the store before it is
        // read or picked.
        try (OutputStream out = app.getContentResolver().openOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /** Taps the avatar's album item and picks the picture there; returns the crop screen that opens. */
    private static Activity pickAvatar(Activity centre, Uri picture) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants camera and storage permissions first, so no permission prompt comes between the
        // avatar tap and the popup.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        centre.findViewById(R.id.iv_headPortrait).performClick();
        // The avatar tap shows a popup, and its tv_photograph item starts the album pick, as the
        // ACTION_PICK check confirms.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photograph).performClick();
        // Takes the intent the centre started for a result and answers it through Robolectric as
        // the album would, with the picture's URI as data.
        Intent album = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(centre).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
        Activity crop = ActivityHost.follow(centre, 5_000);
        assertEquals("ActivityImgCrop", crop.getClass().getSimpleName());
        return crop;
    }

    /**
     * Reads every byte of the stored picture, so the album copy can be compared before and after.
     */
    private static byte[] read(Uri picture) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(picture)) {
            return in.readAllBytes();
        }
    }

    /** An avatar picked from the album shows in the crop screen, and once cropped is uploaded: the server's face is the new one. */
    @Test
    public void anAvatarPickedFromTheAlbumIsCroppedAndUploaded() throws Exception {
        Activity centre = userCentre();
        Application app = RuntimeEnvironment.getApplication();
        // A blank 120 by 120 bitmap is enough here, because only the presence of a shown bitmap is
        // checked.
        Activity crop = pickAvatar(centre, albumPicture(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        ImageView shown = crop.findViewById(R.id.civ_crop);
        assertTrue("the picked picture is shown", shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap() != null);

        // Set before tv_done, so the upload that follows gets this face path back.
        StandInServer.answer("/android/PersonalCenter/UpdateUserFace", "{\"ApiResultType\":1,\"UserFace\":\"/files/face.jpg\"}");
        crop.findViewById(R.id.tv_done).performClick();
        ActivityHost.returnResult(centre, crop);
        // The avatar's big-photo item opens a viewer whose IMAGEURL extra must be the path the
        // upload answer gave.
        centre.findViewById(R.id.iv_headPortrait).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_big_photo).performClick();
        assertEquals("/files/face.jpg", ActivityHost.follow(centre, 2_000).getIntent().getStringExtra("IMAGEURL"));
    }

    /** A crop of a large album photo, over 1 MB as a JPEG, is made smaller for the upload without writing over the photo in the album. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aLargeCroppedAvatarLeavesTheAlbumPhotoAsItWas() throws Exception {
        Activity centre = userCentre();
        Bitmap photo = Bitmap.createBitmap(1400, 1200, Bitmap.Config.ARGB_8888);
        // Seed 7 gives the same pixels each run, and per-pixel noise keeps the JPEG from
        // compressing small.
        Random grain = new Random(7);
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                // OR with 0xff000000 makes each pixel opaque; nextInt(0x1000000) picks any 24-bit
                // RGB value.
                photo.setPixel(x, y, 0xff000000 | grain.nextInt(0x1000000));
            }
        }
        Uri picture = albumPicture(photo);
        // Bytes kept before the pick, to compare with the album copy after the upload.
        byte[] taken = read(picture);
        Activity crop = pickAvatar(centre, picture);
        crop.findViewById(R.id.tv_done).performClick();
        ActivityHost.returnResult(centre, crop);
        // Reads the private loadingDialog and lets the app run in 500-unit follow steps, at most
        // 20 of them, while the dialog still shows.
        Dialog loading = ReflectionHelpers.getField(centre, "loadingDialog");
        for (int i = 0; i < 20 && loading.isShowing(); i++) {
            ActivityHost.follow(centre, 500);
        }
        assertFalse("the upload ended", loading.isShowing());
        // The album photo must be byte for byte as it was before the crop and upload.
        assertArrayEquals(taken, read(picture));
    }

    /** A photo taken for the avatar after an album pick was cancelled in the crop screen goes to the app's own file, not over the picked photo. */
    @Test
    public void aCameraAvatarAfterAnAlbumPickLeavesTheAlbumPhotoAsItWas() throws Exception {
        Activity centre = userCentre();
        Uri picture = albumPicture(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888));
        byte[] taken = read(picture);
        Activity crop = pickAvatar(centre, picture);
        // Cancels the crop, so the centre is left after an album pick with no upload.
        crop.findViewById(R.id.tv_cancel).performClick();
        ActivityHost.returnResult(centre, crop);
        centre.findViewById(R.id.iv_headPortrait).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take_photo).performClick();
        // The screen starts two camera requests, the helper's and then one into its own file;
        // the camera answers the helper's, the one whose photo the crop screen shows.
        shadowOf(centre).getNextStartedActivityForResult();
        // takePicture answers the camera request taken first, and the crop screen must show that
        // photo, checked by its width, while the album bytes stay as read.
        ActivityHost.takePicture(centre);
        ImageView shown = ActivityHost.follow(centre, 5_000).findViewById(R.id.civ_crop);
        assertEquals("the crop screen shows the new photo", 64, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        assertArrayEquals(taken, read(picture));
    }

    /** A gallery app's one picture, gallery.jpg in the cache: its row leaves the data column empty, and the picture is read through the provider. */
    public static class GalleryPicture extends ActivityHost.ReadOnlyProvider {
        /**
         * Answers any query with a single row of nulls in the requested columns, so a path read
         * from the data column comes back empty.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[projection.length]);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Serves the cached gallery.jpg read-only whatever the URI, which is how the picture
            // is read when no path is given.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "gallery.jpg"), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Reports a JPEG type for every URI.
            return "image/jpeg";
        }
    }

    /** An avatar picked in a gallery app that gives no file path for it shows in the crop screen. */
    @Test
    public void anAvatarFromAGalleryWithoutFilePathsShowsInTheCropScreen() throws Exception {
        Activity centre = userCentre();
        // Writes the JPEG the provider serves into the app's cache before the pick.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers the provider under the authority the picked URI names, so the content resolver
        // routes that URI to it.
        Robolectric.buildContentProvider(GalleryPicture.class).create("com.example.gallery");
        Activity crop = pickAvatar(centre, Uri.parse("content://com.example.gallery/pictures/1"));
        ImageView shown = crop.findViewById(R.id.civ_crop);
        // A width of 120 shows the bitmap was decoded from the provider's file.
        assertEquals(120, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theBirthdayWheelsOpenAtTheStoredBirthday() throws Exception {
        Activity birthday = tap(userCentre(), "生日");
        assertEquals("ActivityBirthday", birthday.getClass().getSimpleName());
        View wheels = birthday.findViewById(R.id.rl_date);
        // Joins the three wheels' middle rows with slashes and compares the result with the
        // birthday in the user's data.
        assertEquals("2012/5/20", middleRow(wheels, "leftWheel") + "/" + middleRow(wheels, "middleWheel") + "/" + middleRow(wheels, "rightWheel"));
    }

    /** The row a wheel of the date picker shows in its middle. */
    private static String middleRow(View wheels, String wheel) {
        // Reads the wheel's private items list and its selectedItem index by reflection; the row
        // at that index is the one shown in the middle.
        View loop = ReflectionHelpers.getField(wheels, wheel);
        List<String> rows = ReflectionHelpers.getField(loop, "items");
        return rows.get(ReflectionHelpers.<Integer>getField(loop, "selectedItem"));
    }

    @Test
    public void aChangedNameAndSexComeBackInTheUserCentre() throws Exception {
        Activity home = signedInStudent();
        home.findViewById(R.id.ll_menu_user).performClick();
        Activity centre = ActivityHost.follow(home, 10_000);
        centre.findViewById(R.id.rl_nameSex).performClick();
        Activity nameSex = ActivityHost.follow(centre, 5_000);
        assertEquals("ActivityNameSex", nameSex.getClass().getSimpleName());
        ((EditText) nameSex.findViewById(R.id.et_name)).setText("李小明");
        // ll_girl picks the female sex, which is checked later through the icon's resource id.
        nameSex.findViewById(R.id.ll_girl).performClick();
        ((android.view.ViewGroup) nameSex.findViewById(R.id.btn_confirm)).getChildAt(0).performClick();
        // The confirm went to btn_confirm's first child; after it, the name screen must be
        // finishing.
        ActivityHost.follow(nameSex, 3_000);
        assertTrue(nameSex.isFinishing());
        // Opens a new user centre from home, so the name and sex are checked in what the new
        // centre shows.
        home.findViewById(R.id.ll_menu_user).performClick();
        Activity again = ActivityHost.follow(home, 10_000);
        assertNotNull(shows(again, "李小明"));
        // getCreatedFromResId gives the drawable resource the sex icon was made from.
        assertEquals(R.drawable.icon_gender_female,
                shadowOf(((android.widget.ImageView) again.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chosenHobbiesComeBackInTheUserCentre() throws Exception {
        Activity home = signedInStudent();
        home.findViewById(R.id.ll_menu_user).performClick();
        Activity hobbies = tap(ActivityHost.follow(home, 10_000), "爱好");
        assertEquals("ActivityHobby", hobbies.getClass().getSimpleName());
        // Taps the hobby row with this text and leaves by rl_left; the screen must finish, and a
        // new user centre must list the hobby.
        ActivityHost.tapText(hobbies.getWindow().getDecorView(), "Name 4604");
        hobbies.findViewById(R.id.rl_left).performClick();
        ActivityHost.follow(hobbies, 3_000);
        assertTrue(hobbies.isFinishing());
        home.findViewById(R.id.ll_menu_user).performClick();
        assertNotNull(shows(ActivityHost.follow(home, 10_000), "Name 4604"));
    }

    @Test
    public void choosingAStudySectionShowsItInTheSchoolInformation() throws Exception {
        Activity school = tap(userCentre(), "学校信息");
        assertEquals("ActivitySchoolInfo", school.getClass().getSimpleName());
        assertNotNull(shows(school, "第一中学"));
        Activity section = tap(school, "学段");
        assertEquals("ActivityStudySection", section.getClass().getSimpleName());
        // Picks a study section by its row text, and returnResult hands the choice back to the
        // school screen.
        ActivityHost.tapText(section.getWindow().getDecorView(), "CourseTypeName 427");
        ActivityHost.returnResult(school, section);
        assertNotNull(shows(school, "CourseTypeName 427"));

        // Opens the school picker by the pc_school label.
        Activity schools = tap(school, school.getString(R.string.pc_school));
        // On the school picker, rl_studySection shows a popup holding a search box and a school
        // list.
        schools.findViewById(R.id.rl_studySection).performClick();
        View picker = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) picker.findViewById(R.id.et_content)).setText("第二");
        // Lets the search typed into the popup run before the matching schools are counted.
        ActivityHost.follow(schools, 2_000);
        ListView found = picker.findViewById(R.id.lv_school);
        assertEquals("the schools named 第二", 1, found.getAdapter().getCount());
        // Clicks the first row through the ListView, then btn_sure confirms the pick.
        found.performItemClick(null, 0, 0);
        schools.findViewById(R.id.btn_sure).performClick();
        ActivityHost.returnResult(school, schools);
        assertNotNull(shows(school, "第二中学"));
    }

    @Test
    public void aWrongVipExchangeCodeIsRefused() throws Exception {
        Activity home = signedInStudent();
        // Taps the activation item by its label inside the home's fl_behind drawer.
        ActivityHost.tapText(home.findViewById(R.id.fl_behind), "会员激活");
        Activity vip = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityVipActivate", vip.getClass().getSimpleName());
        ((EditText) vip.findViewById(R.id.et_changed)).setText("ABCD-1234-EFGH");
        // Submits a code the server refuses, so the latest dialog must carry the wrong-code
        // message.
        vip.findViewById(R.id.btn_submit).performClick();
        ActivityHost.follow(vip, 2_000);
        assertNotNull(ActivityHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "兑换码错误"));
        // follow must hand back the VIP screen itself, meaning no other screen opened after the
        // refusal.
        assertEquals(vip, ActivityHost.follow(vip, 1_000));
    }
}
