package com.bradeno.track.data;

import android.graphics.Bitmap;

import com.bradeno.track.EventManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import bradeno.com.database.CacheManager;
import bradeno.com.entity.DotRecord;

/**
 * Tracking records waiting for upload (table DotRecord of the app database) and the screenshots
 * that go with pre-track records.
 */
public class TrackDataUtils {

    public static boolean insertRecord(String record) {
        return CacheManager.getInstance().insertDotRecord(record) >= 0;
    }

    public static Integer getRecordCount() {
        return CacheManager.getInstance().getDotRecordCount();
    }

    /** The oldest records, at most count. */
    public static List<DotRecord> getUnsentRecords(int count) {
        return CacheManager.getInstance().getDotRecords(count);
    }

    public static void removeRecords(int id) {
        CacheManager.getInstance().removeDotRecord(id);
    }

    /**
     * Keeps a screenshot as JPEG under the app's cache folder "track", named after its record.
     */
    public static void saveBitmap(String fileName, Bitmap bitmap) {
        if (bitmap == null || fileName == null || EventManager.getInstance().getContext() == null) {
            return;
        }
        File dir = new File(EventManager.getInstance().getContext().getCacheDir(), "track");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String safeName = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, safeName + ".jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
