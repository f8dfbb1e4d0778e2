/*
 * Single lazily created voice entry point. init loads command and wakeup phrase tables from the
 * cmd.json asset, builds the command recognizer from the contacts and wakeup phrases, and
 * registers the intent parsers. start pauses speech and music and passes this object to the
 * recognizer as both state listener and parser. Recognizer callbacks then pass through here to the
 * caller's listener, and parse requests run the parser chain.
 */
package com.wellerix.travelphone.voice.asr;

import android.content.Context;
import android.os.Handler;

import com.wellerix.travelphone.manager.Services;
import com.wellerix.travelphone.voice.MusicPlayer;
import com.wellerix.travelphone.voice.VoiceResult;
import com.wellerix.travelphone.voice.tts.SpeechQueue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class AppInitializer implements RecognizerStateListener, CommandParser {

	RecognizerStateListener stateListener;
	IflytekRecognizer iflytekRecognizer;
	private Recognizer recognizer;

	/**
	 * Must run before any recognizer callback, since every forwarding method below calls
	 * stateListener.
	 */
	public boolean start(RecognizerStateListener listener) {
		SpeechQueue.getInstance().pause();
		MusicPlayer.getInstance().pause();
		
		stateListener = listener;
		return recognizer.start(this, this);
	}

	/**
	 * Resumes only the speech queue; music comes back in onSleep or on a dictation result.
	 */
	public void stopAsr() {
		recognizer.stopListening();
		SpeechQueue.getInstance().resume();
	}

	public void cancelAsr() {
		recognizer.cancelListening();
		SpeechQueue.getInstance().resume();
	}
	
	public void stopDictation() {
		iflytekRecognizer.stopListening();
		SpeechQueue.getInstance().resume();
	}

	ArrayList parsers = new ArrayList();

	/**
	 * Ignores null and any parser already present by equals, so repeated registration keeps one
	 * entry.
	 */
	public void addParser(IntentParser parser) {
		if (parser != null && !parsers.contains(parser))
			parsers.add(parser);
	}

	static AppInitializer instance;

	private AppInitializer() {
	}

	public static AppInitializer getInstance() {
		if (instance == null)
			instance = new AppInitializer();
		return instance;
	}

	Context context;
	Handler handler;

	/**
	 * recognizer doubles as the loaded flag: tables and parsers are built only while it is null.
	 * An IO or JSON failure is dropped silently and retried on the next init call.
	 */
	public void init(Context con, Handler handler) {
		this.context = con;
		this.handler = handler;
		iflytekRecognizer = new IflytekRecognizer(con);
		if (recognizer == null) {
			try {
				InputStream stream = con.getAssets().open("cmd.json");
				byte[] buf = new byte[stream.available()];
				stream.read(buf);
				stream.close();
				JSONObject object = new JSONObject(new String(buf));
				{
					// Each cmds entry maps every phrase in names to the AsrCommand whose ordinal
					// is code; for example code 1 with names [a, b] maps both a and b to
					// CMD_CLOSE_RTTS. A repeated phrase keeps its last mapping.
					JSONArray cmds = object.getJSONArray("cmds");
					ArrayList list = new ArrayList();
					for (int i = 0; i < cmds.length(); i++) {
						JSONObject obj = cmds.getJSONObject(i);
						int code = obj.getInt("code");
						JSONArray array = obj.getJSONArray("names");
						for (int ix = 0; ix < array.length(); ix++) {
							String str = array.getString(ix);
							list.add(str);
							commandMap.put(str,
									AsrCommand.values()[code]);
						}
					}
				}
				{
					// Wakeup entries fill wakeupMap the same way against WakeupCommand ordinals,
					// and their phrases go to the recognizer together with the contacts.
					JSONArray cmds = object.getJSONArray("wakeup");
					ArrayList list = new ArrayList();
					for (int i = 0; i < cmds.length(); i++) {
						JSONObject obj = cmds.getJSONObject(i);
						int code = obj.getInt("code");
						JSONArray array = obj.getJSONArray("names");
						for (int ix = 0; ix < array.length(); ix++) {
							String str = array.getString(ix);
							list.add(str);
							wakeupMap.put(str,
									WakeupCommand.values()[code]);
						}
					}
					recognizer = new AsrManager(con, this.handler,
							Services.getContactReader().readContacts(), list);
				}
				// This order is the priority order used by parseIntent and parseXml.
				addParser(new SmsCommandParser());
				addParser(new CallParser());
				addParser(new NavigateParser());
				addParser(new CmdKeywordParser());
				addParser(new AnswerParser());
				addParser(new WechatContactParser());
				addParser(new MusicParser());

			} catch (IOException e) {
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Returns the first non-null result in registration order, or null when no parser matches.
	 */
	@Override
	public VoiceResult parseIntent(JSONObject obj, VoiceResult lastResult, double volume) {
		VoiceResult rst;
		for (int i = 0; i < parsers.size(); i++) {
			rst = ((IntentParser) parsers.get(i)).parseIntent(obj, lastResult, volume);
			if (rst != null)
				return rst;
		}
		return null;
	}

	@Override
	public VoiceResult parseXml(Element obj) {
		VoiceResult rst;
		for (int i = 0; i < parsers.size(); i++) {
			rst = ((IntentParser) parsers.get(i)).parseXml(obj);
			if (rst != null)
				return rst;
		}
		return null;
	}

	/**
	 * Stops the command recognizer before dictation starts; the proxy resumes speech and music
	 * when the final text arrives.
	 */
	public void startListening(RecognizerListener2 listener) {
		stopAsr();
		iflytekRecognizer.startListening(new ListenerProxy(this,listener));
	}

	public void stopDictationSession() {
		iflytekRecognizer.stopListening();
		SpeechQueue.getInstance().resume();
	}

	HashMap commandMap = new HashMap();
	HashMap wakeupMap = new HashMap();

	/**
	 * Exact-match lookup; returns null for unknown text or before a successful init.
	 */
	public AsrCommand getCommandType(String text) {
		return (AsrCommand) commandMap.get(text);
	}

	public WakeupCommand getWakeupCommand(String text) {
		return (WakeupCommand) wakeupMap.get(text);
	}

	@Override
	public void onVolumeChanged(int volume) {
		stateListener.onVolumeChanged(volume);
	}

	@Override
	public void onResult(VoiceResult result) {
		stateListener.onResult(result);
	}

	@Override
	public void onError(String text) {
		stateListener.onError(text);
	}

	@Override
	public void onWakeup() {
		stateListener.onWakeup();
	}

	/**
	 * Ending a session restores the audio that start paused.
	 */
	@Override
	public void onSleep() {
		stateListener.onSleep();
		SpeechQueue.getInstance().resume();
		MusicPlayer.getInstance().resume();
	}

	@Override
	public void onStart() {
		stateListener.onStart();
	}

	@Override
	public void onEnd() {
		stateListener.onEnd();
	}

	@Override
	public void onRestart() {
		stateListener.onRestart();
	}

}
