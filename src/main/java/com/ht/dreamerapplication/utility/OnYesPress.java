/*
 * Single-method callback that reports a boolean answer from a yes press.
 */
package com.ht.dreamerapplication.utility;

public interface OnYesPress {
	public void onYesPress(boolean yesButtonPressed);
}
