/*
 * The fields are plain statics, so their values last only as long as the app process, and any
 * screen may overwrite them.
 */
package com.symevia.gp.ringtonemakr;

/**
 * Values shared between screens: the saved file's name and path, and the chosen voice language
 * (1 to 8, as CreateRingtone's onInit methods read it).
 */
public class Utils {
	public static String audionamed, finalstring;
	public static int voiceLanguage;
}
