/*
 * Shows an incoming chat message as a full-screen popup and lets the user ignore it, open it, send
 * a fixed quick reply, or dictate one by voice. receiveNotification rebuilds the views and fills
 * the receive panel; the click listeners and timed tasks in this package then move state between
 * the panels, each panel made visible only after hideAllLayouts. pendingTask tracks at most one
 * delayed task: a receive timeout after showing, an auto-reply after a voice result, or a sending
 * timeout after a send, each replacing the previous one. The closing actions hide the window
 * through unregisterController and call dismissCurrent on the notifier.
 */
package com.wellerix.travelphone.floatwindow;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellerix.travelphone.R;
import com.wellerix.travelphone.manager.AppSettings;
import com.wellerix.travelphone.manager.Services;
import com.wellerix.travelphone.voice.VoiceResult;
import com.wellerix.travelphone.models.Notification;
import com.wellerix.travelphone.models.WechatNotification;
import com.wellerix.travelphone.views.VoiceView;

public class WechatMessageWindow extends FloatWindowBase implements VoiceView.IOnVoiceResultListener {
    Button cancelButton;
    View contentView;
    View ignoreLayout;
    ImageView headImage;
    TextView nicknameText;
    Button okButton;
    /**
     * Single slot for the delayed task on handler; every scheduler removes the old task before
     * storing a new one.
     */
    Runnable pendingTask;
    Button receiveTextButton;
    TextView receiveText;
    View receiveLayout;
    View voiceReceiveLayout;
    /**
     * Created in the constructor, so delayed tasks run on the looper of the thread that built the
     * window.
     */
    Handler handler;
    /**
     * Recognized voice text, or after a quick reply the full sent text including signature and
     * suffix.
     */
    String replyText;
    Button repeatButton;
    View tipLayout;
    TextView tipVoiceText;
    TextView voiceResultText;
    VoiceView voiceView;
    View voiceResultLayout;
    View sendingLayout;
    /**
     * Latest notification, set by receiveNotification or restored in onCreate; the listeners cast
     * it to WechatNotification.
     */
    Notification notification;
    View receiveContentLayout;
    Button sendButton;
    View receiveVoiceLayout;
    String signature;
    /**
     * Starts null; onShow treats null like an active state and schedules the receive timeout.
     */
    WechatMessageState state;
    public static String TAG = "WechatMessage";
    /**
     * Appended to a sent reply only when randomDigit returns 0 or 1.
     */
    public static String replySuffix = "";

    public WechatMessageWindow(Context context) {
        super(context);
        handler = new Handler();
        signature = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate(Bundle savedInstanceState");
        // While a reply is being sent, the views and the pending sending timeout are left as they
        // are, and the restore below is skipped too.
        if (state != WechatMessageState.SENDING_MESSAGE){
            initViews();
            // On the first setController call no controller is set yet, so only the stored alpha
            // changes.
            setAlpha(1.0f);
            hideAllLayouts();
            setDismissDelay(100);
            if (savedInstanceState != null) {
                // The key must match the one written in onSaveInstanceState.
                notification = (Notification) savedInstanceState.getParcelable("notification");
                if (notification != null) {
                    WechatNotification wechat = (WechatNotification)notification;
                    headImage.setImageBitmap(wechat.getHeadImage());
                    headImage.setVisibility(View.VISIBLE);
                    nicknameText.setText(wechat.getTitle());
                    // Shows the last message; an empty message list would throw here.
                    receiveText.setText((CharSequence) wechat.getMessages().get(wechat.getMessages().size() - 1));
                    receiveLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (notification != null) {
            outState.putParcelable("notification", notification);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        Log.d(TAG, "onShow");
        if (state != WechatMessageState.SENDING_MESSAGE){
            // Any earlier task is dropped, then the 15-second receive timeout is scheduled unless
            // the state is NONE.
            cancelPendingTask();
            if (state != WechatMessageState.NONE) {
                scheduleTimeout();
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // During sending the timeout keeps running, so the popup still closes after 4 seconds even
        // while hidden.
        if (state != WechatMessageState.SENDING_MESSAGE) {
            cancelPendingTask();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // Called again for each shown notification, so all view fields and listeners are replaced
        // with fresh instances each time.
        View widget = View.inflate(this, R.layout.container_widget, null);
        // The orientation picks both a content layout and a matching guide image.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            widget.findViewById(R.id.guideImage).setBackgroundResource(R.mipmap.guide_wechat);
            contentView = getInflater().inflate(R.layout.layout_wechat_message_float_view, null);
        }else {
            contentView = getInflater().inflate(R.layout.layout_landcape_wechat_message_float_view, null);
            widget.findViewById(R.id.guideImage).setBackgroundResource(R.mipmap.guide_wechat_landscape);
        }

        ViewGroup container = (ViewGroup) widget.findViewById(R.id.container);
        // The content fills the container inside the outer widget.
        container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = widget;//the whole widget, guide image included, is the window's content

        ignoreLayout = contentView.findViewById(R.id.wechat_message_ignore_ll);

        receiveLayout = contentView.findViewById(R.id.wechat_message_receive_message_fl);
        voiceReceiveLayout = contentView.findViewById(R.id.wechat_message_voice_receive_fl);
        voiceResultLayout = contentView.findViewById(R.id.wechat_message_voice_result_fl);
        sendingLayout =  contentView.findViewById(R.id.wechat_message_sending_message_fl);
        tipLayout =  contentView.findViewById(R.id.wechat_message_tip_fl);

        receiveContentLayout = contentView.findViewById(R.id.wechat_message_receive_content_ll);
        nicknameText = (TextView)contentView.findViewById(R.id.receive_message_nickname_tv);
        headImage = (ImageView)contentView.findViewById(R.id.iv_head_img);
        receiveText = (TextView)contentView.findViewById(R.id.receive_message_text_tv);
        voiceResultText = (TextView)contentView.findViewById(R.id.voice_result_message_tv);

        receiveTextButton = (Button)contentView.findViewById(R.id.receive_message_text_bt);
        receiveVoiceLayout =  contentView.findViewById(R.id.receive_message_voice_fl);

        repeatButton = (Button)contentView.findViewById(R.id.voice_result_repeat_bt);
        sendButton = (Button)contentView.findViewById(R.id.voice_result_send_bt);

        cancelButton = (Button)contentView.findViewById(R.id.wechat_tip_cancel_bt);
        okButton = (Button)contentView.findViewById(R.id.wechat_tip_ok_bt);

        tipVoiceText = (TextView) contentView.findViewById(R.id.tip_voice);
        tipVoiceText.setText("");
        tipVoiceText.setVisibility(View.GONE);
        voiceView = (VoiceView)contentView.findViewById(R.id.voice_receive_voice_v);
        voiceView.setColor(Color.BLACK);
        // Voice callbacks arrive in onError and onPartialResult below.
        voiceView.setOnVoiceResultListener(this);


        receiveContentLayout.setOnClickListener(new ReceiveContentClickListener(this));
        ignoreLayout.setOnClickListener(new IgnoreClickListener(this));
        receiveTextButton.setOnClickListener(new ReplyClickListener(this));
        receiveVoiceLayout.setOnClickListener(new VoiceReceiveClickListener(this));
        repeatButton.setOnClickListener(new VoiceRepeatClickListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        cancelButton.setOnClickListener(new CancelTipClickListener(this));
        okButton.setOnClickListener(new TipOkClickListener(this));
    }




    /**
     * Makes the five panels INVISIBLE, not GONE, so each keeps its space in the layout;
     * ignoreLayout and the guide image are untouched.
     */
    final void hideAllLayouts() {
        receiveLayout.setVisibility(View.INVISIBLE);
        voiceReceiveLayout.setVisibility(View.INVISIBLE);
        voiceResultLayout.setVisibility(View.INVISIBLE);
        sendingLayout.setVisibility(View.INVISIBLE);
        tipLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs on every show, hide and layout update of the window, so it rechecks the guide flag each
     * time: until GuideClickListener stores true the guide image gets a new click listener, and
     * afterwards it is hidden.
     */
    @Override
    public View createContentView() {
        SharedPreferences preferences = getSharedPreferences("guide", Context.MODE_PRIVATE);
        boolean buolean = preferences.getBoolean("wechat",false);
        if (!buolean) {
            contentView.findViewById(R.id.guideImage).setOnClickListener(new GuideClickListener(this,preferences));
        } else {
            contentView.findViewById(R.id.guideImage).setVisibility(View.GONE);
        }
        return contentView;
    }


    @Override
    public void receiveNotification(Notification notification) {
        // Other notification types are ignored.
        if (notification instanceof WechatNotification) {
            Log.d(TAG, "receiveNotification WechatNotification");
            // With message display turned off in settings, the popup is closed and the
            // notification dismissed at once.
            if (!AppSettings.getInstance().isShowMessage()) {
                cancelPendingTask();
                hideAllLayouts();
                unregisterController();
                Services.getWechatNotifier().dismissCurrent();
            } else {
                ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                String topActivity = "";	//no popup while WeChat itself is in the foreground
                // API 21 and above read the first running process; older versions read the top
                // activity of the most recent task.
                if (Build.VERSION.SDK_INT>20) {
                    topActivity = activityManager.getRunningAppProcesses().get(0).processName;
                }else {
                    topActivity = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
                }
                // When that package is in the foreground, the notification is dismissed without
                // showing or hiding the popup.
                if (topActivity.equals("com.tencent.mm")) {
                    Services.getWechatNotifier().dismissCurrent();
                } else {

                    // Unregistering before initViews lets the controller act while contentView
                    // still refers to the currently shown views.
                    unregisterController();
                    state = WechatMessageState.RECEIVE_MESSAGE;
                    initViews();
                    hideAllLayouts();
                    this.notification = notification;
                    WechatNotification wechat = (WechatNotification)notification;
                    headImage.setImageBitmap(wechat.getHeadImage());
                    headImage.setVisibility(View.VISIBLE);
                    nicknameText.setText(wechat.getTitle());
                    receiveText.setText((CharSequence) wechat.getMessages().get(wechat.getMessages().size() - 1));
                    // Registration happens after initViews, so createContentView now returns the
                    // new views; receiveLayout is revealed last.
                    registerController();
                    receiveLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shared by the first voice tap and the repeat button; clears any error text from a previous
     * attempt.
     */
    public void startVoiceInput() {
        voiceView.setTipText("回复内容");
        voiceView.startVoice();
        tipVoiceText.setText("");
        tipVoiceText.setVisibility(View.GONE);
    }

    /**
     * Leaves the state and the pending task unchanged, so the listening panel stays up with the
     * error shown.
     */
    @Override
    public void onError(String text) {
        tipVoiceText.setVisibility(View.VISIBLE);
        tipVoiceText.setText(text);
    }

    @Override
    public void onPartialResult(String text) {
        Log.d(TAG, "onVoiceText:" + text);
        state = WechatMessageState.VOICE_RESULT;
        replyText = text;
        handler.removeCallbacks(pendingTask);
        hideAllLayouts();
        voiceResultLayout.setVisibility(View.VISIBLE);
        voiceResultText.setText(text);
        scheduleAutoReply();
    }

    @Override
    public void onResult(VoiceResult result) {
    }
    /**
     * Replaces whatever task is pending with the 4-second SendingTimeoutTask; the SENDING_MESSAGE
     * state keeps onShow, onHide and onCreate from disturbing it.
     */
    final void startSending() {
        state = WechatMessageState.SENDING_MESSAGE;
        // Only the head image is hidden here; each caller has already switched to the sending
        // panel.
        headImage.setVisibility(View.INVISIBLE);
        handler.removeCallbacks(pendingTask);
        pendingTask = new SendingTimeoutTask(this);
        handler.postDelayed(pendingTask, 4000);
    }

    private void scheduleAutoReply() {
        handler.removeCallbacks(pendingTask);
        pendingTask = new AutoReplyTask(this);
        handler.postDelayed(pendingTask, 8000);
    }

    /**
     * Posted only from onShow, for states other than NONE and SENDING_MESSAGE.
     */
    private void scheduleTimeout() {
        handler.removeCallbacks(pendingTask);
        pendingTask = new ReceiveTimeoutTask(this);
        handler.postDelayed(pendingTask, 15000);
    }

    /**
     * Removes the callback but keeps the reference, so pendingTask may still name a task that will
     * never run.
     */
    final void cancelPendingTask() {
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
    }


}
