/*
 * Runs hd under Robolectric. Each test calls a public method of the activity, then clicks a dialog
 * button, answers a started screen or idles the main looper. It then checks views and intents, and
 * compares the calls recorded in ShadowHd.calls, which start empty in each test, against the
 * ordered list it expects.
 */
package com.zaldavo.test;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.ProfilePictureView;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tapjoy.Tapjoy;
import com.zaldavo.util.facebook;

import libhd.ShadowHd;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

// Native graphics, so that a file that is no image does not decode.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HdTest extends HdTestCase {
	/**
	 * Prefix of the store-page URIs the rating and full-version tests expect; the package name
	 * follows it.
	 */
	private static final String MARKET = "market://details?id=";

	private void assertCalls(String... expected) {
		// Compares the whole ordered list, so an extra, missing or reordered call fails, and no
		// arguments asserts that no call was made.
		assertEquals(Arrays.asList(expected), ShadowHd.calls);
	}

	private Intent startedIntent() {
		// Pops the next recorded start, so two calls in one test return successive intents.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Answers the screen started last for a result, as Android hands the answer back to hd. */
	private ShadowActivity.IntentForResult answer(int resultCode, Intent data) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The result goes back against the request code the screen was started with, so the
		// callback registered for that code gets it.
		shadowOf(activity).receiveResult(started.intent, resultCode, data);
		return started;
	}

	@Test
	public void startConnectsTapjoyAndLaysTheViewsOut() {
		// startCalls holds what setup recorded: a connection status of 1, then a balance notice of
		// 0.
		assertEquals(Arrays.asList("envInit[]", "getTJKey[]", "setTJConnStatus[1]", "tjNotify[0]"), startCalls);
		// Only the keep-screen-on bit of the window flags is checked.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		RelativeLayout adLayout = field("mADLayout");
		RelativeLayout profileLayout = field("mFBProfileLayout");
		// The ad layout sits inside the root RelativeLayout that PurchaseActivity.onCreate adds
		// over the content.
		assertTrue(adLayout.getParent() instanceof RelativeLayout);
		assertEquals(View.GONE, profileLayout.getVisibility());
		assertTrue(profileLayout.getChildAt(0) instanceof ProfilePictureView);
		// The AppLovin preload is posted to the main looper, so the ad is ready only after this
		// idle.
		idle();
		assertEquals(1, activity.isAppLovinReady());
	}

	@Test
	public void failedTapjoyConnectGivesStatusZeroAndNoBalance() {
		ShadowHd.tjKey = "";
		// Destroys the activity built before the key changed and starts a new one; the @After step
		// then destroys this second one.
		stopHd();
		start();
		// A failed connect is expected to report status 0 and send no balance notice.
		assertEquals(Arrays.asList("envInit[]", "getTJKey[]", "setTJConnStatus[0]"), startCalls);
	}

	@Test
	public void deviceInfo() {
		String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The device name is expected to be the Android ID followed by "@".
		assertTrue(activity.chkDeviceName().startsWith(androidId + "@"));
		// Device, manufacturer and model are expected to be joined with no separator.
		assertTrue(activity.chkDevice().endsWith(Build.DEVICE + Build.MANUFACTURER + Build.MODEL));
		assertEquals("1", activity.chkVersionCode());
	}

	@Test
	public void rating() {
		activity.rateGameNow();
		// rateGameNow opens the store page at once and records no call.
		assertEquals(MARKET + "com.zaldavo.game.hd", startedIntent().getDataString());

		activity.rateGame();
		click(BUTTON_POSITIVE);
		assertEquals(MARKET + "com.zaldavo.game.hd", startedIntent().getDataString());
		activity.rateGame();
		click(BUTTON_NEUTRAL);
		activity.rateGame();
		click(BUTTON_NEGATIVE);
		// One call per dialog, in order: positive gives 1, neutral 0, negative 1.
		assertCalls("hasRated[1]", "hasRated[0]", "hasRated[1]");
	}

	@Test
	public void languagePickSwitchesLanguage() {
		activity.selectLanguage(2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Four languages are listed, and the index passed in is the one shown checked.
		assertEquals(4, dialog.getListView().getAdapter().getCount());
		assertEquals(2, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(3);
		// The clicked list index is expected to reach the game unchanged.
		assertCalls("switchLanguage[3]");
	}

	private void enterPlayerName(String name) {
		activity.setPlayerName();
		// The dialog's custom view is the text field.
		EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		input.setText(name);
		click(BUTTON_POSITIVE);
	}

	@Test
	public void playerName() {
		// Surrounding spaces are expected to be trimmed: "  Zoe " becomes "Zoe".
		enterPlayerName("  Zoe ");
		assertCalls("playerNameSet[Zoe]");
	}

	@Test
	public void playerNameDropsForbiddenCharactersAndKeepsTen() {
		// A name of only spaces is expected to record nothing at all.
		enterPlayerName("   ");
		enterPlayerName("a.b_c d!e f12345678");
		// Dots, underscores, spaces and "!" are dropped, leaving "abcdef12345678" (14 characters);
		// the first ten, "abcdef1234", are kept.
		assertCalls("playerNameSet[abcdef1234]");
	}

	@Test
	public void saveRecovery() {
		activity.promptRecoverSaves();
		// Declining records nothing; only the two confirmations give calls.
		click(BUTTON_NEGATIVE);
		activity.promptRecoverSaves();
		click(BUTTON_POSITIVE);
		activity.promptAutoRecoverSaves();
		// The automatic prompt is expected to offer no way to decline.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).isShown());
		click(BUTTON_POSITIVE);
		assertCalls("tryRecoverSaveFromBackup[]", "tryRecoverSaveFromBackup[]");
	}

	@Test
	public void fullVersionRecovery() {
		activity.promptRecoverFU();
		click(BUTTON_POSITIVE);
		activity.promptRecoverFU();
		click(BUTTON_NEGATIVE);
		activity.promptAutoRecoverFU();
		click(BUTTON_POSITIVE);
		activity.showFUInMarket("com.example.full");
		click(BUTTON_POSITIVE);
		assertEquals(MARKET + "com.example.full", startedIntent().getDataString());
		// Confirm gives 1 and decline gives 0; the market prompt opens the given package's page
		// and records tryDownloadFU.
		assertCalls("tryRecoverSaveFromFU[1]", "tryRecoverSaveFromFU[0]", "tryRecoverSaveFromFU[1]", "tryDownloadFU[]");
	}

	@Test
	public void facebookSignInAndOut() {
		// The static profile view is read by reflection so its id can be checked after sign-in and
		// sign-out.
		ProfilePictureView profileView = ReflectionHelpers.getStaticField(facebook.class, "mFBProfileView");
		activity.loginFB();
		ShadowActivity.IntentForResult login = answer(Activity.RESULT_OK,
				new Intent().putExtra(LoginManager.EXTRA_USER_ID, "1001"));
		assertEquals(LoginManager.ACTION_LOGIN, login.intent.getAction());
		assertEquals("1001", profileView.getProfileId());
		assertEquals("switchFBLoginState[1]", ShadowHd.calls.get(ShadowHd.calls.size() - 1));

		activity.logoutFB();
		// Signing out clears the current profile, so the view is expected to lose its id.
		assertNull(profileView.getProfileId());
		assertEquals("switchFBLoginState[0]", ShadowHd.calls.get(ShadowHd.calls.size() - 1));

		RelativeLayout profileLayout = field("mFBProfileLayout");
		activity.showFBUserProfile();
		assertEquals(View.VISIBLE, profileLayout.getVisibility());
		activity.hideFBUserProfile();
		assertEquals(View.GONE, profileLayout.getVisibility());

		// Started in a new process without a profile layout, sign-in still reaches the game.
		facebook.onDestroy();
		// With the view field cleared, nothing can show a picture, and the sign-in must still
		// reach the game.
		ReflectionHelpers.setStaticField(facebook.class, "mFBProfileView", null);
		facebook.init(activity, null);
		activity.loginFB();
		answer(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_USER_ID, "1002"));
		assertEquals("switchFBLoginState[1]", ShadowHd.calls.get(ShadowHd.calls.size() - 1));
	}

	@Test
	public void cancelledLoginIsNotSignedIn() {
		activity.loginFB();
		answer(Activity.RESULT_CANCELED, null);
		// Any answer but OK is a cancel, reported as signed out.
		assertCalls("switchFBLoginState[0]");
	}

	@Test
	public void facebookShare() throws Exception {
		activity.shareFBGame("https://example.com/game");
		// The share screen's intent is expected to carry the game link as its data.
		assertEquals("https://example.com/game", answer(Activity.RESULT_OK, null).intent.getDataString());

		File image = File.createTempFile("score", ".png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// A real 4 by 4 PNG, so the score image decodes and the share screen is started.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		activity.shareFBScore(image.getPath());
		assertTrue(answer(Activity.RESULT_OK, null).intent.hasExtra(ShareDialog.EXTRA_PHOTO));
		assertCalls("shareFBGameOK[]", "shareFBScoreOK[]");
	}

	@Test
	public void scoreImageThatDoesNotDecodeIsNotShared() throws Exception {
		// createTempFile leaves the file empty, so under native graphics it does not decode.
		File notImage = File.createTempFile("score", ".png");
		activity.shareFBScore(notImage.getPath());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		// No screen and no call: the share is dropped before anything is shown.
		assertCalls();
	}

	@Test
	public void bannerIsAddedOnceAndPlaced() {
		RelativeLayout adLayout = field("mADLayout");
		activity.initGGADBanner("banner-1");
		activity.initGGADBanner("banner-2");
		// A second init is expected to leave the banner already added in place rather than add
		// another.
		assertEquals(1, adLayout.getChildCount());
		assertTrue(adLayout.getChildAt(0) instanceof AdView);

		activity.showADBanner(3);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
		int width = field("mScreenWidth");
		// Position 3 is expected to place the banner top right at half the screen width, e.g. 481
		// pixels gives 240 by integer division, and 50 high.
		assertEquals(width / 2, params.width);
		assertEquals(50, params.height);
		assertEquals(View.VISIBLE, adLayout.getVisibility());

		activity.hideADBanner();
		assertEquals(View.GONE, adLayout.getVisibility());
	}

	@Test
	public void bannerFailureAndUnknownPosition() {
		RelativeLayout adLayout = field("mADLayout");
		activity.initGGADBanner("banner-1");
		AdView banner = (AdView) adLayout.getChildAt(0);
		banner.setAdUnitId("");
		banner.loadAd(new AdRequest.Builder().build());
		// After this load the layout is expected to hold no banner.
		assertEquals(0, adLayout.getChildCount());

		activity.showADBanner(9);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();
		// Position 9 is expected to fall back to bottom left.
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_LEFT));
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
	}

	@Test
	public void interstitialIsLoadedAndShown() {
		activity.initGGADInterstitial("interstitial-1");
		InterstitialAd interstitial = field("mGGADInterstitial");
		assertTrue(interstitial.isLoaded());
		activity.showADInterstitial();
		// Showing uses the loaded ad up.
		assertFalse(interstitial.isLoaded());
	}

	@Test
	public void tapjoyBalanceSpendAndOfferwall() {
		Tapjoy.awardCurrency(5);
		activity.tjupt();
		activity.tjspd(5);
		activity.tjupt();
		activity.tjOfferWall();
		// The balance goes from 5 to 0 after spending 5; the offer wall is expected to add tjWait
		// and then another 0-balance notice.
		assertCalls("tjNotify[5]", "tjNotify[0]", "tjWait[]", "tjNotify[0]");
	}

	@Test
	public void videoAds() {
		assertEquals(1, activity.isVungleReady());
		activity.watchVungle();
		assertEquals(1, activity.isAppLovinReady());
		activity.watchAppLovin();
		// Each watched video is expected to record one vadfinish.
		assertCalls("vadfinish[]", "vadfinish[]");
		idle();
		// Showing an AppLovin ad uses it up, so it is ready again only once a new preload has run
		// on the main looper.
		assertEquals(1, activity.isAppLovinReady());
	}

	@Test
	public void appLovinNotReadyStartsAPreload() {
		// A fresh interstitial has no preloaded ad.
		ReflectionHelpers.setField(activity, "applovinIncent", AppLovinIncentivizedInterstitial.create(activity));
		assertEquals(0, activity.isAppLovinReady());
		idle();
		// The readiness check that answered 0 is expected to have started a preload, which lands
		// on this idle.
		assertEquals(1, activity.isAppLovinReady());
	}
}
