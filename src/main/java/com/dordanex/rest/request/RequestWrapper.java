package com.dordanex.rest.request;

import com.squareup.okhttp.Request;

import com.dordanex.rest.error.RestException;
import com.b.a.a_2;

import java.io.IOException;
import java.util.Map;

/**
 * Base for rewriting request parameters. Subclasses parse in their constructor and build a new
 * request from a copy of the original.
 */
public abstract class RequestWrapper {
    protected Request request;
    protected Request.Builder builder;
    protected Map<String, String> params;

    protected RequestWrapper(Request request) {
        this.request = request;
        this.builder = request.newBuilder();
    }

    public void putParam(String key, String value) throws RestException {
        // params is null until a subclass constructor fills it.
        this.params.put(key, value);
    }

    public void removeParam(String key) {
        this.params.remove(key);
    }

    /**
     * Copies the body into memory and returns it as text; read errors are logged and raised as
     * RestException.
     */
    protected String readBody(Request request) throws RestException {
        try {
            c.c_2 buffer = new c.c_2();
            request.body().writeTo(buffer);
            return buffer.q();
        } catch (IOException e) {
            a_2.a(e);
            throw new RestException();
        }
    }

    abstract public Request build();
}
