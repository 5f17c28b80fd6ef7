package com.salesforce.marketingcloud.notifications;

import java.io.Serializable;

/**
 * Stand-in for the Marketing Cloud SDK's NotificationMessage: the message a shown notification carries
 * (here only its message id); it travels in the extras of a notification-opened behaviour.
 */
public class NotificationMessage implements Serializable {

	private final String id;

	public NotificationMessage(String id) {
		this.id = id;
	}

	public String id() {
		return id;
	}
}
