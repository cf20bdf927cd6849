/*
 * Checks that resource ids written as plain integers in app code still name the drawables and view
 * id they stand for, so a change that shifts the generated numbering fails here instead of showing
 * the wrong image or losing the pager. For each drawable, the literal is compared with its R
 * constant and its resource name, and an img tag carrying that number is rendered through
 * TextViewImageGetter.
 */
package com.bramevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bramevel.util.TextViewImageGetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aapt ids written as literals in the code (answer HTML, FragmentPractice's pager tag) keep their resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourceIdsTest {

    @Test
    public void literalIdsNameTheirResources() {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        // The three arrays are parallel: index i of literals, names and ids describes one
        // drawable, so they must keep the same length and order.
        int[] literals = {2131231911, 2131231912, 2131231108, 2131231109};
        String[] names = {"tick_label_green", "tick_label_red", "cross_label_green", "cross_label_red"};
        int[] ids = {R.drawable.tick_label_green, R.drawable.tick_label_red, R.drawable.cross_label_green, R.drawable.cross_label_red};
        TextView tv = new TextView(app);
        for (int i = 0; i < literals.length; i++) {
            // names[i] is the failure message, so a shifted id reports which drawable moved.
            assertEquals(names[i], literals[i], ids[i]);
            assertEquals("com.bramevel:drawable/" + names[i], res.getResourceName(literals[i]));
            // the answer HTML goes through the app's image getter, as the answer views do
            Spanned html = Html.fromHtml("<img src='" + literals[i] + "'/>", new TextViewImageGetter(app, tv), null);
            ImageSpan[] spans = html.getSpans(0, html.length(), ImageSpan.class);
            assertEquals(1, spans.length);
            // Classes are compared rather than instances, since two loads need not give the same
            // object; a match shows the getter turned the number into the same kind of drawable a
            // direct lookup gives.
            assertSame(res.getDrawable(literals[i]).getClass(), spans[0].getDrawable().getClass());
        }
        // The pager id is pinned the same way: the literal must equal R.id.vp_content and resolve
        // to that id's name.
        assertEquals(2131298214, R.id.vp_content);
        assertEquals("com.bramevel:id/vp_content", res.getResourceName(2131298214));
    }
}
