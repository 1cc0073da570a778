/*
 * Loads the music genres once per loader instance and reuses them. The first call fetches the list
 * from the private service with the session access token and keeps it in the genres field. Later
 * calls clear every genre's selected flag and hand back the same list object.
 */
package com.dordanex.genres;

import com.dordanex.DordanexApplication;
import com.dordanex.model.NamedItem;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import java.util.ArrayList;

import retrofit.client.Response;

public class MusicGenreLoader {
    /**
     * Null until a fetch succeeds; a failed fetch leaves it null, so the next call requests again.
     */
    protected ArrayList<NamedItem> genres = null;

    public void loadGenres(final MusicGenreListener listener) {
        if (genres != null) {
            // The same NamedItem objects are shared between callers, so selections from an earlier
            // use are cleared before the list is handed out again.
            deselectGenres();

            listener.onGenresLoaded(genres);
        } else {
            DordanexApplication.getRestClient().getPrivateService().getMusicGenres(
                    DordanexApplication.getRestClient().getSession().getAccessToken(),
                    new ApiCallback() {
                        @Override
                        public void success(Object t, Response response) {
                            onGenresReceived((ArrayList<NamedItem>) t, response);
                        }

                        public void onGenresReceived(ArrayList<NamedItem> genres, Response response) {
                            MusicGenreLoader.this.genres = genres;

                            listener.onGenresLoaded(genres);
                        }

                        @Override
                        public void onError(ApiResponse error) {
                            // Only a string resource id for the error message reaches the
                            // listener.
                            listener.onGenreError(error.getErrorMessageResId());
                        }
                    }
            );
        }
    }

    protected void deselectGenres() {
        for(NamedItem genre : genres) {
            genre.setSelected(false);
        }
    }

    public interface MusicGenreListener {
        void onGenresLoaded(ArrayList<NamedItem> genres);
        void onGenreError(int errorMessageResId);
    }
}
