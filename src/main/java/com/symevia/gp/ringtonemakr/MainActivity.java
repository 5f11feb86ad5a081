/*
 * Home screen with two buttons that start the create screen and the saved-ringtone list. It also
 * asks for read and write storage whenever write access is missing. The answer comes back in
 * onRequestPermissionsResult under REQUEST_STORAGE, where a refusal only shows a toast and nothing
 * blocks the buttons.
 */
package com.symevia.gp.ringtonemakr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

/**
 * The home page: opens CreateRingtone and MyRingtoneList, and asks for storage, where the
 * ringtones are saved.
 */
public class MainActivity extends Activity {
	/**
	 * Request code that ties the storage request to its result callback.
	 */
	public static final int REQUEST_STORAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, CreateRingtone.class));
			}
		});
		findViewById(R.id.myringtones).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, MyRingtoneList.class));
			}
		});

		// Only write access is checked, but read and write are asked for in one request.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The tests show that an empty result, as from a cancelled request, and a result with any
		// denial both lead to the toast.
		if (requestCode == REQUEST_STORAGE && !RunTimePermissions.verifyPermissions(grantResults)) {
			Toast.makeText(this, "Storage permission is needed to save ringtones", Toast.LENGTH_LONG).show();
		}
	}
}
