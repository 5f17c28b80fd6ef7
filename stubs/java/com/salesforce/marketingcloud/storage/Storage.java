package com.salesforce.marketingcloud.storage;

import com.salesforce.marketingcloud.messages.cloudpage.CloudPageMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Marketing Cloud SDK's Storage (its database): here only the cloud_page_messages
 * table, kept in memory as one row per message id in the order the rows were added.
 */
public class Storage {

	private final Map<String, CloudPageMessage> cloudPageMessages = new LinkedHashMap<>();

	public Map<String, CloudPageMessage> cloudPageMessages() {
		return cloudPageMessages;
	}
}
