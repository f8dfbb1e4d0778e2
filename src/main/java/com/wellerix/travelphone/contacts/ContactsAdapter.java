/*
 * Lists up to 20 contacts, one row per contact id, and adds a hold-to-call selection. Selecting an
 * item starts a 2.5-second animator that widens the item's progress bar; at the end it clicks the
 * item, so the activity receives the number. Selection state lives in selectedHolder, which is
 * shared with ContactViewHolder and ClearSelectionTask. clearSelection cancels the animator and
 * resets the holder on the UI thread. onTextChanged appends the typed text as an extra row, which
 * relies on every held cursor being the MatrixCursor built by dedupeByContact.
 */
package com.wellerix.travelphone.contacts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellerix.travelphone.PhoneActivity;
import com.wellerix.travelphone.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 联系人列表adapter
 */
public class ContactsAdapter extends BaseCursorAdapter implements ValueAnimator.AnimatorUpdateListener {
    public static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };

    private ValueAnimator animator;
    /**
     * Holder whose progress bar the animator drives; null when nothing is selected.
     */
    ContactViewHolder selectedHolder;
    PhoneActivity activity;

    public ContactsAdapter(PhoneActivity activity, Cursor c, boolean autoRequery) {
        super(activity, dedupeByContact(c), autoRequery);
        this.activity = activity;
        initAnimator();
    }

    private void initAnimator() {
        // One animator is reused for every selection; its value runs from 0 to 1 and gives the
        // bar's width as a fraction of its parent.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(2500);
        animator.addUpdateListener(this);
    }

    @Override
    public void changeCursor(Cursor c) {
        super.changeCursor(dedupeByContact(c));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.item_contact, parent, false);
        ContactViewHolder vh = new ContactViewHolder(this, view);
        view.setTag(vh);
        vh.bind(cursor);

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ContactViewHolder vh = (ContactViewHolder) view.getTag();
        vh.bind(cursor);
    }

    @Override
    public void onTextChanged(String text) {
        MatrixCursor mc = (MatrixCursor) getCursor();
        // Values follow column order: id 0, the text as number, an empty name, contact id 0. The
        // empty name makes ContactViewHolder show the text itself.
        mc.addRow(new Object[]{0, text, "", 0});
    }

    @Override
    public void onItemSelected(final View view) {
        // Any running countdown is cancelled before the new holder is taken, so update callbacks
        // target only the new bar.
        clearSelection();
        if (view != null && view.getTag() instanceof ContactViewHolder) {
            selectedHolder = (ContactViewHolder) view.getTag();
            view.requestFocus();
            animator.start();
        }
    }

    @Override
    public void clearSelection() {
        if (selectedHolder != null) {
            animator.cancel();
            activity.runOnUiThread(new ClearSelectionTask(this));
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Relies on selectedHolder, which onItemSelected sets before starting the animator.
        View progress = selectedHolder.progressView;
        View view = selectedHolder.itemView;
        float factor = (float) animation.getAnimatedValue();

        ViewGroup.LayoutParams pp = progress.getLayoutParams();
        // Example: factor 0.25 with a 400-pixel parent gives a 100-pixel bar.
        pp.width = (int) (factor * ((View) progress.getParent()).getWidth());
        progress.setLayoutParams(pp);
        if (progress.getVisibility() != View.VISIBLE) {
            progress.setVisibility(View.VISIBLE);
        }
        progress.invalidate();

        // At the final value the item clicks itself, which reaches ContactViewHolder.onClick; an
        // item that is not visible is not clicked.
        if (factor == 1 && view.getVisibility() == View.VISIBLE) {
            view.performClick();
        }
    }

    private static Cursor dedupeByContact(Cursor cursor) {
        // Rows are read by position into CallLogAdapter's column names, so index 1 is the number,
        // 2 the name and 3 the contact id. Unlike dedupeByNumber, an empty input still yields this
        // new empty MatrixCursor.
        MatrixCursor mc = new MatrixCursor(CallLogAdapter.PROJECTION);
        if (cursor.moveToFirst()) {
            int count = 0;
            int maxRows = 20;
            Set nums = new HashSet<String>();

            while (!cursor.isAfterLast() && count < maxRows) {
                // The contact id, read as text, is the dedupe key, so a contact with several
                // numbers contributes only its first row.
                String gv = cursor.getString(3);
                if (!nums.contains(gv)) {
                    nums.add(gv);
                    mc.addRow(toRow(cursor));
                    count++;
                }
                cursor.moveToNext();
            }
        }

        return mc;
    }

    private static Object[] toRow(Cursor cursor) {
        return new Object[]{
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getLong(3)
        };
    }
}
