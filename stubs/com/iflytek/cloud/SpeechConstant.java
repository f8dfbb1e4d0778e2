/*
 * Stand-in for the speech cloud SDK (microphone, speaker and cloud recognition are a device and a
 * server): only the members the app calls. See SpeechRecognizer and SpeechSynthesizer.
 */
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String ASR_PTT = "asr_ptt";
    public static final String ASR_AUDIO_PATH = "asr_audio_path";
    public static final String ENGINE_MODE = "engine_mode";
    public static final String MODE_MSC = "msc";
}
