/*
 * Shows one of four LicenseType documents as an image card with an upload prompt or status text.
 * setLicense shows a sample drawable when not certified, and the prompt when certified without a
 * path. Otherwise it shows the status text plus the image: remote paths go to ImageLoader, while
 * local files are decoded downsampled, written as a JPEG to a cache folder and decoded back from
 * there. lastImagePath holds the local path being loaded and is what saveBitmapToCache returns
 * when the cache write cannot happen.
 */
package com.bradeno.lbc.component.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.R;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.networklib.util.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

@NBSInstrumented
public class DriverLicenseView extends RelativeLayout {

	private SimpleDraweeView imageView;
	
	private TextView errorText;
	
	private TextView hintText;
	
	private View hintContainer;
	
	/**
	 * Set just before each local load, so a failed cache write falls back to decoding the original
	 * file.
	 */
	private String lastImagePath;
	
	public enum LicenseType {
		TYPE_IDCARD,
		TYPE_IDCARD_BACK,
		TYPE_CERTIFICATION,
		TYPE_BUSINESS_LICENCE
	}
	
	public DriverLicenseView(Context context) {
		this(context, null);
	}

	public DriverLicenseView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DriverLicenseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        // Clears the ViewGroup default so this layout's own draw pass runs.
        setWillNotDraw(false);
        LayoutInflater.from(context).inflate(R.layout.widget_driver_license, this,
                true);
        imageView = (SimpleDraweeView) findViewById(R.id.license_image);
        hintContainer = findViewById(R.id.hint_container);
        hintText = (TextView) findViewById(R.id.hint_text);
        errorText = (TextView) findViewById(R.id.error_text);
        setOnClickListener(new DriverLicenseClickListener(this));
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        
        // The placeholder and failure images use the same drawable, center-cropped like the loaded
        // image.
        hierarchy.setPlaceholderImage(this.getResources().getDrawable(R.drawable.license_placeholder),
                ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(this.getResources().getDrawable(R.drawable.license_placeholder),
                ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
	}
	
	public void setLicense(LicenseType type, boolean certified, String licensePath) {
		// Hidden first, so only the certified-without-path branch shows the prompt.
		hintContainer.setVisibility(View.GONE);
		// The target size is the screen width less 24dp by 150dp; e.g. 720px at density 2 gives
		// 672 by 300.
		int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().density * 24);
		int maxHeight = (int) (getResources().getDisplayMetrics().density * 150);
		switch (type) {
		case TYPE_IDCARD:
			if (!certified) {
				imageView.setImageResource(R.drawable.idcard_front_sample);
			} else if (TextUtils.isEmpty(licensePath)) {
				hintContainer.setVisibility(View.VISIBLE);
				hintText.setText("上传身份证正面照");
			} else {
				showErrorMessage("身份证正面照上传成功");
				if (FileUtil.isLocalFile(licensePath)) {
					lastImagePath = licensePath;
					loadScaledImage(licensePath, maxWidth, maxHeight);
				} else {
					ImageLoader.getInstance().displayImage(imageView, licensePath, null);
				}
			}
			break;
		case TYPE_IDCARD_BACK:
			if (!certified) {
				imageView.setImageResource(R.drawable.idcard_back_sample);
			} else if (TextUtils.isEmpty(licensePath)) {
				hintContainer.setVisibility(View.VISIBLE);
				hintText.setText("上传身份证背面照");
			} else {
				showErrorMessage("身份证背面照上传成功");
				if (FileUtil.isLocalFile(licensePath)) {
					lastImagePath = licensePath;
					loadScaledImage(licensePath, maxWidth, maxHeight);
				} else {
					ImageLoader.getInstance().displayImage(imageView, licensePath, null);
				}
			}
			break;
		case TYPE_CERTIFICATION:
			if (!certified) {
				imageView.setImageResource(R.drawable.certification_sample);
			} else if (TextUtils.isEmpty(licensePath)) {
				hintContainer.setVisibility(View.VISIBLE);
				hintText.setText("上传行驶证照片");
				if (EtcUtils.isEnterpriseMode()) {
					hintText.setText("上传行驶证照片");
				}
			} else {
				showErrorMessage("行驶证上传成功");
				if (EtcUtils.isEnterpriseMode()) {
					showErrorMessage("行驶证上传成功");
				}
				if (FileUtil.isLocalFile(licensePath)) {
					lastImagePath = licensePath;
					loadScaledImage(licensePath, maxWidth, maxHeight);
				} else {
					ImageLoader.getInstance().displayImage(imageView, licensePath, null);
				}
			}
			break;
		case TYPE_BUSINESS_LICENCE:
			if (!certified) {
				imageView.setImageResource(R.drawable.business_licence_sample);
			} else if (TextUtils.isEmpty(licensePath)) {
				hintContainer.setVisibility(View.VISIBLE);
				hintText.setText("上传营业执照");
			} else {
				showErrorMessage("营业执照上传成功");
				if (FileUtil.isLocalFile(licensePath)) {
					lastImagePath = licensePath;
					loadScaledImage(licensePath, maxWidth, maxHeight);
				} else {
					ImageLoader.getInstance().displayImage(imageView, licensePath, null);
				}
			}
			break;
		}
	}
	
	/**
	 * If saving fails, saveBitmapToCache returns lastImagePath, which setLicense has just set to
	 * licensePath, so the original file is decoded at full size; only FileNotFoundException is
	 * caught here.
	 */
	private void loadScaledImage(String licensePath, int maxWidth, int maxHeight) {
		try {
			Bitmap bitmap = decodeSampledBitmap(licensePath, maxWidth, maxHeight);
			String tempImagePath = saveBitmapToCache(bitmap, licensePath);
			FileInputStream fis = new FileInputStream(new File(tempImagePath));
			imageView.setImageDrawable(new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeStream(fis)));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the external cache when storage is mounted or not removable, else the internal cache;
	 * an exception there, such as a null external cache dir, makes it return lastImagePath.
	 */
	private String saveBitmapToCache(Bitmap bitmap, String originPath) {
		String cachePath = null;
		try {
			cachePath = Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					|| !isExternalStorageRemovable() ? getContext()
					.getExternalCacheDir().getPath() : getContext()
					.getCacheDir().getPath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		File path = cachePath == null ? null : new File(cachePath, "temp");
		if (path == null) {
			return lastImagePath;
		}
		if (!path.exists()) {
			path.mkdirs();
		}
		File f = null;
		try {
			// Named by the MD5 of the source path, so loading the same file again reuses one cache
			// entry.
			f = new File(path, Md5Utils.md5(originPath) + ".jpg");
			if (f.exists()) {
				f.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return lastImagePath;
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			// Written as JPEG at quality 90.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			return f.getAbsolutePath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lastImagePath;
	}
	
	/**
	 * The first pass reads only the dimensions, and the second decodes with the computed sample
	 * size.
	 */
	private Bitmap decodeSampledBitmap(String licensePath, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		NBSBitmapFactoryInstrumentation.decodeFile(licensePath, options);
		options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
		options.inJustDecodeBounds = false;
		return NBSBitmapFactoryInstrumentation.decodeFile(licensePath, options);
	}
	
	/**
	 * Takes the larger of the rounded width and height ratios, or 1 when the image already fits:
	 * 2016x1200 into 672x300 gives ratios 3 and 4, so 4.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int width = options.outWidth;
		final int height = options.outHeight;
		int inSampleSize = 1;

		if (width > reqWidth || height > reqHeight) {
			// 计算出实际宽高和目标宽高的比率
			final int widthRatio = Math.round((float) width * 1.0f / (float) reqWidth);
			final int heightRatio = Math.round((float) height * 1.0f / (float) reqHeight);
			inSampleSize = Math.max(widthRatio, heightRatio);
		}
		return inSampleSize;
	}
	
	@TargetApi(9)
	public static boolean isExternalStorageRemovable() {
		// Looks the method up by reflection; it returns true below API 9 or if the lookup or call
		// fails, which points saveBitmapToCache at the internal cache unless storage is mounted.
		if (Build.VERSION.SDK_INT >= 9) {
			try {
				Method m = Environment.class
						.getMethod("isExternalStorageRemovable");
				if (m != null) {
					return (Boolean) m.invoke(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	OnClickListener clickListener;
	
	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	/**
	 * Also used for success text; an empty message hides the view.
	 */
	private void showErrorMessage(String message) {
		errorText.setText(message);
		errorText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}
}
