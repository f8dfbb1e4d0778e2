/*
 * Connects one SpeechTask to the queue's listener list: it forwards start and finish, then
 * unregisters itself after finish.
 */
package com.wellerix.travelphone.voice.tts;

class TaskCallbackAdapter implements SpeakCallback {
    final SpeechQueue queue;
    final SpeechTask task;

    TaskCallbackAdapter(SpeechQueue speechQueue, SpeechTask speechTask) {
        super();
        queue = speechQueue;
        task = speechTask;
    }

    @Override
    public void onStart() {
        task.onStart();
    }

    @Override
    public void onFinish() {
        task.onFinish();
        queue.removeListener(this);
    }
}
