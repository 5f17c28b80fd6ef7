package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.messages.cloudpage.CloudPageMessage;

/**
 * Stand-in for the Marketing Cloud SDK's InboxAnalyticEventListener: told when an inbox message is read
 * or deleted.
 */
public interface InboxAnalyticEventListener {

	void onMessageRead(CloudPageMessage message);

	void onMessageDeleted(CloudPageMessage message);
}
