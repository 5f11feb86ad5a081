/*
 * Runs the app's opening path as a single test. The launcher intent is resolved from the manifest,
 * the activity it names is built with that intent, and the looper is advanced past the 2 s delay.
 * The one activity that was started next is then built too. Each screen's visible views are walked
 * depth first and their texts printed, so the output reads as a text dump of the first two
 * screens.
 */
package com.symevia.gp.ringtonemakr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (README): does the host's part and no more. It resolves the manifest's launcher
 * activity, starts it, lets its 2 s pass, starts the activity that it asked for, and prints each
 * screen's class and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity gives null when the manifest declares no launcher activity for this
		// package, and the next line would then fail.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Activity splash = show(intent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// If nothing was started within the 2 s, the intent is null and show throws.
		show(shadowOf(splash).getNextStartedActivity());
	}

	private Activity show(Intent intent) throws Exception {
		// The class comes from the intent's component, so show needs an explicit intent.
		// asSubclass throws if the class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("== " + screen.getSimpleName());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	private void print(View view) {
		// A view that is not visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A TextView with text, buttons included, is printed and not walked further. An empty
		// TextView prints nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println("   [image]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
