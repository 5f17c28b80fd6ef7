/*
 * Puts a CloudPage inbox feature behind an SDK flag bit and a config switch, and hands all real
 * work to a CloudPageWorker. onInitialized registers this object for four behaviours, two alarm
 * types and two request types, then builds the worker, but only when the init status has bit 128
 * and the config enables cloud pages. onSdkStateChanged undoes all of it when the previous state
 * lacks that bit. Alarm, behaviour and request callbacks are routed by type to worker methods. The
 * nullable worker field is the shared state: every entry point treats null as "feature off or
 * failed" and does nothing, or returns an empty list or zero.
 */
package com.salesforce.marketingcloud.messages.cloudpage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;

import com.salesforce.marketingcloud.FlagUtils;
import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.Logger;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.SdkComponent;
import com.salesforce.marketingcloud.alarms.AlarmScheduler;
import com.salesforce.marketingcloud.alarms.Alarms.AlarmType;
import com.salesforce.marketingcloud.analytics.InboxAnalyticEventListener;
import com.salesforce.marketingcloud.behaviors.BehaviorListener;
import com.salesforce.marketingcloud.behaviors.BehaviorManager;
import com.salesforce.marketingcloud.behaviors.BehaviorType;
import com.salesforce.marketingcloud.requests.EventResponse;
import com.salesforce.marketingcloud.requests.MessageEvent;
import com.salesforce.marketingcloud.requests.RequestManager;
import com.salesforce.marketingcloud.requests.RequestType;
import com.salesforce.marketingcloud.storage.Storage;
import com.salesforce.marketingcloud.util.Checks;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONObject;

/**
 * Sdk component responsible for receiving CloudPages downloading the contents and making available to apps.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CloudPageComponent implements
		AlarmScheduler.AlarmListener,
		BehaviorListener,
		RequestManager.RequestManagerListener,
		SdkComponent,
		CloudPageMessageManager {

	private static final String TAG = Logger.tag(CloudPageComponent.class);
	/** The app and push behaviours the component listens to while it is enabled. */
	private static final EnumSet<BehaviorType> BEHAVIORS = EnumSet.of(
		BehaviorType.BEHAVIOR_APP_FOREGROUNDED,
		BehaviorType.BEHAVIOR_SDK_PUSH_RECEIVED,
		BehaviorType.BEHAVIOR_APP_BACKGROUNDED,
		BehaviorType.BEHAVIOR_SDK_NOTIFICATION_OPENED
	);
	/**
	 * The public constructor checks these collaborators for null, while the test constructor
	 * leaves them all null, so a test-built instance can only run paths that go through the worker
	 * or through fields checked for null.
	 */
	private final MarketingCloudConfig config;
	private final Storage storage;
	private final String deviceId;
	private final BehaviorManager behaviorManager;
	private final AlarmScheduler alarmScheduler;
	private final RequestManager requestManager;
	private final InboxAnalyticEventListener inboxAnalyticEventListener;

	/* Internal delegate that does all the work. */
	private CloudPageWorker worker;

	//constructor for tests that supplies the worker directly
	@VisibleForTesting(otherwise = VisibleForTesting.NONE)
	CloudPageComponent(CloudPageWorker worker) {
		// Every collaborator stays null here, so onEnabledChanged null-checks alarmScheduler and
		// behaviorManager before using them.
		this.config = null;
		this.storage = null;
		this.deviceId = null;
		this.behaviorManager = null;
		this.alarmScheduler = null;
		this.requestManager = null;
		this.inboxAnalyticEventListener = null;
		this.worker = worker;
	}

	public CloudPageComponent(
			MarketingCloudConfig config,
			Storage storage,
			String deviceId,
			BehaviorManager behaviorManager,
			AlarmScheduler alarmScheduler,
			RequestManager requestManager,
			InboxAnalyticEventListener inboxAnalyticEventListener
	) {
		// Each collaborator goes through Checks.notNull with a message naming it; the worker is
		// not built here but later in onInitialized, once flag and config are known.
		this.config = Checks.notNull(config, "MarketingCloudConfig is null.");
		this.storage = Checks.notNull(storage, "Storage is null.");
		this.deviceId = Checks.notNull(deviceId, "You must provide the Device ID.");
		this.behaviorManager = Checks.notNull(behaviorManager, "BehaviorManager is null.");
		this.alarmScheduler = Checks.notNull(alarmScheduler, "AlarmScheduler is null.");
		this.requestManager = Checks.notNull(requestManager, "RequestManager is null.");
		this.inboxAnalyticEventListener = Checks.notNull(inboxAnalyticEventListener, "InboxAnalyticEventListener is null.");
	}

	@NonNull
	@Override
	public final String getName() {
		// Reports the manager interface name, not the class name, as the component name.
		return "CloudPageMessageManager";
	}

	@Nullable
	@Override
	public JSONObject getComponentState() {
		// The field is copied into a local once, so the null check and the call below use the same
		// worker even if onSdkStateChanged clears the field in between.
		JSONObject state;
		CloudPageWorker worker = this.worker;

		if (worker != null) {
			state = worker.getComponentState();
		} else {
			state = new JSONObject();
			try {
				// With no worker, the state records the config switch, and an error is added only
				// when the switch is on. Example: disabled gives {"cloud_pages_enabled":false};
				// enabled but with no worker gives that key set to true plus the error text.
				state.put("cloud_pages_enabled", config.cloudPagesEnabled());
				if (config.cloudPagesEnabled()) {
					state.put("error", "An error occurred trying to initialize the CloudPageManager Component.");
				}
			} catch (Exception e) {
				Logger.error(TAG, e, "Failed to create component state");
			}
		}

		return state;
	}

	@Override
	public void onSdkStateChanged(int previousState) {
		//128 is the flag bit of the CloudPage component
		if (!FlagUtils.hasFlag(previousState, 128)) {
			// The worker is cleared before teardown so that callbacks arriving meanwhile see null
			// and return. The static cleanUp then gets storage and the alarm scheduler to remove
			// what the feature left behind.
			worker = null;
			CloudPageWorker.cleanUp(storage, alarmScheduler);

			// Removes exactly the behaviour, alarm and request listeners that onInitialized
			// registered, so the two methods must be kept in step.
			behaviorManager.unregisterForAllBehaviors(this);
			alarmScheduler.unregisterListener(AlarmType.FETCH_CLOUDPAGE_MESSAGES, AlarmType.UPDATE_INBOX_MESSAGE_STATUS);
			requestManager.unregisterListener(RequestType.CLOUD_PAGE_MESSAGE);
			requestManager.unregisterListener(RequestType.INBOX_STATUS);
		}
	}

	@Override
	public void onInitialized(InitializationStatus.Builder builder, int initStatus) {
		// Example: an initStatus with bit 128 set, such as 128 | 4, passes this check; one without
		// it leaves nothing registered and the worker null, so every public method takes its
		// fallback path.
		if (FlagUtils.hasFlag(initStatus, 128)) {
			if (config.cloudPagesEnabled()) {
				behaviorManager.registerForBehaviors(this, BEHAVIORS);

				alarmScheduler.registerListener(this, AlarmType.FETCH_CLOUDPAGE_MESSAGES, AlarmType.UPDATE_INBOX_MESSAGE_STATUS);
				requestManager.registerListener(RequestType.CLOUD_PAGE_MESSAGE, this);
				requestManager.registerListener(RequestType.INBOX_STATUS, this);

				// The worker is assigned after the listeners are registered, so a callback that
				// fires in that gap finds a null worker and is ignored.
				worker =
						new CloudPageWorker(config, storage, deviceId, alarmScheduler, requestManager, inboxAnalyticEventListener);
			}
		}
	}

	@Override
	public void onRequestTriggered(@NonNull AlarmType type) {
		// Alarm types other than these two match no case and are ignored, as is every alarm while
		// the worker is null.
		if (worker != null) {
			switch (type) {
				case FETCH_CLOUDPAGE_MESSAGES:
					worker.fetchMessages();
					break;
				case UPDATE_INBOX_MESSAGE_STATUS:
					worker.updateMessageStatus();
					break;
			}
		}
	}

	@Override
	public void onBehavior(BehaviorType behavior, @NonNull Bundle extras) {
		if (worker != null) {
			switch (behavior) {
				case BEHAVIOR_APP_FOREGROUNDED:
					worker.onAppForegrounded();
					break;
				case BEHAVIOR_APP_BACKGROUNDED:
					worker.onAppBackgrounded();
					break;
				case BEHAVIOR_SDK_PUSH_RECEIVED:
					//message type of 8 indicates this message is for cloudpages.
					if (String.valueOf(8).equals(extras.getString("_mt"))) {
						// A malformed push bundle is logged together with its "_m" extra and
						// swallowed, so the parse or seed failure does not reach the code that
						// delivers the behaviour.
						try {
							CloudPageMessage message = CloudPageMessage.fromPushBundle(extras);
							worker.seedMessage(message);
						} catch (Exception e) {
							Logger.error(TAG, e, "Failed to seed cloud_page_messages table with message: %s.",
									extras.getString("_m"));
						}
					}
					break;

				case BEHAVIOR_SDK_NOTIFICATION_OPENED:
					// When the extra is absent the lookup yields null and the open is skipped.
					NotificationMessage message = (NotificationMessage) extras.get("com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE");
					if (message != null) {
						worker.onNotificationOpened(message);
					}
					break;
			}
		}
	}

	@Override
	public void onEventResponse(MessageEvent event, EventResponse response) {
		if (worker != null) {
			// Only the two registered request types are handled. A fetch failure passes the HTTP
			// code and message. A successful status update passes the original event rather than
			// the response, so the worker works from what it sent.
			if (RequestType.CLOUD_PAGE_MESSAGE == event.getRequestType()) {
				if (response.isSuccessful()) {
					worker.onFetchSuccess(response);
				} else {
					worker.onFetchFailure(response.code(), response.message());
				}
			} else if (RequestType.INBOX_STATUS == event.getRequestType()) {
				if (response.isSuccessful()) {
					worker.onStatusUpdateSuccess(event);
				} else {
					worker.onStatusUpdateFailure(response.code(), response.message());
				}
			}
		}
	}

	@Override
	public void onEnabledChanged(boolean enabled) {
		//listeners are dropped when disabled, and registered again for a live worker when enabled
		if (alarmScheduler != null) {
			if (!enabled) {
				alarmScheduler.unregisterListener(AlarmType.FETCH_CLOUDPAGE_MESSAGES, AlarmType.UPDATE_INBOX_MESSAGE_STATUS);
			} else if (worker != null) {
				alarmScheduler.registerListener(this, AlarmType.FETCH_CLOUDPAGE_MESSAGES, AlarmType.UPDATE_INBOX_MESSAGE_STATUS);
			}
		}
		if (behaviorManager != null) {
			if (!enabled) {
				behaviorManager.unregisterForAllBehaviors(this);
			} else if (worker != null) {
				behaviorManager.registerForBehaviors(this, BEHAVIORS);
			}
		}
	}

	@Override
	public void deleteMessage(@NonNull CloudPageMessage message) {
		// Each public inbox method reads the field once into a local, for the same reason as in
		// getComponentState, and logs at debug level instead of failing when no worker exists.
		CloudPageWorker worker = this.worker;
		if (worker != null) {
			worker.deleteMessage(message);
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to deleteMessage() was ignored.");
		}
	}

	@NonNull
	@Override
	public List<CloudPageMessage> getCloudPageMessages() {
		// Defaults to the shared immutable empty list, so callers must not add to a result
		// returned while cloud pages are off.
		List<CloudPageMessage> messages = Collections.emptyList();
		CloudPageWorker worker = this.worker;
		if (worker != null) {
			messages = worker.getCloudPageMessages();
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to getCloudPageMessages() was ignored.");
		}
		return messages;
	}

	@Override
	public int getDeletedMessageCount() {
		CloudPageWorker worker = this.worker;
		// Counts default to zero when there is no worker, so a caller cannot tell "disabled" from
		// "no messages".
		int count = 0;
		if (worker != null) {
			count = worker.getDeletedMessageCount();
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to getDeletedMessageCount() was ignored.");
		}
		return count;
	}

	@NonNull
	@Override
	public List<CloudPageMessage> getDeletedMessages() {
		List<CloudPageMessage> messages = Collections.emptyList();
		CloudPageWorker worker = this.worker;
		if (worker != null) {
			messages = worker.getDeletedMessages();
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to getDeletedMessages() was ignored.");
		}
		return messages;
	}

	@Override
	public int getMessageCount() {
		CloudPageWorker worker = this.worker;
		int count = 0;
		if (worker != null) {
			count = worker.getMessageCount();
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to getMessageCount() was ignored.");
		}
		return count;
	}

	@NonNull
	@Override
	public List<CloudPageMessage> getMessages() {
		List<CloudPageMessage> messages = Collections.emptyList();
		CloudPageWorker worker = this.worker;
		if (worker != null) {
			messages = worker.getMessages();
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to getMessages() was ignored.");
		}
		return messages;
	}

	@Override
	public int getReadMessageCount() {
		CloudPageWorker worker = this.worker;
		int count = 0;
		if (worker != null) {
			count = worker.getReadMessageCount();
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to getReadMessageCount() was ignored.");
		}
		return count;
	}

	@NonNull
	@Override
	public List<CloudPageMessage> getReadMessages() {
		List<CloudPageMessage> messages = Collections.emptyList();
		CloudPageWorker worker = this.worker;
		if (worker != null) {
			messages = worker.getReadMessages();
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to getReadMessages() was ignored.");
		}
		return messages;
	}

	@Override
	public int getUnreadMessageCount() {
		CloudPageWorker worker = this.worker;
		int count = 0;
		if (worker != null) {
			count = worker.getUnreadMessageCount();
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to getUnreadMessageCount() was ignored.");
		}
		return count;
	}

	@NonNull
	@Override
	public List<CloudPageMessage> getUnreadMessages() {
		List<CloudPageMessage> messages = Collections.emptyList();
		CloudPageWorker worker = this.worker;
		if (worker != null) {
			messages = worker.getUnreadMessages();
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to getUnreadMessages() was ignored.");
		}
		return messages;
	}

	@Override
	public void markAllMessagesRead() {
		// Marking read is delegated as a whole; when the worker is null nothing is stored and the
		// call is lost, not queued.
		CloudPageWorker worker = this.worker;
		if (worker != null) {
			worker.markAllMessagesRead();
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to markAllMessagesRead() was ignored.");
		}
	}

	@Override
	public void registerCloudPageResponseListener(CloudPageMessageManager.CloudPageResponseListener listener) {
		// A listener registered while the worker is null is dropped and not kept for later, so
		// callers must register after initialization has created the worker.
		CloudPageWorker worker = this.worker;
		if (worker != null) {
			worker.registerCloudPageResponseListener(listener);
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to registerForCloudPageUpdates() was ignored.");
		}
	}

	@Override
	public void setMessageRead(@NonNull CloudPageMessage message) {
		// As with deletion, the read state of the given message changes only through the worker;
		// with no worker the message is left untouched.
		CloudPageWorker worker = this.worker;
		if (worker != null) {
			worker.setMessageRead(message);
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to setMessageRead() was ignored.");
		}
	}

	@Override
	public void unregisterCloudPageResponseListener(CloudPageMessageManager.CloudPageResponseListener listener) {
		CloudPageWorker worker = this.worker;
		if (worker != null) {
			worker.unregisterCloudPageResponseListener(listener);
		} else {
			Logger.debug(TAG, "CloudPages are disabled and/or not working properly.  Call to unregisterForCloudPageUpdates() was ignored.");
		}
	}
}
