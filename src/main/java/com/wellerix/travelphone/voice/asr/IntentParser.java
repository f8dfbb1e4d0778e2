/*
 * Contract: return null when the input is not recognized, so the AppInitializer chain tries the
 * next parser.
 */
package com.wellerix.travelphone.voice.asr;

import com.wellerix.travelphone.voice.VoiceResult;

import org.json.JSONObject;
import org.w3c.dom.Element;

public interface IntentParser {
	VoiceResult parseIntent(JSONObject data,VoiceResult lastResult, double confidence);
	VoiceResult parseXml(Element data);
}
