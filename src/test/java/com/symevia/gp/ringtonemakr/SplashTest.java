/*
 * Checks that Splash ignores back, and that after two seconds of looper time it sets the startOnce
 * preference, starts ExitpageLast and finishes.
 */
package com.symevia.gp.ringtonemakr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void ignoresBackThenOpensTheHomePageAfterTwoSeconds() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Back is swallowed, so the screen is not finishing.
		splash.onBackPressed();
		assertFalse(splash.isFinishing());

		// Exactly 2000 ms is enough, so the delay is at most two seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// The flag is read with a default of false, so true proves it was written.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("startOnce", false));
		assertEquals(ExitpageLast.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
