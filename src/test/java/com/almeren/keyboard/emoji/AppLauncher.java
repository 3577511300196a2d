/*
 * Boots the app under Robolectric, lets it run for about five seconds, then prints each TextView's
 * text in the launcher screen's view tree. It seeds a random Android ID and opens the manifest's
 * launcher activity. It then acts as the system by creating and starting each service the app
 * asked for, and pumps the main looper fifty times at 100 ms intervals. openLauncherActivity is
 * shared with MainActivityTest.
 */
package com.almeren.keyboard.emoji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app in Robolectric, its host here: `mvn -q test -Dtest=AppLauncher`. Not a test: it asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		// A random hex value per run fills the secure setting that Utils.getDeviceId reads.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
				Long.toHexString(new Random().nextLong()));
		Activity home = openLauncherActivity();
		// Runs the tasks that setup posted to the main looper before the started services are
		// drained.
		shadowOf(Looper.getMainLooper()).idle();
		// the system's part: each started service gets its intent
		Intent started;
		// The loop reads the queue until it is empty, so services started while another one is
		// handled are picked up too.
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			Robolectric.buildService(Class.forName(started.getComponent().getClassName())
					.asSubclass(Service.class), started).create().startCommand(0, 1);
		}
		// Sleeping lets background work finish, and idling then delivers what it posted to the
		// main thread; 50 × 100 ms gives about five seconds.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		print(home.getWindow().getDecorView());
	}

	/** Opens the activity that the manifest names as the launcher. */
	static Activity openLauncherActivity() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when the manifest has no launcher activity, and the
		// next line then throws NullPointerException.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
	}

	/**
	 * Walks the tree depth-first. TextViews, buttons included, print their text in brackets; other
	 * views that are not groups print nothing.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
