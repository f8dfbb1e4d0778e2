/*
 * Turns a JSON result with music search hits into a MUSIC command when the spoken text asks for
 * something to be played.
 */
package com.wellerix.travelphone.voice.asr;

import com.wellerix.travelphone.voice.CommandType;
import com.wellerix.travelphone.voice.VoiceResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class MusicParser implements IntentParser {

	@Override
	public VoiceResult parseIntent(JSONObject data, VoiceResult lastResult, double confidence) {
		try {
			JSONArray array = data.getJSONObject("data")
					.getJSONObject("result").getJSONArray("musicinfo");
			if (array.length() > 0) {
				// Picks a random hit: with 3 hits, a random value in [0,1) times 2 rounds to 0, 1
				// or 2.
				int i = Math.round((float) Math.random() * (array.length() - 1));
				JSONObject obj = array.getJSONObject(i);
				String text = data.getString("text");
				// Hits alone are not enough; the text must contain one of three play-request
				// keywords. The result carries the title as name and the url as extra.
				if (text.contains("播") || text.contains("歌")
						|| text.contains("来一首"))
					return new VoiceResult(CommandType.MUSIC, obj.getString("title"),obj.getString("url"),data.getString("text"));
			}
		} catch (JSONException e) {
		}
		return null;
	}

	@Override
	public VoiceResult parseXml(Element item) {
		return null;
	}

}
