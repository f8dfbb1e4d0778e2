/*
 * Prepares the recognizer on a background thread. On a run where owner.assetCopied is still false,
 * it copies the grammar data jsgf_clg.dat from the app's assets into the files directory. Every
 * run then deletes a leftover partialFile, rebuilds the owner's hotword map from its keywords, and
 * passes the copied file path and the map to the recognizer. It works directly on AsrManager's
 * package-private fields: it clears initialized at the start and sets it at the end, so
 * startListening refuses to begin while this task runs.
 */
package com.wellerix.travelphone.voice.asr;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

class AsrInitTask implements Runnable {
    final AsrManager owner;

    AsrInitTask(AsrManager manager) {
        super();
        owner = manager;
    }

    @Override
    public void run() {
        // copy from assets to data
        Log.e("START", "INIT");
        // Cleared first so that a startListening call made during this run reports loading instead
        // of using a half-prepared recognizer.
        owner.initialized = false;
        String dst = owner.context.getFilesDir() + "/jsgf_clg.dat";
        // assetCopied lives on the owner, so later runs skip the copy; it stays false when the
        // copy throws, so the next run tries again.
        if (!owner.assetCopied) {
            File file = new File(dst);
            if (file.exists()) {
                file.delete();
            }

            try (FileOutputStream fos = new FileOutputStream(dst);
                    InputStream is = owner.context.getAssets().open("jsgf_clg.dat")) {
                byte[] buffer = new byte[2048];
                while (true) {
                    int count = is.read(buffer);
                    // read returns -1 at end of stream, and the check also stops on a 0-byte read.
                    if (count <= 0) {
                        break;
                    }
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                owner.assetCopied = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File file = new File(owner.context.getFilesDir() + "/YunZhiSheng/asrfix/partialFile");

        if (file.exists()) {
            file.delete();
        }
        owner.hotwords = new HashMap();
        // Both hotword slots share the same list. With null or empty keywords the map stays empty,
        // but it is still passed to the recognizer.
        if (owner.keywords != null && !owner.keywords.isEmpty()) {
            owner.hotwords.put("cmdKeywords", owner.keywords);
            owner.hotwords.put("callUsual", owner.keywords);
        }
        owner.recognizer.c();
        owner.recognizer.c("wellerix");
        owner.recognizer.a("wellerix", dst, owner.hotwords);

        owner.initialized = true;
    }
}
