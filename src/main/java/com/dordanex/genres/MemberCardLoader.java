/*
 * Loads a public member card by id through the private service, caches the result in the
 * application and passes it to the listener. A request failure logs the card id and calls
 * onMemberCardError.
 */
package com.dordanex.genres;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.model.memberCard.PublicMemberCard;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import retrofit.client.Response;

public class MemberCardLoader {
    public interface MemberCardListener {
        void onMemberCardLoaded(PublicMemberCard memberCard);
        void onMemberCardError();
    }

    public void loadMemberCard(final int memberCardId, final MemberCardListener listener) {
        if (DordanexApplication.hasMemberCard(memberCardId)) {
            listener.onMemberCardLoaded(DordanexApplication.getMemberCard(memberCardId));
        }

        // Unlike the other loaders here, this request passes no session access token.
        DordanexApplication.getRestClient().getPrivateService().getMemberCard(
                memberCardId,
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        onMemberCardInformation((PublicMemberCard) o, response);
                    }

                    public void onMemberCardInformation(PublicMemberCard memberCard, Response response) {
                        // The fetched card goes into the application cache before the listener
                        // sees it.
                        DordanexApplication.putMemberCard(memberCard);

                        listener.onMemberCardLoaded(memberCard);
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        // The message carries the card id, e.g. "Cannot load member card
                        // information with ID: 9" for id 9.
                        Crashlytics.logException(new Exception("Cannot load member card information with ID: " + memberCardId));
                        listener.onMemberCardError();
                    }
                }
        );
    }
}
