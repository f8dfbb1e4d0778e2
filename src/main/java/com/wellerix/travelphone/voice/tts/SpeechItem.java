/*
 * One queued utterance: its text, an optional task to notify, and an expiry time.
 */
package com.wellerix.travelphone.voice.tts;

class SpeechItem {
    public String text;

    public SpeechTask task;
    /**
     * Milliseconds on the System.currentTimeMillis clock; -1 means the item never expires.
     */
    public long expireAt;
}
