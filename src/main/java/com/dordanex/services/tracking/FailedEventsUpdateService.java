package com.dordanex.services.tracking;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.model.IdNamePair;

/**
 * A simple service which attempts to resend all locally stored events which failed to be sent.
 */
public class FailedEventsUpdateService extends JobIntentService {

	/** The intent currently handled by the service */
	protected Intent	currentIntent;

	/**
	 * Each stored failed event is handed back to the event logger in turn. An empty list does
	 * nothing.
	 */
	@Override
	protected void onHandleWork(Intent intent) {
		// Cache the currently handled intent.
		this.currentIntent = intent;

		// Resend all the currently failed events.
		for (IdNamePair event : DordanexApplication.getDatabaseHelper().getFailedEvents()) {
			// Resends with the same id, name and value that were stored.
			DordanexApplication.getEventLogger().logEvent(event.id, event.name, event.value);
		}
	}
}
