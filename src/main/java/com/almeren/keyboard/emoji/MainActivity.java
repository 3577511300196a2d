/*
 * Home screen of the app. onCreate fills the GCM service's static ids before registering, so the
 * server update after registration has them. It then wires four buttons and starts a banner that
 * reloads every TIME_CHANGE_ADS milliseconds. Every button tap goes through onClick into
 * loadInterstitial. Navigation happens only in the interstitial's failed-to-load or closed
 * callbacks, which call nextPage with the tapped button. THEME and VALUE name the preferences file
 * and key that SelectTheme writes the chosen theme to.
 */
package com.almeren.keyboard.emoji;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;

public class MainActivity extends Activity implements InAppPurchaseListener, View.OnClickListener{
	private static final String LOG_TAG = "BannerAdListener";	
	private Button bt_choose_theme;
	private Button bt_choose_wallpaper;
	private Button bt_more_theme;
	private Button bt_rate_app;
	/**
	 * SharedPreferences file name and key shared with SelectTheme.saveTheme.
	 */
	public static String THEME = "THEME";
	public static String VALUE = "VALUE";
	// Banner Ads - start
	private AdView adView;
	Handler mHandler;
	Runnable run;
	private InterstitialAd interstitialAd;	
	// Banner Ads - end
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		//Get deviceId app
		GCMIntentService.DEVICE_ID = Utils.getDeviceId(this);
		GCMIntentService.PACKAGE_NAME = Utils.getPackageName(this);
		// Both statics above must be set before this call, since onRegistered reads them when it
		// posts the token.
		GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
		bt_choose_theme= (Button) findViewById(R.id.bt_choose_theme);
		bt_choose_wallpaper = (Button) findViewById(R.id.bt_choose_wallpaper);
		bt_more_theme = (Button) findViewById(R.id.bt_more_theme);
		bt_rate_app = (Button) findViewById(R.id.bt_rate_app);
		
		bt_choose_theme.setOnClickListener(this);
		bt_choose_wallpaper.setOnClickListener(this);
		bt_more_theme.setOnClickListener(this);
		bt_rate_app.setOnClickListener(this);
		
		//Ads - start
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(ConfigApp.AD_UNIT_ID);		
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(ConfigApp.AD_UNIT_ID_INTERSTITIAL);
		

		mHandler = new Handler();
		run = new Runnable() {

			@Override
			public void run() {
				BannerAds();
				// Re-posting from inside run makes a repeating cycle: the first load happens right
				// after onCreate and the next ones every 15000 ms, until onDestroy removes the
				// callback.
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
		// BannerAds runs again on every cycle with the same AdView. Clearing the layout first
		// detaches that view, so adding it back does not fail because it already has a parent.
		layout.removeAllViews();
		layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);		
	}
	
	/**
	 * Loads an interstitial ad and shows it as soon as it's ready. Interstitial
	 * ad is also used for in-app purchases.
	 */
	public void loadInterstitial(final View v) {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setInAppPurchaseListener(this);		
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// Shows the ad as soon as it has loaded; showInterstitial checks isLoaded again
				// and only logs if it is not ready.
				showInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = String.format("onAdFailedToLoad (%s)",
						ConfigApp.getErrorReason(errorCode));
				Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT)
						.show();
				// If loading fails, the toast shows the reason and navigation still goes ahead.
				nextPage(v);
			}

			@Override
			public void onAdClosed() {				
				// Closing the shown ad is what moves the user to the page for the tapped button.
				nextPage(v);
			}
		});
	}
	
	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
		}
	}

	// InAppPurchaseListener methods. - start
	public void onInAppPurchase(InAppPurchase inAppPurchase) {
			String message = String.format("onInAppPurchase. Product Id: %s",
				inAppPurchase.getProductId());
		Log.d(LOG_TAG, message);
		inAppPurchase.recordResolution(0);
	}
	@Override
	public void onInAppPurchaseRequested(InAppPurchase inAppPurchase) {
		
	}
	// InAppPurchase listener methods - end

	private void nextPage(View v){
		// The tapped view is matched against the four buttons in turn; any other view leads
		// nowhere.
		if (v.equals(bt_choose_theme)) {
			Intent intent = new Intent(this, SelectTheme.class);
			startActivityForResult(intent, 0);			
		} else if (v.equals(bt_choose_wallpaper)) {
			Intent intent = new Intent(this, ChangeWallpaper.class);
			startActivityForResult(intent, 0);
		} else if(v.equals(bt_more_theme)){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper"));
			startActivity(browserIntent);
		} else if(v.equals(bt_rate_app)){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.almeren.keyboard.emoji"));
			startActivity(browserIntent);	
		}
	}
	@Override
	public void onClick(View v) {		
		// The tap does not navigate directly; it starts an interstitial load first.
		loadInterstitial(v);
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
			// The callback is removed while run still points at it, so clearing run afterwards
			// cannot leave a reload pending on the destroyed AdView.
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
}
