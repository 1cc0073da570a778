package com.dordanex.services.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

// Extends the support library broadcast receiver:
public class UserProfileUpdateBroadcastReceiver extends WakefulBroadcastReceiver {
	/**
	 * Job id 14 must stay the same for every enqueue of UserProfileUpdateService, because
	 * JobIntentService requires one consistent job id per service class.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Enqueue the user profile update work (job id 14).
		JobIntentService.enqueueWork(
				context,
				new ComponentName(context.getPackageName(),	UserProfileUpdateService.class.getName()), 14,
				intent);
	}
}
