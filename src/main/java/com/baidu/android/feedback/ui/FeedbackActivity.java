/*
 * Chat-style feedback screen that shows the conversation and sends new messages. Views are looked
 * up by resource name at run time. onCreate binds them, starts a fetch of up to 50 messages, may
 * post a welcome message, and warns when offline. Results from FeedbackManager come back through
 * ActivityFeedbackListener, which posts them to MessageHandler. The handler then changes the
 * shared messages list and the adapter on this activity's thread.
 */
package com.baidu.android.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.android.feedback.FeedbackListener;
import com.baidu.android.feedback.FeedbackManager;
import com.baidu.android.feedback.message.FBMessage;
import com.baidu.android.feedback.util.FeedbackInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends Activity implements OnClickListener {
	/**
	 * Backing list shared with MessageAdapter; only MessageHandler adds to it, and each change is
	 * followed by notifyDataSetChanged.
	 */
	List messages = new ArrayList();
	EditText inputEdit;
	MessageAdapter adapter;
	/**
	 * Created with the activity, so its messages run on the thread that created the activity.
	 */
	Handler handler = new MessageHandler(this);
	
	private FeedbackManager feedbackManager;
	private Button sendButton;
	protected ListView listView;
	private ImageView backButton;
	private FeedbackListener feedbackListener = new ActivityFeedbackListener(this);
	
	/**
	 * Resolves a resource by name and type in this app's package; getIdentifier returns 0 when
	 * nothing matches.
	 */
	final int getResourceId(String name, String type) {
	  return getResources().getIdentifier(name, type, getPackageName());
	}
	
	private void sendWelcomeMessage() {
    // What 0 selects the single-message path in MessageHandler, the same path a sent message
    // takes. That path also clears the input box.
    Message msg = handler.obtainMessage(0);
    FBMessage message = new FBMessage();
    message.setFrom(FBMessage.FBMESSAGE_FROM_DEVELOPER);
    // The greeting uses the stored user name, or the default name from resources when none is
    // stored.
    String username = FeedbackInfo.getUserName(getApplicationContext());
    String defaultName = getString(getResourceId("bd_fb_hint_text_default_name", "string"));
    String welcomeMsg = "";
    if ( !TextUtils.isEmpty(username) ) {
      welcomeMsg = getString(getResourceId("bd_fb_hint_text", "string"), username);
    } else {
      welcomeMsg = getString(getResourceId("bd_fb_hint_text", "string"), defaultName);
    }
    message.setMsgBody(welcomeMsg);
    message.setRead(true);
    message.setTime(System.currentTimeMillis());
    msg.obj = message;
    msg.sendToTarget();
  }
	
	/**
	 * Only shows a toast; it does not stop loading or sending. A missing connectivity service
	 * skips the check entirely.
	 */
	private void checkNetwork() {
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
        Context.CONNECTIVITY_SERVICE);
    if (connectivityManager != null) {
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      boolean netAva = false;
      if (networkInfo != null && networkInfo.isAvailable()) {
        netAva = true;
      }
      if ( !netAva ) {
        Toast.makeText(getApplicationContext(),
            getResourceId("bd_fb_net_fail_toast", "string"), Toast.LENGTH_SHORT).show();
      }
    }
  }
	
	/**
	 * Empty input is not sent; the box is cleared only when a send result arrives through the
	 * handler.
	 */
	private void submitFeedback() {
	  String question = inputEdit.getText().toString();
	  if (!TextUtils.isEmpty(question)) {
	    feedbackManager.sendFeedback(question, feedbackListener);
    }
	}
	
	/**
	 * Must run after setContentView, since every view is looked up by name in the inflated layout.
	 */
	public void bindViews() {
	  listView = (ListView)findViewById(getResourceId("bd_fb_listview", "id"));
    // Always-scroll keeps the newest row visible as messages are appended.
    listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    // bind send button
    sendButton = (Button)findViewById(getResourceId("bd_fb_btn_send", "id"));
    sendButton.setOnClickListener(this);
    // bind back button
    backButton = (ImageView)findViewById(getResourceId("bd_fb_btn_back", "id"));
    backButton.setClickable(true);
    backButton.setOnClickListener(this);
    // bind edit text
    inputEdit = (EditText)findViewById(getResourceId("bd_fb_et_sendmessage", "id"));
	}
	
	/**
	 * Requires bindViews first, because listView must exist before the adapter is attached.
	 */
	public void loadConversation() {
	  feedbackManager = FeedbackManager.getInstance(getApplicationContext());
    if (feedbackManager != null) {
      // Starts at 0 with 50 messages; in MessageManager a start of 0 always skips the cache and
      // goes to the network.
      feedbackManager.fetchFeedback(0, 50, true, feedbackListener);
    }
    
    // Fetched messages reach the list only when the handler runs, so the adapter is attached
    // before they arrive.
    adapter = new MessageAdapter(FeedbackActivity.this, messages);
    listView.setAdapter(adapter);
    listView.setSelection(listView.getCount()-1);
    
    // Since results are posted through the handler, the list is still empty at this point, and the
    // welcome message in practice depends on hasConversation.
    if (listView.getCount() == 0 && !feedbackManager.hasConversation()) {
      sendWelcomeMessage();
    }
	}
	
	@Override
	public void onClick(View view) {
		if ( view.getId() == getResourceId("bd_fb_btn_send", "id") ) {
			// The soft keyboard is hidden after every send tap, even when the input was empty.
			submitFeedback();
			
			//Hide the soft keyboard
			InputMethodManager inputMgr = (InputMethodManager)getSystemService(
			    Context.INPUT_METHOD_SERVICE);
      inputMgr.hideSoftInputFromWindow(
          getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} else if (view.getId() == getResourceId("bd_fb_btn_back", "id")) {
			finish();
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, otherwise the platform rejects the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getResourceId("baidu_fb_main_layout", "layout"));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Order matters: views first, then the conversation that uses listView, then the network
        // warning.
        bindViews();
        loadConversation();
        checkNetwork();
    }
}
