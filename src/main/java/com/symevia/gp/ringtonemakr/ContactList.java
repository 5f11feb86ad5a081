/*
 * Lists the phone's contacts sorted by display name, and on a tap writes the ringtone URI from the
 * "mp3Uri" extra into that contact's custom ringtone column. The cursor queried in onCreate backs
 * the list, so the tapped row's name is read straight from it. The caller must put the extra on
 * the intent, or the ringtone column is written with null.
 */
package com.symevia.gp.ringtonemakr;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

/**
 * Lists the phone's contacts by name; the one picked gets the ringtone in the "mp3Uri" extra.
 */
public class ContactList extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
				null, null, ContactsContract.Contacts.DISPLAY_NAME);
		// Flags 0 registers no content observer, so contacts changed while this screen is open are
		// not shown until it is built again.
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
				new String[]{ContactsContract.Contacts.DISPLAY_NAME}, new int[]{android.R.id.text1}, 0));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter's item is the cursor itself, already moved to this row.
		Cursor cursor = (Cursor) l.getItemAtPosition(position);
		String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, getIntent().getStringExtra("mp3Uri"));
		// id is the row's _ID column, which SimpleCursorAdapter reports as the item id, so it
		// names the contact to update.
		getContentResolver().update(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id),
				values, null, null);
		Toast.makeText(this, "Ringtone set for " + name, Toast.LENGTH_SHORT).show();
		finish();
	}
}
