/*
 * Turns a call-log cursor into a list of at most 20 rows, one per phone number, and shows each row
 * as a name or number with a short time label. The constructor and changeCursor both pass the
 * incoming cursor through dedupeByNumber, so the adapter only ever holds the filtered copy.
 * newView inflates the row and attaches a CallViewHolder. While binding, that holder calls back
 * into displayNameOrNumber and formatTime, and when tapped it calls into the activity.
 */
package com.wellerix.travelphone.contacts;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellerix.travelphone.PhoneActivity;
import com.wellerix.travelphone.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 通话记录列表adapter
 */
public class CallLogAdapter extends BaseCursorAdapter {
    /**
     * Caps the number of distinct numbers kept, not the rows scanned; skipped duplicates do not
     * count toward it.
     */
    private static int maxRows = 20;
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static int dayMillis = 24 * 3600 * 1000;

    /**
     * Rows are read by index, so the order matters: 0 id, 1 number, 2 cached name, 3 date in
     * milliseconds.
     */
    public static final String[] PROJECTION = {
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.DATE
    };

    PhoneActivity activity;

    public CallLogAdapter(PhoneActivity activity, Cursor c, boolean autoRequery) {
        super(activity, dedupeByNumber(c), autoRequery);
        this.activity = activity;
    }

    @Override
    public void changeCursor(Cursor c) {
        super.changeCursor(dedupeByNumber(c));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.item_contact, parent, false);
        CallViewHolder vh = new CallViewHolder(this, view);
        view.setTag(vh);
        vh.bind(cursor);

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CallViewHolder vh = (CallViewHolder) view.getTag();
        vh.bind(cursor);
    }

    /**
     * @return 姓名或电话
     */
    String displayNameOrNumber(Cursor cursor) {
        String name = cursor.getString(2);
        // Falls back to the number when the cached name is null or empty; a row with neither
        // returns the number as it is, which may be null.
        if (name == null || name.isEmpty()) {
            name = cursor.getString(1);
        }
        return name;
    }

    /**
     * @return 格式化时间、日期
     */
    final String formatTime(Cursor cursor) {
        String result = "";

        // Midnight at the start of today is the reference point for the label.
        Calendar nowTime = Calendar.getInstance();
        nowTime.set(Calendar.HOUR_OF_DAY, 0);
        nowTime.set(Calendar.MINUTE, 0);
        nowTime.set(Calendar.SECOND, 0);
        nowTime.set(Calendar.MILLISECOND, 0);

        Calendar callTime = Calendar.getInstance();
        callTime.setTime(new Date(cursor.getLong(3)));

        // Example: a call at 09:15 today gives a negative diff and shows 09:15. A call at 23:00
        // yesterday gives one hour, under dayMillis, so it gets the yesterday label. Anything
        // earlier shows month-day, such as 3-7.
        long diff = nowTime.getTimeInMillis() - callTime.getTimeInMillis();

        if (diff < 0) {
            result = String.format("%02d:%02d", callTime.get(Calendar.HOUR_OF_DAY), callTime.get(Calendar.MINUTE));
        } else if (diff < dayMillis) {
            result = "昨天";
        } else {
            // Calendar.MONTH counts from zero, hence the plus one.
            result = String.format("%d-%d", callTime.get(Calendar.MONTH) + 1, callTime.get(Calendar.DAY_OF_MONTH));
        }

        return result;
    }

    private static Cursor dedupeByNumber(Cursor cursor) {
        MatrixCursor mc = new MatrixCursor(PROJECTION);
        Cursor result = mc;

        // An empty input is returned unchanged instead of the empty MatrixCursor. Otherwise the
        // first row seen for each number wins, so the input order decides which call stands for a
        // number.
        if (cursor.moveToFirst()) {
            int count = 0;
            // A null number is a valid HashSet entry, so all rows without a number collapse into
            // one.
            Set nums = new HashSet<String>();

            while (!cursor.isAfterLast() && count < maxRows) {
                String num = cursor.getString(1);
                if (!nums.contains(num)) {
                    nums.add(num);
                    mc.addRow(toRow(cursor));
                    count++;
                }
                cursor.moveToNext();
            }
        } else {
            result = cursor;
        }

        return result;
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
