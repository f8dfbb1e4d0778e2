/*
 * Coordinates fetching and sending feedback messages between local storage (MessageStore) and the
 * network (RequestManager). Fetches are served from the local cache when it holds enough rows;
 * otherwise FetchCallback completes them after the network replies. Sends are completed by
 * SendCallback, which stores the message. Both callbacks read this object's context, so one shared
 * instance links them.
 */
package com.baidu.android.feedback.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.feedback.FeedbackListener;
import com.baidu.android.feedback.db.MessageStore;
import com.baidu.android.feedback.net.RequestManager;

import java.util.Iterator;
import java.util.List;

public class MessageManager {
  private static MessageManager instance;
  Context context;
  private RequestManager connector;
  
  public MessageManager(Context context) {
    this.context = context;
    this.connector = RequestManager.getInstance(context);
  }
  
  /**
   * The context of the first call is kept; later calls get the same instance whatever context they
   * pass.
   */
  public synchronized static MessageManager getInstance(Context context) {
    if (instance == null) {
      instance = new MessageManager(context);
    }
    return instance;
  }
  
  public void registerDevice() {
    connector.registerDevice(null);
  }
  
  /**
   * The cache is only tried when start is above 0; start 0 or below always goes to the network.
   */
  public void fetchMessages(final int start, final int limit, final boolean backward,
      FeedbackListener messageListener) {
    Log.d("MessageManager", "Fetch message, start=" + start + " limit=" + limit
        + " backward=" + backward);
    // we fetch more one message than requested in order to know whether he have
    // more fresh message to fetch.
    if (start > 0) {
      // Query from local storage
      List messages = MessageStore.queryMessages(context, start, limit + 1, backward);
      // With limit 10 the store is asked for 11 rows. If 11 come back, the 11th is dropped and
      // hasMore is true. If exactly 10 come back, hasMore is false. If 9 or fewer come back, the
      // request falls through to the network.
      if (messages != null && messages.size() >= limit) {
        Log.d("MessageManager", "cache is enough");
        boolean hasMore = messages.size() > limit;
        if (hasMore) {
          messages.remove(limit);
        }
        messageListener.onFetchResult(0, messages, hasMore);
        return;
      }
    }
    
    // Query from net
    connector.fetchMessages(start, backward, limit + 1, new FetchCallback(
        this, start, limit, backward, messageListener));
  }
  
  /**
   * Passes the API key straight to RequestManager.initialize.
   */
  public void initialize(final String apiKey) {
    connector.initialize(apiKey);
  }
  
  /**
   * Empty or null text is ignored silently and the listener is never called.
   */
  public void sendMessage(String msg, final FeedbackListener messageListener) {
    if (!TextUtils.isEmpty(msg)) {
      final FBMessage message = new FBMessage();
      message.setFrom(FBMessage.FBMESSAGE_FROM_USER);
      // Bodies longer than 300 characters are cut to the first 300, and only the cut text is sent.
      if (msg.length() > 300) {
        msg = msg.substring(0, 300);
      }
      message.setMsgBody(msg);
      // Marked read because the user wrote it; the server id and any failure are filled in later
      // by SendCallback.
      message.setRead(true);
      message.setTime(System.currentTimeMillis());
      
      connector.sendMessage(msg, new SendCallback(
          this, message, messageListener));
    }
  }
  
  /**
   * Inserts a message whose server id is not yet stored. Otherwise it updates the stored row,
   * keeping that row's local queue id.
   */
  protected void saveFetchedMessages(List messages) {
    Iterator it = messages.iterator();
    while (it.hasNext()) {
      FBMessage message = (FBMessage) it.next();
      FBMessage temp = MessageStore.queryMessage(context, message.getMsgId());
      if (temp == null || temp.getMsgId() != message.getMsgId()) {
        MessageStore.insertMessage(context, message);
      } else {
        MessageStore.updateMessage(context, temp.getQueueId(), message);
      }
    }
  }
}
