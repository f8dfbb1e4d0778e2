/*
 * Stand-in for the offline recognizer SDK (obfuscated name kept): the audio capture and the native
 * recognition are a device and an engine. It runs the app's own session code (RecognizerEngine and
 * its message handler) and takes each utterance from device.Microphone. In the recognition mode it
 * matches the utterance against the grammar: the slots the app loads (contact names and command
 * keywords) and the rules of the grammar file the app hands to a(tag, grammarPath, hotwords)
 * (jsgf_clg.dat, one "<rule> = word | word;" a line; route and answer are the request words), and reports
 * the matched slots as local_asr JSON with its recognition_result XML (event 1202). An utterance the
 * grammar does not hold goes to the stand-in for the semantic server (event 1201, net_nlu): a call or
 * SMS to a name ("打电话给<name>"), a route request ("导航到<place>") or an answer request, else the
 * bare text. In the wake-up mode the utterance
 * is reported as a NAME_ slot. Events: 1129 ready, 1101 begin, 1122 volume, 1102 end, 1131 no speech.
 */
package com.b.b;

import android.content.Context;

import com.lansalix.asr.RecognizerEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.Microphone;

public class c extends RecognizerEngine {
    private final List<String[]> commandWords = new ArrayList<>();
    private String[] routeWords = {};
    private String[] answerWords = {};

    private final Map<Integer, Object> options = new HashMap<>();
    private final Map<String, List<String>> slots = new HashMap<>();
    private d callback;
    private int session;
    private int volume;

    public c(Context context, String appKey, String secret) {
        recognizer = new RecognizerEngine.Recognizer() {
            @Override
            public int getStatus() {
                return session;
            }
        };
        recorder = new RecognizerEngine.Recorder() {
            @Override
            public void setActive(boolean active) {
            }
        };
    }

    public void a(int key, Object value) {
        options.put(key, value);
    }

    public Object a(int key) {
        return key == 1045 ? Integer.valueOf(volume) : options.get(key);
    }

    public void a(final d callback) {
        this.callback = callback;
        listener = callback == null ? null : new RecognizerEngine.Listener() {
            @Override
            public void onEvent(int type, int time) {
                callback.a(type, time);
            }

            @Override
            public void onResult(int type, String json) {
                callback.b(type, json);
            }

            @Override
            public void onError(int type, String message) {
                callback.a(type, message);
            }
        };
    }

    /**
     * Starts the engine: ready is reported once it is up
     */
    public void a(String config) {
        sendMessage(1129);
    }

    /**
     * Loads the grammar under a tag, with the slots' words
     */
    public void a(String tag, String grammarPath, Map hotwords) {
        commandWords.clear();
        try {
            for (String line : Files.readAllLines(Paths.get(grammarPath))) {
                int equals = line.indexOf('=');
                if (!line.startsWith("<") || equals < 0) {
                    continue;
                }
                String rule = line.substring(1, line.indexOf('>'));
                String[] words = (rule + "|" + line.substring(equals + 1).replace(";", "")).split("\\|");
                for (int i = 0; i < words.length; i++) {
                    words[i] = words[i].trim();
                }
                if ("route".equals(rule)) {
                    routeWords = Arrays.copyOfRange(words, 1, words.length);
                } else if ("answer".equals(rule)) {
                    answerWords = Arrays.copyOfRange(words, 1, words.length);
                } else {
                    commandWords.add(words);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        slots.clear();
        if (hotwords != null) {
            for (Object name : hotwords.keySet()) {
                List<String> words = new ArrayList<>();
                for (Object word : (List) hotwords.get(name)) {
                    words.add(String.valueOf(word));
                }
                slots.put(String.valueOf(name), words);
            }
        }
    }

    public void c(String tag) {
    }

    /**
     * Listens for one utterance in the mode the tag names
     */
    public void b(final String tag) {
        final int current = ++session;
        engineListener.onStart();
        sendMessage(11);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != session) {
                    return;
                }
                String text = Microphone.listen();
                if (text == null) {
                    sendMessage(14);
                    return;
                }
                volume = Math.min(100, text.length() * 10);
                sendMessage(17);
                sendMessage(12);
                report(tag, text, current);
            }
        });
    }

    private void report(final String tag, final String text, final int current) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != session || listener == null) {
                    return;
                }
                try {
                    if ("wakeup".equals(tag)) {
                        listener.onResult(1202, local("wakeup", "<result><NAME_>" + text + "</NAME_></result>"));
                    } else {
                        String xml = match(text);
                        if (xml != null) {
                            listener.onResult(1202, local("asr", xml));
                        } else {
                            listener.onResult(1201, new JSONObject().put("net_nlu",
                                    new JSONArray().put(understand(text))).toString());
                        }
                    }
                } catch (JSONException e) {
                    listener.onError(-1, e.getMessage());
                }
                engineListener.onEnd(0);
            }
        });
    }

    /**
     * Stops listening: the utterance is still recognised
     */
    public void b() {
    }

    /**
     * Cancels the session
     */
    public void c() {
        session++;
    }

    String match(String text) {
        StringBuilder xml = new StringBuilder();
        boolean slotFound = false;
        for (Map.Entry<String, List<String>> slot : slots.entrySet()) {
            String word = longest(text, slot.getValue());
            if (word != null) {
                slotFound = true;
                xml.append(tag(slot.getKey(), word));
            }
        }
        for (String[] command : commandWords) {
            String word = longest(text, Arrays.asList(command).subList(1, command.length));
            if (word != null) {
                xml.append(tag(command[0], word));
            }
        }
        return slotFound ? "<result>" + xml + "</result>" : null;
    }

    JSONObject understand(String text) throws JSONException {
        JSONObject result = new JSONObject().put("text", text);
        for (String[] command : commandWords) {
            for (int i = 1; i < command.length; i++) {
                if (text.startsWith(command[i]) && text.length() > command[i].length()) {
                    JSONObject intent = new JSONObject().put("name", text.substring(command[i].length()));
                    return result.put("code", "smsCmd".equals(command[0]) ? "SMS_SEND" : "CALL")
                            .put("semantic", new JSONObject().put("intent", intent));
                }
            }
        }
        for (String word : routeWords) {
            if (text.startsWith(word) && text.length() > word.length()) {
                JSONObject intent = new JSONObject().put("toCity", "CURRENT_CITY")
                        .put("toPOI", text.substring(word.length()));
                return result.put("code", "ROUTE").put("semantic", new JSONObject().put("intent", intent));
            }
        }
        for (String word : answerWords) {
            if (text.contains(word)) {
                return result.put("code", "ANSWER").put("general", new JSONObject().put("text", word));
            }
        }
        return result;
    }

    private static String longest(String text, List<String> words) {
        String found = null;
        for (String word : words) {
            if (!word.isEmpty() && text.contains(word) && (found == null || word.length() > found.length())) {
                found = word;
            }
        }
        return found;
    }

    private static String tag(String slot, String word) {
        return "<" + slot + "_>" + word + "</" + slot + "_>";
    }

    private static String local(String mode, String xml) throws JSONException {
        JSONObject item = new JSONObject().put("score", 0.0).put("engine_mode", mode)
                .put("recognition_result", xml);
        return new JSONObject().put("local_asr", new JSONArray().put(item)).toString();
    }
}
