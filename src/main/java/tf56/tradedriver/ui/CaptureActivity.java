/*
 * Scans a code with the camera and returns its text to the caller. onResume opens the camera at
 * once if the preview surface already exists, or waits for surfaceCreated. Opening the camera
 * creates the ScanHandler, which drives decoding and ends in handleDecode. handleDecode beeps and
 * vibrates, sets RESULT_OK with the text under "result", and finishes. onPause stops the handler
 * and closes the camera, and onDestroy releases the timer and beep player.
 */
package tf56.tradedriver.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Vector;

import tf56.zxing.camera.CameraManager;
import tf56.zxing.decoding.InactivityTimer;
import tf56.zxing.decoding.ScanHandler;
import tf56.zxing.view.ViewfinderView;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	private ScanHandler scanHandler;
	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether the
	 * camera can be opened right away.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private View backButton;
	
	private final MediaPlayer.OnCompletionListener beepListener = new CaptureBeepCompletionListener(this);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		// CameraManager is initialized here so that onResume and onPause can ask for its instance.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		backButton = findViewById(R.id.btn_back);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		backButton.setOnClickListener(new CaptureCloseListener(this));
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		if (this.hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// Without a surface the camera cannot open yet; surfaceCreated opens it once the
			// surface exists.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		this.decodeFormats = null;
		this.characterSet = null;
		this.playBeep = true;
		// The beep plays only in normal ringer mode. Silent or vibrate mode turns it off, while
		// vibration stays on.
		if (((AudioManager) getSystemService(AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			this.playBeep = false;
		}
		initBeepSound();
		this.vibrate = true;
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The handler is stopped before the camera driver closes, so decoding ends first. It is
		// nulled so that the next initCamera builds a new one.
		if (this.scanHandler != null) {
			this.scanHandler.quitSynchronously();
			this.scanHandler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	protected void onDestroy() {
		this.inactivityTimer.shutdown();
		if (this.beepPlayer != null) {
			this.beepPlayer.release();
			this.beepPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * 扫描结果的回调
	 * 
	 * @param result
	 * @param barcode
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		this.inactivityTimer.onActivity();
		playBeepAndVibrate();
		String scanResultString = result.getText();
		// Empty text shows a toast and finishes without setResult, so the caller receives the
		// default canceled result.
		if (scanResultString.equals("")) {
			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			System.out.println("Result:" + scanResultString);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", scanResultString);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}
		this.finish();
	}

	private void initCamera(SurfaceHolder holder) {
		try {
			CameraManager.getInstance().openDriver(holder);
		}
		catch (IOException e) {
			return;

		} catch (RuntimeException e) {
			return;
		}
		if (scanHandler == null) {
			scanHandler = new ScanHandler(this, this.decodeFormats, this.characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated callback from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return this.viewfinderView;
	}

	/**
	 * Returns null until the camera has been opened, and again after onPause.
	 */
	public Handler getHandler() {
		return scanHandler;
	}

	public void drawViewfinder() {
		this.viewfinderView.drawViewfinder();
	}

	private static final float BEEP_VOLUME = 0.10f;

	private static final long VIBRATE_DURATION = 200L;

	private void initBeepSound() {
		// The player is created once and reused across resumes, and the volume keys then control
		// the music stream. A failed load leaves beepPlayer null, so playBeepAndVibrate skips the
		// sound.
		if (this.playBeep && (this.beepPlayer == null)) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			this.beepPlayer = new MediaPlayer();
			this.beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.beepPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				this.beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// The beep plays at 0.10 volume on both left and right channels.
				this.beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				this.beepPlayer.prepare();
			} catch (IOException e) {
				this.beepPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if ((this.playBeep) && (this.beepPlayer != null)) {
			this.beepPlayer.start();
		}
		if (this.vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}
}
