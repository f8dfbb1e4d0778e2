/*
 * Shows the installed navigation apps for the user to pick from, with a confirm button wired to
 * SelectConfirmListener for the given POI.
 */
package com.wellerix.travelphone.navigation;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ListView;

import com.wellerix.travelphone.R;

public class MapSelectDialog {
	Dialog dialog;
	MapAdapter adapter;

	public MapSelectDialog(Context context, PoiInfo poi) {
		adapter = new MapAdapter(context);
		dialog = new Dialog(context, R.style.dialog);
		dialog.setCancelable(true);
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
		// A system alert window lets the dialog appear from the application context that
		// NavigationManager passes. This later setType call is the one that takes effect.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setContentView(R.layout.dialog_selectmap);

		dialog.findViewById(R.id.ok).setOnClickListener(new SelectConfirmListener(this, context, poi));// 确定

		ListView listView = (ListView) dialog.findViewById(R.id.maps);
		listView.setAdapter(adapter);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

}
