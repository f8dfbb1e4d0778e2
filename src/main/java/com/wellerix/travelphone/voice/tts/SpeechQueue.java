/*
 * A singleton that feeds queued speech items to a TtsEngine one at a time. init creates a
 * TtsManager, makes this queue its callback and schedules run on the Handler. From then on, run
 * reposts itself every 200 ms. Whenever the engine is ready and idle and the queue is not paused,
 * it drops expired items from the head and speaks the first one still live. Engine start and
 * finish events are passed to every registered SpeakCallback, including a TaskCallbackAdapter
 * added for each item that has a task.
 */
package com.wellerix.travelphone.voice.tts;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

public class SpeechQueue implements SpeakCallback, Runnable {

    TtsEngine engine;
    public Context context;
    public Handler handler;
    boolean paused = false;
    static SpeechQueue instance;
    /**
     * Holds SpeechItem objects; the head is the next item to speak.
     */
    ArrayList pending = new ArrayList();
    ArrayList listeners = new ArrayList();


    /**
     * Iterates over a copy, because TaskCallbackAdapter removes itself from listeners while its
     * callback is running.
     */
    @Override
    public void onStart() {
        ArrayList localListeners = new ArrayList(this.listeners);
        for (int i = 0; i < localListeners.size(); i++) {
            ((SpeakCallback) localListeners.get(i)).onStart();
        }
    }


    @Override
    public void onFinish() {
        ArrayList localListeners = new ArrayList(this.listeners);
        for (int i = 0; i < localListeners.size(); i++) {
            ((SpeakCallback) localListeners.get(i)).onFinish();
        }
    }


    /**
     * Created on the first call; init must run before run or pause can use the engine and handler.
     */
    public static SpeechQueue getInstance() {
        if (instance == null) {
            instance = new SpeechQueue();
        }
        return instance;
    }


    private SpeechQueue() {

    }


    public void init(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.engine = new TtsManager(this.context);
        handler.postDelayed(this, 200);
        this.engine.setCallback(this);
    }


    @Override
    public void run() {
        // Reposting first keeps the 200 ms polling going on every tick, whatever the loop does.
        this.handler.postDelayed(this, 200);
        while (true) {
            if (!this.pending.isEmpty()) {
                if (this.engine.isSpeaking()) {
                    break;
                }
                if (!this.engine.isReady()) {
                    break;
                } else {
                    SpeechItem speechItem = (SpeechItem) this.pending.get(0);
                    SpeechTask task = speechItem.task;
                    // Example: with expireAt 1000 and a current time of 1500, onTimeout fires, the
                    // item is removed, and the loop checks the next one.
                    if ((speechItem.expireAt == -1) || (speechItem.expireAt > System.currentTimeMillis())) {
                        // When paused, the live head item stays queued and the loop stops; after
                        // resume, the next tick speaks it.
                        if (!this.paused) {
                            this.pending.remove(0);
                            if (task != null) {
                                // The adapter is added before speak so that it receives this
                                // utterance's onStart.
                                addListener(new TaskCallbackAdapter(this, task));
                            }
                            engine.speak(speechItem.text);
                        }
                        break;
                    } else {
                        if (speechItem.task != null) {
                            speechItem.task.onTimeout();
                        }
                        this.pending.remove(0);
                    }
                }
            } else {
                break;
            }
        }

    }


    /**
     * The interrupted item was already removed from pending, so it is not spoken again.
     */
    public void pause() {
        this.engine.stop();
        this.paused = true;
    }


    public void resume() {
        this.paused = false;
    }


    /**
     * Duplicates are detected with equals, so the same callback is registered only once.
     */
    public void addListener(SpeakCallback listener) {
        if (!listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }


    public void removeListener(SpeakCallback listener) {
        this.listeners.remove(listener);
    }
}
