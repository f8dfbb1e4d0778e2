/*
 * Plain data holder for one feedback chat message. It carries the server id, the sender kind, the
 * body, a millisecond time, read and send flags, and a local queue id. MessageParser fills it from
 * server records and MessageManager from user input. MessageStore persists it and MessageAdapter
 * renders it by sender.
 */
package com.baidu.android.feedback.message;

public class FBMessage {
  /**
   * MessageAdapter checks for the value 1 to choose the right-hand layout; any other value gets
   * the left-hand one.
   */
  public static final int FBMESSAGE_FROM_USER = 1;
  public static final int FBMESSAGE_FROM_DEVELOPER = 2;

  private long msgId;
  private int from;
  private String msgBody;
  private long timestamp;
  private boolean hasRead;
  /**
   * Local storage row id; MessageManager passes it to updateMessage when a fetched message already
   * exists.
   */
  private long queueId;
  private boolean sendOk;
  
  /**
   * A new message counts as sent by the user, unread, unsent to the server (id 0) and successfully
   * sent until a send fails.
   */
  public FBMessage() {
    from = FBMESSAGE_FROM_USER;
    hasRead = false;
    msgId = 0;
    queueId = 0;
    sendOk = true;
  }
  
  public int from() {
    return from;
  }
  
  public String getMsgBody() {
    return msgBody;
  }
  
  public long getMsgId() {
    return msgId;
  }
  
  public long getQueueId() {
    return queueId;
  }
  
  /**
   * Milliseconds since the epoch, as set by MessageParser or from System.currentTimeMillis.
   */
  public long getTime() {
    return timestamp;
  }

  public boolean hasRead() {
    return hasRead;
  }
  
  public boolean isSendOk() {
    return sendOk;
  }
  
  public void setFrom(int from) {
    this.from = from;
  }
  
  public void setMsgBody(String msgBody) {
    this.msgBody = msgBody;
  }
  
  public void setMsgId(long id) {
    msgId = id;
  }
  
  public void setQueueId(long queueId) {
    this.queueId = queueId;
  }
  
  public void setRead(boolean hasRead) {
    this.hasRead = hasRead;
  }
  
  public void setSendOk(boolean ok) {
    sendOk = ok;
  }
  
  public void setTime(long timestamp) {
    this.timestamp = timestamp;
  }
  
  @Override
  public String toString() {
    String result = "FBMessage: ";
    result += "\nmsgId=" + msgId;
    result += ", from=" + from;
    result += ", hasRead=" + hasRead;
    result += ", queueId=" + queueId;
    result += ", time=" + timestamp;
    result += ", msgBody=" + msgBody;
    result += ", sendOk=" + sendOk;
    // queueId is printed twice, once before and once after the body.
    result += ", queueId=" + queueId;
    return result;
  }
}
