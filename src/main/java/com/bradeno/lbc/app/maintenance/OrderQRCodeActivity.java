/*
 * Shows an order's QR code. onCreate builds a link from the order number, merchant code and order
 * type in the intent, titles the screen by type, and hands the string to showQrCode. That method
 * renders the code to a bitmap, caches it as a file named by the MD5 of the content, then loads
 * the displayed bitmap back from that file. Every exit through finish reports RESULT_OK.
 */
package com.bradeno.lbc.app.maintenance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.bradeno.baselib.utils.BitmapUtil;
import com.bradeno.networklib.util.Md5Utils;
import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.lbc.R;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.view.LJTitleBar;
import com.bradeno.zxing.encoding.QrCodeEncoder;

import java.io.File;

/**
 * 显示预约券或提货单的二维码
 * 
 */
public class OrderQRCodeActivity extends BaseActivity {

	private LJTitleBar titleBar;
	private ImageView qrImage;
	private Bitmap mQrBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_qrcode);
		initViews();
		Intent intent = getIntent();
		if (intent != null) {
			String orderNo = intent.getStringExtra("orderNo");
			String merchantCode = intent.getStringExtra("merchantCode");
			String orderType = intent.getStringExtra("orderType");
			String qrcodeStr = ApiConfig.emptyValue + "mobile.html?source=lujingopen&orderNo=" + orderNo + "&merchantCode="
					+ merchantCode + "&orderType=" + orderType;
			// Order type "2" gets the pick-up slip title; any other value, including null, gets
			// the reservation voucher title.
			if ("2".equals(orderType)) {
				titleBar.setTitle("提货单号");
			} else {
				titleBar.setTitle("预约券号");
			}
			showQrCode(qrcodeStr);
		} else {
			finish();
		}
	}

	private void initViews() {
		titleBar = (LJTitleBar) findViewById(R.id.title_bar);
		qrImage = (ImageView) findViewById(R.id.qr_image);
	}

	/**
	 * 显示二维码图片
	 * 
	 * @param code
	 */
	private void showQrCode(String code) {
		float scale = getResources().getDisplayMetrics().density;
		// 240 dp in pixels, for example 480 at density 2, used both to encode and to load.
		int QR_WIDTH = (int) (240 * scale);
		String dir = "";
		// The external cache is used only when storage is mounted and the SDK is below KITKAT;
		// otherwise the internal cache is used.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
			// android4.3 以下，直接返回SD输出路径
			dir = getExternalCacheDir().getPath();
		} else {
			dir = getCacheDir().getPath();
		}
		// The same content always maps to the same file, so a repeat view reuses the saved image.
		String filename = dir + File.separator + Md5Utils.md5(code);
		try {
			Bitmap b = QrCodeEncoder.createQrCode(code, QR_WIDTH);
			// An existing file is never overwritten, even though encoding still runs each time.
			if (b != null && !FileUtil.exists(filename)) {
				BitmapUtil.saveBitmap(filename, b);
			}
		} catch (Exception e) {
			// 捕获获得bitmap或者保存发生异常
			e.printStackTrace();
		}
		try {
			// The previous bitmap is recycled before it is replaced, to free its memory.
			if (mQrBitmap != null) {
				mQrBitmap.recycle();
			}
			// Loading runs even if saving failed; a load error is only logged.
			mQrBitmap = BitmapUtil.loadBitmap(filename, QR_WIDTH);
			qrImage.setImageBitmap(mQrBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		// Any exit through finish, including the default back press, gives the caller RESULT_OK.
		setResult(RESULT_OK);
		super.finish();
	}
}
