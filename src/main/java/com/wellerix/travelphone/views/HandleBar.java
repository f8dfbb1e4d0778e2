/*
 * Draws a pill-shaped handle: a translucent white rounded rectangle filling the view, then a
 * translucent black one inset by the padding, each with a corner radius of half its shorter side,
 * so both ends are fully round.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * rounded handle: light outer shape with a dark inset inside the padding.
 */
public class HandleBar extends View {

    public HandleBar(Context context) {
        this(context, null);
    }

    public HandleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw background
        int w = this.getWidth();
        int h = this.getHeight();
        // Integer division runs before widening, so a 200 x 41 view gets radius 20, not 20.5.
        float rx = Math.min(w, h) / 2;
        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.argb(0xe0, 0xff, 0xff, 0xff));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        // draw rounded rect as background
        RectF rectF = new RectF(0, 0, w, h);
        canvas.drawRoundRect(rectF, rx, rx, backgroundPaint);

        // draw foreground
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        int right = w - this.getPaddingRight();
        int bottom = h - this.getPaddingBottom();
        float foregroundRx = Math.min(right - left, bottom - top) / 2;
        // The same Paint is reused with only its colour changed.
        backgroundPaint.setColor(Color.argb(0xe0, 0x00, 0x00, 0x00));
        // draw rounded rect as foreground
        RectF foregroundRectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(foregroundRectF, foregroundRx, foregroundRx, backgroundPaint);
    }
}
