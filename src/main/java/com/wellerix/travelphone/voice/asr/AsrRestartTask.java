/*
 * Rebuilds an AsrManager's recognizer: it detaches the manager from the old instance, clears
 * wokenUp, and calls configure again with the saved keywords and words.
 */
package com.wellerix.travelphone.voice.asr;

import com.b.b.d;

class AsrRestartTask implements Runnable {
    final AsrManager owner;

    AsrRestartTask(AsrManager manager) {
        super();
        owner = manager;
    }

    @Override
    public void run() {
        owner.recognizer.a(1401, "");
        owner.recognizer.a((d) null);
        owner.wokenUp = false;
        owner.configure(owner.context, owner.keywords, owner.words);
    }
}
