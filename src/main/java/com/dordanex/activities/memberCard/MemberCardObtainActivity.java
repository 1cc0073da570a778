/*
 * Obtains a member card for the logged user, then moves on to another screen. On the first resume
 * a background task reads the intent extras. If the user already holds that card type, the card is
 * opened in MainActivity; otherwise it is requested from the server. A granted card is added to
 * the user, flags the recommendations dialog for the detail screen and opens MainActivity, while
 * an error opens the failure screen. Every path starts the next screen and finishes this one on
 * the main thread.
 */
package com.dordanex.activities.memberCard;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.common.MemberCardBaseActivity;
import com.dordanex.model.UserProfile;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.DeepLinkRequest;

import org.parceler.Parcels;

import retrofit.client.Response;

public class MemberCardObtainActivity extends MemberCardBaseActivity {

    /**
     * Guards onResume so the task starts only once per instance.
     */
    private boolean obtainStarted = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout, just to show something while processing and redirecting.
        setContentView(R.layout.activity_facebook_login);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume only. Each path ends by starting another screen
        // and finishing this one.
        if (obtainStarted) {
            return;
        }
        obtainStarted = true;
        // Work runs off the main thread; navigation comes back through startActivityAndFinish.
        new ObtainTask().execute();
    }


    protected class ObtainTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return openOrRequestCard(params);
        }

        protected Void openOrRequestCard(Void... params) {
            // The extras are read first because memberCardId is used right below.
            readIntentExtras();

            UserProfile user = DordanexApplication.getLoggedUser();
            // Holding the type already skips the server call. The held card is parcelled under the
            // user_member_card key, the same key MemberCardDetailActivity unwraps.
            if (user.hasMemberCardType(memberCardId)) {
                // User already has a membercard, open it
                Intent intent = new Intent(MemberCardObtainActivity.this, MainActivity.class);
                intent.putExtra("com.dordanex.user_member_card",
                        Parcels.wrap(MemberCard.class, user.getMemberCardByType(memberCardId)));
                startActivityAndFinish(intent);
                return null;
            }
            // Otherwise, request one from the backend
            requestMemberCard();
            return null;
        }
    }


    protected void startActivityAndFinish(final Intent intent) {
        // startActivity and finish are posted to the main thread because callers run on the
        // background task or in a network callback.
        Runnable showActivity = new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
            }
        };
        runOnUiThread(showActivity);
    }


    @Override
    protected void setupViews() {
        // Nothing to set up on this screen
    }


    public void requestMemberCard() {
        // Sends memberCardId together with a DeepLinkRequest that pairs deepLinkId with the
        // session's access token.
        DordanexApplication.getRestClient().getPrivateService().obtainMemberCard(
                memberCardId,
                new DeepLinkRequest(
                        deepLinkId,
                        DordanexApplication.getRestClient().getSession().getAccessToken()
                ),
                new ApiCallback() {
                    @Override
                    public void success(Object memberCardModel, Response response) {
                        // The response body is cast to MemberCard, so this call's result must be
                        // of that type.
                        handleMemberCard((MemberCard) memberCardModel, response);
                    }

                    public void handleMemberCard(MemberCard memberCard, Response response) {
                        // The card is added to the logged user before navigating, so the next
                        // screen can find it by type.
                        DordanexApplication.getLoggedUser().addMemberCard(memberCard);
                        // A newly obtained card offers the recommendations dialog once, on its detail screen.
                        getSharedPreferences("com.dordanex.MemberCardDetailActivity", MODE_PRIVATE).edit()
                                .putBoolean("show_recommendations_dialog", true).apply();
                        Intent intent = new Intent(MemberCardObtainActivity.this, MainActivity.class);
                        intent.putExtra("com.dordanex.user_member_card", Parcels.wrap(MemberCard.class, memberCard));
                        startActivityAndFinish(intent);
                    }

                    @Override
                    public void onError(ApiResponse wse) {
                        // Only the card id is passed on, under the key the failure screen reads
                        // with a default of -1.
                        Intent intent = new Intent(MemberCardObtainActivity.this, MemberCardObtainFailureActivity.class);
                        intent.putExtra("com.dordanex.id_member_card", memberCardId);
                        startActivityAndFinish(intent);
                    }
                }
        );
    }
}
