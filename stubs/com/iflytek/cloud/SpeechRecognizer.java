// Stand-in for the iFlytek MSC recognizer.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek MSC recognizer: nothing is recorded. A session "hears" the text of the
 * system property tradedriver.speech and returns it as one final dictation result
 * ({"sn":1,"ls":true,"ws":[{"cw":[{"w":TEXT}]}]}); without the property it reports that no speech
 * was heard.
 */
public class SpeechRecognizer {

    public static final String TEXT_PROPERTY = "tradedriver.speech";
    /** Error code reported when no speech was heard. */
    public static final int ERROR_NO_SPEECH = 10118;

    private static final long STEP_MS = 300L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startListening(final RecognizerListener recognizerListener) {
        handler.removeCallbacksAndMessages(null);
        this.listener = recognizerListener;
        final String text = System.getProperty(TEXT_PROPERTY);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != recognizerListener) {
                    return;
                }
                recognizerListener.onBeginOfSpeech();
                recognizerListener.onVolumeChanged(text == null || text.length() == 0 ? 0 : 5);
            }
        }, STEP_MS);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != recognizerListener) {
                    return;
                }
                listener = null;
                recognizerListener.onEndOfSpeech();
                if (text == null || text.length() == 0) {
                    recognizerListener.onError(new SpeechError(ERROR_NO_SPEECH, "no speech heard"));
                } else {
                    recognizerListener.onResult(new RecognizerResult(toResultJson(text)), true);
                }
            }
        }, 2 * STEP_MS);
        return 0;
    }

    static String toResultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends listening: the result of the session still comes. */
    public void stopListening() {
    }

    /** Drops the session: no further callbacks. */
    public void cancel() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
