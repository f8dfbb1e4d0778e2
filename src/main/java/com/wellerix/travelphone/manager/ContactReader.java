/*
 * Reads every phone-number row from the contacts provider into one flat list that alternates
 * display name and number, so entry 2k is a name and entry 2k+1 is its number. Each call clears,
 * refills and returns the same list instance, so a list returned earlier changes as well.
 */
package com.wellerix.travelphone.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;

public class ContactReader {

    private Context context;

    private ArrayList contacts = new ArrayList();

    public ContactReader(Context context) {
        this.context = context;
    }

    public ArrayList readContacts() {
        ContentResolver contacter = resolver();
        String[] p = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER};
        Cursor cursor = contacter.query(Phone.CONTENT_URI, p, null, null, null);
        // A null cursor leaves the list empty.
        contacts.clear();
        // A contact with several numbers appears once per number.
        while (cursor != null && cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
            String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
            contacts.add(name);
            contacts.add(number);
        }
        if (cursor != null) {
            cursor.close();
        }
        return contacts;
    }

    private ContentResolver resolver() {
        return context.getContentResolver();
    }
}
