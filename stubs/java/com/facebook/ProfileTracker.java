/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * told when the current profile changes, from its creation until stopTracking.
 */
package com.facebook;

public abstract class ProfileTracker {
	public ProfileTracker() {
		Profile.sTrackers.add(this);
	}

	protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

	public void stopTracking() {
		Profile.sTrackers.remove(this);
	}
}
