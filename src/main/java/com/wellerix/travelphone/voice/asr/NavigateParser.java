/*
 * Turns JSON results with code ROUTE into a navigation command that holds the destination city and
 * point of interest.
 */
package com.wellerix.travelphone.voice.asr;

import com.wellerix.travelphone.voice.CommandType;
import com.wellerix.travelphone.voice.VoiceResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class NavigateParser implements IntentParser {

	@Override
	public VoiceResult parseIntent(JSONObject object, VoiceResult lastResult, double volume) {
		try {
			String code = object.getString("code");
			if ("ROUTE".equals(code)) {
				JSONObject semantic = object.getJSONObject("semantic");
				JSONObject intent = semantic.getJSONObject("intent");
				String city = intent.getString("toCity");
				// CURRENT_CITY becomes empty, so no city is named; a missing toCity or toPOI
				// throws, and the result is null.
				if ("CURRENT_CITY".equals(city))
					city = "";

				String text = object.getString("text");
				// A destination that follows an EMULATE result keeps the simulation, so a simulate
				// command followed by a place gives EMULATE rather than NAVIGATE.
				if (lastResult != null
						&& lastResult.getType() == CommandType.EMULATE) {
					return new VoiceResult(CommandType.EMULATE, city,
							intent.getString("toPOI"), text);
				}
				return new VoiceResult(CommandType.NAVIGATE, city,
						intent.getString("toPOI"), text);
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public VoiceResult parseXml(Element object) {
		return null;
	}

}
