/*
 * Shows the eight voice names as a plain list. A tap stores the row's position plus one in the
 * static Utils.voiceLanguage and closes the screen, so the calling screen reads the choice from
 * that field when it resumes.
 */
package com.symevia.gp.ringtonemakr;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Voice language: the eight voices in the order CreateRingtone's onInit methods test
 * Utils.voiceLanguage.
 */
public class Buttonspage extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new String[]{"English (UK)", "Chinese", "French", "German", "Italian", "Japanese",
						"Korean", "French (Canada)"}));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Row 3, German, stores 4.
		Utils.voiceLanguage = position + 1;
		finish();
	}
}
