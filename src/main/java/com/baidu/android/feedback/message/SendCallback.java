/*
 * Completes MessageManager.sendMessage once the server answers. It records the server id or the
 * failure on the prepared message and tells the listener. In every case it then saves the message
 * locally through the manager's context.
 */
package com.baidu.android.feedback.message;

import android.util.Log;

import com.baidu.android.feedback.FeedbackListener;
import com.baidu.android.feedback.db.MessageStore;
import com.baidu.android.feedback.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendCallback implements ResponseCallback {
  final MessageManager manager;
  final FBMessage message;
  final FeedbackListener listener;
  
  SendCallback(MessageManager manager, FBMessage message,
      FeedbackListener listener) {
    this.manager = manager;
    this.message = message;
    this.listener = listener;
  }
  
  @Override
  public void onResult(int errorCode, String content) {
    Log.d("MessageManager", "sendMessage return, errorCode=" + errorCode);
    if (errorCode == 0) {
      // If the reply cannot be parsed, the id stays 0 and the send is still reported as
      // successful.
      long msgId = 0;
      try {
        JSONObject json = new JSONObject(content);
        JSONObject params = json.getJSONObject("response_params");
        msgId = params.getLong("msg_id");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      message.setMsgId(msgId);
      if (listener != null) {
        listener.onSendResult(0, message);
      }
    } else {
      // A failed send keeps its id at 0 and is still stored, with sendOk false.
      message.setSendOk(false);
      if (listener != null) {
        listener.onSendResult(errorCode, message);
      }
    }
    // Runs after the listener is told, and for both outcomes.
    MessageStore.insertMessage(manager.context, message);
  }
}
