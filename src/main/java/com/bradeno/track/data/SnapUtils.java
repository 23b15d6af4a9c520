package com.bradeno.track.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.track.JobHandler;

import java.util.UUID;

/**
 * Page names and screenshots for tracking records.
 */
public class SnapUtils {

    /**
     * What tells pages of one activity apart: "[title]" when the activity shows a title other than
     * the app's name, else "".
     */
    public static String getPageDescription(Activity activity) {
        CharSequence title = activity.getTitle();
        CharSequence appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        if (TextUtils.isEmpty(title) || TextUtils.equals(title, appName)) {
            return "";
        }
        return "[" + title + "]";
    }

    /**
     * Draws the view and hands the picture (with the bounds to mark and a label) to the job
     * handler, which pairs it with the record of the same id.
     */
    public static void takeSnapshot(View view, Rect bounds, String label, UUID id) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        JobHandler.getInstance().sendBitmapRecord(id, bitmap, bounds, label);
    }

    /**
     * The power of two by which a picture of these bounds is scaled down to fit reqWidth x
     * reqHeight.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
