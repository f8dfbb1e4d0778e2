/*
 * Runs voice-command sessions on the recognizer field. configure creates that object and passes
 * this manager to it. Event 1129 starts AsrInitTask through loadGrammar, and startListening only
 * begins once that task has set initialized. The result callback parses the JSON payload. Local
 * results carry XML, which becomes a VoiceResult through the parser given to startListening, or
 * through a NameCommandParser for wakeup-mode results. The result goes once to the stored
 * RecognizerStateListener, which is then cleared. AsrInitTask and AsrRestartTask read and write
 * the package-private fields.
 */
package com.wellerix.travelphone.voice.asr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.b.b.c;
import com.b.b.d;
import com.wellerix.travelphone.voice.VoiceResult;
import com.wellerix.travelphone.voice.tts.SpeechQueue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AsrManager extends AsrBase implements d {

    c recognizer;
    ArrayList pendingResults = new ArrayList();
    CommandParser parser;
    boolean assetCopied = false;
    RecognizerStateListener listener;
    /**
     * volatile because the ASRINIT thread writes it while startListening reads it on the caller's
     * thread.
     */
    volatile boolean initialized = false;
    Handler handler;
    WakeupListener wakeupListener;
    /**
     * Set when event 3105 arrives; AsrRestartTask clears it.
     */
    boolean wokenUp = false;
    /**
     * Stays true until the first startListening call; while true, event 3105 switches the
     * recognizer to the "wakeup" grammar.
     */
    boolean notStarted = true;
    Runnable restartTask = new AsrRestartTask(this);
    Context context;
    ArrayList words;
    /**
     * Kept so that AsrInitTask can build hotwords and AsrRestartTask can call configure again with
     * the same lists.
     */
    ArrayList keywords;
    HashMap hotwords;


    /**
     * configure runs at once, but the grammar only loads later, when event 1129 calls loadGrammar.
     */
    protected AsrManager(Context ctx, Handler handler, ArrayList keywords, ArrayList words) {
        this.context = ctx;
        this.handler = handler;
        configure(ctx, keywords, words);
    }

    /**
     * notStarted is cleared even when this returns false. While data is still loading, the
     * listener gets a loading message and nothing is stored. On success, the parser and listener
     * are kept for the result callback.
     */
    @Override
    public boolean startListening(RecognizerStateListener listener, CommandParser parser) {
        notStarted = false;
        if (!initialized) {
            listener.onError("数据加载中...");
            return false;
        }
        recognizer.a(1011, 3000);
        this.parser = parser;
        recognizer.c();
        this.listener = listener;
        recognizer.b("wellerix");
        return true;
    }


    @Override
    public void stopListening() {
        recognizer.b();
    }


    @Override
    public void cancelListening() {
        recognizer.c();
    }


    /**
     * Any non-null message is reported to the listener as the recording device being in use,
     * whatever the error code.
     */
    @Override
    public void a(int errorCode, String message) {
        if ((this.listener != null) && (message != null)) {
            this.listener.onError("录音设备被其他应用占用");
        }
    }


    /**
     * The first chain of checks runs whether or not a listener is attached. The switch only
     * forwards to the current listener, so events that arrive after a result has been delivered,
     * when the listener is null, are dropped.
     */
    @Override
    public void a(int event, int arg) {
        if (event == 1129) {
            loadGrammar();
        } else if (1130 == event) {
            Toast.makeText(context, "load done", Toast.LENGTH_SHORT).show();
        } else if (3105 == event) {
            wokenUp = true;
            if (notStarted) {
                recognizer.c();
                recognizer.b("wakeup");
            }
        }

        if (listener != null) {
            switch (event) {
                case 1101:
                    listener.onStart();
                    break;
                case 1102:
                    listener.onEnd();
                    break;
                case 1122:
                    // The reading is scaled to 30 percent with integer division: 100 becomes 30,
                    // and 3 becomes 0.
                    int volume = (Integer) recognizer.a(1045);
                    listener.onVolumeChanged(volume * 30 / 100);
                    break;
                case 1131:
                    listener.onSleep();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Expected shape for type 1202:
     * {"local_asr":[{"score":..,"engine_mode":..,"recognition_result":"<xml>"}]}. Only the first
     * entry is read. Any exception that reaches the outer catch, such as bad JSON or bad XML, is
     * swallowed, and the listener is left as it was.
     */
    @Override
    public void b(int type, String json) {
        VoiceResult result = null;
        Log.e("ASR", "type:" + type + "json:" + json);
        try {
            if (type == 1202) {
                JSONObject response = new JSONObject(json);
                JSONArray localRecognitions = response.getJSONArray("local_asr");
                JSONObject localRecognition = localRecognitions.getJSONObject(0);
                double score = localRecognition.getDouble("score");
                String xml = localRecognition.getString("recognition_result");
                Element topElement = null;
                ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document document = db.parse(bais);
                topElement = document.getDocumentElement();

                if (topElement != null) {
                    String engineMode = localRecognition.getString("engine_mode");
                    // Wakeup-mode results skip the score check and the session listener: a fresh
                    // NameCommandParser maps the recognized name to a wakeup command.
                    if ("wakeup".equals(engineMode)) {
                        if (this.wakeupListener != null) {
                            CommandParser parser = new NameCommandParser();
                            VoiceResult voiceResult = parser.parseXml(topElement);
                            if (voiceResult != null) {
                                this.wakeupListener.onWakeupCommand(AppInitializer.getInstance().getWakeupCommand
                                        (voiceResult.getName()));
                            }
                        }
                        return;
                    } else {
                        // This is the parser stored by startListening.
                        result = parser.parseXml(topElement);
                    }
                }
                // The threshold is exclusive: a score of -9.5 is delivered, while -10.0 is
                // dropped. Nulling the listener makes sure only one result is delivered per
                // session.
                if (score > -10.0 && result != null) {
                    if (listener == null) {
                        return;
                    }
                    listener.onResult(result);
                    listener = null;
                    recognizer.c();
                }
            }
            // This is a separate check, not an else branch, so a type 1202 payload never reaches
            // it. Online results use the first net_nlu entry. If the parser returns null, the raw
            // text field becomes the result.
            if (type == 1201 || type == 1210) {
                JSONObject response = new JSONObject(json);
                try {
                    JSONArray localRecognitions = response.getJSONArray("net_nlu");
                    JSONObject localRecognition = localRecognitions.getJSONObject(0);
                    result = parser.parseIntent(localRecognition, null, 0);
                    if (result == null) {
                        result = new VoiceResult(localRecognition.getString("text"));
                    }
                    if (result != null) {
                        if (listener != null) {
                            listener.onResult(result);
                            listener = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each call starts its own ASRINIT thread running a new AsrInitTask.
     */
    public void loadGrammar() {
        SpeechQueue queue = SpeechQueue.getInstance();
        Thread thread = new Thread(new AsrInitTask(this));
        thread.setName("ASRINIT");
        thread.start();
    }


    /**
     * Called from the constructor and from AsrRestartTask. Each call replaces the recognizer with
     * a new instance, stores the word lists and passes this manager to the new instance.
     */
    final void configure(Context context, ArrayList keywords, ArrayList words) {
        this.keywords = keywords;
        this.words = words;
        // 1. 获取识别对象
        recognizer = new c(
                context,
                "YOUR_APP_KEY", "YOUR_APP_SECRET");
        // 2. 设置参数
        recognizer.a(1001, 0);
        recognizer.a(1051, Boolean.valueOf(false));
        recognizer.a(1014, 5);
        recognizer.a(1011, 3000);
        // 3. 设置监听回调
        recognizer.a(this);
        recognizer.a("");
    }

}
