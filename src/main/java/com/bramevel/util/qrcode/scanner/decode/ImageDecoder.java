/*
 * Decodes a whole bitmap with a fresh MultiFormatReader. It copies the bitmap's ARGB pixels into
 * an array, builds a luminance source from them, and decodes with TRY_HARDER and no restriction on
 * formats. A picture with no code yields null rather than an exception.
 */
package com.bramevel.util.qrcode.scanner.decode;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Finds a code in a picture picked from the album.
 */
public class ImageDecoder {

    public ImageDecoder(Activity activity) {
    }

    /** The code in the picture, or null (also for a null picture). */
    public Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1024x768 picture takes 786,432 ints, about 3 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
