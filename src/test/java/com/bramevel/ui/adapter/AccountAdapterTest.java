/*
 * Checks that AccountAdapter narrows its saved accounts to those matching the typed text and
 * passes the account of a tapped row to its listener. The test awaits the filter's result by
 * polling, then builds and clicks one row.
 */
package com.bramevel.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramevel.common.beans.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountAdapterTest {

    /**
     * Only the user name and password are set; every other field of the Account keeps its default.
     */
    private static Account account(String name, String password) {
        Account account = new Account();
        account.setUserName(name);
        account.setPassword(password);
        return account;
    }

    @Test
    public void typingNarrowsSavedAccountsAndTappingOneHandsItOn() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The one-slot array lets the anonymous listener record the account it receives, because a
        // local captured by the listener must stay effectively final.
        final Account[] picked = new Account[1];
        Account zhang = account("zhang01", "a1");
        AccountAdapter adapter = new AccountAdapter(context, Arrays.asList(account("li02", "b2"), zhang),
                new AccountAdapter.OnAccountSelected() {
                    @Override
                    public void onAccountSelected(Account account) {
                        picked[0] = account;
                    }
                });

        final AtomicBoolean done = new AtomicBoolean();
        // Filter.filter works on a background thread and publishes its result on the main looper.
        // The loop below therefore sleeps 10 ms and idles that looper on each round, for up to 500
        // rounds (about 5 s), until the completion callback sets done.
        adapter.getFilter().filter("zh", count -> done.set(true));
        for (int i = 0; i < 500 && !done.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The text "zh" keeps zhang01 and drops li02, which leaves one row.
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("zhang01", ((TextView) row).getText().toString());
        row.performClick();
        // assertSame demands the very object given to the adapter, not just an equal one.
        assertSame(zhang, picked[0]);
    }
}
