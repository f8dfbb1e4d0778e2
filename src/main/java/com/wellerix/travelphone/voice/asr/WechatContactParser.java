/*
 * Handles WeChat contact commands. parseXml takes the first chatFriend_ element of a local XML
 * result, strips its spaces and returns a WECHAT VoiceResult naming that contact. parseIntent
 * always returns null.
 */
package com.wellerix.travelphone.voice.asr;

import android.util.Log;

import com.wellerix.travelphone.voice.CommandType;
import com.wellerix.travelphone.voice.VoiceResult;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WechatContactParser implements CommandParser {

    @Override
    public VoiceResult parseIntent(JSONObject data, VoiceResult lastResult, double confidence) {
        return null;
    }

    @Override
    public VoiceResult parseXml(Element topElement) {
        VoiceResult result = null;
        NodeList slotList = topElement.getElementsByTagName("chatFriend_");
        if (slotList != null && slotList.getLength() > 0) {
            Element slotValue = (Element) (slotList.item(0));
            // An empty chatFriend_ element has no first child, so this line throws
            // NullPointerException to the caller.
            String name = slotValue.getFirstChild().getNodeValue().replaceAll(" ", "");
            Log.e("name", name);
            result = new VoiceResult(CommandType.WECHAT, name, "", name);
        }
        return result;
    }

}
