/*
 * Click handler that opens the wizard screen with a forceShow extra set to true, then finishes the
 * about screen it was built with.
 */
package com.wellerix.travelphone;

import android.content.Intent;
import android.view.View;

class AboutWizardListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutWizardListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WizardActivity.class);
		intent.putExtra("forceShow", true);
		activity.startActivity(intent);
		activity.finish();
	}
}
