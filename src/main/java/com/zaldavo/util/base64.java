/*
 * Decodes a Base64 string with Android's default flags into its raw bytes.
 */
package com.zaldavo.util;

import android.util.Base64;

public class base64 {
	public static byte[] decode(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}
}
