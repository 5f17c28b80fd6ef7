package com.salesforce.marketingcloud;

/**
 * Stand-in for the Marketing Cloud SDK's InitializationStatus; components receive its Builder during
 * initialisation (the cloud-page component records nothing in it).
 */
public final class InitializationStatus {

	private InitializationStatus() {
	}

	/** Stand-in for InitializationStatus.Builder: the status being put together while the SDK starts. */
	public static final class Builder {
	}
}
