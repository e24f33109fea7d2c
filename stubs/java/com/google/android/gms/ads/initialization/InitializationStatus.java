/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here):
 * the state handed to an init listener.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
