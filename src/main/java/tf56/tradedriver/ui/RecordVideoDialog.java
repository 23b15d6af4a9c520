/*
 * Full-screen dialog that records a video into the cache directory while showing elapsed time and
 * file size. When the surface is created, CameraOpenTask runs on the shared pool; it opens the
 * camera, starts the recorder and launches RecordTimerTask. That timer feeds seconds and fileSize
 * to RecordHandler for display. dismiss releases the recorder and camera and resets the static
 * Chat fields that the open task set. The fields are package-visible because those tasks read and
 * write them directly.
 */
package tf56.tradedriver.ui;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvedex.project.uc.R;

import java.text.DecimalFormat;

import tf56.tradedriver.storage.CacheManager;

/**
 * 视频录制窗口
 */
public class RecordVideoDialog extends Dialog implements SurfaceHolder.Callback {
	/**
	 * Output path: the cache directory, then the current milliseconds, then .mp4, fixed when the
	 * dialog is constructed.
	 */
	String fileName;
	MediaRecorder recorder;
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	int seconds = 0;// 录制时间
	long fileSize = 0;// 文件大小
	TextView timeText, sizeText;
	Camera camera;
	boolean stopped = false;
	Context context;
	boolean recording = false;
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs the dialog.
	 */
	RecordHandler handler = new RecordHandler();
	/**
	 * Sensor orientations filled in by CameraOpenTask while it scans the cameras.
	 */
	int frontOrientation = 0;
	int backOrientation = 0;

	public RecordVideoDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.fileName = CacheManager.getInstance().videoCacheDir + System.currentTimeMillis() + ".mp4";
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.record_video_dialog);
		// The recorder exists before the surface callback is registered, so CameraOpenTask finds
		// it once the surface comes up.
		recorder = new MediaRecorder();
		surfaceView = (SurfaceView) findViewById(R.id.videoView);
		timeText = (TextView) findViewById(R.id.record_video_time);
		sizeText = (TextView) findViewById(R.id.record_video_size);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The camera is released only while a recorder is still present; a second dismiss finds
		// recorder null and does nothing.
		if (recorder != null) {
			recorder.reset();
			recorder.release();
			recorder = null;
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				recording = false;
				Chat.camera = null;
				Chat.isExit = false;
			}
		}
	}

	/**
	 * CameraOpenTask only keeps a reference to this dialog here; the camera is not touched until
	 * surfaceCreated submits the task.
	 */
	public Runnable recordTask = new CameraOpenTask(this);

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Camera opening and recorder setup run on the pool rather than on the UI thread.
		CacheManager.getInstance().threadPool.execute(recordTask);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	class RecordHandler extends Handler {
		public RecordHandler() {
		}

		public RecordHandler(Looper L) {
			super(L);
		}

		// 子类必须重写此方法,接受数据
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// One-digit seconds are zero-padded, so 5 shows as 05.
			if (seconds < 10) {
				timeText.setText("正在录制视频   0" + seconds);
			} else {
				timeText.setText("正在录制视频   " + seconds);
			}
			DecimalFormat decimalFormat = new DecimalFormat("#0.0");
			String fileSizeStr = "";
			// A size strictly above 1 MiB is shown in megabytes and one strictly above 1 KiB in
			// kilobytes; anything else is shown in bytes. For example, 1572864 gives 1.5M, 2048
			// gives 2.0K, and exactly 1024 gives 1024B.
			if (fileSize > 1048576) {
				fileSizeStr = decimalFormat.format(fileSize
						* 1.0 / 1048576.0)
						+ "M";
			} else if (fileSize > 1024) {
				fileSizeStr = decimalFormat
						.format(fileSize * 1.0 / 1024.0) + "K";
			} else {
				fileSizeStr = fileSize + "B";
			}
			sizeText.setText("所需流量  " + fileSizeStr);
		}
	}
}
