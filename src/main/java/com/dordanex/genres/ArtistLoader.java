/*
 * Delivers an artist by id from the application's artist cache when present. Otherwise it fetches
 * the artist from the private service with the session access token and caches it before handing
 * it on.
 */
package com.dordanex.genres;

import com.dordanex.DordanexApplication;
import com.dordanex.model.Artist2;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import retrofit.client.Response;

public class ArtistLoader {
    public interface ArtistLoadListener {
        void onArtistLoaded(Artist2 artist);
        void onArtistError();
    }

    public void loadArtist(final int artistId, final ArtistLoadListener listener) {
        // A cached artist reaches the listener synchronously, before loadArtist returns; a fetched
        // one arrives later through the callback.
        if (DordanexApplication.hasArtist(artistId)) {
            listener.onArtistLoaded(DordanexApplication.getArtist(artistId));

            return;
        }

        DordanexApplication.getRestClient().getPrivateService().getArtistInformation(
                artistId,
                DordanexApplication.getRestClient().getSession().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        onArtistInformation((Artist2) o, response);
                    }

                    public void onArtistInformation(Artist2 artist, Response response) {
                        DordanexApplication.putArtist(artist);

                        listener.onArtistLoaded(artist);
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        // Failures are not logged here and nothing is cached, so the next call
                        // requests again.
                        listener.onArtistError();
                    }
                }
        );
    }
}
