/* Stand-in for Google's push service (GCM), which can't be had here: registering answers as the system would deliver the service's reply. */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {

	/**
	 * Instant random id, unlike GCM.
	 */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
				.setClassName(context, context.getPackageName() + ".GCMIntentService")
				.putExtra("registration_id", UUID.randomUUID().toString());
		context.startService(intent);
	}
}
