/*
 * Handles Google Cloud Messaging callbacks for the app. MainActivity fills DEVICE_ID and
 * PACKAGE_NAME before it registers, so they are set when onRegistered stores the registration
 * token and sends all three values to the push server through serviceUpdate. onMessage turns each
 * incoming push into a notification that opens a web or store link. It also vibrates, wakes the
 * screen for five seconds and gives each notification its own id from a counter kept in
 * SharedPreferences.
 */
package com.almeren.keyboard.emoji;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import com.connect.service.HttpParameter;
import com.connect.service.HttpRequest;
import com.connect.service.ServiceListener;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class GCMIntentService extends GCMBaseIntentService {
	public static String DEVICE_ID;
	public static String PACKAGE_NAME;
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	/**
	 * Registration id from the last onRegistered, read later by serviceUpdate on the background
	 * task.
	 */
	private static String DEVICETOKEN;
	private static final String TAG = "GCM Tutorial::Service";
	private Context context;
	Vibrator vibrator;

	public GCMIntentService() {
		super(SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "onRegistered: registrationId received");
		Log.i(TAG, "onRegistered: DEVICE_ID=" + DEVICE_ID);
		Log.i(TAG, "onRegistered: PACKAGE_NAME=" + PACKAGE_NAME);
		
		DEVICETOKEN = registrationId;
		// Kept so UpdateDeviceAccessToken can build its ServiceListener with this context.
		this.context = context;
		UpdateDeviceAccessToken();
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "onUnregistered");
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onMessage(Context context, Intent data) {
		Bundle extras = data.getExtras();
		String message = extras.getString("message");
		String title = extras.getString("title");
		String packageApp = extras.getString("packageApp");

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;		
		String packageName = cn.getPackageName();
		
		PendingIntent pIntent;
		Intent rateIntent;
		if (packageApp.startsWith("http")) {
			rateIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(packageApp));
		} else {
			rateIntent = new Intent("android.intent.action.VIEW", Uri
					.parse("market://details?id=" + packageApp));
		}

		if (!"com.almeren.keyboard.emoji"
				.equals(packageName)) {

			pIntent = PendingIntent
					.getActivity(this, 0, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		} else {		
			pIntent = PendingIntent.getActivity(this, 0, rateIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		}

		Notification n = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_push)
				.setWhen(System.currentTimeMillis())
				.setContentTitle(title)
				.setContentText(message)
				.setContentIntent(pIntent).getNotification();
		// Auto-cancel removes the notification when the user taps it, and no-clear keeps "clear
		// all" from dismissing it.
		n.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;
		n.defaults |= Notification.DEFAULT_SOUND;

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(1000);		
		
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The stored counter starts at 0, so the first push gets id 1, the next id 2, and so on.
		// Each new id under the "test" tag means a new push adds a notification instead of
		// replacing the previous one.
		int id = getId()+1;
		setId(id);
		notificationManager.notify("test", id, n);
		
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// The full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on when the push arrives.
		final PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "GCM_PUSH");
		mWakelock.acquire();

		//Set the release with how long you want the screen to be on
		final Timer timer = new Timer();
		TimerTask releaseWakelock = new TimerTask(){    
		@Override
				public void run() {
					mWakelock.release();
					// Cancelling the Timer after the release ends its thread; a new Timer is
					// created for each message.
					timer.cancel();
				}
		};
		timer.schedule(releaseWakelock, 5000);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.e(TAG, "onError: errorId=" + errorId);
	}

	private void UpdateDeviceAccessToken()
	{
		// onTaskProcess returns the result of serviceUpdate, which sends the token over the
		// network; the start and complete callbacks do nothing.
		ServiceListener<Void> update = new ServiceListener<Void>(context);
		update.setDialog(false);
		update.setTaskListener(new ServiceListener.OnTaskExecute<Void>() {		

			@Override
			public Void onTaskProcess() {	
				
				return serviceUpdate();
				
			}

			@Override
			public void onTaskStart() {
								
			}

			@Override
			public void onTaskComplete(Void result) {
						
			}
		});
		update.connect(null);
	}
	
	
	public Void serviceUpdate() {
		Void result = null;
		HttpParameter parms = new HttpParameter();
		parms.setParam("deviceId", DEVICE_ID);
		parms.setParam("packageApp", PACKAGE_NAME);
		// Sends the device id, package name and GCM token as POST parameters.
		parms.setParam("deviceToken", DEVICETOKEN);

		String serverResponse = HttpRequest.Request(
				"http://push.example/api/updateDeviceDetail.php", parms,
				HttpRequest.POST);

		// A null response, the literal text "null" and an empty string all count as no reply and
		// are logged as "NULL"; anything else is logged as is.
		if (serverResponse != null && !serverResponse.equals("null")
				&& !serverResponse.equals("")) {
			try {
				 Log.e(TAG,serverResponse);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			 Log.e(TAG,"NULL");
		}
		// Always null: the method is only run for its network side effect.
		return result;
	}
	
	private void setId(int id){
		SharedPreferences sp = getSharedPreferences("PUSH", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("id", id);
		// commit writes synchronously, so the next getId sees the new value.
		editor.commit();
	}
	
	private int getId(){
		SharedPreferences sp = getSharedPreferences("PUSH", Context.MODE_PRIVATE);
		return sp.getInt("id", 0);
	}

}
