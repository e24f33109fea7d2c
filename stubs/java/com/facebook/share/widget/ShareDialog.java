/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * show opens the share screen for a result, with the link as its data or the first picture as
 * EXTRA_PHOTO. An OK answer is a successful share, any other a cancel.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
	public static final String ACTION_SHARE = "com.facebook.share.SHARE";
	public static final String EXTRA_PHOTO = "photo";
	public static final int REQUEST_CODE = 0xfb02;

	private final Activity mActivity;

	public ShareDialog(Activity activity) {
		mActivity = activity;
	}

	public static boolean canShow(Class<? extends ShareContent> contentType) {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
		callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				if (resultCode == Activity.RESULT_OK)
					callback.onSuccess(new Sharer.Result());
				else
					callback.onCancel();
			}
		});
	}

	public static void show(Activity activity, ShareContent content) {
		new ShareDialog(activity).show(content);
	}

	public void show(ShareContent content) {
		Intent intent = new Intent(ACTION_SHARE);
		if (content instanceof ShareLinkContent)
			intent.setData(((ShareLinkContent) content).getContentUrl());
		else
			intent.putExtra(EXTRA_PHOTO, ((SharePhotoContent) content).getPhotos().get(0).getBitmap());
		mActivity.startActivityForResult(intent, REQUEST_CODE);
	}
}
