/*
 * Hosts a ViewPager and a LinearLayout of indicator ImageViews, one per adapter page, both
 * inflated from a layout. setAdapter builds the indicators and rebuilds them on each adapter data
 * change. Page selections from swipes or setPage pass through onPageSelected to the optional
 * IOnPageChangeListener and to setCurrentIndicator, which paints each indicator with the selected
 * or the normal background resource.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellerix.travelphone.R;

/**
 * show banner
 */
public class Banner extends FrameLayout implements OnPageChangeListener {

    ViewPager                  viewPager;
    LinearLayout               indicatorLayout;
    IOnPageChangeListener      pageChangeListener;
    /**
     * Drawable ids for the current page's indicator and for the rest; 0, the default, means not
     * set, and setCurrentIndicator then skips that kind.
     */
    int                        selectedIndicatorRes;
    int                        normalIndicatorRes;

    public Banner(Context context) {
        super(context);
        initViews(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Draws one indicator per page at once; the observer redraws them on every later data change,
     * so the indicator count follows getCount.
     */
    public void setAdapter(final PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateIndicators(adapter.getCount());
            }
        });
        updateIndicators(adapter.getCount());
    }

    public void setOnPageChangeListener(IOnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Repaints the indicators directly instead of relying only on the pager's selection callback.
     */
    public void setPage(int page) {
        viewPager.setCurrentItem(page);
        setCurrentIndicator(page);
    }

    /**
     * Works before or after setAdapter; if an adapter is already set, the indicators are rebuilt
     * so the new resources show at once.
     */
    public void setIndicatorResources(int normalIndicatorRes, int selectedIndicatorRes) {
        this.normalIndicatorRes = normalIndicatorRes;
        this.selectedIndicatorRes = selectedIndicatorRes;
        if (viewPager.getAdapter() != null) {
            updateIndicators(viewPager.getAdapter().getCount());
        }
    }

    /**
     * update indicators in bottom of banner
     */
    private void updateIndicators(int count) {
        indicatorLayout.removeAllViews();
        // Indicators start with no background until setCurrentIndicator paints them; every one but
        // the first gets a 20 px left gap.
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.leftMargin = 20;
            }
            indicatorLayout.addView(view, params);
        }
        setCurrentIndicator(viewPager.getCurrentItem());
    }

    /**
     * call after page change
     */
    private void setCurrentIndicator(int position) {
        // Example: three indicators and position 1 paint children 0 and 2 normal and child 1
        // selected; a position at or past the child count, such as 0 with no pages, marks none as
        // selected.
        if (normalIndicatorRes != 0) {
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                if (position != i) {
                    indicatorLayout.getChildAt(i).setBackgroundResource(normalIndicatorRes);
                }
            }
        }
        if (selectedIndicatorRes != 0 && position < indicatorLayout.getChildCount()) {
            indicatorLayout.getChildAt(position).setBackgroundResource(selectedIndicatorRes);
        }
    }

    private void initViews(Context context) {
        View superView = inflate(context, R.layout.view_banner, null);
        addView(superView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        setCurrentIndicator(position);
    }

    public interface IOnPageChangeListener {

        public void onPageSelected(int position);
    }
}
