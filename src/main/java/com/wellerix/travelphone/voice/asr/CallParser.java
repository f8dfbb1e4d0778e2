/*
 * Recognizes call requests in both result forms: JSON results with code CALL, and XML results that
 * carry callUsual_ together with a call tag.
 */
package com.wellerix.travelphone.voice.asr;

import android.util.Log;

import com.wellerix.travelphone.voice.CommandType;
import com.wellerix.travelphone.voice.VoiceResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CallParser implements IntentParser {

	@Override
	public VoiceResult parseIntent(JSONObject object, VoiceResult lastResult, double volume) {
		String code = "";
		 JSONObject intent = null;
		 JSONObject t = null;
		try {
			code = object.getString("code");
			if (!"CALL".equals(code))
				return null;
			t = object.getJSONObject("semantic");
			intent = t.getJSONObject("intent");
			// Name and number are each optional and default to empty, so a request that gives only
			// a contact or only a number still yields CALL, with the number as extra.
			String name = "", number = "";
			try {
				name = intent.getString("name");
			} catch (JSONException e) {}
			try {
				number = intent.getString("number");
			} catch (JSONException e) {}
			return new VoiceResult(CommandType.CALL, name, number,
					object.getString("text"));
		} catch (JSONException e) {
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public VoiceResult parseXml(Element object) {
		NodeList pCallUsual, pTo, pCallMake, pCmd;
		pCallUsual = object.getElementsByTagName("callUsual_");
		pTo = object.getElementsByTagName("callTo_");
		pCallMake = object.getElementsByTagName("callMake_");
		pCmd = object.getElementsByTagName("callCmd_");

		// Needs a callUsual_ element plus at least one of callTo_, callCmd_ or callMake_; only the
		// first callUsual_ is read.
		if (pCallUsual != null && pCallUsual.getLength() > 0
				&& ((pTo != null && pTo.getLength() > 0)
				|| (pCmd != null && pCmd.getLength() > 0)
				|| (pCallMake != null && pCallMake.getLength() > 0))) {
			// Spaces are stripped, so "Zhang San" becomes "ZhangSan", which is used as both name
			// and text with an empty extra.
			String text = ((Element) pCallUsual.item(0)).getFirstChild().getNodeValue()
					.replaceAll(" ", "");
			Log.e("name",text);
			return new VoiceResult(CommandType.CALL, text, "", text);
		}
		return null;
	}
}
