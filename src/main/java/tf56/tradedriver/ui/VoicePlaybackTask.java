/*
 * Tracks playback of chat's current voice clip by copying the player position into chat once a
 * second for each whole second of the clip. Afterwards it clears the playing state and asks the
 * handler to redraw.
 */
package tf56.tradedriver.ui;

import android.os.Message;
import android.os.Process;

class VoicePlaybackTask implements Runnable{
    final Chat chat;
    VoicePlaybackTask(Chat chat) {
        this.chat=chat;
    }

    public void run() {
        Process
                .setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // The loop count is the duration in whole seconds: 4500 ms gives 4 passes, and anything
        // under 1000 ms gives none.
        for (int i = 0; i < chat. mp.getDuration() / 1000; i++) {
            try {
                chat. voicePlayCurrentTime = chat. mp.getCurrentPosition();
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Playback is treated as finished here, whether or not the player has actually stopped.
        chat.voicePlayRid = 0;
        chat. animaition = null;
        chat. playVoice = true;
        Message msg = chat. handler.obtainMessage();
        msg.arg1 = 2;
        chat. handler.sendMessage(msg);
    }
}
