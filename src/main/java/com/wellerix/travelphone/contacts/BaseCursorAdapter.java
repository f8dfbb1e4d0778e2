/*
 * Gives CursorAdapter subclasses three hooks: text input, item selection and clearing the
 * selection. Their defaults do nothing, so callers can invoke them on any subclass without type
 * checks.
 */
package com.wellerix.travelphone.contacts;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.CursorAdapter;

/**
 * CursorAdapter with optional hooks for text input and item selection
 */
public abstract class BaseCursorAdapter extends CursorAdapter {
    public BaseCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    /**
     * Text changed event
     */
    public void onTextChanged(String text) {
    }

    /**
     * Item focused/selected
     */
    public void onItemSelected(View view) {
    }

    /**
     * Clear item selection
     */
    public void clearSelection() {
    }
}
