/*
 * Holds app-wide settings: the keyboard style, the ad unit ids and the banner refresh interval. It
 * also turns AdMob load error codes into short readable text for logs and toasts.
 */
package com.almeren.keyboard.emoji;

import com.google.android.gms.ads.AdRequest;

public class ConfigApp {
	public static int KEYBOARDSTYLE = R.style.theme_1;
	/**
	 * Milliseconds: 15 * 1000 = 15000, so the banner is reloaded every 15 seconds.
	 */
	public static final int TIME_CHANGE_ADS = 15*1000; 
	public static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	public static final String AD_UNIT_ID_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	
	public static String getErrorReason(int errorCode) {
		// Codes that match none of the four cases return this empty string.
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}
}
