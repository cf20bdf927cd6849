/*
 * Draws a 240-pixel QR code of a known text into a Bitmap, one pixel at a time. ImageDecoder must
 * return that text, and must return null for an all-white bitmap and for a null bitmap.
 */
package com.bramevel.util.qrcode.scanner.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scan screen's album path: a picture holding a QR code gives its text, one without gives null. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageDecoderTest {

    @Test
    public void readsTheCodeOfAPickedPicture() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("MOTK:EXBOOK:1234", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // A true matrix cell is a dark module, drawn black; every other pixel is white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The activity is only built, not created or started, before it is handed to the decoder.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ImageDecoder decoder = new ImageDecoder(activity);

        assertEquals("MOTK:EXBOOK:1234", decoder.decode(bitmap).getText());

        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A picture without a code, or no picture at all, gives null rather than an exception.
        assertNull(decoder.decode(blank));
        assertNull(decoder.decode(null));
    }
}
