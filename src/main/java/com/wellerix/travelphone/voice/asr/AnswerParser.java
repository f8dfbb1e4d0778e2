/*
 * Matches JSON results with code ANSWER and returns the service's general answer text as name and
 * the spoken text as text; XML is never handled.
 */
package com.wellerix.travelphone.voice.asr;

import com.wellerix.travelphone.voice.CommandType;
import com.wellerix.travelphone.voice.VoiceResult;

import org.json.JSONObject;
import org.w3c.dom.Element;

public class AnswerParser implements IntentParser {

	@Override
	public VoiceResult parseIntent(JSONObject object, VoiceResult lastResult, double volume) {
		try {
			String code = object.getString("code");
			if ("ANSWER".equals(code))
				return new VoiceResult(CommandType.ANSWER, object.getJSONObject("general").getString(
						"text"), object.getString("text"));
		} catch (Exception e) {
			// A missing key is logged and gives null, so the next parser gets its turn.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public VoiceResult parseXml(Element object) {
		return null;
	}
}
