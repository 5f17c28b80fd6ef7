package com.salesforce.marketingcloud.alarms;

/**
 * Stand-in for the Marketing Cloud SDK's Alarms: here only the alarm types of the cloud-page component.
 */
public final class Alarms {

	private Alarms() {
	}

	public enum AlarmType {
		FETCH_CLOUDPAGE_MESSAGES,
		UPDATE_INBOX_MESSAGE_STATUS
	}
}
