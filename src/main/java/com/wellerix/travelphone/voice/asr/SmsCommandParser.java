/*
 * Turns recognition results into SMS VoiceResults. parseIntent accepts an online JSON result whose
 * code is SMS_SEND; it takes an optional name and number from semantic.intent, and uses the full
 * text as the message body. parseXml needs both a callUsual_ element and a smsCmd_ element in a
 * local XML result, and uses the first callUsual_ text, with spaces removed, as both the name and
 * the body. Each method returns null when its input does not match.
 */
package com.wellerix.travelphone.voice.asr;

import android.util.Log;

import com.wellerix.travelphone.voice.CommandType;
import com.wellerix.travelphone.voice.VoiceResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SmsCommandParser implements CommandParser {
    @Override
    public VoiceResult parseIntent(JSONObject localRecog, VoiceResult commonVoice, double score) {
        try {
            String code = localRecog.getString("code");
            if ("SMS_SEND".equals(code)) {
                JSONObject localSemantic = localRecog.getJSONObject("semantic");
                JSONObject intent = localSemantic.getJSONObject("intent");
                String name = "";
                String phoneNumber = "";
                // Name and number are each optional: a missing key leaves an empty string rather
                // than discarding the result.
                try {
                    name = intent.getString("name");
                } catch (JSONException e) {

                }
                try {
                    phoneNumber = intent.getString("number");
                } catch (JSONException e) {

                }
                // text is required; when it is missing, the exception is swallowed below and the
                // method returns null.
                String msgBody = localRecog.getString("text");
                return new VoiceResult(CommandType.SMS, name, phoneNumber, msgBody);
            }
        } catch (JSONException ignored) {
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public VoiceResult parseXml(Element topElement) {

        VoiceResult result = null;
        NodeList callSlotList = topElement.getElementsByTagName("callUsual_");
        NodeList smsActionList = topElement.getElementsByTagName("smsCmd_");
        // For example, a result that has callUsual_ but no smsCmd_ yields null.
        if (callSlotList != null && callSlotList.getLength() > 0 && smsActionList != null && smsActionList
                .getLength() > 0) {
            Element element = (Element) (callSlotList.item(0));
            String name = element.getFirstChild().getNodeValue().replaceAll(" ", "");
            Log.e("name", name);

            result = new VoiceResult(CommandType.SMS, name, "", name);
        }
        return result;
    }
}
