/*
 * Plays the video file named by the "videopath" extra on a SurfaceView. The MediaPlayer lives only
 * while the surface exists: it is created, prepared and started in surfaceCreated and released in
 * surfaceDestroyed, because it draws into that surface. Playback completion and the back button
 * are handled by listeners built with this activity.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import com.bradeno.tradedriver.base.BaseActivity;

import tf56.tradedriver.test.R;

/**
 * 
 * 描述：播放视频 
 */
public class PlayVideoActivity extends BaseActivity implements
		SurfaceHolder.Callback {

	SurfaceView surfaceView;
	Button backButton;
	SurfaceHolder surfaceHolder;
	MediaPlayer mediaPlayer;
	String videoPath = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.play_video);
		videoPath = getIntent().getStringExtra("videopath");
		surfaceView = (SurfaceView) findViewById(R.id.play_video_surface);
		backButton = (Button) findViewById(R.id.play_video_backbtn);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Required for video surfaces on old platform versions; newer versions ignore it.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		backButton.setOnClickListener(new BackButtonClickListener(this));
	}

	MediaPlayer.OnCompletionListener completionListener = new VideoCompletionListener(this);

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setDisplay(surfaceHolder);
		try {
			mediaPlayer.setDataSource(videoPath);// 设置数据源
			// prepare blocks the UI thread until the file is ready. Any failure, such as a bad
			// path, is only logged, leaving the player unstarted.
			mediaPlayer.prepare();// 同步准备
			mediaPlayer.start();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Cleared, so onDestroy does not release the same player a second time.
			mediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If the surface is still alive here, the player is stopped when playing and then
		// released.
		if (mediaPlayer == null) {
			return;
		}
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.release();
	}

}
