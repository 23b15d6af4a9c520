/*
 * Creates and starts a microphone MediaRecorder that writes AMR narrow-band audio to a new
 * timestamped .amr file in the audio cache directory. It stores the recorder and the file path on
 * chat, where the voice button's release handler stops the recorder and sends the file.
 */
package tf56.tradedriver.ui;

import android.media.MediaRecorder;

import java.io.IOException;

import tf56.tradedriver.storage.CacheManager;

class VoiceRecorderStarter implements Runnable{
    final Chat chat;

    VoiceRecorderStarter(Chat chat) {
        this.chat=chat;
    }

    public void run() {
        chat.recorder = new MediaRecorder();
        // MediaRecorder needs the audio source set, then the output format, then the encoder, then
        // the output file, all before prepare. Any other order throws IllegalStateException.
        chat.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        chat.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        chat.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        // The file name is the cache directory plus the current milliseconds plus ".amr", so each
        // press writes a new file.
        chat.saveAudioTempPath = CacheManager.getInstance().audioCacheDir + System.currentTimeMillis() + ".amr";
        chat.recorder.setOutputFile(chat.saveAudioTempPath);
        // A failed prepare or start is logged, and the recorder is released and cleared.
        try {
            chat.recorder.prepare();
            chat.recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            chat.recorder.release();
            chat.recorder = null;
        } catch (IOException e) {
            e.printStackTrace();
            chat.recorder.release();
            chat.recorder = null;
        }
    }
}
