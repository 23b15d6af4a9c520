/*
 * Background job that opens a camera, wires it into the dialog's MediaRecorder, starts recording,
 * and then hands off to a once-a-second timer task. It prefers a front-facing camera. It writes
 * its results straight into the owning RecordVideoDialog's fields (camera, orientations,
 * recording). It also writes the camera into the static Chat.camera, so the dialog and Chat share
 * the opened camera.
 */
package tf56.tradedriver.ui;

import android.hardware.Camera;
import android.media.MediaRecorder;

import java.io.IOException;

import tf56.tradedriver.storage.CacheManager;

class CameraOpenTask implements Runnable {
	
	final RecordVideoDialog dialog;
	
	CameraOpenTask(RecordVideoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Set before anything else; RecordVideoDialog.dismiss clears it again after it releases
		// the camera.
		Chat.isExit = true;
		try {
			int cameraId = -1;
			int numberOfCameras = Camera.getNumberOfCameras();
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			// If several front cameras exist, the loop keeps overwriting cameraId, so the last
			// front camera found is the one chosen.
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					dialog.frontOrientation = cameraInfo.orientation;
					cameraId = i;
				} else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					dialog.backOrientation = cameraInfo.orientation;
				}
			}
			if (cameraId != -1) {
				dialog.camera = Camera.open(cameraId);
			} else {
				// No front camera was found, so the no-argument open takes the first back-facing
				// camera.
				dialog.camera = Camera.open();
			}
			Chat.camera = dialog.camera;
			// Recording is configured only when both the camera and the recorder exist; the
			// recorder is null once the dialog has been dismissed.
			if (dialog.camera != null && dialog.recorder != null) {
				Camera.Parameters param = dialog.camera.getParameters();
				dialog.camera.setDisplayOrientation(90);
				dialog.camera.setParameters(param);
				// The camera must be unlocked before MediaRecorder can take it over.
				dialog.camera.unlock();
				dialog.recorder.setCamera(dialog.camera);
				dialog.recorder.setPreviewDisplay(dialog.surfaceHolder.getSurface());
				// The sources are set before the output format and the encoders after it, as
				// MediaRecorder requires.
				dialog.recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
				dialog.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				dialog.recorder.setOutputFile(dialog.fileName);
				dialog.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				dialog.recorder.setVideoFrameRate(50); // 设置帧率、
				dialog.recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
				dialog.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				dialog.recorder.setMaxDuration(30000);// 最大30S
				// A front camera with a non-zero sensor orientation gets a 270-degree hint (sensor
				// orientation 270 gives hint 270); a front camera reporting 0, and any back
				// camera, gets 90.
				if (cameraId != -1) {//前置
					if (dialog.frontOrientation > 0) {
						dialog.recorder.setOrientationHint(270);
					} else {
						dialog.recorder.setOrientationHint(90);
					}
				} else {
					dialog.recorder.setOrientationHint(90);
				}
				dialog.recorder.prepare();
				dialog.recorder.start();
				dialog.recording = true;
				// The timer starts only once the recorder is running and recording is true, since
				// the timer loops on that flag.
				CacheManager.getInstance().threadPool.execute(new RecordTimerTask(this));
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

}
