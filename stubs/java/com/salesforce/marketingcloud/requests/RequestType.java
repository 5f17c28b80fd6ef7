package com.salesforce.marketingcloud.requests;

/**
 * Stand-in for the Marketing Cloud SDK's RequestType: here only the cloud-page component's requests.
 */
public enum RequestType {
	/** fetch the inbox's cloud-page messages */
	CLOUD_PAGE_MESSAGE,
	/** send the read / deleted states of inbox messages */
	INBOX_STATUS
}
