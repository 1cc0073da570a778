/*
 * Stand-in for the Branch SDK's BranchError (io.branch.sdk.android:library): the message of a
 * session that could not start.
 */
package io.branch.referral;

public class BranchError {

    protected String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
