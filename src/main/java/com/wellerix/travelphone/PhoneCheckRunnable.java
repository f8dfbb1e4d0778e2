/*
 * Auto-selects the contact when the list holds exactly one child and the search text is not
 * numeric, passing that child to the cursor adapter.
 */
package com.wellerix.travelphone;

class PhoneCheckRunnable implements Runnable {
	final PhoneActivity activity;

	PhoneCheckRunnable(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.contactList.getChildCount() == 1
				&& !activity.isNumeric(activity.searchInput.getText()
						.toString())) {
			activity.cursorAdapter.onItemSelected(activity.contactList
					.getChildAt(0));
		}
	}
}
