/*
 * Drives barcode decoding between the camera and the capture activity. It asks CameraManager for
 * one preview frame at a time and decodes each frame on its own HandlerThread with a hinted
 * MultiFormatReader. It then posts the outcome back to the main looper. A failed decode requests
 * the next frame. The first success sets running to false and calls activity.handleDecode, after
 * which no more frames are requested. quitSynchronously stops the loop from outside.
 */
package tf56.zxing.decoding;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

import tf56.tradedriver.ui.CaptureActivity;
import tf56.zxing.camera.CameraManager;

/**
 * Runs the scan: takes preview frames one at a time, decodes each on a worker thread with zxing,
 * and hands the first code found to the activity on the main thread.
 */
public class ScanHandler extends Handler implements Camera.PreviewCallback {

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private volatile boolean running = true;

    public ScanHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so the results sent with post() run on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Hints are added only when given; a null or empty format list, or a null charset, leaves
        // that hint out of the map.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        // getLooper waits for the started thread's looper, so start must come first.
        decodeHandler = new Handler(decodeThread.getLooper());
        activity.drawViewfinder();
        // Only one frame is in flight at a time: the next one is requested only after this one's
        // decode has failed.
        CameraManager.getInstance().requestPreviewFrame(this);
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (!running || data == null) {
            return;
        }
        // The preview size is read here, on the callback thread, so the worker thread gets plain
        // ints and never touches the Camera.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, size.width, size.height);
            }
        });
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            result = null;
        } finally {
            // Reset in finally clears the reader's state between frames, whether decoding
            // succeeded or threw.
            reader.reset();
        }
        final Result found = result;
        post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread, so a result that arrives after quitSynchronously or
                // after an earlier success is dropped.
                if (!running) {
                    return;
                }
                if (found != null) {
                    running = false;
                    activity.handleDecode(found, null);
                } else {
                    CameraManager.getInstance().requestPreviewFrame(ScanHandler.this);
                }
            }
        });
    }

    public void quitSynchronously() {
        running = false;
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the worker; an interrupt is flagged again rather than
            // swallowed.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops any result already posted to the main thread, so handleDecode cannot fire after
        // quitting.
        removeCallbacksAndMessages(null);
    }
}
