/*
 * Voice message that records, uploads, publishes and plays an AMR clip. startRecording takes audio
 * focus and stamps the start time, stopRecording turns that stamp into elapsed milliseconds, and
 * checkDuration must come after it to validate and keep whole seconds. sendTo uploads the file and
 * publishes the upload result with the duration over MQTT, and AudioSendCallback records the
 * outcome. Playback toggles between a fresh MediaPlayer and stop, and reports 1000 to the handler
 * on start and stop and 1001 when setup fails.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.business.api.MqttPushClient;
import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.tfmessage.business.VoiceRecorder;

public class AudioMessage extends ChatMessage {
	VoiceRecorder recorder;
	/**
	 * Holds the start time in milliseconds while recording; after stopRecording it holds the
	 * elapsed milliseconds, which checkDuration reads.
	 */
	private long startTime;
	MediaPlayer player;
	/**
	 * Duration in seconds that goes into the payload; it stays 1 until checkDuration or setSeconds
	 * changes it.
	 */
	private int seconds = 1;
	boolean playing;
	/**
	 * Must be set before requestFocus runs, because the AudioManager is looked up through it;
	 * startRecording and play set it first.
	 */
	private Context context;
	private AudioManager.OnAudioFocusChangeListener focusListener = null;
	private AudioManager audioManager = null;

	public AudioMessage(boolean own) {
		super(own);
	}

	public AudioMessage() {
		this(false);
	}

	@Override
	public String getTypeName() {
		return AppConstants.VOICE_CONTENT_TYPE;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public boolean isPlaying() {
		return playing;
	}

	private void requestFocus() {
		if(null == audioManager){
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}
		int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
		}
		
	}
	
	final void abandonFocus(){
		if(audioManager != null)
			audioManager.abandonAudioFocus(focusListener);
	}

	public void startRecording(Context context) {
		this.context = context;
		
		requestFocus();
		startTime = System.currentTimeMillis();
		
		RecorderStartTask task = new RecorderStartTask(this);
	}

	public void stopRecording() {
		// Reuses startTime for the elapsed time: a recording started at 10000 ms and stopped at
		// 12500 ms leaves 2500.
		startTime = System.currentTimeMillis() - startTime;
		
		try {
			if (null != recorder) {
				recorder.stop();
				recorder = null;
			}
			
			abandonFocus();
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sendTo(String phone, BackgroundTask task) throws BusinessException {
		super.sendTo(phone, task);
		String fileName = upload(false);
		StringBuffer buffer = new StringBuffer(fileName);
		buffer.append(",").append("Audio").append(",").append(seconds);
		// The payload is the upload result, the word Audio and the seconds, such as name,Audio,5.
		MqttPushClient.getInstance().publish(phone, buffer.toString(), true, new AudioSendCallback(this, task));
	}

	public int checkDuration() {
		// Truncates to whole seconds. 2500 ms gives 2 and returns 0; 999 ms gives 0 and returns
		// 3004; 60000 ms gives 60 and returns 3005. Only values from 1 to 59 are stored.
		long seconds = startTime/1000;
		if(seconds < 1){
			return 3004;
		}else if(seconds > 59){
			return 3005;
		}else{
			this.seconds = (int)seconds;
			return 0;
		}
	}
	
	@Override
	public void play(Context context, ResultHandler handler) {
		super.play(context, handler);
		
		this.context = context;
		// A player that is playing gets stopped; otherwise a new player is started and the message
		// is marked read.
		if (null != player)
		{
			if (player.isPlaying())
			{
				stop(handler);
			}
			else
			{
				startPlaying(context, handler);
				
				markRead();
			}
		}
		else
		{
			startPlaying(context, handler);
			
			markRead();
		}
	}
	
	@Override
	public void stop(ResultHandler handler) {
		abandonFocus();
		// Focus is released even when nothing is playing, but the flag and the 1000 notice change
		// only for an active player.
		if (null != player && player.isPlaying())
		{
			player.stop();
			
			playing = false;
			
			if (null != handler)
			{
				handler.sendEmptyMessage(1000);
			}
		}
	}

	/**
	 * The handler must be non-null here, unlike in stop. Any old player is released before a new
	 * one is built, and playing is set and 1000 sent as soon as preparation is requested, not once
	 * the sound starts.
	 */
	private void startPlaying(Context context, ResultHandler handler) {
		requestFocus();
		if (null != player)
		{
			player.release();
		}
		player = new MediaPlayer();
		try
		{
			Uri uri = Uri.parse(getPath());
			player.setDataSource(context, uri);
			player.prepareAsync();
			player.setOnPreparedListener(new PlayerPreparedListener(this, handler));
			player.setOnCompletionListener(new StopOnCompletionListener(this));
			
			playing = true;
			handler.sendEmptyMessage(1000);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			handler.sendEmptyMessage(1001);
		}
	}

	@Override
	protected String newFilePath() {
		StringBuffer buffer = new StringBuffer(TfApplication.getInstance().audioCacheDir);
		buffer.append(System.currentTimeMillis()).append(".amr");
		return buffer.toString();
	}
	
	@Override
	public boolean isFileValid() {
		return FileUtil.exists(path);
	}

	@Override
	public String getDisplayText() {
		return "[语音]";
	}

	/**
	 * The stored row's duration is the message's length in seconds.
	 */
	public int getDuration() {
		return getSeconds();
	}

	public void setDuration(int duration) {
		setSeconds(duration);
	}
}
