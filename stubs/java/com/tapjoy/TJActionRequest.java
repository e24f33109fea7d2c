/*
 * Stand-in for the Tapjoy SDK (the offer service is not rebuilt here):
 * a purchase or reward request from a placement.
 */
package com.tapjoy;

public interface TJActionRequest {
}
