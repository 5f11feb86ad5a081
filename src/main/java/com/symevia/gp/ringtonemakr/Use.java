/*
 * Writes one boolean into the default shared preferences; apply saves in the background without
 * blocking the caller.
 */
package com.symevia.gp.ringtonemakr;

import android.content.Context;
import android.preference.PreferenceManager;

public class Use {

	/**
	 * Stores the boolean under key in the app's default SharedPreferences.
	 */
	public void sharedPrefepenceAceptingBoolean(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
	}
}
