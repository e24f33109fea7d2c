/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * the signed-in user's token.
 */
package com.facebook;

public class AccessToken {
	private static AccessToken sCurrent;

	public static AccessToken getCurrentAccessToken() {
		return sCurrent;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		sCurrent = accessToken;
	}
}
