package com.wellerix.travelphone;

/**
 * Attribute sets read by the custom views, in the order of their declare-styleable
 */
public final class AttrStyles
{
    public static final int[] SquareTextView = R.styleable.SquareTextView;

    public static final int[] VoiceView = R.styleable.VoiceView;
}
