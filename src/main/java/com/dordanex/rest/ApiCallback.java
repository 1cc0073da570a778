/*
 * A Retrofit callback base that turns each failure into an ApiResponse. It parses the error body
 * as one when it can and otherwise wraps the error's message, so subclasses handle both cases in
 * onError alone.
 */
package com.dordanex.rest;

import com.dordanex.rest.model.ApiResponse;

import retrofit.Callback;
import retrofit.RetrofitError;

public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void failure(RetrofitError error) {
        final ApiResponse response = (ApiResponse) error.getBodyAs(ApiResponse.class);

        if(response != null) {
            this.onError(response);
        } else{
            this.onError(new ApiResponse(error.getMessage()));
        }
    }


    public abstract void onError(ApiResponse response);
}
