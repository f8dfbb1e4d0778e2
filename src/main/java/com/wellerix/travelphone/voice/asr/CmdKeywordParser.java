/*
 * Maps an XML cmdKeywords_ phrase to a command through the phrase table that AppInitializer loads;
 * JSON results are never handled.
 */
package com.wellerix.travelphone.voice.asr;

import com.wellerix.travelphone.voice.CommandType;
import com.wellerix.travelphone.voice.VoiceResult;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CmdKeywordParser implements IntentParser {

	@Override
	public VoiceResult parseIntent(JSONObject object, VoiceResult lastResult, double volume) {
		return null;
	}

	@Override
	public VoiceResult parseXml(Element object) {
		NodeList list = object.getElementsByTagName("cmdKeywords_");
		if (list != null && list.getLength() > 0) {
			// Uses the first cmdKeywords_ element with its spaces removed, which must match a
			// cmd.json phrase exactly.
			String text = ((Element) list.item(0)).getFirstChild().getNodeValue()
					.replaceAll(" ", "");
			AsrCommand command = AppInitializer.getInstance().getCommandType(text);
			// An unknown phrase still gives a result, typed CMD_VOICE, so any keyword element ends
			// the parser chain here.
			if(command== null)
				return new VoiceResult(CommandType.CMD_VOICE, text, "", text);
			// Every AsrCommand has a case, so the final null is reached only when no cmdKeywords_
			// element exists.
			switch (command) {
			case CMD_NAVI_EXIT:
				return new VoiceResult(CommandType.NAVI_EXIT, text, "", text);
			case CMD_CLOSE_RTTS:
				return new VoiceResult(CommandType.CLOSE_RTTS, text, "", text);
			case CMD_NAVI_SIMULATE:
				return new VoiceResult(CommandType.EMULATE, text, "", text);
			case CMD_OPEN_RTTS:
				return new VoiceResult(CommandType.OPEN_RTTS, text, "", text);
			case CMD_OPEN_WEIXIN:
				return new VoiceResult(CommandType.LOGIN_WEIXIN, text, "", text);
			case CMD_STOP_MUSIC:
				return new VoiceResult(CommandType.CLOSE_MUSIC, text, "", text);
			case CMD_VOICE_EXIT:
				return new VoiceResult(CommandType.VOICE_EXIT, text, "", text);
			}
		}
		return null;
	}
}
