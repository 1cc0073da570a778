/*
 * Checked exception from getToken when a response is neither a token nor an error.
 */
package com.dordanex.spotifyauth.error;

public class UnknownResponseException extends Exception {
}
