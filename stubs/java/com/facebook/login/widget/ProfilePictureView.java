/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * a view that keeps the profile id whose picture it shows.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.view.View;

public class ProfilePictureView extends View {
	public static final int SMALL = -2;

	private String mProfileId;

	public ProfilePictureView(Context context) {
		super(context);
	}

	public void setPresetSize(int sizeType) {
	}

	public String getProfileId() {
		return mProfileId;
	}

	public void setProfileId(String profileId) {
		mProfileId = profileId;
	}
}
