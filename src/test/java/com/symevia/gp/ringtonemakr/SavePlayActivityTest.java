/*
 * Tests the play-and-set screen on a four-byte file named Anna7.mp3. The Utils fields are set as
 * the save flow leaves them, and a 5000 ms duration is registered for the shadow media player. The
 * tests cover playback with the seek bar, sharing through FileProvider, setting the default
 * ringtone, the contacts permission path into ContactList, with a contacts provider that records
 * the update, and the two back actions. Each test first clears the FileProvider cache, because
 * each Robolectric test gets a new storage directory.
 */
package com.symevia.gp.ringtonemakr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SavePlayActivityTest {
	private ActivityController<SavePlayActivity> controller;
	private SavePlayActivity screen;

	/** FileProvider keeps the storage root that it first saw, and each test has its own. */
	static void forgetFileProviderRoots() {
		((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
	}

	@Before
	public void setUp() throws Exception {
		forgetFileProviderRoots();
		// The screen shows these static values right after setup, so they are set before it is
		// built.
		Utils.audionamed = "Anna7.mp3";
		File file = new File(Environment.getExternalStorageDirectory(), "My Name Ringtone/Anna7.mp3");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "Anna");
		Utils.finalstring = file.getPath();
		// The shadow player needs media info for each data source it is given. Here the duration
		// is 5000 ms and the preparation delay is 0 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Utils.finalstring), new ShadowMediaPlayer.MediaInfo(5000, 0));
		controller = Robolectric.buildActivity(SavePlayActivity.class).setup();
		screen = controller.get();
	}

	private Dialog ringtoneDialog() {
		// bott opens the dialog that lists where the ringtone can be set.
		screen.findViewById(R.id.bott).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void playMovesTheSeekBarAndPauseStopsIt() {
		assertEquals("Anna7.mp3", ((TextView) screen.findViewById(R.id.audioname)).getText().toString());
		SeekBar bar = (SeekBar) screen.findViewById(R.id.seekBar1);
		screen.findViewById(R.id.button1).performClick();
		// Two seconds of looper time while playing must move the bar to at least 2000 ms, which
		// proves the screen updates the bar while it plays.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(bar.getProgress() >= 2000);

		screen.findViewById(R.id.button2).performClick();
		int paused = bar.getProgress();
		// Three more seconds leave the bar where pause left it, so the updates stop along with
		// playback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(paused, bar.getProgress());
		assertFalse(screen.mp.isPlaying());

		// A drag by the user to 4000 must seek the player there. The idle runs any work that the
		// change posted.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 4000, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4000, screen.mp.getCurrentPosition());

		screen.findViewById(R.id.button1).performClick();
		// Destroying the screen must release the player, leaving the shadow in END. The idle
		// afterwards runs any updates still posted.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.mp).getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
	}

	@Test
	public void shareSendsTheFileThroughAChooser() throws Exception {
		screen.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("audio/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("Anna", new String(screen.getContentResolver().openInputStream(stream).readAllBytes()));
	}

	@Test
	public void defaultRingtoneRowSetsTheInsertedRow() {
		// setringtone12 stores a media-store row for the file as the system ringtone. Only the
		// prefix before the row id can be known.
		ringtoneDialog().findViewById(R.id.setringtone12).performClick();
		String ringtone = Settings.System.getString(screen.getContentResolver(), Settings.System.RINGTONE);
		assertTrue(ringtone, ringtone.startsWith(MediaStore.Audio.Media.getContentUriForPath(Utils.finalstring) + "/"));
		assertEquals("Changed default ringtone", ShadowToast.getTextOfLatestToast());
		// The screen closes after the ringtone is set.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void contactRowAsksForContactsThenOpensContactList() {
		Dialog dialog = ringtoneDialog();
		// The contact row closes the dialog and asks for READ_CONTACTS instead of opening the
		// contact list at once.
		dialog.findViewById(R.id.setringtone2).performClick();
		assertFalse(dialog.isShowing());
		assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
		assertEquals(SavePlayActivity.REQUEST_READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestCode);
		// Cleared so that the checks below see only what the permission callback starts.
		shadowOf(screen).clearNextStartedActivities();

		// Denied: nothing is started.
		screen.onRequestPermissionsResult(SavePlayActivity.REQUEST_READ_CONTACTS, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
		assertNull(shadowOf(screen).getNextStartedActivity());
		// Granted: ContactList starts, carrying the file's media-store URI in mp3Uri.
		screen.onRequestPermissionsResult(SavePlayActivity.REQUEST_READ_CONTACTS, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
		Intent contacts = shadowOf(screen).getNextStartedActivity();
		assertEquals(ContactList.class.getName(), contacts.getComponent().getClassName());
		assertTrue(contacts.getStringExtra("mp3Uri").startsWith(MediaStore.Audio.Media.getContentUriForPath(Utils.finalstring) + "/"));
	}

	/** The phone's contacts provider: two contacts, and the last update it was given. */
	public static class Contacts extends ContentProvider {
		/**
		 * URI of the last update, null until one arrives.
		 */
		Uri updated;
		/**
		 * Values of that update, kept so the ringtone column can be checked.
		 */
		ContentValues values;

		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the URI, selection and order and fills the requested projection by position. It
		 * relies on ContactList asking for _ID first and DISPLAY_NAME second.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor rows = new MatrixCursor(projection);
			rows.addRow(new Object[]{1, "Anna"});
			rows.addRow(new Object[]{2, "Ben"});
			return rows;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			this.updated = uri;
			this.values = values;
			// Reports one row changed.
			return 1;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void contactListSetsThePickedContactsRingtone() {
		// Registered under the contacts authority, so the resolver calls ContactList makes land
		// here.
		Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		// The extra is given directly, without going through SavePlayActivity.
		Intent intent = new Intent().putExtra("mp3Uri", "content://media/external/audio/media/5");
		ContactList list = Robolectric.buildActivity(ContactList.class, intent).setup().get();
		assertEquals(2, list.getListView().getCount());
		// Position 1 with id 2 is Ben, and the update URI must end in that id.
		list.getListView().performItemClick(null, 1, 2);

		assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "2"), contacts.updated);
		assertEquals("content://media/external/audio/media/5", contacts.values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
		assertEquals("Ringtone set for Ben", ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
	}

	@Test
	public void backOpensTheHomePageAndBackk1CreateRingtone() {
		// backk1 goes back to CreateRingtone. The system back goes to the home page and finishes
		// the screen.
		screen.findViewById(R.id.backk1).performClick();
		assertEquals(CreateRingtone.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
