/*
 * Callback interface that receives the View that was clicked.
 */
package com.wellerix.travelphone.callback;

import android.view.View;

public interface ClickListener {
    public void onClick(View v);
}
