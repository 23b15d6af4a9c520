/*
 * Passes each non-null broadcast intent, together with this receiver and the context, to a
 * QrCodeTask on the shared thread pool. The work therefore leaves onReceive's thread. saveBitmap
 * writes a bitmap into the app's temporary directory under a given name and returns its absolute
 * path.
 */
package com.bradeno.tradedriver.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bradeno.baselib.async.ThreadPoolManager;
import com.bradeno.baselib.config.AppDirs;
import com.bradeno.baselib.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WalletReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            ThreadPoolManager.getInstance().execute(new QrCodeTask(this, intent, context));
        }
    }

    /**
     * If a file with that name already exists, its path is returned without writing, and the
     * bitmap is not recycled. After a successful full-quality JPEG write, the bitmap is recycled,
     * so the caller must not use it again. Null is returned when the write fails.
     */
    final String saveBitmap(Bitmap bitmap, String mFileName) {
        String fileName = null;
        String tempSaveDir = AppDirs.getTmpDir();

        File parentDir = new File(tempSaveDir);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        File file = new File(parentDir, mFileName);
        if (file.exists()) {
            fileName = file.getAbsolutePath();
        } else {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                bitmap.recycle();
                fileName = file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the stream on the path where compress or flush throws before the explicit
                // close.
                FileUtils.closeQuietly(fos);
            }
        }
        return fileName;
    }
}
