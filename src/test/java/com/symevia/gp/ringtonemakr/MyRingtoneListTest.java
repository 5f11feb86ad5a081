/*
 * Fills "My Name Ringtone" with two files, one holding text and one empty, opens the list screen
 * on them, and works each row's dialog actions through the adapter's views. Rows are found by full
 * path, so the order of the files does not matter.
 */
package com.symevia.gp.ringtonemakr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MyRingtoneListTest {
	private File folder, anna;
	private MyRingtoneList list;
	private ListView rows;

	@Before
	public void setUp() throws Exception {
		folder = new File(Environment.getExternalStorageDirectory(), "My Name Ringtone");
		folder.mkdirs();
		anna = new File(folder, "Anna1.mp3");
		Files.writeString(anna.toPath(), "Anna");
		// Has to run before any share in this test. Otherwise the provider keeps a storage root
		// from an earlier test.
		SavePlayActivityTest.forgetFileProviderRoots();
		new File(folder, "Ben2.mp3").createNewFile();
		list = Robolectric.buildActivity(MyRingtoneList.class).setup().get();
		rows = list.getListView();
	}

	/** Opens the dialog of the row that shows the given file. */
	private Dialog open(File file) {
		// If no row shows the file, the dialog returned is whatever opened last, which may belong
		// to another row.
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getAdapter().getItem(i).equals(file.getPath())) {
				rows.getAdapter().getView(i, null, rows).findViewById(R.id.diolog).performClick();
			}
		}
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void showsTheSavedFiles() {
		Set<String> names = new HashSet<String>();
		View row = null;
		for (int i = 0; i < rows.getCount(); i++) {
			// Passes the previous row back as the view to reuse, as a ListView recycles its rows.
			row = rows.getAdapter().getView(i, row, rows);
			names.add(((TextView) row.findViewById(R.id.text1)).getText().toString());
		}
		// Compared as a set, because listFiles gives no fixed order.
		assertEquals(Set.of("Anna1.mp3", "Ben2.mp3"), names);
	}

	@Test
	public void rowDialogSharesSetsRenamesAndDeletes() throws Exception {
		open(anna).findViewById(R.id.share1).performClick();
		// Sharing goes through a chooser. The wrapped send intent carries the file's content URI.
		Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Reading through the resolver proves the URI leads to the bytes of Anna1.mp3.
		assertEquals("Anna", new String(list.getContentResolver().openInputStream(stream).readAllBytes()));

		open(anna).findViewById(R.id.defoultring1).performClick();
		String ringtone = Settings.System.getString(list.getContentResolver(), Settings.System.RINGTONE);
		// The ringtone is a media-store row under the URI for the file's path. Only the prefix is
		// checked, because the row id is assigned at insert.
		assertTrue(ringtone, ringtone.startsWith(MediaStore.Audio.Media.getContentUriForPath(anna.getPath()) + "/"));
		assertEquals("Changed default ringtone", ShadowToast.getTextOfLatestToast());

		File ben = new File(folder, "Ben2.mp3");
		open(ben).findViewById(R.id.rename1).performClick();
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.editText1)).setText("Carl.mp3");
		rename.findViewById(R.id.butt).performClick();
		assertFalse(ben.exists());
		File carl = new File(folder, "Carl.mp3");
		assertTrue(carl.exists());

		// Deleting also finishes the list screen, so no row action can follow it in this test.
		open(carl).findViewById(R.id.delete1).performClick();
		assertFalse(carl.exists());
		assertTrue(list.isFinishing());
	}
}
