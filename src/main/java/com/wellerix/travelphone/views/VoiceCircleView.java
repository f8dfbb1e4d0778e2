/*
 * Draws a translucent ring around the centre of the view while animating is on. The ring's inner
 * edge sits at radius and its width is strokeWidth, both set through setWaveParams, so repeated
 * calls with changing values make the ring pulse. startAnimating and stopAnimating switch the ring
 * on and off and redraw.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VoiceCircleView extends View {
    private Boolean animating = false;
    int radius;
    private int strokeWidth;
    private int color = 0xffffffff;

    public VoiceCircleView(Context context) {
        super(context);
    }

    public VoiceCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke width of 0 or 1 draws no ring, even while animating.
        if(animating && strokeWidth > 1) {
            int x = getWidth() / 2;
            int y = getHeight() / 2;
            Paint paint = new Paint();
            paint.setColor(this.color);
            // Calling setAlpha after setColor replaces the colour's own alpha with 80 out of 255.
            paint.setAlpha(80);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // A stroke is centred on its path, so adding half the width puts the inner edge at
            // radius. For example, radius 40 and width 10 draw the path at 45, covering 40 to 50.
            canvas.drawCircle(x, y, radius + strokeWidth / 2, paint);
            super.onDraw(canvas);
        }else{
            super.onDraw(canvas);
        }
    }

    public void startAnimating(){
        animating = true;
        invalidate();
    }

    public void stopAnimating(){
        animating = false;
        invalidate();
    }

    public void setWaveParams(int width, int start){
        strokeWidth = width;
        radius = start;
        invalidate();
    }

    /**
     * Does not call invalidate, so the new colour appears only on the next redraw.
     */
    public void setColor(int color) {
        this.color = color;
    }
}
