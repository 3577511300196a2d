/*
 * Tests push registration and delivery under Robolectric. Registration opens MainActivity and then
 * creates GCMIntentService with the registration intent the app started, and the service is
 * expected to send the device details as a form POST. The first two tests answer that POST from a
 * local HttpServer or send it to a port where nothing listens, both reached through the http proxy
 * properties, and then poll the service log for the reply or for NULL. The third test feeds two
 * RECEIVE intents straight to onMessage and checks the notifications, the stored id counter, the
 * vibration and the wake lock.
 */
package com.almeren.keyboard.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/** Opens the app with the backend behind the proxy port; the system's part hands the registration to GCMIntentService. */
	private static String register(int backendPort) {
		// With these properties set, HttpURLConnection sends the app's plain-http request to this
		// local port, whatever host the URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backendPort));
		Application app = RuntimeEnvironment.getApplication();
		// A fixed ID makes the posted deviceId predictable, so a1b2c3 appears in the expected
		// body.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		Robolectric.buildActivity(MainActivity.class).setup();
		// Only the first started service is handled; the test relies on it being the registration
		// intent, whose token is returned below.
		Intent registration = shadowOf(app).getNextStartedService();
		Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);
		return registration.getStringExtra("registration_id");
	}

	@After
	public void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Checks up to 100 times, 50 ms apart (about five seconds), because the POST runs off the main
	 * thread and its result is logged later.
	 */
	private static boolean logged(String message) throws InterruptedException {
		for (int i = 0; i < 100; i++, Thread.sleep(50)) {
			if (ShadowLog.getLogsForTag("GCM Tutorial::Service").stream().anyMatch(log -> log.msg.equals(message))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void registrationPostsDeviceDetailsToBackend() throws Exception {
		// The capacity is one, so a second POST would make add throw inside the handler.
		BlockingQueue<String> posts = new ArrayBlockingQueue<>(1);
		// Port 0 lets the system choose a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/updateDeviceDetail.php", exchange -> {
			posts.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes()));
			// The length 5 matches the five bytes of saved, the reply the service is expected to
			// log.
			exchange.sendResponseHeaders(200, 5);
			exchange.getResponseBody().write("saved".getBytes());
			exchange.close();
		});
		server.start();
		try {
			String token = register(server.getAddress().getPort());
			// The body is compared as one string, so the parameter order deviceId, packageApp,
			// deviceToken matters; a token made of hex digits and hyphens passes URL encoding
			// unchanged.
			assertEquals("POST deviceId=a1b2c3&packageApp=com.almeren.keyboard.emoji&deviceToken=" + token,
					posts.poll(10, TimeUnit.SECONDS));
			assertTrue(logged("saved"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unreachableBackendLogsNull() throws Exception {
		// A socket bound to port 0 supplies a free port and is closed when the block ends, which
		// leaves nothing to answer there, so the service's logged result is expected to be NULL.
		try (ServerSocket closed = new ServerSocket(0)) {
			register(closed.getLocalPort());
		}
		assertTrue(logged("NULL"));
	}

	@Test
	public void pushMessagesBecomeNotifications() {
		GCMIntentService service = Robolectric.setupService(GCMIntentService.class);
		// The running-task list puts another app on top, the case in which the checks below expect
		// notifications.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
		shadowOf(service.getSystemService(ActivityManager.class)).setTasks(List.of(task));
		// A bare package name and a web link are sent in turn; the first is expected to become a
		// market details link, and the second to be kept as given.
		for (String link : new String[] { "com.example.theme", "https://example.com/sale" }) {
			service.onMessage(service, new Intent("com.google.android.c2dm.intent.RECEIVE")
					.putExtra("title", "New").putExtra("message", "Try " + link).putExtra("packageApp", link));
		}

		ShadowNotificationManager notifications = shadowOf(service.getSystemService(NotificationManager.class));
		// Notifications are looked up by tag test with ids 1 and 2, and the counter read below
		// confirms those ids.
		Notification first = notifications.getNotification("test", 1);
		assertEquals("New", first.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Try com.example.theme", first.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("market://details?id=com.example.theme", shadowOf(first.contentIntent).getSavedIntent().getDataString());
		assertEquals("https://example.com/sale",
				shadowOf(notifications.getNotification("test", 2).contentIntent).getSavedIntent().getDataString());
		// After two messages the counter in the PUSH preferences reads 2.
		assertEquals(2, service.getSharedPreferences("PUSH", Context.MODE_PRIVATE).getInt("id", 0));
		assertEquals(1000, shadowOf(service.getSystemService(Vibrator.class)).getMilliseconds());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
