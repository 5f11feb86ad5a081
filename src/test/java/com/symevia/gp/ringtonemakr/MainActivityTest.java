/*
 * Checks the home screen's buttons and its storage request under Robolectric. No dialog is
 * answered, so the permission callback is called by hand with a granted result, an empty result
 * and a mixed result.
 */
package com.symevia.gp.ringtonemakr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void buttonsOpenCreateAndMyRingtones() {
		// Built through ExitpageLast, the subclass that Splash opens, so the inherited buttons are
		// checked as the user reaches them.
		MainActivity home = Robolectric.buildActivity(ExitpageLast.class).setup().get();
		home.findViewById(R.id.create).performClick();
		assertEquals(CreateRingtone.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.myringtones).performClick();
		assertEquals(MyRingtoneList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void asksForStorageAndToastsUnlessGranted() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
				shadowOf(home).getLastRequestedPermission().requestedPermissions);

		// Everything granted: no toast.
		home.onRequestPermissionsResult(MainActivity.REQUEST_STORAGE, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
		assertNull(ShadowToast.getLatestToast());
		// An empty result, as when the request is cancelled, counts as a refusal.
		home.onRequestPermissionsResult(MainActivity.REQUEST_STORAGE, new String[0], new int[0]);
		assertEquals("Storage permission is needed to save ringtones", ShadowToast.getTextOfLatestToast());
		// Reset so that the next check cannot pass on the earlier toast.
		ShadowToast.reset();
		// A single denial among grants is enough for the toast.
		home.onRequestPermissionsResult(MainActivity.REQUEST_STORAGE, new String[0],
				new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertEquals("Storage permission is needed to save ringtones", ShadowToast.getTextOfLatestToast());
	}
}
