/*
 * Applies feedback results to FeedbackActivity on the handler's thread. What 0 appends one
 * message, 1 appends a list, and 2 shows the network failure toast. It reaches straight into the
 * activity's list, adapter, input box and list view.
 */
package com.baidu.android.feedback.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.android.feedback.message.FBMessage;

import java.util.List;

class MessageHandler extends Handler {
  final FeedbackActivity activity;
  
  MessageHandler(FeedbackActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      if (msg.obj != null) {
        FBMessage message = (FBMessage) msg.obj;
        activity.messages.add(message);
        activity.adapter.notifyDataSetChanged();
        // Clearing here means the input empties after a welcome message or a successful send, but
        // not after a failed one.
        activity.inputEdit.setText("");
        activity.listView.setSelection(activity.listView.getCount()-1);
      }
      break;
    case 1:
      if (msg.obj != null) {
        List messages = (List) msg.obj;
        // Appends from last to first, so a received list of a, b, c is shown as c, b, a; the list
        // view is refreshed and scrolled after each item.
        for (int i = messages.size() - 1; i >= 0; i--) {
          activity.messages.add(messages.get(i));
          activity.adapter.notifyDataSetChanged();
          activity.listView.setSelection(activity.listView.getCount()-1);
        }
      }
      break;
    // A failed send shows only this toast; the failed message is not added to the list.
    case 2:
      Toast.makeText(activity.getApplicationContext(),
          activity.getResourceId("bd_fb_net_fail_toast", "string"), Toast.LENGTH_SHORT).show();
      break;
    }
  }
  
}
