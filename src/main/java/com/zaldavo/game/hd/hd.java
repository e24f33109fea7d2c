/*
 * Android activity that hosts a cocos2d-x game and bridges its native library to Google Mobile Ads
 * banners and interstitials, Vungle, AppLovin and Tapjoy, plus Facebook helpers, store rating
 * prompts and in-app billing. Public methods either post UI or SDK work to the UI thread with
 * runOnUiThread, or queue a private native method on the GL thread through
 * glSurfaceView.queueEvent. Banner state (the view, whether it was added, and its position rules)
 * is shared by the load listener, showADBanner, hideADBanner and the sizing code, all of which run
 * on the UI thread. glSurfaceView and the AppLovin object are set in onCreate, so the methods that
 * use them depend on it having run.
 */
package com.zaldavo.game.hd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zaldavo.billing.PurchaseOfflineActivity;
import com.zaldavo.util.facebook;
import com.zaldavo.util.util;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class hd extends PurchaseOfflineActivity
{
	/**
	 * Created once by initGGADBanner; the listener adds it to mADLayout when an ad loads and
	 * removes it when a load fails.
	 */
	private AdView mGGADBanner = null;
    private InterstitialAd mGGADInterstitial = null;
	private boolean GGADLoaded = false;
    /**
     * True while mGGADBanner is a child of mADLayout. It keeps the same view from being added
     * twice, which Android rejects for a view that already has a parent.
     */
    private boolean GGADViewAdded = false;
    /**
     * Layout rules for the ad container, replaced by showADBanner and read by autoAdaptADBanner;
     * the starting pair, left and bottom, matches showADBanner's case 5 and its default.
     */
    private int mBannerHorizontalRule = RelativeLayout.ALIGN_PARENT_LEFT;
    private int mBannerVerticalRule = RelativeLayout.ALIGN_PARENT_BOTTOM;

    /**
     * With an interval of 1, every showADInterstitial call reaches the show check; an interval of
     * N would let only every Nth call through.
     */
    private final int ADINTERSTITIAL_INTERVAL = 1;
	private int mADInterstitialCount = 0;
    private TJPlacement offerwallPlacement;

	/**
	 * Filled in onCreate from Cocos2dxGLSurfaceView.getInstance; every queueEvent below goes
	 * through this field.
	 */
	private Cocos2dxGLSurfaceView glSurfaceView;

	/**
	 * Singleton fetched when the activity is constructed; onCreate initializes it with the package
	 * name and the listener, and onPause and onResume pass lifecycle events on to it.
	 */
	private final VunglePub vunglePub = VunglePub.getInstance();
	private AppLovinIncentivizedInterstitial applovinIncent = null;
    
	private ExecutorService _executorService = Executors.newSingleThreadExecutor();
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The completion callback is empty, so nothing here waits for the ads SDK to finish
		// initializing.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

		envInit();

		Hashtable<String, Object> tjFlags = new Hashtable<>();

		// The key comes from native getTJKey. On success the native side gets status 1 and a
		// balance refresh through tjupt, and on failure it gets status 0; setTJConnStatus is
		// called directly from the listener rather than queued on the GL thread.
		Tapjoy.connect(this, getTJKey(), tjFlags, new TJConnectListener() {
			@Override
			public void onConnectSuccess() {
				setTJConnStatus(1);
				tjupt();
			}

			@Override
			public void onConnectFailure() {
				setTJConnStatus(0);
			}
		});

	    facebook.init(this, mFBProfileLayout);
		vunglePub.init(this, getPackageName());
		vunglePub.setEventListeners(vungleListener);

		// The rewarded ad object is created and preloaded at once so an ad can be ready before
		// isAppLovinReady is first asked. appLovinAdLoadListener is a field set during
		// construction, so it already exists when this runs.
		AppLovinSdk.initializeSdk(this);
		applovinIncent = AppLovinIncentivizedInterstitial.create(this);
		applovinIncent.preload(appLovinAdLoadListener);
	}

	// RGB565 surface with a 16-bit depth buffer and an 8-bit stencil buffer
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// This local variable hides the field: the view returned here is not stored in
		// glSurfaceView, which onCreate fills from getInstance instead.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// The result goes to the Facebook helper after the superclass has handled it.
		facebook.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Tapjoy.onActivityStart(this);
	}

	@Override
	protected void onStop() {
		Tapjoy.onActivityStop(this);
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		vunglePub.onPause();
		facebook.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		vunglePub.onResume();
		facebook.onResume();
	}

	@Override
	public void onDestroy() {
		facebook.onDestroy();
		super.onDestroy();
	}

	/**
	 * Keeps the banner's place in mADLayout in step with its load state. Both callbacks check
	 * GGADViewAdded, so repeated loads or repeated failures never add or remove the view twice.
	 */
	private class NGBannerGGAdListener extends AdListener
    {
        @Override
        public void onAdLoaded()
        {
            GGADLoaded = true;
            if (mGGADBanner != null && !GGADViewAdded) {
                mADLayout.addView(mGGADBanner);
                GGADViewAdded = true;
            }
        }

        @Override
        public void onAdFailedToLoad(int error)
        {
            GGADLoaded = false;
            if (mGGADBanner != null && GGADViewAdded) {
                mADLayout.removeView(mGGADBanner);
                GGADViewAdded = false;
            }
        }
    }

	/**
	 * Builds an identifier string by joining ANDROID_ID, the telephony device ID, several Build
	 * fields and a fixed ABI string, in that order. A lookup that throws is skipped, and a null
	 * result is appended as the text "null" by Java string concatenation, so the Build fields
	 * always make the result non-empty.
	 */
	public String chkDevice(){
		String szDev = "";
		try{
			szDev += android.provider.Settings.Secure.getString(getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
		}catch(Exception e){
			
		}
		try{
			TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);			
			szDev += tm.getDeviceId();
		}catch(Exception e){
			
		}
		szDev += android.os.Build.BOARD;
		szDev += android.os.Build.BRAND;
		// Fixed text, not read from the device.
		szDev += "armeabi-v7a";
		szDev += android.os.Build.DEVICE;
		szDev += android.os.Build.MANUFACTURER;
		szDev += android.os.Build.MODEL;

		return szDev;
	}

	/**
	 * Returns ANDROID_ID and the telephony device ID joined by "@". The separator is added even
	 * when both lookups throw, so the shortest possible result is "@".
	 */
	public String chkDeviceName(){
		String szDev = "";
		try{
			szDev += android.provider.Settings.Secure.getString(getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
		}catch(Exception e){

		}
		szDev += "@";
		try{
			TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
			szDev += tm.getDeviceId();
		}catch(Exception e){

		}

		return szDev;
	}
	
	public String chkVersionCode(){
	    // Stays "NA" when the package manager cannot find this package; otherwise it holds the
	    // integer versionCode as text.
	    String strVer = "NA";
	    PackageManager pm = getPackageManager();
	    try{
	        PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
	        strVer = String.valueOf(pi.versionCode);
	    }catch(PackageManager.NameNotFoundException nnfe){}
	    return strVer;
	}
	
	/**
	 * rateGameNow and rateGame only differ in which util helper they call on the UI thread.
	 */
	public void rateGameNow(){
	    final hd activity = this;
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            util.rateMEImmediately(activity, getPackageName());
	        }
	    });
	}
	
	public void rateGame(){
		final hd activity = this;
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            util.rateME(activity, getPackageName());
	        }
	    });
	}
	
	/**
	 * Calls native hasRated directly on the caller's thread, without going through queueEvent.
	 */
	public void rate(int rated){
	    hasRated(rated);
	}
	
	/**
	 * Shows the language picker on the UI thread. changeLanguage is the separate GL-thread path
	 * that applies a language type in native code.
	 */
	public void selectLanguage(final int fromLangType){
		final hd activity = this;
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            util.selectLanguage(activity, fromLangType);
	        }
	    });
	}
	
	public void changeLanguage(final int toLangType){
	    glSurfaceView.queueEvent(new Runnable(){
	        @Override
	        public void run() {
	            switchLanguage(toLangType);
	        }
	    });
	}
	
	/**
	 * Name entry runs on the UI thread; playerNameUpdated queues the chosen name for native
	 * playerNameSet on the GL thread.
	 */
	public void setPlayerName(){
		final hd activity = this;
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            util.setPlayerName(activity);
	        }
	    });
	}
	
	public void playerNameUpdated(final String szPName){
		glSurfaceView.queueEvent(new Runnable(){
	        @Override
	        public void run() {
	            playerNameSet(szPName);
	        }
	    });
	}
	
	/**
	 * The recovery prompts run on the UI thread, while tryRecoverSave, tryRecoverFU and
	 * openedFUInMarket queue the matching native work on the GL thread.
	 */
	public void promptRecoverSaves(){
	    final hd activity = this;
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            util.promptRecoverSaves(activity);
	        }
	    });
	}
	
	public void promptAutoRecoverSaves(){
		final hd activity = this;
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
	            util.promptAutoRecoverSaves(activity);
			}
		});
	}
	
	public void tryRecoverSave(){
	    glSurfaceView.queueEvent(new Runnable(){
	        @Override
	        public void run() {
	            tryRecoverSaveFromBackup();
	        }
	    });
	}
	
	public void promptRecoverFU(){
	    final hd activity = this;
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            util.promptRecoverFU(activity);
	        }
	    });
	}
	
	public void promptAutoRecoverFU(){
	    final hd activity = this;
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            util.promptAutoRecoverFU(activity);
	        }
	    });
	}
	
	/**
	 * doDownload is passed unchanged to native tryRecoverSaveFromFU.
	 */
	public void tryRecoverFU(final int doDownload){
	    glSurfaceView.queueEvent(new Runnable(){
	        @Override
	        public void run() {
	            tryRecoverSaveFromFU(doDownload);
	        }
	    });
	}
	
	public void showFUInMarket(final String fupkgname){
	    final hd activity = this;
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            util.showFUInMarket(activity, fupkgname);
	        }
	    });
	}
	
	public void openedFUInMarket(){
	    glSurfaceView.queueEvent(new Runnable(){
	        @Override
	        public void run() {
	            tryDownloadFU();
	        }
	    });
	}
	
	/**
	 * newstate becomes the native signedIn argument unchanged.
	 */
	public void FBLoginStateChanged(final int newstate){
		glSurfaceView.queueEvent(new Runnable(){
	        @Override
	        public void run() {
	        	switchFBLoginState(newstate);
	        }
	    });
	}
	
	/**
	 * Each Facebook action below runs on the UI thread. shareFBGameSuccess and shareFBScoreSuccess
	 * are the GL-thread paths that report a finished share to native code.
	 */
	public void loginFB(){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
			facebook.loginFB();
			}
		});
	}
	
	public void logoutFB(){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				facebook.logoutFB();
			}
		});
	}
	
	public void showFBUserProfile(){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				facebook.showFBUserProfile();
			}
		});
	}
	
	public void hideFBUserProfile(){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				facebook.hideFBUserProfile();
			}
		});
	}
	
	public void shareFBGame(final String szMSG){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				facebook.performFBShareGame(szMSG);
			}
		});
	}
	
	public void shareFBGameSuccess(){
		glSurfaceView.queueEvent(new Runnable(){
	        @Override
	        public void run() {
	        	shareFBGameOK();
	        }
	    });
	}
	
	public void shareFBScore(final String szFileName){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				facebook.performFBShareScore(szFileName);
			}
		});
	}
	
	public void shareFBScoreSuccess(){
		glSurfaceView.queueEvent(new Runnable(){
	        @Override
	        public void run() {
	        	shareFBScoreOK();
	        }
	    });
	}
	
	/**
	 * Builds the banner only when the ad container exists and no banner has been made yet, so
	 * later calls do nothing, even with a different ADBannerID. The view joins the layout only
	 * once the listener sees an ad load.
	 */
	public void initGGADBanner(final String ADBannerID){
	    final hd activity = this;
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            if (mADLayout != null && mGGADBanner == null)
	            {
	                // Reset so that the first onAdLoaded for this new view adds it to the layout.
	                GGADViewAdded = false;
	                mGGADBanner = new AdView(activity);
	                mGGADBanner.setAdUnitId(ADBannerID);
	                mGGADBanner.setAdSize(AdSize.BANNER);
	                mGGADBanner.setAdListener(new NGBannerGGAdListener());
	                mGGADBanner.loadAd((new AdRequest.Builder()).build());
	            }
	        }
	    });
	}

	/**
	 * Sizes the ad container to half the screen width, capped at 320dp, and 14.7% of the screen
	 * height, capped at 50dp. For a 1920x1080 screen at density 3, the width is 960 against a
	 * 960px cap and stays 960; the height is (int)(1080*0.147)=158, which is capped to 150.
	 */
	private void autoAdaptADBanner(){

		int reqWidth = mScreenWidth / 2;
		int limitWidth = dip2px(320);
		if (reqWidth > limitWidth) reqWidth = limitWidth;

		int reqHeight = (int)(mScreenHeight * 0.147);
		int limitHeight = dip2px(50);
		if (reqHeight > limitHeight) reqHeight = limitHeight;

		if (mADLayout != null)
		{
			// Both rules come from mBannerHorizontalRule and mBannerVerticalRule, so the position has
			// to be chosen before this runs.
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(reqWidth, reqHeight);
			adParams.addRule(mBannerHorizontalRule);
			adParams.addRule(mBannerVerticalRule);
			mADLayout.setLayoutParams(adParams);
		}
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating. 50dp
	 * at density 2.625 gives 131.25, plus 0.5 is 131.75, which becomes 131.
	 */
	private int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Maps bannerPos to a rule pair: 0 centers on both axes; 1, 2 and 3 put the container at the
	 * top, centered, left or right; 4, 5 and 6 do the same at the bottom. Any other value falls
	 * back to left and bottom. Nothing happens when there is no mADLayout, and the container only
	 * becomes visible after it has been resized.
	 */
	public void showADBanner(final int bannerPos){
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            if (mADLayout != null)
	            {
	                switch (bannerPos)
	                {
						case 0:
							mBannerHorizontalRule = RelativeLayout.CENTER_HORIZONTAL;
							mBannerVerticalRule = RelativeLayout.CENTER_VERTICAL;
							break;
						case 1:
							mBannerHorizontalRule = RelativeLayout.CENTER_HORIZONTAL;
							mBannerVerticalRule = RelativeLayout.ALIGN_PARENT_TOP;
							break;
						case 2:
							mBannerHorizontalRule = RelativeLayout.ALIGN_PARENT_LEFT;
							mBannerVerticalRule = RelativeLayout.ALIGN_PARENT_TOP;
							break;
						case 3:
							mBannerHorizontalRule = RelativeLayout.ALIGN_PARENT_RIGHT;
							mBannerVerticalRule = RelativeLayout.ALIGN_PARENT_TOP;
							break;
						case 4:
							mBannerHorizontalRule = RelativeLayout.CENTER_HORIZONTAL;
							mBannerVerticalRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
							break;
						case 5:
							mBannerHorizontalRule = RelativeLayout.ALIGN_PARENT_LEFT;
							mBannerVerticalRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
							break;
						case 6:
							mBannerHorizontalRule = RelativeLayout.ALIGN_PARENT_RIGHT;
							mBannerVerticalRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
							break;
						default:
							mBannerHorizontalRule = RelativeLayout.ALIGN_PARENT_LEFT;
							mBannerVerticalRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
							break;
	                }

	                autoAdaptADBanner();

	                mADLayout.setVisibility(View.VISIBLE);
	            }
	        }
	    });
	}
	
	/**
	 * Hides the container with GONE but keeps the banner and its load state; showADBanner makes it
	 * visible again.
	 */
	public void hideADBanner(){
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            if (mADLayout != null)
	            {
	                mADLayout.setVisibility(View.GONE);
	            }
	        }
	    });
	}
	
	/**
	 * Creates the interstitial once and takes ADInterstitialID only on the first call. After that,
	 * it requests an ad whenever the current one reports not loaded, so calling it again is how a
	 * new load gets requested.
	 */
	public void initGGADInterstitial(final String ADInterstitialID){
	    final hd activity = this;
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            if (mGGADInterstitial == null)
	            {
	                mGGADInterstitial = new InterstitialAd(activity);
	                mGGADInterstitial.setAdUnitId(ADInterstitialID);
	            }
	            if (!mGGADInterstitial.isLoaded())
	            {
	                AdRequest adRequest = (new AdRequest.Builder()).build();
	                mGGADInterstitial.loadAd(adRequest);
	            }
	        }
	    });
	}
	
	public void showADInterstitial(){
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            // With the interval at 1, the count goes from 0 to 1, 1 % 1 is 0, so it resets to
	            // 0 and the show check runs on every call. If the ad is not loaded, nothing is
	            // shown, but the count still resets.
	            ++mADInterstitialCount;
	            if ((mADInterstitialCount % ADINTERSTITIAL_INTERVAL) == 0)
	            {
	                mADInterstitialCount = 0;
	                if (mGGADInterstitial != null && mGGADInterstitial.isLoaded())
	                {
	                    mGGADInterstitial.show();
	                }
	            }
	        }
	    });
	}
	
	/**
	 * Spends spdPoints of the Tapjoy currency. Both outcomes are ignored, so native code learns
	 * the new balance only from a later tjupt.
	 */
	public void tjspd(int spdPoints){
	    Tapjoy.spendCurrency(spdPoints, new TJSpendCurrencyListener(){
	        @Override
	        public void onSpendCurrencyResponse(String currencyName, int currentAmount) {
	        }
	        @Override
	        public void onSpendCurrencyResponseFailure(String errMsg){
	        }
	    });
	}
	
	/**
	 * Fetches the balance and queues native tjNotify with it on the GL thread; a failed fetch
	 * sends nothing to native code.
	 */
	public void tjupt(){
	    Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener(){
	        @Override
	        public void onGetCurrencyBalanceResponse(String currencyName, final int balance) {
	        	glSurfaceView.queueEvent(new Runnable(){
			        @Override
			        public void run() {
                        tjNotify(balance);
			        }
			    });
	        }
	        @Override
	        public void onGetCurrencyBalanceResponseFailure(String errMsg)
	        {
	        }
	    });
	}

    /**
     * Each call creates a new placement under the literal name, replaces offerwallPlacement and
     * requests content. The placement is shown as soon as its content is ready.
     */
    public void tjOfferWall()
	{
		Tapjoy.setActivity(this);
		offerwallPlacement = Tapjoy.getPlacement("Rubies Offerwall", new TJPlacementListener()
		{
			@Override
			public void onRequestSuccess(TJPlacement placement)
			{
			}

			@Override
			public void onRequestFailure(TJPlacement placement, TJError error)
			{
			}

			@Override
			public void onContentReady(TJPlacement placement)
			{
				placement.showContent();
			}

			@Override
			public void onContentShow(TJPlacement placement)
			{
			}

			@Override
			public void onContentDismiss(TJPlacement placement)
			{
				// Queued before tjupt starts its request, so tjWait runs on the GL thread ahead of
				// the tjNotify that this refresh queues later.
				glSurfaceView.queueEvent(new Runnable(){
					@Override
					public void run() {
						tjWait();
					}
				});
				tjupt();
			}

			@Override
			public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId)
			{
			}

			@Override
			public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId,
					int quantity)
			{
			}

			@Override
			public void onClick(TJPlacement placement)
			{
			}
		});

		// All video callbacks are empty, so video events on the offerwall have no effect here.
		offerwallPlacement.setVideoListener(new TJPlacementVideoListener() {
			@Override
			public void onVideoStart(TJPlacement placement) {

			}

			@Override
			public void onVideoError(TJPlacement placement, String errorMsg) {

			}

			@Override
			public void onVideoComplete(TJPlacement placement) {

			}
		});

		offerwallPlacement.requestContent();
    }

	/**
	 * Reports readiness as the int 1 or 0 rather than a boolean.
	 */
	public int isVungleReady(){
		return (vunglePub.isAdPlayable()) ? 1 : 0;
	}
	
	public int isAppLovinReady(){
		boolean bResult;
		bResult = applovinIncent.isAdReadyToDisplay();
		//非预加载情况则强制预加载一次
		if(!bResult)
			applovinIncent.preload(appLovinAdLoadListener);
		// The value reflects the state before that preload, so callers get 0 until a later call
		// finds the ad ready.
		return (bResult) ? 1 : 0;
	}

	//Vungle
	private final EventListener vungleListener = new EventListener(){
		// Reports the end of each Vungle ad to native code whether or not wasSuccessfulView is
		// true; every other event is ignored.
		@Override
		public void onAdEnd(boolean wasSuccessfulView){
			watchVideoAdFinish();
		}
		@Override
		public void onAdStart(){
			
		}
		@Override
		public void onAdUnavailable(String reason){
			
		}
		@Override
		public void onAdPlayableChanged(boolean isAdPlayable){
			
		}
		@Override
		public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis){
			
		}
	};
	
	public void watchVungle(){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
                vunglePub.playAd();
			}
		});
	}
	
	//AppLovin
	private final AppLovinAdDisplayListener appLovinAdDisplayListener = new AppLovinAdDisplayListener(){
		@Override
		public void adHidden(final AppLovinAd ad){
			// Reports the end to native code, then preloads the next ad so that isAppLovinReady
			// can return 1 again.
			watchVideoAdFinish();
	        applovinIncent.preload(appLovinAdLoadListener);
		}

		@Override
		public void adDisplayed(final AppLovinAd ad){
			
		}
	};

	private final AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener(){
		@Override
		public void adReceived(AppLovinAd ad){
			
		}
		@Override
		public void failedToReceiveAd(int errorCode){
			
		}
	};
	
	public void watchAppLovin(){
		final hd activity = this;
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Passes null for the other two listeners, so only appLovinAdDisplayListener hears
				// about this ad.
				applovinIncent.show(activity, null, null, appLovinAdDisplayListener);
			}
		});
	}
	
	/**
	 * Shared finish path for Vungle and AppLovin; it queues native vadfinish on the GL thread.
	 */
	private void watchVideoAdFinish(){
		glSurfaceView.queueEvent(new Runnable(){
	        @Override
	        public void run() {
	        	vadfinish();
	        }
	    });
	}
	
	/**
	 * Purchases start on the UI thread through buyItemInMainThread, while gpInit calls
	 * initPurchase on the caller's own thread.
	 */
	public void gpRequest(final int reqID, final String itemID, final String reqInfo){
	    runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	            buyItemInMainThread(reqID, itemID, reqInfo);
	        }
	    });
	}
	
	public void gpInit(String publicKey){
		initPurchase(publicKey);
	}
	
	/**
	 * Reached on the GL thread when called from PurchaseOfflineActivity. Checks the raw purchase
	 * JSON and its signature against the key from native getGPK. If the check fails, it returns
	 * without telling native code, though the superclass still confirms the purchase. Otherwise
	 * gpNotify is queued with the SKU, order ID and payload.
	 */
	@Override
	protected void buyItemFinished(final String itemID, final String billID, final String devPayload,
			final String jsonRaw, final String sig){

		if (!util.verifySignature(jsonRaw, sig, getGPK())) {
			return;
		}

		glSurfaceView.queueEvent(new Runnable(){
			@Override
			public void run() {
				gpNotify(itemID, billID, devPayload);
			}
		});
	}
	
	/**
	 * The body is empty, so the logPurchase call after each accepted order does nothing here.
	 */
	@Override
	protected void logPurchase(String itemName, String orderID) {
		
	}

	/**
	 * Implemented in the library loaded by the static block; the calls routed through queueEvent
	 * above run them on the GL thread.
	 */
	private native void envInit();
	private native String getGPK();
	private native String getTJKey();
	private native void tjNotify(int balance);
	private native void tjWait();
	private native void gpNotify(final String itemID, final String billID, final String devPayload);
	private native void tryRecoverSaveFromBackup();
	private native void tryRecoverSaveFromFU(final int doDownload);
	private native void tryDownloadFU();
	private native void playerNameSet(final String szPName);
	private native void hasRated(final int rated);
	private native void switchLanguage(final int toType);
	private native void shareFBGameOK();
	private native void shareFBScoreOK();
	private native void switchFBLoginState(final int signedIn);
	private native void vadfinish();
	private native void setTJConnStatus(int status);

	static {
		// Loads libhd.so when the class is initialized, which happens before onCreate runs
		// envInit.
		System.loadLibrary("hd");
	}

	/**
	 * The inventory and price hooks have empty bodies, and getSkuListForPrice returns null instead
	 * of a list.
	 */
	@Override
	protected void queryInventoryStarted()
	{

	}

	@Override
	protected void queryInventoryFinished(boolean success)
	{

	}

	@Override
	protected void setSkuPrice(String sku, String price)
	{

	}

	@Override
	protected ArrayList<String> getSkuListForPrice()
	{
		return null;
	}
}
