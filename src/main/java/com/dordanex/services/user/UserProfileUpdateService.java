package com.dordanex.services.user;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.model.UserProfile;
import com.dordanex.rest.oauth.OAuthSession;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.genres.UserActions;

import java.lang.ref.WeakReference;

/**
 * A service which reloads the user profile from the REST API and saves it locally.
 */
public class UserProfileUpdateService extends JobIntentService implements UserActions.UserProfileListener {
	// The wakefully held intent which is passed to onHandleWork():
	protected Intent currentIntent;

	/**
	 * The load runs in an AsyncTask, so this method returns before the profile arrives. The intent
	 * is kept so the listener callbacks can release it.
	 */
	@Override
	protected void onHandleWork(Intent intent) {
		// Cache the currently held intent.
		this.currentIntent = intent;

		// The service is both the listener and the context. The task holds the context only
		// weakly.
		ProfileUpdateTask task = new ProfileUpdateTask(this, this);
		task.execute(null, null, null);
	}

	/**
	 * The session's user id and login type overwrite the loaded values before the tracker identify
	 * call and the local save, so both use the session's identity.
	 */
	@Override
	public void onProfileLoaded(UserProfile profile) {
		// Copy the user id and login type from the current session:
		OAuthSession session = DordanexApplication.getRestClient().getSession();
		profile.setId(session.getUserIdentifier());
		profile.setLoginType(session.getUserLoginType());

		// Re-identify the user with the tracker:
		DordanexApplication.getMixpanelTracker().identify(String.valueOf(profile.getId()));

		DordanexApplication.updateUser(getApplicationContext(), profile);

		// Release the wakefully held intent.
		UserProfileUpdateBroadcastReceiver.completeWakefulIntent(currentIntent);
	}

	/**
	 * A failed load only releases the intent. The locally saved profile is left unchanged.
	 */
	@Override
	public void onError(ApiResponse error) {
		// Release the wakefully held intent.
		UserProfileUpdateBroadcastReceiver.completeWakefulIntent(currentIntent);
	}

	protected static class ProfileUpdateTask extends AsyncTask<Object, Boolean, Object>  {
		protected UserActions.UserProfileListener		listener;

		protected WeakReference<Context>	contextRef;

		protected ProfileUpdateTask(UserActions.UserProfileListener listener, Context context) {
			super();

			// Store the weak reference object for later access within doInBackground():
			this.listener = listener;
			this.contextRef = new WeakReference<Context>(context);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// If the context has already been collected, no load starts and neither listener
			// callback fires.
			Context context = contextRef.get();
			if (context != null) {
				UserActions userActions = new UserActions();
				userActions.loadUserProfile(listener, context);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}
	}
}
