/*
 * When barsEnabled is set, draws a row of vertical round-capped bars whose lengths scale with
 * amplitude; otherwise only the standard View drawing runs.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineVoiceView extends View {

    public static String TAG                = "LineVoiceView";
    private boolean      barsEnabled;
    int                  amplitude          = 0;

    public LineVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!barsEnabled) {
            super.onDraw(canvas);
        } else {
            int nMaxCount = 27;
            int nBMPCount = 3;
            Paint mPaint;
            int nWidth = this.getWidth() / 2;
            int nHeight = this.getHeight() / 2;
            int nWidthspace = 32;

            for (int i = 0; i < nMaxCount; i++) {
                mPaint = new Paint();
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setAntiAlias(true);
                mPaint.setDither(true);
                mPaint.setStrokeCap(Paint.Cap.ROUND);

                mPaint.setStrokeWidth(25);
                mPaint.setColor(Color.argb(0xa0, 0x33, 0x82, 0x8e));

                // Lengths repeat in groups of three: the half-length is (3 - i % 3) * amplitude,
                // so with amplitude 10 bars 0, 1 and 2 reach 30, 20 and 10 px above and below the
                // centre.
                int count = i % nBMPCount;
                float f = nBMPCount - count;
                float amp = f * amplitude;
                // Positions are fixed pixels, not scaled to the width: bar i sits at x = 32i + 20,
                // from 20 to 852 over the 27 bars.
                canvas.drawLine(i * nWidthspace + 20, nHeight - amp, i * nWidthspace + 20, nHeight + amp, mPaint);

            }
            super.onDraw(canvas);
        }
    }
}
