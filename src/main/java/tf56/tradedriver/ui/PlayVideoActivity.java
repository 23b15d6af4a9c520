/*
 * Plays one video file, whose path arrives as the "videopath" extra, on a SurfaceView, with
 * back-button and completion handling supplied by separate classes. The MediaPlayer lives only as
 * long as the surface. surfaceCreated builds and starts it, surfaceDestroyed releases it and
 * clears the field, and onDestroy releases whatever player is still held.
 */
package tf56.tradedriver.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

public class PlayVideoActivity extends Activity implements SurfaceHolder.Callback {
	SurfaceView surfaceView;
	MediaPlayer mediaPlayer;
	String videoPath="";
	SurfaceHolder surfaceHolder;
	Button backButton;
    MediaPlayer.OnCompletionListener completionListener = new PlayVideoCompletionListener(this);
    @Override
	public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_video);
		videoPath = getIntent().getStringExtra("videopath");
		surfaceView=(SurfaceView) findViewById(R.id.play_video_surface);
		backButton=(Button) findViewById(R.id.play_video_backbtn);
		surfaceHolder=surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Push-buffer surfaces were needed for video on old platform versions; newer ones ignore
		// this call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		backButton.setOnClickListener(new PlayVideoCloseClick(this));
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		mediaPlayer=new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setDisplay(surfaceHolder);
		try 
		{
			mediaPlayer.setDataSource(videoPath);
			// prepare blocks until the file is ready; any failure is only printed, which leaves a
			// blank screen with no playback.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			// Clearing the field makes onDestroy return early instead of releasing the same player
			// twice.
			mediaPlayer=null;
		}
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if(mediaPlayer==null)
		{
			return;
		}
		if(mediaPlayer.isPlaying())
		{
			mediaPlayer.stop();
		}
		mediaPlayer.release();
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
