/*
 * Builds a JSON payload from the encrypted party id, the device IMEI, the app type and a fixed
 * "install" task, encodes it as a square QR bitmap, and shows it under a back button. The QR side
 * is 90% of the display width. A screen-bright wake lock is created in onCreate, acquired in each
 * onResume and released in each onPause, so the screen stays lit while the code is on show.
 * onCreate must run before onResume, since acquire has no null check.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.zxing.encoding.QrCodeEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.test.R;

/**
 * 二维码页面
 */
public class MyQrCodeActivity extends BaseActivity {
	private View backButton = null;
	private ImageView qrCodeView = null;
	private PowerManager.WakeLock wakeLock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qr_code);
		
		backButton = findViewById(R.id.btn_back);
		qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);

		// The listener is given this activity so it can close it.
		backButton.setOnClickListener(new CloseQrClickListener(this));
		JSONObject jb = new JSONObject();
		try {
			// If a put throws, the keys added before it stay in the object, and that partial
			// object is still encoded below.
			// The scanner decrypts this and looks the party up by it.
			jb.put("partyId", CryptoUtils.encrypt(UserInfoUtil.getPartyId(), "tradeDriver"));
			jb.put("imei", AppUtil.getPhoneIMEI(MyQrCodeActivity.this));
			jb.put("appType", AppConstants.APP_TYPE);
			jb.put("task", "install");
		} catch (JSONException e1) {
		}
		
		try {
			// Side is 0.9 times the display width in pixels; e.g. a 1080-pixel-wide display gives
			// 972.0, truncated to 972 on the next line.
			float qrWidth = (float) (0.9D * getWindow().getWindowManager().getDefaultDisplay().getWidth());
			int qrSize = (int) qrWidth;
			Bitmap bm = QrCodeEncoder.createQrCode(jb.toString(), qrSize);
			// If encoding throws WriterException, the catch leaves the image view with no bitmap.
			if (bm != null) {
				qrCodeView.setImageBitmap(bm);
			}
		} catch (WriterException e) {
		}
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// ON_AFTER_RELEASE resets the user-activity timer on release, so the screen stays on a
		// little after onPause releases the lock.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "WakeLockActivity");
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListener() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Acquire here and release in onPause keep the lock paired with each visible period.
		wakeLock.acquire();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(wakeLock != null)
			wakeLock.release();
	}
}
