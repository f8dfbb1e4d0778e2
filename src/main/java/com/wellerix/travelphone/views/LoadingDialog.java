/*
 * Wraps a non-cancelable Dialog that shows a spinning loading view and an optional title; the
 * rotation starts at construction, and the title stays hidden until setTitle gets non-empty text.
 */
package com.wellerix.travelphone.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.wellerix.travelphone.R;

/**
 * show loading dialog
 */
public class LoadingDialog {

    Dialog dialog;

    public LoadingDialog(Context context){
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
        // Only the last setType takes effect, so the window uses the system alert type.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.findViewById(R.id.title).setVisibility(View.GONE);
        //add animation
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);
        dialog.findViewById(R.id.loading).startAnimation(rotate);
    }

    public void showDialog(){
        dialog.show();
    }

    public void dismissDialog(){
        dialog.dismiss();
    }

    public void setTitle(String title){
        // Null or empty text hides the title again instead of showing a blank line.
        if(title == null || title.isEmpty()){
            dialog.findViewById(R.id.title).setVisibility(View.GONE);
            return;
        }
        ((TextView)dialog.findViewById(R.id.title)).setText(title);
        dialog.findViewById(R.id.title).setVisibility(View.VISIBLE);
    }
}
