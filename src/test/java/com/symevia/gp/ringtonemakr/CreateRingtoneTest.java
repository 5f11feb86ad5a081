/*
 * Drives CreateRingtone under Robolectric. Each test builds the screen with setup, taps its views,
 * then reads the toasts shown, the activities started and the text spoken by the shadow
 * text-to-speech engines. Utils.voiceLanguage is reset first because it is static and would
 * otherwise carry a choice from one test into the next. Saving is followed through the engine's
 * init and done callbacks, which the tests fire by hand. The main looper is then advanced to run
 * the delayed start of SavePlayActivity.
 */
package com.symevia.gp.ringtonemakr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CreateRingtoneTest {
	private ActivityController<CreateRingtone> controller;
	private CreateRingtone screen;

	@Before
	public void setUp() {
		Utils.voiceLanguage = 0;
		controller = Robolectric.buildActivity(CreateRingtone.class).setup();
		screen = controller.get();
	}

	/**
	 * Returns the newest dialog. That is the one the click opened if it opened any; otherwise it
	 * is an older dialog or null.
	 */
	private Dialog click(int id) {
		screen.findViewById(id).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private void enterName(String name) {
		((EditText) screen.findViewById(R.id.wordToSpeak)).setText(name);
	}

	@Test
	public void speaksListedPrefixNameAndWrittenPostfix() {
		enterName("Anna");
		Dialog prefixes = click(R.id.btn_prefix);
		((ListView) prefixes.findViewById(R.id.listView1)).performItemClick(null, 1, 1);
		assertFalse(prefixes.isShowing());
		// The postfix dialog has a write option, which opens a second dialog with a text field and
		// an OK button.
		click(R.id.set_postfix).findViewById(R.id.writepostfix).performClick();
		Dialog write = ShadowDialog.getLatestDialog();
		((EditText) write.findViewById(R.id.editText1)).setText("answer");
		write.findViewById(R.id.okk).performClick();

		click(R.id.btnSpeak);
		// Prefix, name and written postfix are joined by single spaces, both on screen and in what
		// the engine speaks.
		assertEquals("Hey Anna answer", ((TextView) screen.findViewById(R.id.result)).getText().toString());
		assertEquals("Hey Anna answer", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

		((ListView) click(R.id.btn_prefix).findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		click(R.id.btnSpeak);
		assertEquals("Anna answer", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}

	@Test
	public void blankNameIsRefusedBySpeakAndSave() {
		// Two spaces count as blank, so Speak and Save both refuse names made only of whitespace.
		enterName("  ");
		click(R.id.btnSpeak);
		assertEquals("Please Enter the name !", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		TextToSpeech preview = ShadowTextToSpeech.getLastTextToSpeechInstance();
		click(R.id.save);
		assertEquals("Please Enter the name !", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(preview).getLastSpokenText());
		// The latest engine is still the preview one, so the refused save created no engine and
		// nothing was spoken.
		assertEquals(preview, ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	@Test
	public void saveWritesTheFileThenOpensSavePlayTwoSecondsAfterTheEngineIsDone() throws Exception {
		enterName("Anna");
		click(R.id.save);
		TextToSpeech saver = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Saving waits for the new engine's init callback. Firing SUCCESS by hand starts the file
		// write.
		shadowOf(saver).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Three seconds pass with nothing started, so the next screen waits on onDone and not on a
		// fixed delay from the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
		// Marks the utterance done, with the name passed as its id. Only this callback sets the
		// Utils fields read below.
		shadowOf(saver).getUtteranceProgressListener().onDone("Anna");

		File file = new File(Utils.finalstring);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "My Name Ringtone"), file.getParentFile());
		// The file name is the entered name, then a number of one to three digits, then .mp3, for
		// example Anna42.mp3.
		assertTrue(Utils.audionamed.matches("Anna\\d{1,3}\\.mp3"));
		assertEquals(Utils.audionamed, file.getName());
		// Under Robolectric the synthesized file holds the spoken text, so reading it back checks
		// what was synthesized.
		assertEquals("Anna", Files.readString(file.toPath()).trim());
		assertNull(shadowOf(screen).getNextStartedActivity());
		// Two seconds after onDone, SavePlayActivity is started and the screen finishes itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(SavePlayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void voicePickedOnButtonspageReachesPreviewAndSave() {
		click(R.id.like);
		assertEquals(Buttonspage.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Pausing here matches the user leaving for Buttonspage. The later resume is where the
		// screen must reapply the stored language.
		controller.pause();
		Buttonspage voices = Robolectric.buildActivity(Buttonspage.class).setup().get();
		// Row 3 stores language 4, which the screen must turn into Locale.GERMANY.
		voices.getListView().performItemClick(null, 3, 3);
		assertEquals(4, Utils.voiceLanguage);
		assertTrue(voices.isFinishing());

		TextToSpeech preview = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The preview engine was made at create time, so only resume can apply a choice made after
		// that.
		controller.resume();
		assertEquals(Locale.GERMANY, shadowOf(preview).getCurrentLanguage());
		enterName("Anna");
		click(R.id.save);
		TextToSpeech saver = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(saver).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// The saving engine is a new one, and it reads the same static value in its own onInit.
		assertEquals(Locale.GERMANY, shadowOf(saver).getCurrentLanguage());
	}

	@Test
	public void volumeBarSetsMusicVolumeAndPercentage() {
		AudioManager audio = (AudioManager) screen.getSystemService(CreateRingtone.AUDIO_SERVICE);
		shadowOf(audio).setStreamMaxVolume(25);
		((SeekBar) screen.findViewById(R.id.seekBar1)).setProgress(60);
		assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("60%", ((TextView) screen.findViewById(R.id.parcantage)).getText().toString());
	}

	@Test
	public void backImageClosesTheScreen() {
		click(R.id.backkk);
		assertTrue(screen.isFinishing());
	}
}
