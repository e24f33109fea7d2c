/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * told how a login or share screen answered.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
