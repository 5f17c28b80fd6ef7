package com.salesforce.marketingcloud.util;

/**
 * Stand-in for the Marketing Cloud SDK's Checks (argument checks).
 */
public final class Checks {

	private Checks() {
	}

	/** Returns {@code value}, or throws IllegalArgumentException with {@code message} when it is null. */
	public static <T> T notNull(T value, String message) {
		if (value == null) {
			throw new IllegalArgumentException(message);
		}
		return value;
	}
}
