/*
 * Lets the user preview one image and upload it. The image path comes either from start(), or from
 * an image picker launched by scheme URI that returns "selectPath". Preview and upload both
 * downsample the image toward 600x600, re-encode it as JPEG into a fixed cache file, and use that
 * file. A successful upload, matched by uploadRequestCode, returns the server URL as "result" and
 * the original path as "filePath" with RESULT_OK.
 */
package com.bradeno.lbc.app.etc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.app.etc.common.EtcBaseActivity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.response.EtcImgUploadResponse;
import com.bradeno.lbc.common.base.BaseResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 上传图片
 */
@NBSInstrumented
public class EtcApplyImgUploadActivity extends EtcBaseActivity {

    /**
     * Code for the picker request, matched in onActivityResult; uploadRequestCode below tags the
     * upload response instead.
     */
    private final int requestCode = 17;
    private final int uploadRequestCode = 33;
    private String imagePath = "";

    /**
     * The caller gets the outcome in its own onActivityResult under the given requestCode.
     */
    public static void start(Activity context, String filePath, int requestCode) {

        Intent intent = new Intent(context, EtcApplyImgUploadActivity.class);
        intent.putExtra("filePath", filePath);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_apply_img_upload);

        if (getIntent().hasExtra("filePath")) {
            imagePath = getIntent().getStringExtra("filePath");
            // An empty or missing path closes the screen at once.
            if (!TextUtils.isEmpty(imagePath) && FileUtil.isFileExists(imagePath)) {
                showPreview();
            } else {
                finish();
            }
        } else {
            // Without a path the picker opens first; the preview is built only after it returns.
            startSchemeForResult(true, requestCode, "lujing://image/selectImage?isSingle=true");
        }
    }

    private void showPreview() {

        // Checked again because the path from the picker may be null or point to a missing file.
        if (!TextUtils.isEmpty(imagePath) && FileUtil.isFileExists(imagePath)) {
            ImageView img = (ImageView) findViewById(R.id.iv_preview);
            FileInputStream fis = null;
            try {
                Bitmap bitmap = decodeSampledBitmap(imagePath, 600, 600);
                // An unreadable or undecodable file gives null, and the screen closes.
                if (bitmap == null) {
                    finish();
                    return;
                }
                // The preview decodes the re-encoded cache file, the same steps uploadImage
                // repeats. If caching fails, saveBitmapToCache returns imagePath, and the original
                // file is decoded at full size.
                fis = new FileInputStream(new File(saveBitmapToCache(bitmap)));
                img.setImageDrawable(new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeStream(fis)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                finish();
                return;
            } finally {
                // The stream is closed whether or not decoding succeeded.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The submit and close handlers are attached only after the preview loads.
            View back = findViewById(R.id.btn_close);
            View submitBtn = findViewById(R.id.btn_submit);
            submitBtn.setOnClickListener(new EtcApplyImgUploadSubmitClick(this));
            back.setOnClickListener(new EtcApplyImgUploadCloseClick(this));

        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean isExternalStorageRemovable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            try {
                Method getExternalStorageRemovable = Environment.class.getMethod("isExternalStorageRemovable");
                if (getExternalStorageRemovable != null) {
                    return (Boolean) getExternalStorageRemovable.invoke(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    private String saveBitmapToCache(Bitmap bitmap) {
        String cachePath = null;

        try {
            // External cache is used when storage is mounted or not removable, otherwise internal
            // cache. getExternalCacheDir can return null, and the resulting exception leaves
            // cachePath null, so the original path is returned.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !isExternalStorageRemovable()) {
                cachePath = getExternalCacheDir().getPath();
            } else {
                cachePath = getCacheDir().getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        File cacheDir = null;
        if (cachePath != null) {
            cacheDir = new File(cachePath, "temp");
        }

        // Fallback result: any failure below returns the original imagePath, so the caller still
        // gets a readable file.
        String path = imagePath;
        if (cacheDir != null) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File imgFile = null;
            try {
                // Always the same name under "temp", so each call overwrites the previous image.
                imgFile = new File(cacheDir, "image.jpg");
                if (imgFile.exists()) {
                    imgFile.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return path;
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imgFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
                // path changes to the cache file only after the write and close both succeed.
                path = imgFile.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    private Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // The first pass reads only the dimensions, without allocating pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
    }

    /**
     * Picks the larger rounded ratio of size to target. Example: 2400x1800 at 600x600 gives ratios
     * 4 and 3, so 4, which decodes to 600x450. Rounding can leave sides above 600: 700x500 gives
     * round(1.17)=1 and round(0.83)=1, so no scaling.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        if (width > reqWidth || height > reqHeight) {

            final int widthRatio = Math.round(width * 1.0f / reqWidth);
            final int heightRatio = Math.round(height * 1.0f / reqHeight);
            inSampleSize = Math.max(widthRatio, heightRatio);
        }

        return inSampleSize;
    }


    /**
     * Repeats the decode and cache steps on the current imagePath, then uploads the cached file
     * under uploadRequestCode.
     */
    final void uploadImage() {
        showLoading("处理中...");
        Bitmap bitmap = decodeSampledBitmap(imagePath, 600, 600);
        String path = saveBitmapToCache(bitmap);
        LbcApiClient.getInstance().uploadFile(this, path, responseHandler, uploadRequestCode, new EtcImgUploadResponse());
    }

    @Override
    protected void onResponse(boolean includeSuccesful, int requestCode, String message, BaseResponse baseResp) {
        super.onResponse(includeSuccesful, requestCode, message, baseResp);
        // Only the upload response is handled here; other request codes pass through untouched.
        if (requestCode == uploadRequestCode) {
            if (baseResp.isSuccess()) {
                Intent intent = new Intent();
                intent.putExtra("result", ((EtcImgUploadResponse) baseResp).getUrl());
                intent.putExtra("filePath", imagePath);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // On failure the server's state text is shown if present, otherwise a generic
                // message; the screen stays open so the user can submit again.
                showToast(TextUtils.isEmpty(((EtcImgUploadResponse) baseResp).getState()) ? "图片上传失败" : ((EtcImgUploadResponse) baseResp).getState());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == EtcApplyImgUploadActivity.this.requestCode) {

            // A cancelled picker or missing data closes the screen. Otherwise the selected path
            // replaces imagePath and the preview is rebuilt.
            if (resultCode == RESULT_OK && data != null) {
                imagePath = data.getStringExtra("selectPath");
                showPreview();
            } else {
                finish();
                return;
            }
        }
    }
}
