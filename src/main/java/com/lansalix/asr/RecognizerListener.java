package com.lansalix.asr;

/**
 * Callbacks of the native recognizer and its recorder
 */
public interface RecognizerListener
{
    void onAudioData(boolean flag, byte buffer[], int offset, int length);

    void onCancel();

    void onEnd(int code);

    void onError(int code);

    void onEvent(int type, int arg, Object obj);

    void onPause();

    void onResult(String result, boolean isFinal);

    void onResume();

    void onStart();

    void onStop();

    void onTimeout();

    void onVolumeChanged(int volume);
}
