/*
 * Wraps the Facebook SDK for the hd activity, covering login, logout, a small profile-picture
 * panel, and link or photo sharing, all held in static state. init must run first: it creates the
 * CallbackManager that onActivityResult, loginFB and both share methods use, and the
 * ProfileTracker that onDestroy stops. Login results and profile changes all go to updateFBUI.
 * updateFBUI sets the picture and reports a 0 or 1 login state back to hd. Share success is passed
 * on through hd's shareFBGameSuccess or shareFBScoreSuccess.
 */
package com.zaldavo.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.ProfilePictureView;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.zaldavo.game.hd.hd;

import java.util.Arrays;

public class facebook
{
	/**
	 * Activity given to init; serves as the Context for the picture view and dialogs and receives
	 * login and share results.
	 */
	private static hd mCTD;
	private static RelativeLayout mFBProfileLayout;
	private static ProfilePictureView mFBProfileView;
	/**
	 * Replaced on every init. Activity results must reach it through onActivityResult, or the
	 * login and share callbacks never run.
	 */
	private static CallbackManager callbackManager;
	private static ProfileTracker profileTracker;

	public static void init(hd CTD, RelativeLayout FBProfileLayout) {
        callbackManager = CallbackManager.Factory.create();

		mCTD = CTD;
		mFBProfileLayout = FBProfileLayout;

		// The panel starts hidden until showFBUserProfile. A ProfilePictureView is built only when
		// none exists or the old one sits in another layout, so a second init with the same layout
		// reuses it and adds no second picture.
		if(mFBProfileLayout != null) {
			mFBProfileLayout.setVisibility(View.GONE);
			if(mFBProfileView == null || mFBProfileView.getParent() != mFBProfileLayout) {
				mFBProfileView = new ProfilePictureView(mCTD);
				mFBProfileView.setPresetSize(ProfilePictureView.SMALL);
				mFBProfileLayout.addView(mFBProfileView);
			}
		}

		// Every profile change re-runs updateFBUI, which also covers a login that finishes before
		// its profile has loaded.
		profileTracker = new ProfileTracker() {
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
				updateFBUI();
			}
		};
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	/**
	 * Must be forwarded from the activity's onActivityResult, and only after init, because
	 * callbackManager is null until then.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public static void onDestroy() 
	{
        // Requires init to have run, since profileTracker is assigned only there.
        profileTracker.stopTracking();
	}

	private static void updateFBUI() {
		Boolean fbConnected = (AccessToken.getCurrentAccessToken() != null);
		Profile profile = Profile.getCurrentProfile();
		// Reports 1 only when both a token and a profile exist. A token whose profile is still
		// loading reports 0, and the tracker calls again once the profile arrives.
		if (fbConnected && profile != null) {
			if(mFBProfileView != null)
				mFBProfileView.setProfileId(profile.getId());
        	mCTD.FBLoginStateChanged(1);
		}
		else {
			if(mFBProfileView != null)
				mFBProfileView.setProfileId(null);
        	mCTD.FBLoginStateChanged(0);
		}
	}

	public static void loginFB() {
		// Success, cancel and error all just re-read the current token and profile, so hd learns
		// the resulting state whatever the outcome.
		LoginManager.getInstance().registerCallback(callbackManager,
		new FacebookCallback<LoginResult>() {
		@Override
		public void onSuccess(LoginResult loginResult) {
				updateFBUI();
			}

			@Override
			public void onCancel() {
				updateFBUI();
			}

			@Override
			public void onError(FacebookException exception) {
				updateFBUI();
			}
		});
		// Asks only for the public_profile read permission.
		LoginManager.getInstance().logInWithReadPermissions(mCTD, Arrays.asList("public_profile"));
	}

	public static void logoutFB() {
		// Clearing the session also clears the current profile, which the tracker sees, and
		// updateFBUI then reports 0.
		LoginManager.getInstance().logOut();
	}

	public static void showFBUserProfile() {
		if(mFBProfileLayout != null)
			mFBProfileLayout.setVisibility(View.VISIBLE);
	}

	public static void hideFBUserProfile() {
		if(mFBProfileLayout != null)
			mFBProfileLayout.setVisibility(View.GONE);
	}

	public static void performFBShareGame(String link) {
        // Returns silently when no dialog can show link content, so hd gets no callback at all.
        if (!ShareDialog.canShow(ShareLinkContent.class)) {
			return;
        }

        ShareDialog shareDialog = new ShareDialog(mCTD);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            	// Only success is reported to hd; cancel and error are ignored.
            	mCTD.shareFBGameSuccess();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }

       	});

       	ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link))
                .build();

		ShareDialog.show(mCTD, content);
	}

	public static void performFBShareScore(String imagePath) {
        // decodeFile gives null for a missing or unreadable file, and the method then returns
        // without telling hd.
        Bitmap image = BitmapFactory.decodeFile(imagePath);

        if (image == null) {
			return;
        }

        if (!ShareDialog.canShow(SharePhotoContent.class)) {
			return;
        }

        ShareDialog shareDialog = new ShareDialog(mCTD);		
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            	mCTD.shareFBScoreSuccess();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }

       	});

       	SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
	    SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
		
		ShareDialog.show(mCTD, content);
	}

}
