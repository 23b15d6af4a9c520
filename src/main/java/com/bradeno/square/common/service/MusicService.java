/*
 * Plays one network audio stream in a background service driven by start commands. onStartCommand
 * reads an int command and either builds a fresh MediaPlayer and prepares it asynchronously, or
 * pauses or resumes the current one. The prepared and playWhenPrepared flags let a pause or resume
 * that arrives while the stream is still loading decide whether onPrepared starts playback. The
 * player belongs to this service alone and is released on a new play, on an error and on destroy.
 */
package com.bradeno.square.common.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.square.dispatcher.NetworkStateDispatcher;

import java.io.IOException;

/**
 * Plays the online radio's stream in the background. The radio screen sends it commands in the
 * "action" extra: 0 plays "musicUrl", 1 pauses, 2 goes on playing after a pause. Every change of
 * the play state goes out through NetworkStateDispatcher. Starting a stream without Wi-Fi asks
 * the radio screen (broadcast "com.lujing.showradiodialog") whether to go on using mobile data.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with that manager in this
     * process get it.
     */
    public static final String ACTION_SHOW_DATA_DIALOG = "com.lujing.showradiodialog";

    /**
     * Command codes are matched against the "action" extra; an intent without the extra reads -1
     * and falls to default, which does nothing.
     */
    private static final int PLAY = 0;
    private static final int PAUSE = 1;
    private static final int GO_ON = 2;

    /**
     * player is null when nothing is loaded. prepared stays false from creation until onPrepared.
     * playWhenPrepared holds the latest pause or resume wish made while loading.
     */
    private MediaPlayer player;
    private boolean prepared;
    private boolean playWhenPrepared;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so clients can only drive the service through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            switch (intent.getIntExtra("action", -1)) {
                case PLAY:
                    play(intent.getStringExtra("musicUrl"));
                    break;
                case PAUSE:
                    // MediaPlayer does not allow pause before it is prepared, so a pause while
                    // loading only records the wish, and listeners are told "stopped" at once.
                    if (player != null && !prepared) {
                        playWhenPrepared = false;
                        NetworkStateDispatcher.getInstance().notifyChanged(false);
                    } else if (player != null && player.isPlaying()) {
                        player.pause();
                        NetworkStateDispatcher.getInstance().notifyChanged(false);
                    }
                    break;
                case GO_ON:
                    // A resume while loading only re-arms the flag; listeners hear "playing" only
                    // when onPrepared really starts.
                    if (player != null && !prepared) {
                        playWhenPrepared = true;
                    } else if (player != null && !player.isPlaying()) {
                        player.start();
                        NetworkStateDispatcher.getInstance().notifyChanged(true);
                    }
                    break;
                default:
                    break;
            }
        }
        // If the system kills the service, it is not recreated, so the stream does not restart by
        // itself.
        return START_NOT_STICKY;
    }

    private void play(String url) {
        // A null or empty url leaves whatever is playing untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Release first, so at most one player exists and each play starts from a fresh one.
        release();
        player = new MediaPlayer();
        prepared = false;
        // By default playback starts once prepared; a PAUSE that arrives before then clears this.
        playWhenPrepared = true;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(url);
            // prepareAsync returns at once, and onPrepared or onError follows later.
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogUtil.e("MusicService", "cannot play " + url + ": " + e.getMessage());
            // When setup fails, the player is dropped so the service is idle again, and listeners
            // are told it stopped.
            release();
            NetworkStateDispatcher.getInstance().notifyChanged(false);
            return;
        }
        // The dialog request goes out after loading has begun, so the stream keeps loading while
        // the user decides; only the exact text "WIFI" from AppUtil counts as Wi-Fi.
        if (!"WIFI".equals(AppUtil.getNetworkType(this))) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_SHOW_DATA_DIALOG));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // This is set even when playback does not start, so a later resume can call start
        // directly.
        prepared = true;
        if (!playWhenPrepared) {
            return;
        }
        mp.start();
        NetworkStateDispatcher.getInstance().notifyChanged(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        NetworkStateDispatcher.getInstance().notifyChanged(false);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        NetworkStateDispatcher.getInstance().notifyChanged(false);
    }

    /**
     * The field is nulled, so a second call does nothing and the null checks elsewhere see the
     * service as idle.
     */
    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        // isPlaying is read before release, because a released player cannot be asked. Listeners
        // hear "stopped" only if it was playing, so a paused stream is not reported twice.
        boolean wasPlaying = player != null && player.isPlaying();
        release();
        if (wasPlaying) {
            NetworkStateDispatcher.getInstance().notifyChanged(false);
        }
        super.onDestroy();
    }
}
