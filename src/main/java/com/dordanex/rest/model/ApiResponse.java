/*
 * Holds the status, numeric code and message that Gson reads from a response's JSON keys, and maps
 * that code to a string resource id for an error message to show.
 */
package com.dordanex.rest.model;

import com.dordanex.R;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public ApiResponse(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Tests the codes in this order: 403, 405, 410, 500, 401. Any other code gives the
     * unknown-error string. For example, 410 gives the user-deleted string, and an object built by
     * the message-only constructor keeps code 0, so it gets the unknown string.
     */
    public int getErrorMessageResId() {
        return 403 == code ? R.string.landing_error_facebook_credentials :
                405 == code ? R.string.error_user_already_exists :
                        410 == code ? R.string.error_user_deleted :
                                500 == code ? R.string.error_login_failed :
                                        401 == code ? R.string.error_unauthorized_user :
                                                R.string.error_unknown;
    }
}
