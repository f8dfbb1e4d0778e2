/*
 * Builds one wizard page per guide image, taking the image and background colour at the same index
 * from the activity's guideImages and guideColors arrays, so guideColors needs at least as many
 * entries. Only the last page shows its start button.
 */
package com.wellerix.travelphone;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class WizardPagerAdapter extends PagerAdapter {
	final WizardActivity activity;

	WizardPagerAdapter(WizardActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.guideImages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(activity, R.layout.layout_guide, null);
		((ImageView) view.findViewById(R.id.image))
				.setBackgroundResource(activity.guideImages[position]);
		view.setBackgroundColor(activity.guideColors[position]);
		container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Every page gets a start listener; the visibility set below decides whether it can be
		// tapped.
		view.findViewById(R.id.start).setOnClickListener(
				new WizardStartClickListener(this));
		// With 4 images, only position 3 shows the start button.
		if (position == activity.guideImages.length - 1) {
			view.findViewById(R.id.start).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.start).setVisibility(View.GONE);
		}
		return view;
	}
}
