/*
 * Renders text as a bitmap with zxing. The QR methods pass equal width and height, and
 * encodeAsBitmap makes a CODE_128 barcode. All of them go through draw, which encodes to a
 * BitMatrix and paints set modules black and the rest white.
 */
package com.bradeno.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.MultiFormatWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws codes with zxing: square QR codes, and one-line barcodes (CODE_128) for a width and
 * height. Returns null for empty content; content zxing cannot encode throws WriterException.
 */
public class QrCodeEncoder {

    public static Bitmap encode(String content, int size) throws WriterException {
        return draw(content, BarcodeFormat.QR_CODE, size, size);
    }

    public static Bitmap createQrCode(String content, int size) throws WriterException {
        return encode(content, size);
    }

    public static Bitmap encodeSquareBitmap(String content, int size) throws WriterException {
        return encode(content, size);
    }

    public static Bitmap encodeAsBitmap(String content, int width, int height) throws WriterException {
        return draw(content, BarcodeFormat.CODE_128, width, height);
    }

    private static Bitmap draw(String content, BarcodeFormat format, int width, int height) throws WriterException {
        // Null or empty content, or a size of zero or less, returns null before zxing is called,
        // so callers must handle null.
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text be encoded, and MARGIN 1 keeps the blank border around the
        // code narrow.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        // The bitmap takes the matrix's own size, not the requested size, so the pixel array
        // always matches what zxing returned.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row: with w = 200, module (3, 1) goes to index 203.
                pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride w matches that row-by-row layout.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
