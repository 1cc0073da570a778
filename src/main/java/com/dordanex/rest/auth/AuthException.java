/*
 * Checked exception with no message, thrown by OAuthSession when a token refresh cannot run or
 * fails.
 */
package com.dordanex.rest.auth;

public class AuthException extends Exception {
}
