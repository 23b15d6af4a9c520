/*
 * Round-trips text through QrCodeEncoder.encode and ZXing's QRCodeReader, reading the bitmap's
 * pixels back as luminance data, to check the image's size and its decoded text.
 */
package com.bradeno.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The QR code drawn for a text reads back as that text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QrCodeEncoderTest {

    @Test
    public void encodedQrCodeDecodesToTheText() throws Exception {
        String text = "https://www.freight.example/pay?order=42&amount=10.50";
        // The second argument is the requested size, and the test later expects a bitmap 300
        // pixels wide.
        Bitmap bitmap = QrCodeEncoder.encode(text, 300);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The ARGB pixels are copied row by row, with the stride equal to the width, and then
        // binarized so the reader can find the code's modules.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));

        assertEquals(300, width);
        // Decoding must give back the exact string, including its query characters.
        assertEquals(text, new QRCodeReader().decode(binary).getText());
    }
}
