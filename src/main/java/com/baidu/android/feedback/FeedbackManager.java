package com.baidu.android.feedback;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.feedback.db.MessageStore;
import com.baidu.android.feedback.message.MessageManager;
import com.baidu.android.feedback.ui.FeedbackActivity;

import java.util.List;

/**
 * Entry point of the feedback module: registration with the app key, the feedback screen, and
 * fetching and sending messages through MessageManager
 */
public class FeedbackManager {
  private static FeedbackManager instance;
  private final Context context;

  private FeedbackManager(Context context) {
    this.context = context.getApplicationContext();
  }

  public synchronized static FeedbackManager getInstance(Context context) {
    if (instance == null) {
      instance = new FeedbackManager(context);
    }
    return instance;
  }

  public void register(String apiKey) {
    MessageManager.getInstance(context).initialize(apiKey);
  }

  public void startFeedbackActivity() {
    Intent intent = new Intent(context, FeedbackActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public void sendFeedback(String text, FeedbackListener listener) {
    MessageManager.getInstance(context).sendMessage(text, listener);
  }

  public void fetchFeedback(int start, int limit, boolean backward, FeedbackListener listener) {
    MessageManager.getInstance(context).fetchMessages(start, limit, backward, listener);
  }

  public boolean hasConversation() {
    List messages = MessageStore.queryMessages(context, 0, 1, true);
    return messages != null && !messages.isEmpty();
  }
}
