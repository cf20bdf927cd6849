/*
 * Encodes text as a QR code with zxing's QRCodeWriter and paints the module matrix into a square
 * ARGB bitmap, black where a module is set and white elsewhere.
 */
package com.bramevel.util.qrcodeutil;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeEncoder {
    /**
     * Returns a size-by-size black-on-white bitmap, or null when content is null or empty or when
     * zxing cannot encode it.
     */
    public static Bitmap encodeQrBitmap(String content, int size, int margin) {
        Bitmap bmp = null;
        try {
            if (content == null || "".equals(content) || content.length() < 1) {
                return bmp;
            }
            //生成二维矩阵,编码时指定大小
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // UTF-8 lets non-ASCII text be encoded; the margin is handed to zxing as the
            // quiet-zone width, and level H is the highest error correction, trading capacity for
            // tolerance of damage.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, margin);// 生成二维码边距(白边)
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);// 容错级别H
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, size, size, hints);
            //二维矩阵转为一维像素数组
            int[] pixels = new int[size * size];
            // Row-major copy: cell (x, y) goes to index y*size + x, so with size 200 the cell x=3,
            // y=2 lands at index 403.
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }
            bmp = Bitmap.createBitmap(size, size,
                    Bitmap.Config.ARGB_8888);
            // The stride equals size because each bitmap row is one row of the pixel array.
            bmp.setPixels(pixels, 0, size, 0, 0, size, size);
        } catch (WriterException e) {
            // A WriterException is only logged, and the method then returns null.
            Log.e("QECodeUtil",e.toString());
        }
        return bmp;
    }

}
