/*
 * Hosts the fragment_main layout and shows the current road or city in its curroad text view,
 * using LocationTracker road callbacks. registerRoadListener clears the text and subscribes. Each
 * callback writes the tracker's road-or-city value. The first callback that carries a non-empty
 * road unsubscribes this view, so the label stops updating until registerRoadListener is called
 * again.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellerix.travelphone.R;
import com.wellerix.travelphone.navigation.LocationTracker;
import com.wellerix.travelphone.navigation.RoadChangeListener;

public class MainView extends FrameLayout implements RoadChangeListener {
    public MainView(Context context){
        super(context);
        initView(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context ctx){
        View.inflate(ctx, R.layout.fragment_main, this);
    }

    public void unregisterRoadListener(){
        LocationTracker.getInstance().removeRoadListener(this);
    }

    public void registerRoadListener(){
        ((TextView)findViewById(R.id.curroad)).setText("");
        LocationTracker.getInstance().addRoadListener(this);
    }

    @Override
    public void onRoadChanged(String road){
        ((TextView)findViewById(R.id.curroad)).setText(LocationTracker.getInstance().getRoadOrCity());
        // A null or empty road leaves the listener attached, so a later callback can still supply
        // a road name.
        if(road != null && !road.isEmpty()){
            LocationTracker.getInstance().removeRoadListener(this);
        }

    }
}
