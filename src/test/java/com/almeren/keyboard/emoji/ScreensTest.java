/*
 * Robolectric tests for the theme and wallpaper screens. The theme test clicks a layout button and
 * checks the theme number saved in preferences and the toast. The wallpaper tests tap a grid tile
 * and check its yellow highlight, then press the set button and read the system wallpaper back
 * through WallpaperManager's shadow, or find none set when no tile was chosen.
 */
package com.almeren.keyboard.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** The layout's n-th view, for the buttons that have no id. */
	private static void click(Activity activity, int n) {
		((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(n)
				.performClick();
	}

	/**
	 * Reads what was set for the home screen through FLAG_SYSTEM; the result is null when nothing
	 * was set.
	 */
	private static Bitmap wallpaper(Activity activity) {
		return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	@Test
	public void themeButtonSavesItsNumber() {
		SelectTheme activity = Robolectric.buildActivity(SelectTheme.class).setup().get();
		// Index 2 is the layout's third child, and the assertion below expects it to save theme
		// number 3.
		click(activity, 2);
		activity.setTheme(android.R.style.Theme_Black); // as the framework does for a manifest theme
		assertEquals(3, activity.getSharedPreferences(MainActivity.THEME, Context.MODE_PRIVATE)
				.getInt(MainActivity.VALUE, 0));
		assertEquals("Change Theme Success.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappedWallpaperIsMarkedAndSet() {
		ChangeWallpaper activity = Robolectric.buildActivity(ChangeWallpaper.class).setup().get();
		GridView grid = activity.findViewById(R.id.gvWallpaper);
		ListAdapter adapter = grid.getAdapter();
		assertEquals(3, adapter.getCount());
		// Taps the second of three tiles; the position and the id are both 1 because the adapter
		// uses the position as the id.
		grid.performItemClick(null, 1, 1);
		// Views built with no view to reuse show the adapter's current selection: position 1 is
		// yellow and position 0 is transparent.
		assertEquals(Color.YELLOW, ((ColorDrawable) adapter.getView(1, null, grid).getBackground()).getColor());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) adapter.getView(0, null, grid).getBackground()).getColor());

		click(activity, 1);
		// assertSame requires the wallpaper that was set to be the same Bitmap object the adapter
		// holds at position 1.
		assertSame(adapter.getItem(1), wallpaper(activity));
		assertEquals("change wallpaper success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setWallpaperWithNothingChosenSetsNone() {
		ChangeWallpaper activity = Robolectric.buildActivity(ChangeWallpaper.class).setup().get();
		// With no tile tapped, the test expects neither a wallpaper nor any toast.
		click(activity, 1);
		assertNull(wallpaper(activity));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
