package com.salesforce.marketingcloud;

/**
 * Stand-in for the Marketing Cloud SDK's MarketingCloudConfig: here only whether CloudPages are enabled.
 */
public final class MarketingCloudConfig {

	private final boolean cloudPagesEnabled;

	public MarketingCloudConfig(boolean cloudPagesEnabled) {
		this.cloudPagesEnabled = cloudPagesEnabled;
	}

	public boolean cloudPagesEnabled() {
		return cloudPagesEnabled;
	}
}
