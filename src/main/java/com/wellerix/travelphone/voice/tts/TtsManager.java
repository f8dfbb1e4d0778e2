/*
 * A TtsEngine built on the speech library's SpeechSynthesizer. The constructor registers the app
 * id from resources and creates the synthesizer with a TtsInitListener, which sets ready once init
 * succeeds. It then applies voice, speed, volume and pitch from string resources. speak interrupts
 * any current utterance and passes this object as the synthesizer's listener. onSpeakBegin and
 * onCompleted are relayed to the single SpeakCallback, which SpeechQueue sets to itself.
 */
package com.wellerix.travelphone.voice.tts;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.wellerix.travelphone.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

public class TtsManager implements TtsEngine, SynthesizerListener {

    private final String TAG = "TTSManager";
    private Context context;
    SpeakCallback callback;
    /**
     * Package-private so TtsInitListener can set it; it stays false until init reports code 0.
     */
    boolean ready = false;
    /**
     * While true, speak does nothing, so no onStart or onFinish follows.
     */
    private Boolean muted = false;
    private SpeechSynthesizer synthesizer;
    private InitListener initListener = new TtsInitListener(this);

    public TtsManager(Context context) {

    	this.context = context;
        // With app_id "abc", the parameter string becomes "appid=abc,force_login=true".
        SpeechUtility.createUtility(this.context, String.format("%s=%s,%s=true", "appid",
                this.context.getString(R.string.app_id), "force_login"));
        this.synthesizer = SpeechSynthesizer.createSynthesizer(this.context, this.initListener);
        applyVoiceParams();
    }

    @Override
    public void speak(String speech) {
        if (!this.muted) {
            // Stopping first makes a new speak cut off the current utterance instead of
            // overlapping it.
            if (this.synthesizer.isSpeaking()) {
                this.synthesizer.stopSpeaking();
            }
            this.synthesizer.startSpeaking(speech, this);
        }
    }

    @Override
    public boolean isSpeaking() {
        return this.synthesizer.isSpeaking();
    }

    @Override
    public void stop() {
        if (this.synthesizer != null) {
            this.synthesizer.stopSpeaking();
        }
    }

    @Override
    public void setCallback(SpeakCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    /**
     * Parameter values are read from string resources, so changing the default voice settings does
     * not need a code change.
     */
    private void applyVoiceParams() {
        this.synthesizer.setParameter("voice_name", this.context.getString(R.string.preference_default_tts_role));
        this.synthesizer.setParameter("speed", "" + this.context.getString(R.string.preference_default_tts_speed));
        this.synthesizer.setParameter("volume", "" + this.context.getString(R.string.preference_default_tts_volume));
        this.synthesizer.setParameter("pitch", "" + this.context.getString(R.string.preference_default_tts_pitch));
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
    }

    /**
     * Finish is reported even when error is non-null, so the queue's listeners still move on after
     * a failed utterance.
     */
    @Override
    public void onCompleted(SpeechError error) {
    	if (callback != null)
            this.callback.onFinish();
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }

    /**
     * Relays the start of speech to the registered callback, which in SpeechQueue's case fans it
     * out to its listeners.
     */
    @Override
    public void onSpeakBegin() {
    	if (callback != null)
            this.callback.onStart();
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        Log.d(TAG, "onSpeakProgress");
    }

    @Override
    public void onSpeakResumed() {
        Log.d(TAG, "onSpeakResumed");
    }

    /**
     * Used by TtsInitListener to report a failed init.
     */
    final void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
