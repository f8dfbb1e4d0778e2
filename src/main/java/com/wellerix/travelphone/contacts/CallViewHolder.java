/*
 * Binds one call-log row to its name and time views; on a tap it passes the shown name and the raw
 * number to the owning adapter's activity. bind sets both fields, so it runs before any click can
 * use them.
 */
package com.wellerix.travelphone.contacts;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.wellerix.travelphone.R;

class CallViewHolder implements View.OnClickListener {
    final CallLogAdapter owner;

    View itemView;
    TextView nameView;
    TextView timeView;
    String name, number;

    public CallViewHolder(CallLogAdapter owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;

        this.nameView = (TextView) this.itemView.findViewById(R.id.contact_name);
        this.timeView = (TextView) this.itemView.findViewById(R.id.contact_time);

        this.itemView.setOnClickListener(this);
    }

    public void bind(Cursor cursor) {
        this.name = owner.displayNameOrNumber(cursor);

        this.nameView.setText(this.name);
        this.timeView.setText(owner.formatTime(cursor));

        // The number is kept apart because name may already be the number when no cached name
        // exists.
        this.number = cursor.getString(1);
    }

    @Override
    public void onClick(View v) {
        owner.activity.onNumberChosen(this.name, this.number);
    }
}
