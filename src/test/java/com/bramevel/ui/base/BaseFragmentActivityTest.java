/*
 * Drives a minimal BaseFragmentActivity subclass through Robolectric to check how the base class
 * answers events. A LoadingEvent shows or dismisses a loading dialog. A network-timeout MsgEvent
 * is toasted only by the top screen among those still open. Each test destroys its controllers in
 * finally, so no screen outlives the test while the default EventBus is still alive.
 */
package com.bramevel.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.event.LoadingEvent;
import com.bramevel.common.event.MsgEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    /**
     * The smallest concrete screen: it has no action title and uses the shared head layout as its
     * content.
     */
    public static class Screen extends BaseFragmentActivity {
        @Override
        protected String getActionTitle() {
            return null;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.include_head);
        }
    }

    @Test
    public void loadingEventsShowAndDismissTheLoadingDialog() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        try {
            EventBus.getDefault().post(new LoadingEvent(true));
            // Idling runs whatever the handler queued on the main looper before the dialog is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            EventBus.getDefault().post(new LoadingEvent(false));
            shadowOf(Looper.getMainLooper()).idle();
            // The check reads the dialog captured earlier, so this passes only if that same dialog
            // was dismissed.
            assertFalse(dialog.isShowing());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void aNetworkErrorIsToastedOnceByTheTopScreen() {
        ActivityController<Screen> below = Robolectric.buildActivity(Screen.class).setup();
        // The screen set up second is the top one. With both screens alive, a single post must
        // yield exactly one toast.
        ActivityController<Screen> top = Robolectric.buildActivity(Screen.class).setup();
        try {
            EventBus.getDefault().post(MsgEvent.NETWORK_TIME_OUT);

            assertEquals(1, ShadowToast.shownToastCount());
            TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
            assertEquals(top.get().getString(R.string.netword_timeout), text.getText().toString());

            // A top screen closed through finish() leaves the stack, so the screen below toasts.
            top.get().finish();
            // finish() runs before the lifecycle calls, so the screen is finishing when it goes
            // down. The count reaching 2 shows that the screen below toasted the second post.
            top.pause().stop().destroy();
            EventBus.getDefault().post(MsgEvent.NETWORK_TIME_OUT);
            assertEquals(2, ShadowToast.shownToastCount());
        } finally {
            // By the time finally runs, top may already have been destroyed above, so it is
            // destroyed only if it is not.
            if (!top.get().isDestroyed()) {
                top.destroy();
            }
            below.destroy();
        }
    }
}
