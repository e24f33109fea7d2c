/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * the signed-in user's profile. Setting the current profile tells every ProfileTracker.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class Profile {
	static final List<ProfileTracker> sTrackers = new ArrayList<>();
	private static Profile sCurrent;

	private final String mId;

	public Profile(String id) {
		mId = id;
	}

	public String getId() {
		return mId;
	}

	public static Profile getCurrentProfile() {
		return sCurrent;
	}

	public static void setCurrentProfile(Profile profile) {
		Profile oldProfile = sCurrent;
		sCurrent = profile;
		if (oldProfile == profile)
			return;
		for (ProfileTracker tracker : new ArrayList<>(sTrackers))
			tracker.onCurrentProfileChanged(oldProfile, profile);
	}
}
