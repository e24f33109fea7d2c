/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * login opens the login screen for a result. An OK answer with EXTRA_USER_ID signs that user
 * in (token and profile); any other answer is a cancel. logOut clears token and profile.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
	public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
	public static final String EXTRA_USER_ID = "user_id";
	public static final int REQUEST_CODE = 0xfb01;

	private static final LoginManager sInstance = new LoginManager();

	public static LoginManager getInstance() {
		return sInstance;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				if (resultCode != Activity.RESULT_OK) {
					callback.onCancel();
					return;
				}
				String userId = (data == null) ? null : data.getStringExtra(EXTRA_USER_ID);
				if (userId == null) {
					callback.onError(new FacebookException("The login answer has no user"));
					return;
				}
				AccessToken.setCurrentAccessToken(new AccessToken());
				Profile.setCurrentProfile(new Profile(userId));
				callback.onSuccess(new LoginResult());
			}
		});
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}
}
