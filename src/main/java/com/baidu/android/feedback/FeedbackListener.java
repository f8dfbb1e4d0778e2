package com.baidu.android.feedback;

import com.baidu.android.feedback.message.FBMessage;

import java.util.List;

/**
 * Results of fetching and sending feedback messages
 */
public interface FeedbackListener {
  void onFetchResult(int errorCode, List messages, boolean hasMore);

  void onSendResult(int errorCode, FBMessage message);
}
