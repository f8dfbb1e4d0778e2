/*
 * Fills the progress bar from 0 to 100 over a given number of milliseconds using a linear
 * ValueAnimator. It reports the start, each percentage step and the completion to an
 * IProgressListener. startProgress first cancels any run in progress. cancelProgress sets a flag
 * so that the end callback fired by cancellation is not reported as completion.
 */
package com.wellerix.travelphone.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

public class TimeProgressBar extends ProgressBar implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public TimeProgressBar(Context context) {
        super(context);
    }

    public TimeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void cancelProgress(){
        // The flag is set before cancel() because the animator calls onAnimationEnd during
        // cancellation, and onAnimationEnd reads this flag.
        cancelled = true;
        if(animator != null){
            animator.cancel();
        }

    }
    ValueAnimator animator;
    int duration;
    public void startProgress(int time, IProgressListener listener){
        // Cancels the previous run while its listener is still assigned. The flag is then reset so
        // this new run can report its end.
        cancelProgress();
        cancelled = false;
        progressListener = listener;
        duration = time;
        // Counts from 1 to time, and time is also the duration, so the value tracks elapsed
        // milliseconds. time must be positive because onAnimationUpdate divides by it.
        animator = ValueAnimator.ofInt(1, time);
        animator.setDuration(time);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (Integer) animation.getAnimatedValue();
        // Integer percent, with the multiply done first so small values are not truncated to 0.
        // For example, at 750 of 3000 ms the result is 750*100/3000 = 25.
        int prog = animatedValue * 100 / duration;
        setProgress(prog);
        if(progressListener != null){
            progressListener.onProgress(prog);
        }
    }

    IProgressListener progressListener;
    boolean cancelled = false;

    @Override
    public void onAnimationStart(Animator animation) {
        if(progressListener != null){
            progressListener.onProgressStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(progressListener != null){
            if(!cancelled) {
                progressListener.onEnd();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public interface IProgressListener{
        void onProgressStart();
        void onProgress(int progress);
        void onEnd();
    }

}
