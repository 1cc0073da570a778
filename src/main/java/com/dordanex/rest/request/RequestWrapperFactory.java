/*
 * Picks a wrapper by HTTP method: GET edits the URL query, PUT and DELETE edit a JSON body, and
 * POST edits a form body. Any other method throws a RuntimeException.
 */
package com.dordanex.rest.request;

import com.squareup.okhttp.Request;

import com.dordanex.rest.error.RestException;

public class RequestWrapperFactory {
    public static RequestWrapper create(Request request) throws RestException {

        String method = request.method();

        if (method.equals("GET")) {
            return new UrlQueryRequestWrapper(request);
        }

        if (method.equals("PUT") || method.equals("DELETE")) {
            return new JsonBodyRequestWrapper(request);
        }

        if (method.equals("POST")) {
            return new FormBodyRequestWrapper(request);
        }

        throw new RuntimeException("Request method not implemented: " + method);
    }
}
