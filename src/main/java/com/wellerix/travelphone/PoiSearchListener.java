/*
 * Handles POI search callbacks for the voice search screen, acting only while the activity's
 * searching flag is set and clearing it at once, so a late or repeated callback is dropped. The
 * list is stored; if non-empty it is shown with entry 0 selected, otherwise a toast reports no
 * results.
 */
package com.wellerix.travelphone;

import android.view.View;
import android.widget.Toast;

import com.wellerix.travelphone.navigation.PoiSearchCallback;

import java.util.List;

class PoiSearchListener implements PoiSearchCallback {
	final VoicePoiSearchActivity activity;

	PoiSearchListener(VoicePoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPoisFound(List poiList) {
		if (!activity.searching) {
			return;
		}
		activity.searching = false;
		activity.poiList = poiList;
		if (!activity.poiList.isEmpty()) {
			// The 5000 ms progress countdown and the touch-to-cancel listener start only if the
			// progress bar is currently visible.
			if (activity.progressBar.getVisibility() == View.VISIBLE) {
				activity.progressBar.startProgress(5000, activity);
				activity.findViewById(R.id.touch_root).setOnTouchListener(
						new PoiPanelTouchListener(this));
			}
			activity.showPoiDetail();
			activity.selectPoi(0);
		} else {
			Toast.makeText(activity, "没有搜索到结果", Toast.LENGTH_SHORT).show();
		}
		activity.loadingDialog.dismissDialog();
	}

	@Override
	public void onError(String errorMessage) {
		if (!activity.searching) {
			return;
		}
		activity.searching = false;
		activity.loadingDialog.dismissDialog();
		Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
	}
}
