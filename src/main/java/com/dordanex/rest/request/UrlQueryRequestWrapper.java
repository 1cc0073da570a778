package com.dordanex.rest.request;

import android.text.TextUtils;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rewrites GET query parameters. Values are copied as text and stay URL-encoded.
 */
public class UrlQueryRequestWrapper extends RequestWrapper {

    protected String baseUrl;


    protected UrlQueryRequestWrapper(Request request) {
        super(request);

        // A URL without '?' has no query, so it starts with an empty parameter map.
        String[] urlParts = request.urlString().split("[?]");
        baseUrl = urlParts[0];
        if (urlParts.length > 1) {
            parseQuery(urlParts[1]);
        } else {
            params = new HashMap<>();
        }
    }

    @Override
    public Request build() {
        builder.url(baseUrl + "?" + encodeQuery());
        return builder.build();
    }

    protected void parseQuery(String query) {
        params = new HashMap<>();

        String queryParts[] = query.split("[&]");
        for (String param : queryParts) {
            String[] keyValue = param.split("[=]", 2);
            // A part without '=' gets an empty value; a repeated key keeps its last value.
            this.params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
    }

    /**
     * The rebuilt parameter order follows HashMap iteration, not the original order.
     */
    protected String encodeQuery() {
        List<String> query = new ArrayList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.add(param.getKey() + "=" + param.getValue());
        }
        return TextUtils.join("&", query);
    }

}
