package com.bramevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.bramevel.R;
import com.bramevel.domain.ApiEndpoints;
import com.bramevel.util.CacheUtils;
import com.bramevel.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/**
 * Body of the start command (Launch); its name keeps it out of surefire's test run. Starts the
 * stand-in server, then the launcher activity from the launcher intent (MotkApplication.onCreate has run), answers its
 * permission requests, then opens each screen the app starts (through the first-run guide's
 * button) until one stays, twice (the second start shows the theme splash); on the login screen it signs in as BRAMEVEL_USER with BRAMEVEL_PASSWORD
 * (environment) when given. Prints the screen's views and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityHost {
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    @Test
    public void run() throws Exception {
        // A phone shows the theme splash from its second start on, once the first has fetched the theme.
        startApp(60_000);
        Activity screen = startApp(60_000);
        String user = System.getenv("BRAMEVEL_USER");
        if (user != null && screen.getClass().getSimpleName().equals("ActivityLogin")) {
            screen = signIn(screen, user, System.getenv("BRAMEVEL_PASSWORD"));
        }
        System.out.println("Screen: " + screen.getClass().getName());
        printViews(screen.getWindow().getDecorView(), "");
        screenshot(screen, new File(System.getProperty("bramevel.screenshot", "target/screenshots/launch.png")));
        if (screen.getClass().getSimpleName().equals("ActivityMain")) {
            fail("the app stayed on the welcome page: no screen was started from it");
        }
    }

    /**
     * Runs a test class of the app's screens: points the app's server setting at the stand-in
     * server before Robolectric creates the app (MotkApplication.onCreate already calls it).
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError, IOException {
            super(testClass);
            if (System.getProperty(ApiEndpoints.SERVER_SETTING) == null) {
                System.setProperty(ApiEndpoints.SERVER_SETTING, StandInServer.start(0));
            }
        }
    }

    /**
     * Points the app's server setting at the stand-in server on this machine, signs out any earlier user, starts the app from
     * the launcher intent and follows it to the first screen that stays.
     */
    public static Activity startApp(long timeoutMillis) throws IOException {
        if (System.getProperty(ApiEndpoints.SERVER_SETTING) == null) {
            System.setProperty(ApiEndpoints.SERVER_SETTING, StandInServer.start(0));
        }
        Application app = RuntimeEnvironment.getApplication();
        // A phone's storage: mounted, its public folders (DCIM, Pictures) inside it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The app's singletons outlive a test in Robolectric's shared sandbox: close the last
        // test's screens and sign its user out, so each start finds no one signed in.
        for (ActivityController<? extends Activity> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
        UserManager.getInstance().clearUserSession(app);
        // The sign-out removes the app's empty cache folder, which a phone's next start makes again (MotkApplication.onCreate).
        CacheUtils.init(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launcher);
        Activity main = open(launcher);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        return follow(main, timeoutMillis);
    }

    /**
     * Runs the main looper (and lets the app's background work answer) and opens every activity
     * the app starts; returns the last one once nothing new starts for two seconds, or at the
     * timeout.
     */
    public static Activity follow(Activity current, long timeoutMillis) {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            destroyFinished();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = open(next);
                quietSince = System.currentTimeMillis();
                if (current.getClass().getSimpleName().equals("ActivityGuide")) {
                    enterFromGuide(current);
                }
            } else if (System.currentTimeMillis() - quietSince > 2_000
                    && !current.getClass().getSimpleName().equals("ActivityMain")) {
                break;
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return current;
    }

    /** Types a user name and password into the login screen, taps login and follows the app. */
    public static Activity signIn(Activity login, String userName, String password) {
        ((EditText) login.findViewById(R.id.ll_username).findViewById(R.id.et_content)).setText(userName);
        ((EditText) login.findViewById(R.id.ll_pwd).findViewById(R.id.et_content)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return follow(login, 20_000);
    }

    /** Starts the app and signs the stand-in's student in through the login screen, onto the student home. */
    public static Activity studentHome() throws IOException {
        Activity home = signIn(startApp(30_000), "student", "student123");
        assertEquals("ActivityHomeStudent", home.getClass().getSimpleName());
        return home;
    }

    /**
     * Answers the camera request the screen made as a camera app does: writes a picture through the
     * request's EXTRA_OUTPUT, then hands back RESULT_OK.
     */
    public static void takePicture(Activity screen) throws IOException {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (OutputStream out = screen.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Hands a finished screen's result to the screen that started it for one, as the system does, and follows the app. */
    public static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        follow(parent, 3_000);
    }

    /** Asserts that the screen shows the text; prints the screen's views when it doesn't. */
    public static void assertShows(Activity screen, String text) {
        if (findText(screen.getWindow().getDecorView(), text) == null) {
            printViews(screen.getWindow().getDecorView(), "");
        }
        assertNotNull(text, findText(screen.getWindow().getDecorView(), text));
    }

    /** Taps the row of a list that shows the text, as the list's item click. */
    public static void tapRow(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    /** Taps the view that shows the given text (its nearest clickable ancestor), as a user does. */
    public static void tapText(View root, String text) {
        clickable(findText(root, text), text).performClick();
    }

    /** The view, or its nearest clickable ancestor, that a tap on the view showing the text lands on. */
    private static View clickable(View view, String text) {
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view that shows the given text, checked to be shown at a size a user can tap. */
    public static View shownText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        return shown(view);
    }

    /** The view, checked to be shown at a size a user can tap. */
    public static View shown(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            printViews(view.getRootView(), "");
            fail((view instanceof TextView ? ((TextView) view).getText() : view) + " is not shown at a size a user can tap: " + view.getWidth() + "x" + view.getHeight());
        }
        return view;
    }

    /** Taps the view that shows the given text (its nearest clickable ancestor) once shownText has checked it. */
    public static void tapShown(View root, String text) {
        shownText(root, text);
        tapText(root, text);
    }

    /** The first view with the given text that is not inside a hidden view. */
    public static View findShownText(View view, String text) {
        return find(view, text, true);
    }

    public static View findText(View view, String text) {
        return find(view, text, false);
    }

    private static View find(View view, String text, boolean shownOnly) {
        if (shownOnly && view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pages to the first-run guide's last page and taps its button, as a user does. */
    static void enterFromGuide(Activity guide) {
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.exp_text).performClick();
    }

    /** Destroys the activities that have finished, as the system does once they leave the screen. */
    static void destroyFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = OPEN.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                it.remove();
                controller.pause().stop().destroy();
            }
        }
    }

    /** Creates, starts, resumes and shows the activity an intent names, handed a copy of the intent as Android does; any failure propagates. */
    public static Activity open(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Opening " + type.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
            OPEN.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("screen class missing: " + intent.getComponent().getClassName(), e);
        }
    }

    /**
     * Taps the view as a finger does: scrolls it into view, checks that it is shown, not 0 px and inside its window, then
     * sends a touch down and up at its centre to the window, checks that the view (or one inside it) took the touch rather
     * than one on top of it, and runs the click.
     */
    public static void touch(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        shown(view);
        View root = view.getRootView();
        Rect box = place(view);
        if (!new Rect(0, 0, root.getWidth(), root.getHeight()).contains(box)) {
            printViews(root, "");
            fail(describe(view) + " lies off the screen at " + box.toShortString() + ", the screen is " + root.getWidth() + "x" + root.getHeight());
        }
        List<View> reached = new ArrayList<>();
        Map<View, View.OnTouchListener> kept = new HashMap<>();
        listen(view, reached, kept);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, box.exactCenterX(), box.exactCenterY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        kept.forEach(View::setOnTouchListener);
        if (reached.isEmpty()) {
            printViews(root, "");
            fail("a touch at the centre of " + describe(view) + " " + box.toShortString() + " reaches a view on top of it");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the shown view that shows the given text (its nearest clickable ancestor). */
    public static void touchText(View root, String text) {
        touch(clickable(findShownText(root, text), text));
    }

    /** Wraps the touch listener of the view and each view inside it to note the views a touch reaches. */
    private static void listen(View view, List<View> reached, Map<View, View.OnTouchListener> kept) {
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        View.OnTouchListener own = info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
        kept.put(view, own);
        view.setOnTouchListener((v, event) -> {
            reached.add(v);
            return own != null && own.onTouch(v, event);
        });
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listen(((ViewGroup) view).getChildAt(i), reached, kept);
            }
        }
    }

    /**
     * The controls of a screen that a user can't use: each shown view with a click listener that is 0 px, or lies off its
     * window where nothing scrolls it in.
     */
    public static List<String> controlFaults(View root) {
        List<String> faults = new ArrayList<>();
        controlFaults(root, root, false, faults);
        return faults;
    }

    private static void controlFaults(View root, View view, boolean scrolls, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners()) {
            Rect box = place(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(describe(view) + " is 0 px: " + view.getWidth() + "x" + view.getHeight());
            } else if (!scrolls && !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(box)) {
                faults.add(describe(view) + " lies off the screen at " + box.toShortString());
            }
        }
        if (view instanceof ViewGroup) {
            boolean inner = scrolls || view instanceof ScrollView || view instanceof AbsListView || view instanceof ViewPager
                    || view instanceof android.support.v7.widget.RecyclerView || view instanceof android.widget.HorizontalScrollView
                    || view.canScrollVertically(1) || view.canScrollHorizontally(1);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controlFaults(root, ((ViewGroup) view).getChildAt(i), inner, faults);
            }
        }
    }

    /** The view's box in its window. */
    public static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    static String describe(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        return view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    public static void printViews(View view, String indent) {
        System.out.println(indent + describe(view) + " [" + view.getWidth() + "x" + view.getHeight() + "] at " + place(view).toShortString()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + (view.hasOnClickListeners() ? " (clicks)" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent + "  ");
            }
        }
    }

    static void screenshot(Activity activity, File file) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /** A test's content provider that only answers reads: it writes nothing and names no type. */
    public abstract static class ReadOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
