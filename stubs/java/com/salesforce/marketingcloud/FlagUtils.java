package com.salesforce.marketingcloud;

/**
 * Stand-in for the Marketing Cloud SDK's FlagUtils (bit tests on the SDK's state flags).
 */
public final class FlagUtils {

	private FlagUtils() {
	}

	/** Whether every bit of {@code flag} is set in {@code value}. */
	public static boolean hasFlag(int value, int flag) {
		return (value & flag) == flag;
	}
}
