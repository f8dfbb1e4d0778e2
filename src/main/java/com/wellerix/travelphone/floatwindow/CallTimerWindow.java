/*
 * Shows a call duration timer and a speaker-state icon in a floating window. createContentView
 * inflates the layout once, caches the root view, chronometer and icon, and refreshes the icon
 * from AppSettings on every call. setTimerActive then either shows and restarts the chronometer or
 * hides and stops it. The chronometer field is static, so every instance shares the one most
 * recently inflated, and setTimerActive does nothing until createContentView has run.
 */
package com.wellerix.travelphone.floatwindow;

import android.content.Context;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.wellerix.travelphone.R;
import com.wellerix.travelphone.callback.MarkerCallback;
import com.wellerix.travelphone.manager.AppSettings;
import com.wellerix.travelphone.models.Notification;
import com.wellerix.travelphone.models.PhoneNotification;

/**
 * Displays call timer on a float window
 */

public class CallTimerWindow extends FloatWindowBase implements MarkerCallback {

    private View rootView;
    /**
     * Static and shared by all instances; it stays null until the first createContentView call,
     * which is why setTimerActive checks it before use.
     */
    private static Chronometer timer;
    private ImageView speakerIcon;
    private static boolean timerRunning = false;

    protected CallTimerWindow(Context context) {
        super(context);

    }

    /**
     * Sets if the timer is running of not
     * @param active <code>True</code> when running
     */
    public void setTimerActive(boolean active){

        if(active){
            if(timer != null){
                timer.setVisibility(View.VISIBLE); //make it visible
                // Setting the base to the current elapsed-realtime clock makes the display count
                // from zero on each activation instead of continuing from an earlier value.
                timer.setBase(SystemClock.elapsedRealtime());
                timer.start();
            }
        }else{
            if(timer != null){
                timer.setVisibility(View.GONE); //hide the timer
                timer.stop(); //stop the timer if it's available
            }
        }
    }


    @Override
    public View createContentView() {
        if (rootView == null) {
            rootView = getInflater().inflate(R.layout.layout_call_timer, null);
            timer = (Chronometer) rootView.findViewById(R.id.call_timer);
            speakerIcon = (ImageView) rootView.findViewById(R.id.call_speaker);
        }

        //show the current speaker status
        if(AppSettings.getInstance().isSpeakerOn()){
            speakerIcon.setImageResource(R.drawable.speaker);
        }else{
            speakerIcon.setImageResource(R.drawable.nospeaker);
        }

        return rootView;
    }


    @Override
    public void receiveNotification(Notification notification) {

        if(notification instanceof PhoneNotification){

        }
    }

    @Override
    public LayoutInflater getInflater() {
        return super.getInflater();
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return super.getDisplayMetrics();
    }
}
