/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * a failed login or share.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
