/*
 * Handles wakeup phrases. parseXml takes the text of the first NAME_ element in a local result,
 * removes the spaces and returns a CMD_WAKEUP VoiceResult. parseIntent always returns null.
 */
package com.wellerix.travelphone.voice.asr;

import com.wellerix.travelphone.voice.CommandType;
import com.wellerix.travelphone.voice.VoiceResult;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NameCommandParser implements CommandParser {

    @Override
    public VoiceResult parseIntent(JSONObject data, VoiceResult lastResult, double confidence) {
        return null;
    }

    @Override
    public VoiceResult parseXml(Element topElement) {
        VoiceResult result = null;
        NodeList nameTags = topElement.getElementsByTagName("NAME_");
        if (nameTags != null && nameTags.getLength() > 0) {
            Element nameTag = (Element) (nameTags.item(0));
            // Assumes the element's first child is a text node; for example, "Li Lei" becomes
            // "LiLei".
            String name = nameTag.getFirstChild().getNodeValue().replaceAll(" ", "");
            result = new VoiceResult(CommandType.CMD_WAKEUP, name, "", name);
        }
        return result;
    }
}
