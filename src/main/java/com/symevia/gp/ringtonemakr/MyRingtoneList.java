/*
 * Collects the full path of every entry in "My Name Ringtone" on external storage and hands the
 * list to RingtoneAdapter, which draws the rows.
 */
package com.symevia.gp.ringtonemakr;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files that CreateRingtone saved in "My Name Ringtone"; RingtoneAdapter gives each row
 * its dialog.
 */
public class MyRingtoneList extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> paths = new ArrayList<String>();
		File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/My Name Ringtone/").listFiles();
		// listFiles gives null when the folder is missing or unreadable, and the list is then
		// empty.
		if (files != null) {
			for (File file : files) {
				paths.add(file.getPath());
			}
		}
		setListAdapter(new RingtoneAdapter(this, paths));
	}
}
