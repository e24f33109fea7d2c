/*
 * Stand-in for the AppLovin SDK (the ad service is not rebuilt here):
 * one loaded ad.
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
