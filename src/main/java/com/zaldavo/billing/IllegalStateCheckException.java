/*
 * Checked exception that only carries a detail message, passed straight to Exception's
 * constructor.
 */
package com.zaldavo.billing;

public class IllegalStateCheckException extends Exception {

	private static final long serialVersionUID = -7138071221400760118L;

	public IllegalStateCheckException(String detailMessage) {
		super(detailMessage);
	}

}
