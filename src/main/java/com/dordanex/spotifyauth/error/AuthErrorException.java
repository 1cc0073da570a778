/*
 * Checked exception thrown by getToken when Spotify returns an error response.
 */
package com.dordanex.spotifyauth.error;

public class AuthErrorException extends Exception {}
