/*
 * Turns a server response string into a list of FBMessage objects by reading the records array
 * under response_params. FetchCallback calls it and treats a null or empty result as no messages.
 */
package com.baidu.android.feedback.util;

import android.text.TextUtils;

import com.baidu.android.feedback.message.FBMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {
	
	public static List parseMessages(String str) {
		if ( TextUtils.isEmpty(str) ) {
			// An empty or null input gives null, not an empty list.
			return null;
		}
		List items = new ArrayList();
		
		try {
			JSONObject json = new JSONObject(str);
			JSONObject params = json.getJSONObject("response_params");
			if ( params.has("records") ) {
				JSONArray array = params.getJSONArray("records");
				for ( int i = 0; i < array.length(); i ++ ){
					JSONObject obj = (JSONObject)array.get(i);
					if ( obj == null ) {
						continue;
					}
					FBMessage message = new FBMessage();
					message.setMsgBody(obj.getString("msg_content"));
					message.setFrom(obj.getInt("msg_type"));
					message.setMsgId(obj.getLong("msg_id"));
					// The server time is taken as seconds and stored as milliseconds, so 60
					// becomes 60000.
					message.setTime(obj.getLong("timestamp")*1000);
					
					items.add(message);
				}
			}
		} catch ( JSONException e ) {
			// One missing field in any record discards the whole list.
			items = null;
			e.printStackTrace();
		}
		
		return items;
	}
}
