/*
 * Turns feedback results into handler messages for FeedbackActivity, so the activity's views are
 * only changed on the handler's thread. Successful sends and non-empty fetches go to the list;
 * failed sends go to the toast.
 */
package com.baidu.android.feedback.ui;

import android.os.Message;

import com.baidu.android.feedback.FeedbackListener;
import com.baidu.android.feedback.message.FBMessage;

import java.util.List;

class ActivityFeedbackListener implements FeedbackListener {
  final FeedbackActivity activity;
  
  ActivityFeedbackListener(FeedbackActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onFetchResult(int errorCode, List messages,
      boolean hasMore) {
    // The error code is ignored, so cached messages sent with code 4 are still shown; null or
    // empty lists post nothing.
    if (messages != null && messages.size() > 0) {
      Message msg = activity.handler.obtainMessage(1);
      msg.obj = messages;
      msg.sendToTarget();
    }
  }
  
  @Override
  public void onSendResult(int errorCode, FBMessage message) {
    if (errorCode == 0) {
      Message msg = activity.handler.obtainMessage(0);
      msg.obj = message;
      msg.sendToTarget();
    } else {
      // No message object is attached; the handler only shows the failure toast.
      Message msg = activity.handler.obtainMessage(2);
      msg.sendToTarget();
    }
  }

}
