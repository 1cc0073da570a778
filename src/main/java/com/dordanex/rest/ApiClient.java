/*
 * Builds the app's REST stack once. It creates one Gson instance with envelope unwrapping and
 * custom event deserializers, three Retrofit adapters over OkHttp, and an OAuth session loaded
 * from preferences. The analytics and public services use plain clients. The private service's
 * client adds ReauthInterceptor, which on a 401 refreshes the token through the session and
 * retries. Callers reach the services and the session through the getters after construction.
 */
package com.dordanex.rest;

import com.dordanex.DordanexApplication;
import com.dordanex.RetrofitConfig;
import com.dordanex.http.DordanexHttpClient;
import com.dordanex.model.Event;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.artists.ArtistEvent;
import com.dordanex.model.promotion.Promoted;
import com.dordanex.rest.oauth.OAuthSession;
import com.dordanex.rest.oauth.ReauthInterceptor;
import com.dordanex.rest.service.AnalyticsDordanexApiService;
import com.dordanex.rest.service.PrivateDordanexApiService;
import com.dordanex.rest.service.PublicDordanexApiService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class ApiClient {

    private PublicDordanexApiService publicService;
    private PrivateDordanexApiService privateService;
    protected AnalyticsDordanexApiService analyticsService;
    private OAuthSession session;

    /**
     * Wraps the given OkHttp client for Retrofit and routes every body through GsonBodyConverter,
     * which reads leniently with the shared Gson; the log level comes from RetrofitConfig.
     */
    private RestAdapter createRestAdapter(OkHttpClient okHttpClient, String url, Gson converter) {

        OkClient client = new OkClient(okHttpClient);

        return new RestAdapter.Builder()
            .setLogLevel(RetrofitConfig.logLevel)
            .setEndpoint(url)
            .setConverter(new GsonBodyConverter(converter))
            .setClient(client)
            .build();

    }

    public ApiClient(DordanexApplication application) {

        // The envelope factory wraps the adapter of every type, so a success envelope's data
        // object is unwrapped before the type is deserialized. In the date pattern the trailing Z
        // is a quoted literal: it is matched as text and no zone offset is parsed.
        Gson converter = new GsonBuilder()
                .registerTypeAdapterFactory(new EnvelopeTypeAdapterFactory())
                .registerTypeHierarchyAdapter(Event.class, new Event.EventDeserializer())
                .registerTypeHierarchyAdapter(VenueEvent.class, new VenueEvent.VenueEventDeserializer())
                .registerTypeHierarchyAdapter(Promoted.class, new Promoted.PromotedDeserializer())
                .registerTypeHierarchyAdapter(ArtistEvent.class, new ArtistEvent.ArtistEventDeserializer())
                .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
                .create();

        RestAdapter analyticsAdapter = createRestAdapter(createHttpClient(), baseUrl("https://analytics.partyapp.example"), converter);
        RestAdapter publicAdapter = createRestAdapter(createHttpClient(), baseUrl("https://api.partyapp.example"), converter);
        // Same host as the public adapter, but its client carries ReauthInterceptor, so only
        // private-service calls are retried after a token refresh.
        RestAdapter privateAdapter = createRestAdapter(createAuthClient(), baseUrl("https://api.partyapp.example"), converter);

        analyticsService = analyticsAdapter.create(AnalyticsDordanexApiService.class);
        publicService = publicAdapter.create(PublicDordanexApiService.class);
        privateService = privateAdapter.create(PrivateDordanexApiService.class);
        // Saved tokens are loaded from this preferences file here; ReauthInterceptor reaches this
        // session through the application's getRestClient().getSession().
        session = new OAuthSession(application, "oauth_clubberizeapi_prefs");
    }

    /**
     * The system property dordanex.base_url, when set, is the one origin of all three services;
     * otherwise each service uses its own host.
     */
    private String baseUrl(String defaultUrl) {
        return System.getProperty("dordanex.base_url", defaultUrl);
    }

    public AnalyticsDordanexApiService getAnalyticsService() {
        return analyticsService;
    }

    public PublicDordanexApiService getPublicService() {
        return publicService;
    }

    public PrivateDordanexApiService getPrivateService() {
        return privateService;
    }

    public OAuthSession getSession() {
        return session;
    }

    /**
     * Added as an application interceptor, so it sees each call once and may call proceed a second
     * time for the retry.
     */
    private OkHttpClient createAuthClient() {
        OkHttpClient okHttpClient = createHttpClient();
        okHttpClient.interceptors().add(new ReauthInterceptor());
        return okHttpClient;
    }

    private OkHttpClient createHttpClient() {
        return new DordanexHttpClient();
    }
}
