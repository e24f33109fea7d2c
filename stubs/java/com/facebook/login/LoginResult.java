/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * a successful login.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
	private final AccessToken mAccessToken;

	public LoginResult(AccessToken accessToken) {
		mAccessToken = accessToken;
	}
}
