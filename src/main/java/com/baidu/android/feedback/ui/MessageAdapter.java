/*
 * Adapter that draws the conversation list from the list it is given, which it shares without
 * copying. User messages use the right-hand layout and all others the left-hand one. A time label
 * is shown only on the first row and where a gap of five minutes or more separates a row from the
 * one before.
 */
package com.baidu.android.feedback.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.android.feedback.message.FBMessage;
import com.baidu.android.feedback.util.AppUtil;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private static final String TAG = MessageAdapter.class.getSimpleName();

	private List messages;
	private LayoutInflater inflater;
	private Context context;
	
	public MessageAdapter(Context context, List messages) {
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Looks resources up by name, like FeedbackActivity, so the layouts and ids must exist in the
	 * host app with these names.
	 */
	private int getResourceId(String name, String type) {
	  return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Sender 1 maps to type 1 and every other sender to type 0. This lets the list hand back
		// only recycled rows of the matching layout.
		int from = ((FBMessage)(messages.get(position))).from();
		if ( from == FBMessage.FBMESSAGE_FROM_USER ) {
			return 1;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FBMessage message = ((FBMessage) messages.get(position));
		int from = message.from();
		
		ViewHolder vh = null;
    // A recycled row already has the right layout because of the two view types, so only its text
    // and time label are reset below.
    if (convertView == null) {
      vh = new ViewHolder();
      if ( from == FBMessage.FBMESSAGE_FROM_USER ) {
        convertView = inflater.inflate(getResourceId("baidu_fb_chatting_item_msg_text_right", "layout"), null);
      } else {
        convertView = inflater.inflate(getResourceId("baidu_fb_chatting_item_msg_text_left", "layout"), null);
      }
      vh.timeView = (TextView) convertView.findViewById(getResourceId("fb_sendtime", "id"));
      vh.contentView = (TextView) convertView.findViewById(getResourceId("fb_chatcontent", "id"));
      
      vh.from = from;

      convertView.setTag(vh);
    } else{
      vh = (ViewHolder) convertView.getTag();
    }
    vh.contentView.setText(message.getMsgBody());
    if (position > 0) {
      FBMessage prevMessage = (FBMessage) messages.get(position-1);
      // The threshold is 300000 ms. A row at 10:04:59 after one at 10:00:00 hides its time, while
      // one at 10:05:00 shows it.
      if (message.getTime() - prevMessage.getTime() < 5 * 60 *1000) {
        vh.timeView.setVisibility(View.GONE);
      } else {
        vh.timeView.setText(AppUtil.formatTime(message.getTime()));
        vh.timeView.setVisibility(View.VISIBLE);
      }
    } else {
      vh.timeView.setText(AppUtil.formatTime(message.getTime()));
      vh.timeView.setVisibility(View.VISIBLE);
    }
    return convertView;
	}

	/**
	 * Must match the two values returned by getItemViewType.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

}
