package com.google.android.gms.common.api;

/**
 * Stand-in for the Places SDK's error status: the message of a failed place pick.
 */
public class Status {

	private final String message;

	public Status(String message) {
		this.message = message;
	}

	public String getStatusMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "Status: " + message;
	}
}
