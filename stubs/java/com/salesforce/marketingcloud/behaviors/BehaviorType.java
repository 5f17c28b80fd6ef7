package com.salesforce.marketingcloud.behaviors;

/**
 * Stand-in for the Marketing Cloud SDK's BehaviorType: here only the behaviours the cloud-page component
 * listens for.
 */
public enum BehaviorType {
	BEHAVIOR_APP_FOREGROUNDED,
	BEHAVIOR_APP_BACKGROUNDED,
	BEHAVIOR_SDK_PUSH_RECEIVED,
	BEHAVIOR_SDK_NOTIFICATION_OPENED
}
