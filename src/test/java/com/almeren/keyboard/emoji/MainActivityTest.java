/*
 * Robolectric tests of the home screen. They check the four button labels, the banner placed in
 * LayoutAds and reloaded on a timer, where each button sends the user, and the text ConfigApp
 * gives for each ad error code. Each test starts from a fresh launcher activity opened through
 * AppLauncher. The ad library here answers every load with no fill, so ad behaviour is checked
 * through the failure log and the toast.
 */
package com.almeren.keyboard.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void openLauncherActivity() throws Exception {
		activity = (MainActivity) AppLauncher.openLauncherActivity();
	}

	/**
	 * Clicks the button, runs what the click posted to the main looper, and returns the next
	 * activity intent that was started, or null if there is none; reading it takes it off the
	 * queue.
	 */
	private Intent press(int button) {
		activity.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Counts the log lines under BannerAdListener that report a no-fill failure; the test expects
	 * one per banner load.
	 */
	private static long bannerFailures() {
		return ShadowLog.getLogsForTag("BannerAdListener").stream()
				.filter(log -> log.msg.equals("onAdFailedToLoad: No fill")).count();
	}

	@Test
	public void homeScreenShowsButtonsAndRenewsBanner() {
		assertEquals("Choose Theme", ((Button) activity.findViewById(R.id.bt_choose_theme)).getText());
		assertEquals("Choose Wallpaper", ((Button) activity.findViewById(R.id.bt_choose_wallpaper)).getText());
		assertEquals("More Themes", ((Button) activity.findViewById(R.id.bt_more_theme)).getText());
		assertEquals("Rate App", ((Button) activity.findViewById(R.id.bt_rate_app)).getText());

		// The first banner load answers through a posted task, so the looper must run before the
		// count reaches 1.
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout ads = activity.findViewById(R.id.LayoutAds);
		assertEquals(1, ads.getChildCount());
		assertTrue(ads.getChildAt(0) instanceof AdView);
		assertEquals(1, bannerFailures());
		// Advancing the looper clock by ConfigApp.TIME_CHANGE_ADS runs the timed reload once,
		// which adds the second failure.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConfigApp.TIME_CHANGE_ADS));
		assertEquals(2, bannerFailures());
	}

	@Test
	public void homeButtonsLeadWhereTheCodeSends() {
		assertEquals(SelectTheme.class.getName(), press(R.id.bt_choose_theme).getComponent().getClassName());
		// The theme button also starts an ad load, and that load's no-fill failure shows up as
		// this toast.
		assertEquals("onAdFailedToLoad (No fill)", ShadowToast.getTextOfLatestToast());
		assertEquals(ChangeWallpaper.class.getName(), press(R.id.bt_choose_wallpaper).getComponent().getClassName());
		// More Themes and Rate App open Play Store web pages with ACTION_VIEW; the expected
		// strings pin the developer page and this app's own listing.
		Intent more = press(R.id.bt_more_theme);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=SampleDeveloper", more.getDataString());
		assertEquals("https://play.google.com/store/apps/details?id=com.almeren.keyboard.emoji",
				press(R.id.bt_rate_app).getDataString());
	}

	@Test
	public void errorReasonNamesEachAdErrorCode() {
		assertEquals("Internal error", ConfigApp.getErrorReason(AdRequest.ERROR_CODE_INTERNAL_ERROR));
		assertEquals("Invalid request", ConfigApp.getErrorReason(AdRequest.ERROR_CODE_INVALID_REQUEST));
		assertEquals("Network Error", ConfigApp.getErrorReason(AdRequest.ERROR_CODE_NETWORK_ERROR));
		assertEquals("No fill", ConfigApp.getErrorReason(AdRequest.ERROR_CODE_NO_FILL));
		// A code outside the four known ones gives an empty string, not null.
		assertEquals("", ConfigApp.getErrorReason(99));
	}
}
