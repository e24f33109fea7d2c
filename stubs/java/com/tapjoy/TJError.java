/*
 * Stand-in for the Tapjoy SDK (the offer service is not rebuilt here):
 * why a placement request failed.
 */
package com.tapjoy;

public class TJError {
}
