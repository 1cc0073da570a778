/*
 * Retries an authorized request once after a 401. It refreshes the shared OAuth session, then
 * rewrites the request's access_token parameter: in the query for GET, in a JSON body for PUT and
 * DELETE, and in a form body for POST. If either the refresh or the rewrite fails, the caller gets
 * the original 401 response.
 */
package com.dordanex.rest.oauth;

import com.dordanex.DordanexApplication;
import com.dordanex.rest.auth.AuthException;
import com.dordanex.rest.request.RequestWrapper;
import com.dordanex.rest.request.RequestWrapperFactory;
import com.dordanex.rest.error.RestException;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.HttpURLConnection;

public class ReauthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // try the request
        Response response = chain.proceed(originalRequest);

        if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
            /* We need to have the token to be able to try again */
            Request newRequest = retryWithRefreshedToken(originalRequest);
            if (newRequest == null) {
                // If we get back null, just return the original response
                return response;
            }

            /* Send the re-signed request */
            response.body().close();
            return chain.proceed(newRequest);
        }

        // otherwise just pass the original response on
        return response;
    }

    protected Request retryWithRefreshedToken(Request request) {

        OAuthSession session = DordanexApplication.getRestClient().getSession();

        String accessToken;
        // Locking on the shared session serializes concurrent refreshes, and reading the token
        // inside the lock ties it to this thread's refresh.
        synchronized (session) {
            try {
                session.refreshSession();
            } catch (AuthException e) {
                return null;
            }

            accessToken = session.getAccessToken();
        }
        try {
            return withAccessToken(request, accessToken);
        } catch (RestException e) {
            return null;
        }
    }

    protected Request withAccessToken(Request request, String accessToken) throws RestException {
        RequestWrapper wrapper = RequestWrapperFactory.create(request);
        // The old value is removed before the new one is added, so the rebuilt request carries a
        // single access_token.
        wrapper.removeParam("access_token");
        wrapper.putParam("access_token", accessToken);
        return wrapper.build();
    }
}
