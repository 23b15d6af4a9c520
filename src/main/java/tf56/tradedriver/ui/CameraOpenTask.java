package tf56.tradedriver.ui;

import android.hardware.Camera;
import android.media.MediaRecorder;

import java.io.IOException;

import tf56.tradedriver.storage.CacheManager;

class CameraOpenTask implements Runnable {
	
	final RecordVideoDialog a;
	
	CameraOpenTask(RecordVideoDialog aRecordVideoDialog) {
		this.a = aRecordVideoDialog;
	}

	@Override
	public void run() {
		Chat.isExit = true;
		try {
			int cameraId = -1;
			int numberOfCameras = Camera.getNumberOfCameras();
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					a.frontOrientation = cameraInfo.orientation;
					cameraId = i;
				} else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					a.backOrientation = cameraInfo.orientation;
				}
			}
			if (cameraId != -1) {
				a.camera = Camera.open(cameraId);
			} else {
				a.camera = Camera.open();
			}
			Chat.camera = a.camera;
			if (a.camera != null && a.recorder != null) {
				Camera.Parameters param = a.camera.getParameters();
				a.camera.setDisplayOrientation(90);
				a.camera.setParameters(param);
				a.camera.unlock();
				a.recorder.setCamera(a.camera);
				a.recorder.setPreviewDisplay(a.surfaceHolder.getSurface());
				a.recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
				a.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				a.recorder.setOutputFile(a.fileName);
				a.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				a.recorder.setVideoFrameRate(50); // 设置帧率、
				a.recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
				a.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				a.recorder.setMaxDuration(30000);// 最大30S
				if (cameraId != -1) {//前置
					if (a.frontOrientation > 0) {
						a.recorder.setOrientationHint(270);
					} else {
						a.recorder.setOrientationHint(90);
					}
				} else {
					a.recorder.setOrientationHint(90);
				}
				a.recorder.prepare();
				a.recorder.start();
				a.recording = true;
				CacheManager.getInstance().threadPool.execute(new RecordTimerTask(this));
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

}
