/*
 * Shows a reminder view that, when tapped, opens the system accessibility settings and shows a
 * toast. It then tells the host activity through ReminderListener and starts polling until the
 * service is enabled.
 */
package com.wellerix.travelphone.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wellerix.travelphone.R;
import com.wellerix.travelphone.utils.AndroidUtils;

public class AccessibilityReminderFragment extends Fragment implements View.OnClickListener {

    private ReminderListener listener;
    private View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The listener is set only when the host activity implements ReminderListener; otherwise
        // it stays null.
        if(activity instanceof ReminderListener){
            listener = (ReminderListener) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_accessibility_reminder, container, false);
        rootView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {

        AndroidUtils.openAccessibilitySettings(getActivity());
        Toast.makeText(getActivity(),"请开启「微助驾」的辅助功能设置",Toast.LENGTH_LONG).show();

        //set up a timer to check when the accessibility service is changed
        listener.onReminderShown();
        // The handler is created on the UI thread that runs onClick, and the runnable reposts
        // itself on it every 500 ms.
        Handler h = new Handler();
        h.postDelayed(new AccessibilityCheckRunnable(this,h),500);
    }
}
