/*
 * Plays one notification sound at a volume matched to the music stream. loadSounds, called from
 * MqttPushClient.init, must run before playSound, which uses the pool and map it creates. release
 * frees the pool on destroy.
 */
package com.business.api;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bradeno.push.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 声音提醒
 */
public class SoundManager {
    private SoundPool mSoundPool;
    private int mStreamID;
    private Map<Integer, Integer> mSoundsMap;

    private SoundManager() {
    }

    private static class SoundManagerHolder {
        static SoundManager instance = new SoundManager();
    }

    public static SoundManager getInstance() {
        return SoundManagerHolder.instance;
    }

    /**
     * 播放设定声音
     */
    public void playSound(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume is the music stream's current level over its maximum, e.g. 5 of 15 plays at about
        // 0.33 on both channels.
        float volume = streamVolumeCurrent / streamVolumeMax;
        mSoundPool.play(mSoundsMap.get(1), volume, volume, 1, 0, 1f);
    }

    /**
     * 初始化声音池
     */
    public void loadSounds(Context context) {
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        mSoundsMap = new HashMap<Integer, Integer>();
        // Key 1 maps to the sound id the pool returns, and playSound looks it up under the same
        // key.
        mSoundsMap.put(1, mSoundPool.load(context, R.raw.notify_sound, 1));
    }

    /**
     * 释放声音池
     */
    public void release() {
        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }
}
