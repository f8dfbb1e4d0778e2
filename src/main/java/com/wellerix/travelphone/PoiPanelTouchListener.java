/*
 * Touch handler that cancels and hides the search activity's progress bar on any touch, returning
 * false so the event is not consumed here.
 */
package com.wellerix.travelphone;

import android.view.MotionEvent;
import android.view.View;

class PoiPanelTouchListener implements View.OnTouchListener {
	final PoiSearchListener owner;

	PoiPanelTouchListener(PoiSearchListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.activity.progressBar.cancelProgress();
		owner.activity.progressBar.setVisibility(View.GONE);
		return false;
	}
}
