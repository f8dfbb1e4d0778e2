/*
 * Drives a tap-to-talk recognizer widget: it inflates a round content button with a microphone
 * icon, two VoiceCircleView rings and a rotating recognizing icon, and mirrors recognizer
 * callbacks as visual states. Tapping while idle starts a session through AppInitializer, using
 * the dictation calls when voiceType is 1 and the ASR calls otherwise; tapping while listening
 * finishes it. Recognizer callbacks move the state between idle, listening and recognizing, notify
 * state listeners on start or ready, and forward results, partial text and errors to a single
 * result listener. The first measure pass sizes the content from the view width and builds the
 * looping background wave animator.
 */
package com.wellerix.travelphone.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellerix.travelphone.AttrStyles;
import com.wellerix.travelphone.R;
import com.wellerix.travelphone.voice.VoiceResult;
import com.wellerix.travelphone.voice.asr.AppInitializer;
import com.wellerix.travelphone.voice.asr.RecognizerListener2;
import com.wellerix.travelphone.voice.asr.RecognizerStateListener;

import java.util.ArrayList;

public class VoiceView extends FrameLayout implements RecognizerListener2, RecognizerStateListener
{
    /**
     * voiceCircle follows the microphone volume, while backgroundCircle is driven by the looping
     * animator.
     */
    VoiceCircleView voiceCircle;
    VoiceCircleView backgroundCircle;
    View contentView;
    ImageView micIcon;
    ImageView recognizingIcon;

    IOnVoiceResultListener resultListener;
    Handler handler;

    public VoiceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context, attrs);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initViews(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes the content and sets up the wave animation once the width is known
        if (!ready)
        {
            // The view stays invisible until the posted runnable has resized the content, and
            // setting ready there stops later measure passes from repeating the setup.
            setVisibility(View.INVISIBLE);
            // Posting defers the layout changes until after the current measure pass, so the
            // measured width is available and params are not changed mid-measure.
            new Handler().post(new Runnable() {
                @Override
                public void run()
                {
                    setVisibility(View.VISIBLE);
                    ready = true;
                    // The casts require contentView and micIcon to be direct children of
                    // RelativeLayouts in the inflated layout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentView.getLayoutParams();
                    RelativeLayout relativeLayout = (RelativeLayout)contentView.getParent();
                    // Worked example: a measured width of 500 gives a 300 by 300 content circle, a
                    // mic icon width of 100 and circleWaveSize = 500 * 0.4 / 2 = 100.
                    params.width = (int)(getMeasuredWidth() * 0.6);
                    params.height = (int)(getMeasuredWidth() * 0.6);
                    relativeLayout.updateViewLayout(contentView, params);

                    params = (RelativeLayout.LayoutParams)micIcon.getLayoutParams();
                    params.width = (int)(getMeasuredWidth() * 0.2);
                    relativeLayout = (RelativeLayout)micIcon.getParent();
                    relativeLayout.updateViewLayout(micIcon, params);


                    final int circleWaveSize = (int)(getMeasuredWidth() * 0.4 / 2.0);
                    // Any earlier animator is cancelled before the field is replaced.
                    if (animator != null)
                    {
                        animator.cancel();
                    }
                    animator = ValueAnimator.ofInt(1, circleWaveSize);
                    animator.setDuration(2000);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            int value = (Integer) animation.getAnimatedValue();
                            // The second argument sweeps from half the content width plus 1 to
                            // plus circleWaveSize, e.g. 151 to 250 for 300 px content and a size
                            // of 100.
                            backgroundCircle.setWaveParams(5, value + contentView.getWidth() / 2);
                        }
                    });
                    // The animator loops until reset or showRecognizing ends it; it stays null
                    // until this runnable runs, which is why every use checks for null.
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setRepeatMode(ValueAnimator.RESTART);
                }
            });
        }
    }

    // 0 idle, 1 listening, 2 recognizing
    int state = 0;
    /**
     * addStateListener skips listeners already present by equals, so each listener is notified
     * once per event.
     */
    ArrayList<IOnVoiceStateListener> stateListeners = new ArrayList<>();

    public void setOnVoiceResultListener(IOnVoiceResultListener resultListener)
    {
        this.resultListener = resultListener;
    }

    /**
     * A value of 1 selects the dictation calls in startVoice, finishVoice and cancelVoice; any
     * other value selects the ASR calls.
     */
    int voiceType = 1;

    public void setOnVoiceType(int voiceType)
    {
        this.voiceType = voiceType;
    }

    public void addStateListener(IOnVoiceStateListener listener)
    {
        if (!stateListeners.contains(listener))
        {
            stateListeners.add(listener);
        }
    }

    public void setTipText(String tip)
    {

    }

    @Override
    public void onVolumeChanged(int level)
    {
        // The width is halved then doubled to round it down to even; e.g. width 301 and level 10
        // give 300 * 30 / 300 = 30, so the height is the even width times level over 100.
        int waveCount = contentView.getWidth() / 2 * 2;
        int offset = level * 3;
        int waveHeight = waveCount * offset / 300;
        voiceCircle.setWaveParams(waveHeight, contentView.getWidth() / 2);
    }

    @Override
    public void onResult(VoiceResult result)
    {
        // Resetting before forwarding means a listener that starts a new session from onResult
        // begins from the idle state.
        reset();
        if (resultListener != null)
        {
            resultListener.onResult(result);
        }
    }

    @Override
    public void onStart()
    {
        startListening();
        // Iterating over a copy lets a listener add listeners during notification without breaking
        // the loop.
        ArrayList<IOnVoiceStateListener> listeners = new ArrayList<>(stateListeners);
        for (int i = 0; i < listeners.size(); ++i)
        {
            listeners.get(i).onStateChanged();
        }
    }

    @Override
    public void onRecognizing()
    {
        showRecognizing();
    }

    @Override
    public void onEnd()
    {

    }

    /**
     * Handled exactly like onStart, so either callback switches to listening and notifies state
     * listeners.
     */
    @Override
    public void onReady()
    {
        startListening();
        ArrayList<IOnVoiceStateListener> listeners = new ArrayList<>(stateListeners);
        for (int i = 0; i < listeners.size(); ++i)
        {
            listeners.get(i).onStateChanged();
        }
    }

    @Override
    public void onSpeechEnd()
    {
        showRecognizing();
    }

    @Override
    public void onPartialResult(String result)
    {
        if (resultListener != null)
        {
            resultListener.onPartialResult(result);
        }
        // Unlike onResult and onError, the partial text is forwarded before the widget resets.
        reset();
    }

    @Override
    public void onError(String error)
    {
        reset();
        if (resultListener != null)
        {
            resultListener.onError(error);
        }
    }

    private void initViews(Context context, AttributeSet attrs)
    {
        handler = new Handler();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated with a null root and then added with MATCH_PARENT params, so it fills this
        // frame.
        View contentView = inflate(context, R.layout.layout_voice_recognizer, null);
        addView(contentView, params);

        this.voiceCircle =  (VoiceCircleView)findViewById(R.id.voice);
        this.backgroundCircle = (VoiceCircleView)findViewById(R.id.circle);
        // The field refers to the inner R.id.content button, not the inflated root held by the
        // local of the same name.
        this.contentView = findViewById(R.id.content);
        micIcon = (ImageView)findViewById(R.id.icon);
        recognizingIcon = (ImageView)findViewById(R.id.recognizing);
        // reset needs the views found above, so it has to follow these lookups.
        reset();
        this.contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (state == 0 || state == 3)
                {
                    startVoice();
                    handler.removeCallbacks(resetRunnable);
                }
                else if (state == 1)
                {
                    finishVoice();
                }
            }
        });

        // Field initializers run before the constructor body, so the colour read here, 0 when the
        // attribute is absent, replaces the field's default.
        TypedArray array = context.obtainStyledAttributes(attrs, AttrStyles.VoiceView);
        color = array.getColor(0, 0);
        array.recycle();

        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(color);
        this.contentView.setBackground(shapeDrawable);
        voiceCircle.setColor(color);
        backgroundCircle.setColor(color);
    }

    int color = 0xFFFFFFFF;

    final void reset()
    {
        state = 0;
        voiceCircle.stopAnimating();
        recognizingIcon.setVisibility(View.INVISIBLE);
        recognizingIcon.clearAnimation();
        backgroundCircle.stopAnimating();
        if (animator != null)
        {
            // end jumps the animator to its final value instead of leaving the ring mid-sweep.
            animator.end();
        }
    }

    private void startListening()
    {
        state = 1;
        voiceCircle.startAnimating();
        recognizingIcon.setVisibility(View.INVISIBLE);
        recognizingIcon.clearAnimation();
        backgroundCircle.startAnimating();
        if (animator != null)
        {
            animator.start();
        }
    }

    public void startVoice()
    {
        if (voiceType == 1)
        {
            AppInitializer.getInstance().startListening(this);
        }
        else
        {
            AppInitializer.getInstance().start(this);
        }
    }

    public void resetListening()
    {
        reset();
        startVoice();
    }

    public void finishVoice()
    {
        // The UI switches to recognizing before the stop call, so the spinner shows while the
        // final result is awaited.
        showRecognizing();

        if (voiceType == 1)
        {
            AppInitializer.getInstance().stopDictation();
        }
        else
        {
            AppInitializer.getInstance().stopAsr();
        }
    }

    public void cancelVoice()
    {
        // Cancelling resets the UI directly and does not call the result listener.
        reset();

        if (voiceType == 1)
        {
            AppInitializer.getInstance().stopDictationSession();
        }
        else
        {
            AppInitializer.getInstance().cancelAsr();
        }
    }

    private void showRecognizing()
    {
        state = 2;
        voiceCircle.stopAnimating();
        recognizingIcon.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        recognizingIcon.startAnimation(animation);
        backgroundCircle.stopAnimating();
        if (animator != null)
        {
            animator.end();
        }
    }

    Runnable resetRunnable = new Runnable() {
        @Override
        public void run()
        {
            reset();
        }
    };

    ValueAnimator animator;
    boolean ready = false;

    /**
     * Only voiceCircle is recoloured; the content background and backgroundCircle keep the colour
     * read at construction.
     */
    public void setColor(int color)
    {
        voiceCircle.setColor(color);
    }

    /**
     * Receives the outcomes that VoiceView forwards from the recognizer: full results, partial
     * text and error messages.
     */
    public interface IOnVoiceResultListener
    {
        void onResult(VoiceResult result);
        void onPartialResult(String text);
        void onError(String error);
    }

    public interface IOnVoiceStateListener
    {
        void onStateChanged();
    }
}
