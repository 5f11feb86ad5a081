/*
 * One MediaPlayer, prepared once in onCreate, drives both playback and the seek bar, whose units
 * are milliseconds. While the player runs, a runnable posted on the seek bar reads its position
 * each second and reposts itself; dragging the bar seeks the player. Choosing the contact option
 * only requests READ_CONTACTS, and the grant callback then registers the file in MediaStore and
 * opens ContactList with the new row's Uri. Setting the default ringtone finishes the screen, the
 * back arrow opens CreateRingtone, and onDestroy stops the ticks and releases the player.
 */
package com.symevia.gp.ringtonemakr;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * Plays the clip at Utils.finalstring with a seek bar, and offers sharing it or setting it as the
 * default ringtone or a contact's ringtone.
 */
public class SavePlayActivity extends Activity {
	TextView audioname, setringtone1, setringtone2;
	SeekBar seekBar1;
	TextView time1;
	ImageView share, start, pause, stop, backk1;
	View dialogView;
	MediaPlayer player;
	private final Handler handler = new Handler();
	/**
	 * Created with the activity and shared by every control; it is released only in onDestroy.
	 */
	final MediaPlayer mp = new MediaPlayer();
	Typeface face;
	LinearLayout setringtone;
	/**
	 * Request code that onRequestPermissionsResult matches to run the contact step.
	 */
	public static final int REQUEST_READ_CONTACTS = 79;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saveplay);
		
		face = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");

		start = (ImageView) findViewById(R.id.button1);
		pause = (ImageView) findViewById(R.id.button2);
		TextView myringtone = (TextView)findViewById(R.id.myringtone);
		
		seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
		share = (ImageView) findViewById(R.id.share);
		audioname = (TextView) findViewById(R.id.audioname);
		backk1 = (ImageView) findViewById(R.id.backk1);
		setringtone = (LinearLayout) findViewById(R.id.bott);

		// The label shows Utils.audionamed while the player loads Utils.finalstring, so both must
		// be set before this screen starts.
		audioname.setText(Utils.audionamed);
		
		myringtone.setTypeface(face);
		audioname.setTypeface(face);

		
			
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		// If setting the source or preparing fails, the error is only printed and the bar keeps
		// its default maximum of 100.
		try {
				mp.setDataSource(Utils.finalstring);
				mp.prepare();
				// Duration is in milliseconds, so a 30-second clip gives a maximum of 30000 and
				// progress can take getCurrentPosition directly.
				seekBar1.setMax(mp.getDuration());
						} catch (Exception e) {
			e.printStackTrace();
		}
		start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				start.setVisibility(View.VISIBLE);
				pause.setVisibility(View.VISIBLE);
				seekBar1.setProgress(mp.getCurrentPosition());
				// The first tick runs one second later and keeps reposting while the player plays.
				seekBar1.postDelayed(onEverySecond, 1000);
				mp.start();
			}
		});
		pause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
					// The tick is posted before the pause, so when it fires the player has
					// stopped; it updates the bar once and does not repost.
					pause.setVisibility(View.GONE);
					start.setVisibility(View.VISIBLE);
					seekBar1.setProgress(mp.getCurrentPosition());
					seekBar1.postDelayed(onEverySecond, 1000);
					mp.pause();
				}
		});
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A content Uri of the app's FileProvider, which the receiving app may read.
				Uri uri = FileProvider.getUriForFile(SavePlayActivity.this,
						getPackageName() + ".fileprovider", new File(Utils.finalstring));
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("audio/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(shareIntent, "Share File"));

			}
		});
		
		 // Opens a choice between setting the clip as the default ringtone and assigning it to a
		 // contact.
		 setringtone.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					final Dialog dialog = new Dialog(SavePlayActivity.this);
					LayoutInflater inf = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					dialogView = inf.inflate(R.layout.setringtone_diolog, null);
					LinearLayout setringtone12 = (LinearLayout)dialogView.findViewById(R.id.setringtone12);
				   setringtone1  = (TextView) dialogView.findViewById(R.id.setringtone1);
									TextView titals = (TextView)dialogView.findViewById(R.id.titals);
				titals.setTypeface(face);
					setringtone1.setTypeface(face);
					setringtone2 = (TextView) dialogView.findViewById(R.id.setringtone2);
					setringtone2.setTypeface(face);
				
					dialog.setContentView(dialogView);
					dialog.show();
					setringtone12.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Set_Ringtone(Utils.finalstring);
							dialog.dismiss();
							// The screen closes whether or not the ringtone was changed.
							finish();
						
						}
					});
					setringtone2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Only the request is made here; the assignment runs from
							// onRequestPermissionsResult once the grant arrives.
							requestContactsPermission();
							dialog.dismiss();
						}
					});

				}
			});
		backk1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(SavePlayActivity.this,
						CreateRingtone.class));
				finish();
			}
		});

		seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The ticks also call setProgress, which reports fromUser as false, so only drags
				// by the user move the player.
				if (fromUser) {
					mp.seekTo(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

	}

	/**
	 * The request is made only when no rationale is due, which holds before the first ask, after a
	 * lasting denial and when already granted; in the granted case the callback reports the grant
	 * at once. After a plain denial nothing is requested and the contact step does not run.
	 */
	protected void requestContactsPermission() {
		// Permission has not been granted and must be requested.
		if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.READ_CONTACTS)) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
					REQUEST_READ_CONTACTS);
		}
	}
	
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    switch (requestCode) {
	        case REQUEST_READ_CONTACTS:
	            // Only one permission is requested, so the first result decides; a denial leaves
	            // the contact step undone.
	            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
	            	Set_AssignContact(Utils.finalstring);
	            }
	            break;
	    }
	}

	// updates the seek bar every second while the player is playing
	private Runnable onEverySecond = new Runnable() {
		public void run() {

			if (seekBar1 != null) {
				seekBar1.setProgress(mp.getCurrentPosition());
			}

			// Rescheduling stops once the player is paused or has reached the end, so the bar
			// holds still until start posts a new tick.
			if (mp.isPlaying()) {
				seekBar1.postDelayed(onEverySecond, 1000);
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Playback ends with the screen; the seek bar's pending tick would read a released player.
		seekBar1.removeCallbacks(onEverySecond);
		mp.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen, then MainActivity is started in its place.
		super.onBackPressed();
		startActivity(new Intent(getApplication(), MainActivity.class));
	}
	/**
	 * Same delete-then-insert registration as the list adapter. Any failure, such as a missing
	 * permission or an insert that gives no row, skips the change and the success toast.
	 */
	public void Set_Ringtone(String filepath) {

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, filepath);
		values.put(MediaStore.MediaColumns.SIZE, new File(filepath).length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST,
				getResources().getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		try {
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(filepath);

			getContentResolver().delete(uri,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { filepath });

			Uri newUri = getApplicationContext().getContentResolver().insert(uri, values);
			Log.e("", "=====Enter ====" + newUri);
			if (newUri != null) {
				RingtoneManager.setActualDefaultRingtoneUri(
						getApplicationContext(), RingtoneManager.TYPE_RINGTONE,
						newUri);

				Toast.makeText(getApplicationContext(),
						"Changed default ringtone", Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e) {
			Log.e("", "Error" + e.getMessage());
		}
	}

	/**
	 * Registers the file as Set_Ringtone does but leaves the default unchanged, passing the new
	 * row's Uri to ContactList under "mp3Uri". If the insert returns null, toString throws, the
	 * inner catch logs it and no contact screen opens.
	 */
	public void Set_AssignContact(String filepath) {

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, filepath);
		values.put(MediaStore.MediaColumns.SIZE, new File(filepath).length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST,
				getResources().getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		try {
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(filepath);

			getContentResolver().delete(uri,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { filepath });

			Uri newUri = getApplicationContext().getContentResolver().insert(uri,
					values);
			Log.e("", "=====Enter ====" + newUri);
			try {
				Intent intent = new Intent(getApplicationContext(), ContactList.class);
				intent.putExtra("mp3Uri",newUri.toString());
				startActivity(intent);
			} catch (Exception e) {
				Log.e("RintonrMaker", "Couldn't open Choose Contact window");
			}
		} catch (Exception e) {
			Log.e("", "Error" + e.getMessage());
		}
	}
}
