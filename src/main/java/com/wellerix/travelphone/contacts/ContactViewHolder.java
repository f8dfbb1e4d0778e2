/*
 * Binds one contact row, showing the name with the number or the number alone, and owns the
 * progress bar that ContactsAdapter animates during selection. A click, whether from the user or
 * from the finished animation, hands the name and number to the activity and ends the selection.
 * Losing focus also ends it.
 */
package com.wellerix.travelphone.contacts;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellerix.travelphone.R;

class ContactViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    final ContactsAdapter owner;

    protected View itemView;
    protected TextView nameView;
    protected TextView timeView;
    protected FrameLayout progressView;

    protected String name, number;

    public ContactViewHolder(ContactsAdapter owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;

        this.nameView = (TextView) this.itemView.findViewById(R.id.contact_name);
        this.timeView = (TextView) this.itemView.findViewById(R.id.contact_time);
        this.progressView = (FrameLayout) this.itemView.findViewById(R.id.contact_progress);

        this.itemView.setOnClickListener(this);
        this.itemView.setOnFocusChangeListener(this);
    }

    public void bind(Cursor cursor) {
        this.name = cursor.getString(2);
        this.number = cursor.getString(1);
        // With no name, the number moves to the main line and the second line is blanked.
        if (this.name == null || this.name.isEmpty()) {
            this.nameView.setText(this.number);
            this.timeView.setText("");
        } else {
            this.nameView.setText(this.name);
            this.timeView.setText(this.number);
        }

        // Views are reused across rows, so a bar left filled by an earlier selection is cleared
        // here.
        resetProgress();
    }

    public void resetProgress() {
        ViewGroup.LayoutParams pp = progressView.getLayoutParams();
        // Zero width plus INVISIBLE is the idle state that the animator grows from.
        pp.width = 0;
        this.progressView.setLayoutParams(pp);
        this.progressView.setVisibility(View.INVISIBLE);
        this.progressView.invalidate();
    }

    @Override
    public void onClick(View v) {
        owner.activity.onNumberChosen(this.name, this.number);
        owner.clearSelection();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Moving focus off the item cancels its countdown before it completes.
        if (!hasFocus) {
            owner.clearSelection();
        }
    }
}
