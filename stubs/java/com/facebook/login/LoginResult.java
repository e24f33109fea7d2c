/*
 * Stand-in for the Facebook SDK (sign-in and sharing are services, not rebuilt here):
 * a successful login.
 */
package com.facebook.login;

public class LoginResult {
}
