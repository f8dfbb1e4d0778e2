/*
 * Completes a network fetch started by MessageManager. On success it saves the parsed messages and
 * answers from local storage, trimming the extra row used to detect more. On a network error it
 * falls back to whatever the store already holds and reports error code 4.
 */
package com.baidu.android.feedback.message;

import com.baidu.android.feedback.FeedbackListener;
import com.baidu.android.feedback.db.MessageStore;
import com.baidu.android.feedback.net.ResponseCallback;
import com.baidu.android.feedback.util.MessageParser;

import java.util.List;

class FetchCallback implements ResponseCallback {
  final MessageManager manager;
  final int start;
  final int limit;
  final boolean backward;
  final FeedbackListener listener;
  
  FetchCallback(MessageManager manager, int start,
      int limit, boolean backward, FeedbackListener listener) {
    this.manager = manager;
    this.start = start;
    this.limit = limit;
    this.backward = backward;
    this.listener = listener;
  }
  
  @Override
  public void onResult(int errorCode, String responseStr) {
    if (errorCode == 0) {
      // Store into local storage
      List messages = MessageParser.parseMessages(responseStr);
      if (messages == null || messages.size() <= 0) {
        // A reply that parses to nothing, or fails to parse, is reported as success with a null
        // list.
        listener.onFetchResult(0, null, false);
      } else {
        manager.saveFetchedMessages(messages);
        
        // Query messages from local storage
        messages = MessageStore.queryMessages(
            manager.context, start, limit + 1, backward);
        boolean hasMore = false;
        // With limit 10, an 11-row result loses its last row and sets hasMore; 10 rows or fewer
        // are returned unchanged.
        if (messages != null && messages.size() > 0
            && messages.size() > limit) {
          messages.remove(limit);
          hasMore = true;
        }
        
        listener.onFetchResult(0, messages, hasMore);
      }
    } else {
      // Try to fetch others message from current position
      List messages = MessageStore.queryMessages(
          manager.context, start, limit + 1, backward);
      boolean hasMore = false;
      if (messages != null && messages.size() > limit) {
        messages.remove(limit);
        hasMore = true;
      }
      // The listener gets code 4 even when cached rows are returned, so callers must check the
      // list as well as the code.
      listener.onFetchResult(4, messages, hasMore);
    }
  }
}
