/*
 * Wraps a POST with a URL-encoded form body so that one parameter can be replaced. The constructor
 * reads the body into a map of still percent-encoded keys and values. build re-encodes each entry
 * into a fresh form body under the original method. Entries come out in HashMap order, not in the
 * original order.
 */
package com.dordanex.rest.request;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;

import com.dordanex.rest.error.RestException;
import com.crashlytics.android.Crashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class FormBodyRequestWrapper extends RequestWrapper {

    protected FormBodyRequestWrapper(Request request) throws RestException {
        super(request);
        parseFormBody();
    }

    @Override
    public Request build() {
        builder.method(request.method(), buildFormBody().build());
        return builder.build();
    }

    protected void parseFormBody() throws RestException {
        params = new HashMap<>();

        String body = readBody(request);

        // For a body "a=1&&b=x%20y" the map holds a→1 and b→x%20y; the empty part between the two
        // ampersands is skipped.
        String bodyParts[] = body.split("[&]");
        for (String param : bodyParts) {
            if (param.isEmpty()) continue;
            String[] keyValue = param.split("[=]", -1);
            // Each part is "key=value"; a missing value counts as empty; a repeated key keeps the
            // last one.
            this.params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
    }

    protected FormEncodingBuilder buildFormBody() {
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            addDecodedField(formBuilder, param.getKey(), param.getValue());
        }
        return formBuilder;
    }

    /**
     * Names and values are decoded here because FormEncodingBuilder encodes them again; without
     * the decode, "x%20y" would be sent as "x%2520y". Decoding also turns "+" into a space.
     */
    protected void addDecodedField(FormEncodingBuilder formBuilder, String name, String value) {
        try {
            formBuilder.add(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Crashlytics.logException(e);
            formBuilder.add(name, value);
        }
    }
}
