/*
 * Wraps the square_text layout in a FrameLayout and exposes its item_tv text view through setText
 * and getText. The two-argument constructor, used when the view is inflated from XML, also reads
 * text colour, text size and text from the AttrStyles.SquareTextView attributes by index.
 */
package com.wellerix.travelphone.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellerix.travelphone.AttrStyles;
import com.wellerix.travelphone.R;

public class SquareTextView extends FrameLayout {
    public SquareTextView(Context context) {
        super(context);
        initView(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TextView tv = (TextView) findViewById(R.id.item_tv);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyles.SquareTextView);
        // Index 0 is the colour, which defaults to 0 (fully transparent) when unset. Index 1 is
        // the size, defaulting to 12. Index 2 is the text, which is null when the attribute is
        // absent.
        tv.setTextColor(ta.getColor(0, 0));
        tv.setTextSize(ta.getDimension(1, 12));
        tv.setText(ta.getText(2));
        // Recycling returns the TypedArray to the shared pool, so it must not be read after this
        // line.
        ta.recycle();
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context){
        // Inflated without a parent, then added so that it fills this frame.
        View v = inflate(context, R.layout.square_text, null);
        this.addView(v, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setText(String text){
        TextView tv = (TextView) findViewById(R.id.item_tv);
        tv.setText(text);
    }

    public String getText(){
        TextView tv = (TextView) findViewById(R.id.item_tv);
        return tv.getText().toString();
    }
}
