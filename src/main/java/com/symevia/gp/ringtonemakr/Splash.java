/*
 * Shows a full-screen splash image for 2000 ms, then stores true under "startOnce" through Use,
 * opens ExitpageLast and finishes.
 */
package com.symevia.gp.ringtonemakr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ImageView splash_image = new ImageView(this);
		splash_image.setImageResource(R.drawable.splash_screen);
		splash_image.setScaleType(ImageView.ScaleType.FIT_XY);
		// The image view replaces the layout set just above and is stretched to fill the screen.
		setContentView(splash_image);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				new Use().sharedPrefepenceAceptingBoolean(Splash.this, "startOnce",true);
				startActivity(new Intent(Splash.this,ExitpageLast.class));
				finish();
			}
		}, 2000);
	}
	/**
	 * Left empty so the back key cannot close the splash before the delay ends.
	 */
	@Override
	public void onBackPressed() {
	}
}
