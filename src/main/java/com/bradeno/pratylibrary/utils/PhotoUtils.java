package com.bradeno.pratylibrary.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍摄证件照片：照片目录和相机 Intent
 */
public class PhotoUtils {

    public static final String PHOTO_DIR = PartyHelper.CAMERA_DIR;

    /**
     * The camera writes the photo to the given file.
     */
    public static Intent getCameraIntent(File output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        return intent;
    }
}
