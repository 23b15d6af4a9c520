/*
 * Drives the QR scanner screen end to end under Robolectric. It builds the activity and calls the
 * surface callback by hand, then feeds one synthetic camera frame to the shadow camera's preview
 * callback. It then pumps the main looper until the activity finishes. The frame is drawn with the
 * zxing writer, so the decoder sees a real code, and the test checks that the decoded text comes
 * back as the "result" extra with RESULT_OK.
 */
package tf56.tradedriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceView;

import com.cyvedex.project.uc.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import tf56.zxing.camera.CameraManager;

/**
 * The QR scanner that the main screens open for a result: a camera frame holding a QR code comes
 * back to the caller as "result" with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

    @Test
    public void scannedQrCodeIsReturnedToTheCaller() throws Exception {
        // Phone in vibrate mode: the scanner vibrates and plays no beep.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity activity = controller.get();
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
        // Robolectric creates no real surface, so the callback is called directly before the
        // camera is read below.
        activity.surfaceCreated(preview.getHolder());

        // The camera is read from the manager's private field by reflection, so the frame can be
        // sized to the preview size the scanner configured.
        Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = "tf56://addfriend?partyid=10086";
        shadowOf(camera).invokePreviewCallback(frameOf(text, size.width, size.height));

        // Decoding may finish on another thread and post back, so the loop sleeps and idles the
        // main looper until the activity finishes or five seconds pass; the asserts below turn a
        // timeout into a failure.
        long end = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(text, shadow.getResultIntent().getStringExtra("result"));
    }

    /** A preview frame (NV21: the luminance plane, then the chroma plane) showing the QR code of the text. */
    private static byte[] frameOf(String text, int width, int height) throws Exception {
        // The code is drawn as a square in the top-left corner, sized to the shorter side; a
        // 640x480 preview gives a 480x480 code.
        int side = Math.min(width, height);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 needs width*height luminance bytes plus half as many chroma bytes: 640x480 gives
        // 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 0x80 is neutral chroma, so only the luminance written below carries the picture.
        java.util.Arrays.fill(frame, (byte) 0x80);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x < side && y < side && matrix.get(x, y);
                // Dark modules get luminance 0; everything else, including the area right of or
                // below the square, gets 255 (stored as byte -1).
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }
}
