package android.app.wallpaper;

/** Fills a class that Robolectric's WallpaperManager shadow names at SDK 35 and android-all 15 lacks. */
public class WallpaperDescription {
}
