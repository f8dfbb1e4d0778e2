/*
 * Lays out three children by index: content (0), a shadow view (1) that slides in from the left,
 * and a draggable drawer view (2). A ViewDragHelper, fed by the touch methods and stepped from
 * drawChild while animating, moves only the drawer. ViewDragCallback turns the drawer's position
 * into rightDrawerOffset and a proportionally scaled leftDrawerOffset, shifts and fades the
 * shadow, and reports progress to an optional DrawerListener. onLayout places shadow and drawer
 * from those offsets, which return to closed after attach or detach. Outside the layout editor it
 * must be measured with exact sizes, and every child's params are cast to MarginLayoutParams.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>
 * slide menu control
 * </p>
 * <p>
 * callback of gesture and animation is {@link ViewDragCallback}
 * </p>
 */
public class DrawerLayout extends ViewGroup {

    int              drawerMargin;                   // left margin of the draggable drawer view.
    View             drawerView;                     // draggable drawer view (third child).
    int              leftDrawerOffset;               // current offset of the shadow view
    int              rightDrawerOffset;              // current offset of the drawer view from its margin
    ViewDragHelper   dragHelper;
    /**
     * Forces interception in onInterceptTouchEvent and lets closeDrawer(true) act; it is cleared
     * when the touch slop is crossed, when a view is captured, or when a close starts.
     */
    boolean          settlePending;                  // need settle offset

    View             shadowView;                     // drawer background view of drawer
    private View     contentView;                    // main content view
    private float    touchX;
    private float    touchY;
    private int      touchEventCount;
    private boolean  needsLayout;                    // reset offsets on next layout
    int              leftDrawerWidth;                // width of drawer background view.
    int              rightDrawerWidth;               // width of drawer view.
    DrawerListener   drawerListener;
    private ViewDragCallback dragCallback;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final float density = getResources().getDisplayMetrics().density;
        // 400 dp per second in pixels, 800 px/s at density 2; slower releases reach onViewReleased
        // with xvel 0, so the drawer's position decides instead.
        final float minVelocity = 400 * density;
        dragCallback = new ViewDragCallback(this);
        // Sensitivity 2f makes the helper start a drag after half its normal touch slop.
        dragHelper = ViewDragHelper.create(this, 2f, dragCallback);
        // track drags starting at the left edge.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        dragHelper.setMinVelocity(minVelocity);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Attach and detach both flag a reset, so the next onLayout puts shadow and drawer back at
        // zero offsets.
        needsLayout = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        needsLayout = true;
    }

    /**
     * Children need MarginLayoutParams because onMeasure and onLayout cast to it; by default a
     * child fills the layout.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Copies keep their margins; other params get zero margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * callback when drawer open or close.
     */
    public void setDrawerListener(DrawerListener listener) {
        drawerListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are taken by index once, on the first measure, so three must exist by then;
        // with fewer, getChildAt(2) returns null and the post call throws.
        if (contentView == null) {
            contentView = this.getChildAt(0);
        }
        if (shadowView == null) {
            shadowView = this.getChildAt(1);
        }
        if (drawerView == null) {
            drawerView = this.getChildAt(2);
            // Posted so it runs after the drawer has real bounds for its hit rectangle.
            drawerView.post(new Runnable() {

                @Override
                public void run() {
                    // register target view touch area
                    Rect rect = new Rect();
                    drawerView.getHitRect(rect);
                    rect.top -= 100;
                    rect.left -= 100;
                    rect.right += 100;
                    rect.bottom += 100;
                    setTouchDelegate(new TouchDelegate(rect, drawerView));
                    drawerView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Tapping the drawer toggles it: at offset 0 it animates open,
                            // otherwise closeDrawer(false) animates it back to its margin whether
                            // or not a settle is pending.
                            if (rightDrawerOffset == 0) {
                                openDrawer();
                            } else {
                                closeDrawer(false);
                            }
                        }
                    });
                }
            });
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Non-exact specs throw outside the layout editor; inside it, an unspecified dimension
        // becomes 300 px and an AT_MOST one keeps its limit.
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            if (isInEditMode()) {
                // Don't crash the layout editor. Consume all of the space if specified
                // or pick a magic number from thin air otherwise.
                if (widthMode == MeasureSpec.UNSPECIFIED) {
                    widthSize = 300;
                }
                if (heightMode == MeasureSpec.UNSPECIFIED) {
                    heightSize = 300;
                }
            } else {
                throw new IllegalArgumentException("DrawerLayout must be measured with MeasureSpec.EXACTLY.");
            }
        }

        this.setMeasuredDimension(widthSize, heightSize);

        // Measure children
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Content is forced to the full size minus its margins, while shadow and drawer
                // follow their own params, so a 120 px wide drawer stays 120 px inside a 1080 px
                // layout.
                if (isContentView(child)) {
                    int contentWidthSpec = MeasureSpec.makeMeasureSpec(widthSize - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
                    int contentHeightSpec = MeasureSpec.makeMeasureSpec(heightSize - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
                    child.measure(contentWidthSpec, contentHeightSpec);
                } else {
                    int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width);
                    int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height);
                    child.measure(childWidthSpec, childHeightSpec);
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // take focus before dispatching key events
        requestFocus();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // restoreToCount undoes the clip, so it affects only this child.
        final int saveCount = canvas.save();
        if (isContentView(child)) {
            // draw the content only right of the shadow view
            canvas.clipRect(shadowView.getRight(), 0, getWidth(), getHeight());
        } else if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        final boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(saveCount);
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (needsLayout) {
            rightDrawerOffset = 0;
            leftDrawerOffset = 0;
        }
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            if (child.getVisibility() == View.VISIBLE) {
                int cTmpl = params.leftMargin;
                int cTmpt = params.topMargin;
                if (isShadowView(child)) {
                    // Widths and margin are recorded on every layout so the drag callback's bounds
                    // follow the latest sizes.
                    leftDrawerWidth = child.getMeasuredWidth();
                    // place left of the layout, shifted by its offset
                    int drawerLeftMargin = -leftDrawerWidth + leftDrawerOffset;
                    Log.d("Drawer", "DrawerLeft:" + drawerLeftMargin);
                    // Example: shadow width 600 with leftDrawerOffset 0 gives left -600, fully
                    // off-screen; offset 240 shows its right 240 px; offset 600 gives left 0.
                    child.layout(drawerLeftMargin, 0, drawerLeftMargin + child.getMeasuredWidth(), child.getMeasuredHeight());
                } else if (isDrawerView(child)) {
                    drawerMargin = params.leftMargin;
                    rightDrawerWidth = child.getMeasuredWidth();
                    // Centres the drawer vertically: a 200 px drawer in a 1000 px layout gets top
                    // 400; its left is its margin plus rightDrawerOffset.
                    int cTmptDrawer = getMeasuredHeight() / 2 - child.getMeasuredHeight() / 2;
                    int drawViewRight = cTmpl + rightDrawerOffset;
                    child.layout(drawViewRight, cTmptDrawer, drawViewRight + child.getMeasuredWidth(), cTmptDrawer + child.getMeasuredHeight());
                } else {
                    child.layout(cTmpl, cTmpt, cTmpl + child.getMeasuredWidth(), cTmpt + child.getMeasuredHeight());
                }
            }
        }
        needsLayout = false;
    }

    private boolean isShadowView(View view) {
        return view == shadowView;
    }

    private boolean isContentView(View view) {
        return view == contentView;
    }

    final boolean isDrawerView(View view) {
        return view == drawerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // Asked on every event so the helper tracks the whole gesture before it decides to drag.
        final boolean interceptForDrag = dragHelper.shouldInterceptTouchEvent(ev);
        boolean interceptForContent = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                touchX = x;
                touchY = y;
                View under = dragHelper.findTopChildUnder((int) x, (int) y);
                // A down whose topmost child is the content view is intercepted, so the gesture
                // goes to this layout's onTouchEvent rather than to the content's children.
                interceptForContent = under != null && isContentView(under);
                break;
            }
            // up and cancel execute same function
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Starts a close only if a settle is pending; see closeDrawer.
                closeDrawer(true);
                break;

            case MotionEvent.ACTION_MOVE:
                Log.d("SlideMenu", "TouchSlop: " + dragHelper.checkTouchSlop(ViewDragHelper.DIRECTION_ALL));

                // Crossing the slop in any direction drops a pending settle, so it no longer
                // forces interception.
                if (dragHelper.checkTouchSlop(ViewDragHelper.DIRECTION_ALL)) {
                    settlePending = false;
                }
                break;
        }
        boolean isIntercept = interceptForDrag || interceptForContent || settlePending;
        Log.d("SlideMenu", "interceptTouch: " + isIntercept);
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The drag helper gets every event first and handles dragging and release of the captured
        // drawer; returning true keeps the rest of the gesture coming here.
        dragHelper.processTouchEvent(event);
        touchEventCount++;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();
                touchX = x;
                touchY = y;
                touchEventCount = 0;
                Log.d("SlideMenu", event.toString());
                break;
            }

            case MotionEvent.ACTION_UP:
                touchX = touchY = 0;
                closeDrawer(true);
                Log.d("SlideMenu", touchEventCount + ", " + event.toString());
                break;
            case MotionEvent.ACTION_CANCEL:
                closeDrawer(true);
                break;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // While the gesture started at the left edge, a child's request is not applied to this
        // layout or its parents, so interception for the drag goes on; a request to disallow still
        // closes a pending settle.
        if (!dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT)) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
        if (disallowIntercept) {
            closeDrawer(true);
        }
    }

    /**
     * close drawer with animating; when the argument is true, only a pending settle is closed
     */
    public void closeDrawer(boolean immediately) {
        boolean idle = false;
        // With false the drawer always animates back to drawerMargin; with true only when
        // settlePending is set. smoothSlideViewTo returns true while motion remains, and
        // invalidate then starts the frames in which drawChild continues the slide.
        if (!immediately || settlePending) {
            idle |= dragHelper.smoothSlideViewTo(drawerView, drawerMargin, drawerView.getTop());
            settlePending = false;
        }
        if (idle) {
            invalidate();
        }
    }

    /**
     * open drawer with animating
     */
    public void openDrawer() {
        // Targets the right end of the clamp range: shadow 600, drawer 100 and margin 20 give left
        // 480. It always invalidates so the animation starts.
        dragHelper.smoothSlideViewTo(drawerView, leftDrawerWidth - rightDrawerWidth - drawerMargin, drawerView.getTop());
        invalidate();
    }

    /**
     * listener when drawer open or close
     */
    public interface DrawerListener {

        /**
         * Callback when a drawer's position changes.
         * 
         * @param drawerView
         *        The child view that was moved
         * @param slideOffset
         *        The new offset of this drawer within its range, from 0-1
         */
        public void onDrawerSlide(View drawerView, float slideOffset);

        /**
         * Callback when a drawer has become fully open.
         * 
         * @param drawerView
         *        Drawer view that is now open
         */
        public void onDrawerOpened(View drawerView);

        /**
         * Callback when a drawer has become fully closed.
         * 
         * @param drawerView
         *        Drawer view that is now closed
         */
        public void onDrawerClosed(View drawerView);

        /**
         * Called when the drawer motion state changes. The new state will
         * be one of the ViewDragHelper drag states.
         * 
         * @param newState
         *        The new drawer motion state
         */
        public void onDrawerStateChanged(int newState);
    }

    /**
     * process gesture event, for example close or open about animation.
     */
    class ViewDragCallback extends ViewDragHelper.Callback {

        final DrawerLayout drawerLayout;

        ViewDragCallback(DrawerLayout drawerLayout) {
            this.drawerLayout = drawerLayout;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            Log.d("SlideMenu", "Try capturing view: " + (drawerLayout.isDrawerView(child) ? "drawer" : "content"));
            // Only the drawer can be captured, so touches on content or shadow never start a drag.
            return drawerLayout.isDrawerView(child);
        }

        /**
         * return the drawer in drag range
         */
        @Override
        public int getViewHorizontalDragRange(View child) {
            // Travel between the clamp limits, e.g. 600 - 100 - 2 * 20 = 460 px; other children
            // get 0.
            return drawerLayout.isDrawerView(child) ? (drawerLayout.leftDrawerWidth - drawerLayout.rightDrawerWidth - drawerLayout.drawerMargin * 2) : 0;
        }

        // only allow horizontal dragging
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        /**
         * allow horizontal dragging
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the drawer's left between drawerMargin and leftDrawerWidth - rightDrawerWidth
            // - drawerMargin; with 600, 100 and 20, left 500 becomes 480 and 0 becomes 20.
            return Math.max(drawerLayout.drawerMargin, Math.min(left, drawerLayout.leftDrawerWidth - drawerLayout.rightDrawerWidth - drawerLayout.drawerMargin));
        }

        /**
         * deal with horizontal changing
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (drawerLayout.isDrawerView(changedView)) {
                // Offsets count from the closed position. The listener gets the shadow view and
                // the fraction travelled. With range 460 and shadow width 600, drawer offset 230
                // gives slide 0.5, shadow offset 300 and alpha 0.75; full travel gives 600 and
                // alpha 1.
                drawerLayout.rightDrawerOffset = left - drawerLayout.drawerMargin;
                if (drawerLayout.drawerListener != null) {
                    drawerLayout.drawerListener.onDrawerSlide(drawerLayout.shadowView, (drawerLayout.rightDrawerOffset + 0f) / getViewHorizontalDragRange(changedView));
                }
                int oldOffset = drawerLayout.leftDrawerOffset;
                drawerLayout.leftDrawerOffset = (drawerLayout.rightDrawerOffset * drawerLayout.leftDrawerWidth) / getViewHorizontalDragRange(changedView);
                // Moves the shadow by the change only, with no relayout; onLayout later computes
                // the same spot from leftDrawerOffset.
                drawerLayout.shadowView.offsetLeftAndRight(drawerLayout.leftDrawerOffset - oldOffset);
                float alpha = 0.5f + 0.5f * drawerLayout.leftDrawerOffset / drawerLayout.leftDrawerWidth;
                drawerLayout.shadowView.setAlpha(alpha);
                drawerLayout.invalidate();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int leftOffset;
            int leftBound = drawerLayout.shadowView.getWidth();
            int drawerWidth = drawerLayout.drawerView.getWidth();
            // A rightward fling opens and a leftward one closes; with no horizontal speed it opens
            // only if the shadow shows more than half, so offset 350 of 600 opens and 300 closes.
            // The open target matches openDrawer's.
            if (xvel > 0 || xvel == 0 && drawerLayout.leftDrawerOffset > leftBound / 2) {
                leftOffset = leftBound - drawerWidth - drawerLayout.drawerMargin;
            } else {
                leftOffset = drawerLayout.drawerMargin;
            }

            drawerLayout.dragHelper.settleCapturedViewAt(leftOffset, drawerLayout.drawerView.getTop());
            drawerLayout.invalidate();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // A new drag replaces any pending settle.
            drawerLayout.settlePending = false;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (drawerLayout.drawerListener != null) {
                ViewDragHelper dragHelper = drawerLayout.dragHelper;
                // Opened and closed are reported only on coming to rest at exactly 0 or the full
                // shadow width, and resting in between reports neither; each state change is
                // passed on, and without a listener nothing is reported.
                if (state == ViewDragHelper.STATE_IDLE) {
                    if (drawerLayout.leftDrawerOffset == 0) {
                        drawerLayout.drawerListener.onDrawerClosed(drawerLayout.shadowView);
                    } else if (drawerLayout.leftDrawerOffset == drawerLayout.shadowView.getWidth()) {
                        Log.d("OnKey", "Opened");
                        drawerLayout.drawerListener.onDrawerOpened(drawerLayout.shadowView);
                    }
                }
                drawerLayout.drawerListener.onDrawerStateChanged(state);
            }
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
        }
    }
}
