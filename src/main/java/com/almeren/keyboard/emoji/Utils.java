/*
 * Static helpers that read the device's Android ID from secure settings and the given context's
 * package name.
 */
package com.almeren.keyboard.emoji;

import android.content.Context;
import android.provider.Settings;

public class Utils {

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
