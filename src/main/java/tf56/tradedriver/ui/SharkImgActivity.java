/*
 * Loads a new picture each time the device is shaken and lets the user save it. onResume registers
 * the accelerometer and acquires a screen-bright wake lock, and onPause undoes both.
 * onSensorChanged detects a shake, plays a split animation on two layouts, vibrates and posts a
 * SharkImgLoadTask one second later. onCreate empties the temp download directory, starts the
 * ImageLoader worker and attaches this activity to it before any shake can start a load. Saving
 * runs SaveImageTask on the URL kept in the picture view's tag and reports through
 * downloadHandler.
 */
package tf56.tradedriver.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.task.SaveImageTask;
import tf56.tradedriver.ui.base.BaseActivity;
import tf56.tradedriver.util.AppUtil;

public class SharkImgActivity extends BaseActivity implements
		SensorEventListener, View.OnClickListener {

	protected tf56.tradedriver.util.LoadingDialog progressHelper = new tf56.tradedriver.util.LoadingDialog();
	private SensorManager sensorManager = null;
	Random random = new Random();
	private String savePath = AppDirs.getTempDownloadDir();
	String imageUrlFormat = "http://down.freight.example:5683/shake/picturesource/0%s(%s).jpg";
	private RelativeLayout shakeUpLayout = null;
	private RelativeLayout shakeDownLayout = null;
	LinearLayout waitLayout = null;
	ImageView girlImage = null;
	FrameLayout titleLayout = null;
	PowerManager.WakeLock wakeLock;
	private Button backButton = null;
	LinearLayout downloadBottomLayout = null;
	private Button downloadButton = null;
	private Button cancelButton = null;
	private LinearLayout topLayout = null;
	private Button imgBackButton = null;
	private Button showDownloadButton = null;
	tf56.tradedriver.task.ImageLoader.LoadCallback shakeListener = new SharkImgLoadCallback(
			this);
	private Handler downloadHandler = new SharkImgHandler(
			this);

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shark_img);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		shakeUpLayout = (RelativeLayout) findViewById(R.id.shake_img_up);
		shakeDownLayout = (RelativeLayout) findViewById(R.id.shake_img_down);
		backButton = (Button) findViewById(R.id.btn_back);
		waitLayout = (LinearLayout) findViewById(R.id.lay_shark_wait);
		girlImage = (ImageView) findViewById(R.id.iv_girl_img);
		titleLayout = (FrameLayout) findViewById(R.id.flay_title);
		downloadBottomLayout = (LinearLayout) findViewById(R.id.lay_download_bottom);
		downloadButton = (Button) findViewById(R.id.btn_download_img);
		cancelButton = (Button) findViewById(R.id.btn_cancel_img);
		topLayout = (LinearLayout) findViewById(R.id.lay_top);
		imgBackButton = (Button) findViewById(R.id.btn_img_back);
		showDownloadButton = (Button) findViewById(R.id.btn_download);

		backButton.setOnClickListener(this);
		imgBackButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		showDownloadButton.setOnClickListener(this);
		girlImage.setOnClickListener(this);

		// Empties the temp download directory, which is also savePath, before the loader starts.
		tf56.tradedriver.util.DirectoryCleaner
				.clean(AppDirs.getTempDownloadDir(),
						false);
		tf56.tradedriver.task.ImageLoader.startWorker();
		tf56.tradedriver.task.ImageLoader.attachActivity(this);

		PowerManager pManager = (PowerManager) getSystemService(POWER_SERVICE);
		// ON_AFTER_RELEASE keeps the screen lit briefly after release; the lock is acquired in
		// onResume and released in onPause, so it is held only while the activity is in front.
		wakeLock = pManager.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE, "WakeLockActivity");

	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Time in milliseconds of the last accepted shake; the starting value of 0 lets the first
	 * shake through.
	 */
	private long lastShakeTime = 0;

	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// A shake is an X-axis acceleration above 12 m/s² in either direction, accepted at
			// most once per second. For example, readings of 13 at time 5000 and -14 at time 5600
			// give one load, because 600 is not above 1000.
			if ((Math.abs(values[0]) > 12)) {
				if (System.currentTimeMillis() - lastShakeTime > 1000) {
					// Shows the waiting view and hides the picture and both bars while the next
					// picture loads.
					waitLayout.setVisibility(View.VISIBLE);
					girlImage.setVisibility(View.GONE);
					topLayout.setVisibility(View.GONE);
					downloadBottomLayout.setVisibility(View.GONE);
					animateLayers();
					AppUtil.vibrate(this, 200);
					Handler handler = new Handler();
					// The one-second delay matches the 1000 ms animation, so loading starts once
					// the layers have opened.
					handler.postDelayed(new SharkImgLoadTask(this),
							1000);
					lastShakeTime = System.currentTimeMillis();// 延迟1秒后进行下一次加载，防止图片还没出来之前进行下一次的加载
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		// Each resume acquires once and each pause releases once, which keeps the
		// reference-counted lock balanced.
		wakeLock.acquire();
	}

	@Override
	protected void onStop() {
		sensorManager.unregisterListener(this);
		super.onStop();
	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(this);
		super.onPause();
		MobclickAgent.onPause(this);
		if (wakeLock != null) {
			wakeLock.release();
		}
	}

	private void animateLayers() {
		// Moves the upper layer up and the lower layer down, each by 40% of its own height, over
		// one second; setFillAfter keeps them open afterwards, so a 500-pixel layer ends 200
		// pixels from where it started.
		TranslateAnimation upAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -0.40f);
		upAnimation.setDuration(1000);
		upAnimation.setFillAfter(true);
		shakeUpLayout.startAnimation(upAnimation);

		TranslateAnimation downAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, +0.40f);
		downAnimation.setDuration(1000);
		downAnimation.setFillAfter(true);
		shakeDownLayout.startAnimation(downAnimation);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.iv_girl_img:
			// Tapping the picture toggles the top bar only when no load is in progress, that is,
			// when the waiting view is gone.
			if (waitLayout.getVisibility() == View.GONE) {
				if (topLayout.getVisibility() == View.GONE) {
					topLayout.setVisibility(View.VISIBLE);
				} else {
					topLayout.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.btn_img_back:
			finish();
			break;
		case R.id.btn_download:
			downloadBottomLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_download_img:
			// The picture URL is taken from the image view's tag and cast to String, so the tag
			// must hold a String or null; the file is saved to the temp download directory.
			progressHelper.show(this, "正在下载中..");
			SaveImageTask task = new SaveImageTask(this,
					downloadHandler, (String) girlImage.getTag(), savePath);
			task.execute();
			break;
		case R.id.btn_cancel_img:
			downloadBottomLayout.setVisibility(View.GONE);
			break;
		}
	}

}
