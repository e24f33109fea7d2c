/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * what a share dialog shares.
 */
package com.facebook.share.model;

public abstract class ShareContent {
}
