/*
 * Draws a filled black circle whose position comes from circleX and circleY. The update listener
 * moves that point along a straight line from (startX, startY) to (endX, endY) as its animator
 * counts from 0 to 1000.
 */
package com.wellerix.travelphone.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MenuCircleView extends View {

    int startX;
    int endX;
    int circleX;

    int startY;
    int endY;
    int circleY;

    public MenuCircleView(Context context) {
        super(context);
        initAnimator();
    }

    public MenuCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public MenuCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    private ValueAnimator animator;
    private void initAnimator(){
        animator = ValueAnimator.ofInt(0, 1000);
        animator.addUpdateListener(updateListener);
    }
    ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener(){
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int val = (Integer) animation.getAnimatedValue();
            // Linear interpolation in thousandths, with both products taken before the division so
            // integer math keeps precision. For example, with startX 100, endX 300 and val 250,
            // circleX is (100*750 + 250*300)/1000 = 150.
            circleX = (startX * (1000 - val) + val * endX) / 1000;
            circleY = (startY * (1000 - val) + val * endY) / 1000;
            invalidate();
        }
    };


    @Override
    protected void onDraw(Canvas canvas) {
        // The circle's size follows the larger coordinate, and the circle is centred half that
        // value left of circleX, at the view's vertical middle. For example, with circleX 200 and
        // circleY 80, the radius drawn is 100 and the centre is at x 100.
        int radius = Math.max(circleX, circleY);
        int left = circleX - radius / 2;
        int top = getMeasuredHeight() / 2;
        Paint paint = new Paint();
        paint.setColor(0xff000000);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(left, top, radius / 2, paint);
        super.onDraw(canvas);
    }


}
