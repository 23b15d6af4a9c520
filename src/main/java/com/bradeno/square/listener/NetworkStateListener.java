package com.bradeno.square.listener;

/**
 * Told by NetworkStateDispatcher when the radio stream starts or stops playing.
 */
public interface NetworkStateListener {
    void onPlayStateChanged(boolean playing);
}
