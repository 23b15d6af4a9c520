/*
 * Shows a QR code for the current party and keeps the screen bright while it is visible. The code
 * encodes a JSON object holding the party id encrypted to hex, the device id, the app type key and
 * the task "install". The bitmap is sized to 90% of the display width. A wake lock is created in
 * onCreate, acquired in onResume and released in onPause.
 */
package tf56.tradedriver.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.ui.base.BaseActivity;
import tf56.tradedriver.util.DesUtil;
import tf56.tradedriver.util.TradeDriverHelper;
import com.bradeno.zxing.encoding.QrCodeEncoder;

public class MyQrCodeActivity extends BaseActivity {

	private View backView = null; // 返回按钮
	private ImageView qrCodeView = null;// 二维码
    private PowerManager.WakeLock wakeLock;//唤醒锁
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		 setContentView(R.layout.my_qrcode);  
		 
		 backView = findViewById(R.id.btn_back);
		 qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
		 
		 backView.setOnClickListener(new MyQrCodeCloseListener(MyQrCodeActivity.this));
		 
		// 二维码
		String partyId = TradeDriverHelper.getPartyId();
		JSONObject path = new JSONObject();
		try {
			// The party id is DES-encrypted with the given key string and stored as a hex string.
			path.put("partyId", DesUtil.encryptToHex(partyId, "tradeDriver"));
			path.put("imei", getDeviceImei());
			path.put("appType",CacheManager.tradeDriverKey);
			path.put("task", "install");
		} catch (JSONException e) {
		}
		try {
			// For example, a display 1080 px wide gives 972.0, cast to a 972 px square.
			float QR_CODE_WIDTH = (float) (this.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.9);
			Bitmap bitmap = QrCodeEncoder.encode(path.toString(), (int) QR_CODE_WIDTH);
			// If encoding fails or returns null, the image view is left without a bitmap.
			if (null != bitmap) {
				qrCodeView.setImageBitmap(bitmap);
			}
		} catch (WriterException e) {
		}
		
		// 点亮屏幕，保持不休眠
		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		// ON_AFTER_RELEASE resets the user-activity timer when the lock is released, so the screen
		// stays on a little longer after onPause.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "WakeLockActivity");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
        
		wakeLock.acquire();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
        
		if (null != wakeLock) {
			wakeLock.release();
		}
	}
	/**
	 * 获取手机标识码
	 */
	private String getDeviceImei() {
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission and can return null, which leaves the
		// "imei" key out of the JSON.
		return tm.getDeviceId();
	}
	
}
