/*
 * Prepares the publish fragment's photos for upload. For each path in photoPaths it reads the
 * original size, keeps images whose longer side is at most 1280 as they are, and writes JPEG
 * copies of larger ones through saveBitmap, scaled where needed. It sends 8707 to the fragment's
 * handler before the loop and 8708 after it, so the handler can bracket the whole batch. Paths of
 * unchanged images go straight into savedPhotoPaths.
 */
package com.bradeno.square.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.StorageUtil;
import com.bradeno.imagefetcher.ImageFetcher2;

import java.io.File;

/**
 * 图片压缩任务
 */
@NBSInstrumented
class ImageCompressTask implements Runnable {
    final SquarePublishFragment fragment;

    ImageCompressTask(SquarePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(8707);
        File dir = new File(StorageUtil.getTempImageDir());
        dir.mkdirs();
        // 这里执行等比例压缩：根据原图的长和宽中较大的值对图片进行等比例压缩，压缩后，较大的值为1280
        for (String photo: fragment.photoPaths) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without loading pixels. The full
            // bitmap is decoded separately below.
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(photo, options);
            int width = options.outWidth;
            int height = options.outHeight;
            // 原图宽高比
            float ratio = (float) width / height;
            Bitmap bitmap = ImageFetcher2.getInstance().decodeBitmap(photo, 2);
            // 原图的宽高中较小值
            int minValue = width <= height ? width : height;
            // 原图的宽高中较大值
            int maxValue = width > height ? width : height;
            // Example: a 1000x800 image has a larger side of 1000, so its original path is kept
            // and the decoded bitmap, not needed, is recycled.
            if (maxValue <= 1280) {
                fragment.savedPhotoPaths.add(photo);

                if (bitmap != null) {
                    bitmap.recycle();
                }
                continue;
            }
            // 要达到的目标宽高
            int finalWidth = width;
            int finalHeight = height;
            // 假如长宽比大于2，以较短边为参考；较短边不超过1280时仅压缩不缩放
            if (ratio > 2) {
                // A ratio above 2 means the width is more than twice the height. Example:
                // 6000x1500 has ratio 4 and both sides over 1280, so the target becomes 5120x1280
                // and the short side is pinned to 1280.
                boolean faker = width > 1280 && height > 1280;
                if (faker) {
                    if (width > height) {
                        finalWidth = (int) (1280 * ratio);
                        finalHeight = 1280;
                    } else {
                        finalWidth = 1280;
                        finalHeight = (int) (1280 / ratio);
                    }
                }
                // Example: 3000x1000 has ratio 3 and a height of only 1000, so no target is set
                // and the decoded bitmap is saved under the temp name without scaling.
                boolean flag = minValue <= 1280 && bitmap != null && !bitmap.isRecycled();
                if (flag) {
                    // Example: ".../IMG_1.png" gives "temp_IMG_1.jpg". The file name needs a dot
                    // after its last slash, or substring throws.
                    String tempPath = photo.substring(photo.lastIndexOf("/") + 1, photo.lastIndexOf("."));
                    tempPath = "temp_" + tempPath + ".jpg";
                    fragment.saveBitmap(bitmap, tempPath);
                    continue;
                }
            } else {
                // Example: 4000x3000 has a ratio of about 1.333, giving a target of 1280x960. A
                // tall 1000x2500 gets height 1280 and width (int)(1280*0.4)=512.
                if (width > height) {
                    finalWidth = 1280;
                    finalHeight = (int) (1280 / ratio);
                } else {
                    finalHeight = 1280;
                    finalWidth = (int) (1280 * ratio);
                }
            }
            // The scale factors are measured against the decoded bitmap's own size, not the
            // original's, so the output reaches the target whatever size decodeBitmap returned.
            // The bitmap must be non-null at this point.
            Bitmap dest = ImageFetcher2.getInstance().scaleBitmap(bitmap, (float) finalWidth / bitmap.getWidth(), (float) finalHeight / bitmap.getHeight(), true);
            if (dest != null && !dest.isRecycled()) {
                String tempPath = photo.substring(photo.lastIndexOf("/") + 1, photo.lastIndexOf("."));
                tempPath = "temp_" + tempPath + ".jpg";
                fragment.saveBitmap(dest, tempPath);
            }
        }
        fragment.handler.sendEmptyMessage(8708);
    }
}
