/*
 * Lets the user pick one of four keyboard themes and shows a banner ad at the same time. The theme
 * number, from 1 to 4, is saved under the same preferences file and key that MainActivity
 * declares, where other code can read it. The banner uses the same cycle as MainActivity: a
 * Handler runnable calls BannerAds, which attaches the AdView and loads an ad, and then re-posts
 * itself every TIME_CHANGE_ADS milliseconds. onDestroy removes that callback before destroying the
 * view.
 */
package com.almeren.keyboard.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SelectTheme extends Activity {
	private static final String LOG_TAG = "BannerAdListener";
	// Banner Ads - start
	private AdView adView;
	Handler mHandler;
	Runnable run;	
	// Banner Ads - end
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires this before setContentView; calling it afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_theme);
		//Ads - start
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(ConfigApp.AD_UNIT_ID);		
				
		mHandler = new Handler();
		run = new Runnable() {

			@Override
			public void run() {
				BannerAds();
				// Re-posting from inside run repeats the banner load every 15000 ms; the first
				// load starts at once from the post below.
				mHandler.postDelayed(run, ConfigApp.TIME_CHANGE_ADS);
			}
		};
		mHandler.post(run);
		//Ads - End
	}

	private void BannerAds(){
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Log.d(LOG_TAG, "onAdClosed");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String errorReason = ConfigApp.getErrorReason(errorCode);
				String errorMessage = String.format("onAdFailedToLoad: %s",
						errorReason);
				Log.d(LOG_TAG, errorMessage);
			}

			@Override
			public void onAdLeftApplication() {
				Log.d(LOG_TAG, "onAdLeftApplication");
			}

			@Override
			public void onAdOpened() {
				Log.d(LOG_TAG, "onAdOpened");
			}

			@Override
			public void onAdLoaded() {
				Log.d(LOG_TAG, "onAdLoaded");
			}
		});		
		
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.LayoutAds);
		// Removes the AdView added on the previous cycle, so adding it again does not fail because
		// it already has a parent.
		layout.removeAllViews();
		layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);		
	}
	
	@Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
        	adView.resume();
        }
        
    }

	@Override
    public void onPause() {
         if (adView != null) {
        	 adView.pause();
         }
        super.onPause();
     }
	
	@Override
    public void onDestroy() {
		if (mHandler != null) {
			// Removed before run is cleared, since removeCallbacks needs the same Runnable
			// reference that was posted.
			mHandler.removeCallbacks(run);
		}
		if (run != null) {
			run = null;
		}
		
        if (adView != null) {
        	adView.destroy();
        }
         
        super.onDestroy();
    }
	
	/**
	 * Overwrites any earlier choice under the MainActivity.VALUE key; commit writes to disk before
	 * it returns.
	 */
	public void saveTheme(int value) {
		SharedPreferences sp = getSharedPreferences(MainActivity.THEME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putInt(MainActivity.VALUE, value);
		et.commit();
	}	
	
	/**
	 * Each of the four selectTheme methods stores its own number (1, 2, 3 or 4) and shows the same
	 * confirmation toast.
	 */
	public void selectTheme1(View v) {
		saveTheme(1);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT)
		.show();
	}
	
	public void selectTheme2(View v) {
		saveTheme(2);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT)
		.show();		
	}
	
	public void selectTheme3(View v) {
		saveTheme(3);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT)
		.show();
	}
	
	public void selectTheme4(View v) {
		saveTheme(4);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT)
		.show();
	}	

	public void clickBack(View v) {		
		finish();
	}	

}
