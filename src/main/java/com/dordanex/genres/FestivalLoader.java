/*
 * Delivers a festival by id from the application cache or, on a miss, from the private service
 * with the session access token, caching the fetched FestivalDetail before passing it on.
 */
package com.dordanex.genres;

import com.dordanex.DordanexApplication;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import retrofit.client.Response;

public class FestivalLoader {
    public interface FestivalLoadListener {
        void onFestivalLoaded(FestivalDetail festival);
        void onFestivalError(ApiResponse response);
    }

    public void loadFestival(final int festivalId, final FestivalLoadListener listener) {
        // A cache hit calls the listener synchronously and skips the request.
        if (DordanexApplication.hasFestival(festivalId)) {
            listener.onFestivalLoaded(DordanexApplication.getFestival(festivalId));

            return;
        }

        DordanexApplication.getRestClient().getPrivateService().getFestivalInformation(
                festivalId,
                DordanexApplication.getRestClient().getSession().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        onFestivalInformation((FestivalDetail) o, response);
                    }

                    public void onFestivalInformation(FestivalDetail festival, Response response) {
                        DordanexApplication.putFestival(festival);

                        listener.onFestivalLoaded(festival);
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        // The ApiResponse is handed to the listener unlogged, so the caller
                        // decides how to report it.
                        listener.onFestivalError(error);
                    }
                }
        );
    }
}
