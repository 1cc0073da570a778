/*
 * Retrofit method annotation for an HTTP DELETE that carries a request body, which Retrofit's own
 * DELETE does not allow; value is the relative path, as with the other method annotations.
 */
package com.dordanex.rest.annotations.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit.http.RestMethod;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@RestMethod(value = "DELETE", hasBody = true)
public @interface DeleteWithBody {
    String value();
}
