/*
 * Makes a RecyclerView move by one item per fling, report the item it moves to, and allow touch to
 * be switched off. fling snaps to the first visible item, or to the next one for a positive
 * vertical velocity, and tells the OnScrollListener set through setMenuOnScrollListener which
 * position was chosen.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MenuRecyclerView extends RecyclerView {

    public MenuRecyclerView(Context context) {
        super(context);
    }

    public MenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean touchEnabled = true;

    public void setTouchEnabled(boolean enabled){
        touchEnabled = enabled;
    }

    private OnScrollListener scrollListener;
    public void setMenuOnScrollListener(OnScrollListener listener){
        scrollListener = listener;
    }


    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The cast means the layout manager must be a LinearLayoutManager. Horizontal velocity is
        // ignored. For example, with item 2 first visible, a positive velocityY targets 3, while
        // zero or a negative value stays at 2.
        int firstVisiblePosition = ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();
        if(velocityY > 0){
            firstVisiblePosition += 1;
        }
        smoothScrollToPosition(firstVisiblePosition);
        if(scrollListener != null){
            scrollListener.onPageChanged(firstVisiblePosition);
        }
        // super.fling is never called, so the only movement is the smooth scroll to one position.
        return true;
    }

    public interface OnScrollListener{
        void onPageChanged(int page);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While touch is disabled, returning false leaves the gesture unconsumed by this list.
        if(!touchEnabled) return false;
        if(getScrollState() == SCROLL_STATE_SETTLING){
            // don't scroll when flinging
            return true;
        }
        return super.onTouchEvent(event);
    }
}
