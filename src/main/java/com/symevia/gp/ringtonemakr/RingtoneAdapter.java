/*
 * Backs a list of audio files given as paths, drawing each row as the file's name and opening an
 * action dialog on tap that deletes, shares, renames or sets the file as the default ringtone. The
 * path list is held by reference in filePaths and in the static sharedPaths, so renames written
 * through filePaths.set reach every holder of that list. Each action reads the shared selectedFile
 * field, which getView overwrites for every row it draws and the row's click resets to the tapped
 * file before the dialog appears. Deleting finishes the hosting activity, cast to MyRingtoneList,
 * while renaming updates the list in place and redraws it.
 */
package com.symevia.gp.ringtonemakr;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class RingtoneAdapter extends BaseAdapter{
	/**
	 * Static, so it outlives any one adapter; the two-argument constructor points it at the same
	 * list object as filePaths, not at a copy.
	 */
	static ArrayList<String> sharedPaths = new ArrayList<String>();
	Typeface face;
	final int THUMBSIZE = 110;
	SimpleCursorAdapter mAdapter;
	ArrayList<String> filePaths = new ArrayList<String>();
	Context mcontext;
	LayoutInflater inflater;
	MyRingtoneList ringtone_act;
	File selectedFile;
	String intrestialid;
	LayoutInflater inf;
	View view;
	View renameView;
	File listFile[];
	AssetManager asset;
	String name1;
	String name;
	String pathstr;
	String renamestr;
	String applicationname;

	/**
	 * Sets only the context: the inflater and typeface stay null and the path list stays empty, so
	 * getView relies on the two-argument constructor.
	 */
	public RingtoneAdapter(Context context) {
		this.mcontext = context;
	}

	public RingtoneAdapter(Context context, ArrayList<String> filelist) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mcontext = context;
		// The caller's list is kept, not copied, so renames made through this adapter change it
		// too.
		this.filePaths = filelist;
		this.sharedPaths = filelist;
		asset=context.getAssets();
		        // Loaded once per adapter and reused for every row and every dialog label.
		        face =Typeface.createFromAsset(asset,"fonts/AvenirLTStd-Medium.otf");
	}

	public int getCount() {
		return filePaths.size();
	}

	public String getItem(int i) {
		return filePaths.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * A row view is inflated only when there is none to recycle; either way it is filled in with
	 * this position's file name and dialog.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mholder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ring_list, null);
		}
			// A new holder is built on every call and stored as the tag at the end, so the view
			// lookups below run on each bind.
			mholder = new ViewHolder();

			// This field is shared across rows, so after a redraw it holds whichever row was bound
			// last; the click handler sets it again before the dialog uses it.
			selectedFile = new File(filePaths.get(position));
			name = selectedFile.getName();
			mholder.textview = (TextView) convertView.findViewById(R.id.text1);
			mholder.textview.setText(name);
			mholder.textview.setTypeface(face);
	
			mholder.diolog = (LinearLayout) convertView.findViewById(R.id.diolog);
			// Setting a listener on each bind replaces the one left from the view's previous
			// position, and the new one keeps this call's final position.
			mholder.diolog.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					final Dialog dialog = new Dialog(mcontext);
					inf = (LayoutInflater) mcontext
							.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					view = inf.inflate(R.layout.ringtonelistdiolog, null);
					LinearLayout delete1 = (LinearLayout) view
							.findViewById(R.id.delete1);
					LinearLayout share1 = (LinearLayout) view
							.findViewById(R.id.share1);
					LinearLayout rename1 = (LinearLayout) view
							.findViewById(R.id.rename1);
					LinearLayout defoultring1 = (LinearLayout) view
							.findViewById(R.id.defoultring1);

					TextView delete = (TextView) view
							.findViewById(R.id.delete);
					
					TextView topbar = (TextView) view
							.findViewById(R.id.topbar);
					TextView share = (TextView) view
							.findViewById(R.id.share);
					TextView rename = (TextView) view
							.findViewById(R.id.rename);
					TextView defoultring = (TextView) view
							.findViewById(R.id.defoultring);

					
					// Re-read at tap time so delete, share and set-ringtone in this dialog act on
					// the tapped row.
					selectedFile = new File(
							filePaths.get(position));
					name1 = selectedFile.getName();

					delete.setTypeface(face);
					topbar.setTypeface(face);
					share.setTypeface(face);
					rename.setTypeface(face);
					defoultring.setTypeface(face);
					
					topbar.setText(name1);

					dialog.setContentView(view);
					dialog.show();
					delete1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							// The file is removed from disk first, then its MediaStore row is
							// matched on the DATA column. If that fails, the dialog and the
							// activity still close, as the file is gone.
							pathstr = selectedFile.getPath();
							Toast.makeText(mcontext, pathstr, Toast.LENGTH_SHORT).show();
							File file = new File(pathstr);
							// When the file is already missing, nothing follows the toast: the
							// dialog stays open and the MediaStore is untouched.
							if (file.exists()) {
								file.delete();
								try {
									
									// getContentUriForPath picks the external or internal audio
									// table from where the path lives, and the delete matches rows
									// whose DATA equals the path exactly.
									Uri uri = MediaStore.Audio.Media
											.getContentUriForPath(pathstr);
									Log.e("", "=====Enter ====" + uri);
									mcontext.getContentResolver().delete(uri,
											MediaStore.MediaColumns.DATA + "=?",
											new String[] { pathstr });
									dialog.dismiss();
									((MyRingtoneList) mcontext).finish();
									
								} catch (Exception e) {
									Log.e("", "Error" + e.getMessage());
									dialog.dismiss();
									((MyRingtoneList) mcontext).finish();
								}
	
							}
						}
					});

					share1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							pathstr = selectedFile.getPath();
							// The file goes out as a content Uri of the app's FileProvider, which
							// the receiving app may read.
							Uri uri = FileProvider.getUriForFile(mcontext,
									mcontext.getPackageName() + ".fileprovider", selectedFile);
							Intent shareIntent = new Intent();
							shareIntent.setAction(Intent.ACTION_SEND);
							shareIntent.setType("audio/*");
							shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
							mcontext.startActivity(Intent
									.createChooser(shareIntent, "Share File"));
							dialog.dismiss();

						}
					});

					rename1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {

							// Rename works from the path stored in the list, which also fixes the
							// folder of the new name.
							selectedFile = new File(filePaths.get(position));
							renamestr = selectedFile.getName();

							// This rename dialog opens over the action dialog, which stays open
							// beneath it; inside these listeners the name dialog refers to this
							// inner one.
							final Dialog dialog = new Dialog(mcontext);
							inf = (LayoutInflater) mcontext
									.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
							renameView = inf.inflate(R.layout.rename_diolog, null);
							TextView okButton = (TextView) renameView.findViewById(R.id.butt);
							TextView cancelButton = (TextView) renameView
									.findViewById(R.id.button2);
							final EditText editText1 = (EditText) renameView
									.findViewById(R.id.editText1);
							// Prefilled with the current file name including its extension, so
							// whatever is typed becomes the whole new name.
							editText1.setText(renamestr);
							
							okButton.setTypeface(face);
							cancelButton.setTypeface(face);
							dialog.setContentView(renameView);
							dialog.show();

							final Dialog dialog3 = new Dialog(mcontext);

							okButton.setOnClickListener(new View.OnClickListener() {
								public void onClick(View arg0) {
									File from = new File(filePaths
											.get(position));
									// Example: from "/sdcard/Ringtones/a.mp3" with "b.mp3" typed,
									// the new path is "/sdcard/Ringtones/b.mp3"; no extension is
									// added, so typing "b" gives a file named just "b".
									File to = new File(filePaths.get(position)
											.substring(
													0,
													filePaths.get(position)
															.lastIndexOf("/"))
											+ "/"
											+ editText1.getText().toString());
									// On success the row and its open dialog take the new path; on
									// failure the file and the row keep the old one. Both dialogs
									// close either way.
									if (from.renameTo(to)) {
										filePaths.set(position, to.getPath());
										selectedFile = to;
										// Redraws the rows so the changed entry shows its new
										// name.
										notifyDataSetChanged();
									} else {
										Toast.makeText(mcontext, "Could not rename " + renamestr,
												Toast.LENGTH_SHORT).show();
									}
									dialog.dismiss();
									dialog3.dismiss();
								}
							});

							cancelButton.setOnClickListener(new View.OnClickListener() {
								public void onClick(View arg0) {
									// Closes only the rename dialog; the action dialog remains
									// open.
									dialog.dismiss();

								}
							});

						}
					});
					
						

					defoultring1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							// Reads the tapped row's file, or the renamed file if a rename from
							// this dialog succeeded.
							pathstr = selectedFile.getPath();
							Set_Ringtone(pathstr);
							dialog.dismiss();
						}
					});

				}

				});

			
			convertView.setTag(mholder);

		return convertView;
	}
	
	/**
	 * Builds an external audio content Uri from the _ID column of the current row of mAdapter's
	 * cursor, so mAdapter must be set and its cursor positioned on a row.
	 */
	private Uri getSongURI() {
		Cursor c = mAdapter.getCursor();
		return ContentUris.withAppendedId(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c.getLong(c
						.getColumnIndex(BaseColumns._ID)));
	}
	/**
	 * Deleting any existing row for the path before inserting keeps the file from being registered
	 * twice. The inserted row's Uri becomes the system default ringtone; when the insert gives no
	 * row, the default is left as it was. There is no exception handling here.
	 */
	public void Set_Ringtone(String filepath) {

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, filepath);
		values.put(MediaStore.MediaColumns.SIZE, new File(filepath).length());
		// The MIME type is fixed at audio/mp3 whatever the file's real format.
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST,
				mcontext.getString(R.string.app_name));
		// These flags list the row as a ringtone only, not as music, alarm or notification sound.
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		Uri uri = MediaStore.Audio.Media.getContentUriForPath(filepath);

		mcontext.getContentResolver().delete(uri,
				MediaStore.MediaColumns.DATA + "=?", new String[] { filepath });
		Uri newUri = mcontext.getContentResolver().insert(uri, values);
		Log.e("", "=====Enter ====" + newUri);
		if (newUri != null) {
			// This writes the system ringtone setting, which throws a SecurityException unless the
			// app may write system settings.
			RingtoneManager.setActualDefaultRingtoneUri(mcontext,
					RingtoneManager.TYPE_RINGTONE, newUri);
			Toast.makeText(mcontext, "Changed default ringtone",
					Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Holds the two row views found in getView: the name label and the tappable area that opens
	 * the dialog.
	 */
	class ViewHolder {
		TextView textview;
		LinearLayout diolog;
	}

}
