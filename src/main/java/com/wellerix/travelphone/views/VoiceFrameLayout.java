/*
 * Hosts the voice screen layout and routes recognition outcomes from a VoiceView: a navigate
 * command opens VoicePoiSearchActivity, a call command opens PhoneActivity, and any other command
 * type shows a tip and retries listening after two seconds. setVoiceView must be called before
 * results arrive, since it registers this layout as the result listener and adds a state listener
 * that restores the normal tip and cancels a pending retry whenever a session starts or becomes
 * ready. The back button runs the supplied runnable and then cancels recognition.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellerix.travelphone.PhoneActivity;
import com.wellerix.travelphone.R;
import com.wellerix.travelphone.VoicePoiSearchActivity;
import com.wellerix.travelphone.voice.CommandType;
import com.wellerix.travelphone.voice.VoiceResult;

public class VoiceFrameLayout extends FrameLayout implements VoiceView.IOnVoiceResultListener
{
    Handler handler;

    VoiceView voiceView;

    public VoiceFrameLayout(Context context)
    {
        super(context);
        initView(context);
    }

    public VoiceFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context)
    {
        handler = new Handler();
        View parent = inflate(context, R.layout.fragment_voice_main, this);
        // The back runnable runs before recognition is cancelled, and each step is skipped when
        // its target is unset.
        parent.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (backRunnable != null)
                {
                    backRunnable.run();
                }
                if (voiceView != null)
                {
                    voiceView.cancelVoice();
                }
            }
        });
    }

    Runnable backRunnable;
    public void setBackRunnable(Runnable backRunnable)
    {
        this.backRunnable = backRunnable;
    }

    public void setVoiceView(VoiceView voiceView)
    {
        voiceView.setOnVoiceResultListener(this);
        this.voiceView = voiceView;
        this.voiceView.addStateListener(new VoiceView.IOnVoiceStateListener() {
            @Override
            public void onStateChanged()
            {
                findViewById(R.id.tip_voice).setVisibility(View.GONE);
                findViewById(R.id.tip_normal).setVisibility(View.VISIBLE);
                // Dropping the queued retry here keeps it from restarting recognition after a new
                // session has already begun, for example when the user taps the mic during the
                // 2000 ms wait.
                handler.removeCallbacks(retryRunnable);
            }
        });
    }

    @Override
    public void onPartialResult(String result)
    {

    }

    @Override
    public void onResult(VoiceResult result)
    {
        if (result != null)
        {
            if (CommandType.NAVIGATE == result.getType())
            {
                Intent intent = new Intent(getContext(), VoicePoiSearchActivity.class);
                // Name and extra are joined with no separator, so the search activity receives
                // them as one address string.
                intent.putExtra("address", result.getName() + result.getExtra());
                // NEW_TASK lets startActivity work when the view's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
            else if (CommandType.CALL == result.getType())
            {
                Intent intent = new Intent(getContext(), PhoneActivity.class);
                String name = result.getName();
                // An empty name falls back to the extra, so the call screen always gets one of the
                // two values.
                intent.putExtra("name", name.isEmpty() ? result.getExtra() : name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
            else
            {
                setTip("不能识别您说的话");
                // Recognition restarts after 2000 ms unless the state listener removes this
                // callback first.
                handler.postDelayed(retryRunnable, 2000);
            }
        }
    }

    @Override
    public void onError(String error)
    {
        setTip(error);
    }

    private void setTip(String text)
    {
        // Shows the message in tip_voice and hides tip_normal; the state listener swaps them back
        // on the next start or ready.
        TextView textView = (TextView)findViewById(R.id.tip_voice);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        findViewById(R.id.tip_normal).setVisibility(View.GONE);
    }

    // Restarts recognition after an unrecognized command
    Runnable retryRunnable = new Runnable() {
        @Override
        public void run()
        {
            // voiceView is dereferenced without a check, so this relies on setVoiceView having run
            // before any result.
            voiceView.startVoice();
        }
    };
}
