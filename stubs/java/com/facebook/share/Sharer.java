/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * the result of a share.
 */
package com.facebook.share;

public interface Sharer {
	class Result {
	}
}
