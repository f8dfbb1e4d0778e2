/*
 * Stand-in for the speech cloud SDK's recognizer (a microphone and a cloud server): each listening
 * session takes the next utterance from device.Microphone and reports it to the listener on the main
 * thread, in the callback order and the JSON result form of the SDK ({"ws":[{"cw":[{"w":..}]}]}).
 * Nothing said ends the session with a no-speech error.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import device.Microphone;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        recognizer.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(ErrorCode.SUCCESS);
            }
        });
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /**
     * Listens for one utterance; the end of speech is detected as the SDK's VAD does
     */
    public int startListening(final RecognizerListener listener) {
        this.listener = listener;
        final String text = Microphone.listen();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (SpeechRecognizer.this.listener != listener) {
                    return;
                }
                SpeechRecognizer.this.listener = null;
                listener.onEndOfSpeech();
                if (text == null) {
                    listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
                    return;
                }
                listener.onVolumeChanged(text.length());
                listener.onResult(new RecognizerResult(toJson(text)), true);
            }
        });
        return ErrorCode.SUCCESS;
    }

    /**
     * Ends the session early: what was said so far is still recognised
     */
    public void stopListening() {
    }

    static String toJson(String text) {
        try {
            JSONArray words = new JSONArray();
            words.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", text))));
            return new JSONObject().put("ws", words).put("ls", true).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
