package com.bradeno.imagefetcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Saves a local image file into the system gallery.
 */
public class ImageSaver {

    private ImageSaver() {
    }

    /** inserts the image file into the gallery and tells the media scanner; false on failure */
    public static boolean saveToGallery(Activity activity, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        try {
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return uri != null;
        } catch (Exception e) {
            return false;
        }
    }
}
