package com.dordanex;

import retrofit.RestAdapter;

public class RetrofitConfig {
    /**
     * Shared log level for REST adapters; NONE turns request logging off.
     */
    public static final RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;

    /**
     * The OAuth client id sent with every login, sign-up and token refresh.
     */
    public static final String clientId = "YOUR_CLIENT_ID";
}
