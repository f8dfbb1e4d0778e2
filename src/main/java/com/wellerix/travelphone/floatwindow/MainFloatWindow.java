/*
 * A full-opacity floating menu that replaces the move-touch button after a tap. A tap on its root
 * or on a menu item dismisses it and posts the side-menu show event, and MoveTouchWindow answers
 * that event by registering its controller again.
 */
package com.wellerix.travelphone.floatwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.wellerix.travelphone.R;
import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.callback.ClickListener;
import com.wellerix.travelphone.models.Notification;
import com.wellerix.travelphone.views.MainMenuView;

public class MainFloatWindow extends FloatWindowBase implements ClickListener {

    private View rootView;
    private MainMenuView menuView;

    public MainFloatWindow(Context service) {
        super(service);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayoutParams();
    }

    /**
     * Builds the view during onCreate; createContentView only returns rootView, so it is null
     * before onCreate has run.
     */
    private void initLayoutParams(){

        setAlpha(1f);
        rootView = getInflater().inflate(R.layout.layout_main_float,null);
        menuView = (MainMenuView) rootView.findViewById(R.id.main_float_menu_view_v);
        // Clicks on menu items come back to this class's onClick.
        menuView.setListener(this);
        setDismissDelay(0);
        rootView.setOnClickListener(new FloatClickListener(this));
    }

    @Override
    public View createContentView() {

        return rootView;
    }

    @Override
    public void receiveNotification(Notification notification) {

    }

    @Override
    public void onClick(View view) {
        notifyDismissed();
        EventBus.getInstance().post(new BusEvent("TYPE_SIDE_MENU_SHOW"));
    }
}
