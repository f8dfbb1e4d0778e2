/*
 * Shows its drawable cropped to a circle by drawing a cached round bitmap in place of the normal
 * ImageView drawing. getRoundBitmap builds the cache lazily from the drawable's bitmap and the
 * view size. Changing the image or the size clears the cache, so the next draw rebuilds it. Each
 * constructor switches the view to a software layer before any drawing.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so padding, scale type and the image matrix are not applied.
        // A missing drawable draws nothing.
        if(getRoundBitmap() != null){
            canvas.drawBitmap(getRoundBitmap(), 0, 0, null);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        roundBitmap = null;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        roundBitmap = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundBitmap = null;
    }

    private Bitmap roundBitmap;
    private Bitmap getRoundBitmap(){
        if(roundBitmap == null){
            // The cast requires the drawable to be a BitmapDrawable.
            BitmapDrawable drawable = (BitmapDrawable) getDrawable();
            if(drawable == null){
                return null;
            }
            // Copies the source into a mutable ARGB_8888 bitmap before it is scaled.
            Bitmap bitmap = drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            // The square side is the larger view dimension, and the source is scaled so its
            // shorter side equals that side. For example, a 400x200 bitmap in a 100x100 view gives
            // a ratio of 200/100 = 2 and a 200x100 result.
            int diam = Math.max(getHeight(), getWidth());
            if(bitmap.getWidth() != diam || bitmap.getHeight() != diam){
                float ratio = (float) Math.min(bitmap.getWidth(), bitmap.getHeight()) / diam;
                bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() / ratio), (int)(bitmap.getHeight() / ratio), false);
            }

            Bitmap target = Bitmap.createBitmap(diam, diam, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            Paint bitmapPaint = new Paint();
            Paint paint = new Paint();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setFilterBitmap(true);
            paint.setAntiAlias(true);
            paint.setColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
            paint.setStrokeWidth(3);
            // Paints an opaque white disc. The later SRC_IN bitmap draw keeps bitmap pixels only
            // where the canvas already has alpha, which produces the circular crop.
            canvas.drawArc(new RectF(0, 0, diam, diam), 0, 360, true, paint);
            Rect rect = new Rect(0, 0, diam, diam);
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawCircle(diam / 2f, diam / 2f, diam / 2f, bitmapPaint);
            // Copies the top-left diam-by-diam region of the scaled bitmap to the same place, so
            // wide or tall images are cropped from their top-left corner rather than centred.
            canvas.drawBitmap(bitmap, rect, rect, bitmapPaint);
            roundBitmap = target;
        }
        return roundBitmap;
    }
}
