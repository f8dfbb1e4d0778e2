package com.lansalix.asr;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Recognition session: the native recognizer and recorder report to engineListener, and the
 * session reports events (through handler) and results to its listener
 */
public class RecognizerEngine
{
    /**
     * Receives the session's events and results
     */
    public interface Listener
    {
        void onEvent(int type, int time);

        void onResult(int type, String json);

        void onError(int type, String message);
    }

    /**
     * The native recognizer below the session
     */
    public interface Recognizer
    {
        int getStatus();
    }

    /**
     * The audio recorder below the session
     */
    public interface Recorder
    {
        void setActive(boolean active);
    }

    /**
     * A parsed native result
     */
    public static class Result
    {
        private final String text;

        Result(String text)
        {
            this.text = text;
        }

        public String getText()
        {
            return text;
        }
    }

    protected Listener listener;
    protected Recognizer recognizer;
    protected Recorder recorder;
    protected int recognitionMode;
    protected boolean continuous;
    protected final Handler handler = new EngineMessageHandler(this);
    protected final RecognizerListener engineListener = new RecognizerListenerAdapter(this);
    final RecognizerParams config = new RecognizerParams();
    final ArrayList results = new ArrayList();
    final ArrayList extraResults = new ArrayList();
    final StringBuilder resultBuffer = new StringBuilder();
    boolean finished;
    int lastStatus;

    String extractText(String result, String key)
    {
        try
        {
            return new JSONObject(result).optString(key, "");
        }
        catch(JSONException e)
        {
            return result;
        }
    }

    Result parseResult(String result)
    {
        return new Result(extractText(result, "asr_recongize"));
    }

    void reportEndCode(int code)
    {
        handler.sendEmptyMessage(code);
    }

    void finish()
    {
        results.clear();
        extraResults.clear();
    }

    void notifyError(int code)
    {
        if(listener != null)
            listener.onError(code, "error " + code);
    }

    /**
     * Sends an engine message: the handler maps it to the listener's event code
     */
    protected void sendMessage(int what)
    {
        handler.sendMessage(Message.obtain(handler, what));
    }
}
