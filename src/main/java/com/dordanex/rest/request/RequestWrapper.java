/*
 * Base for editing a request's parameters. Subclasses fill params from the URL or body in their
 * constructors, callers change entries, and build produces a new request from a builder copied
 * from the original.
 */
package com.dordanex.rest.request;

import com.squareup.okhttp.Request;

import com.dordanex.rest.error.RestException;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.Map;

public abstract class RequestWrapper {
    protected Request request;
    protected Request.Builder builder;
    /**
     * Null until a subclass parses the request; the default putParam and removeParam need it set.
     */
    protected Map<String, String> params;

    protected RequestWrapper(Request request) {
        this.request = request;
        this.builder = request.newBuilder();
    }

    public void putParam(String key, String value) throws RestException {
        this.params.put(key, value);
    }

    public void removeParam(String key) {
        this.params.remove(key);
    }

    /**
     * Copies the body into an okio buffer and decodes it as UTF-8; an IOException while writing is
     * logged and becomes RestException.
     */
    protected String readBody(Request request) throws RestException {
        try {
            okio.Buffer buffer = new okio.Buffer();
            request.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            Crashlytics.logException(e);
            throw new RestException();
        }
    }

    abstract public Request build();
}
