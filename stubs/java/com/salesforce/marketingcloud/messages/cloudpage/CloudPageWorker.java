package com.salesforce.marketingcloud.messages.cloudpage;

import com.salesforce.marketingcloud.Logger;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.alarms.AlarmScheduler;
import com.salesforce.marketingcloud.alarms.Alarms.AlarmType;
import com.salesforce.marketingcloud.analytics.InboxAnalyticEventListener;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.requests.EventResponse;
import com.salesforce.marketingcloud.requests.MessageEvent;
import com.salesforce.marketingcloud.requests.RequestManager;
import com.salesforce.marketingcloud.requests.RequestType;
import com.salesforce.marketingcloud.storage.Storage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Marketing Cloud SDK's CloudPageWorker, the cloud-page component's delegate: keeps the
 * messages (in the storage's cloud_page_messages table) with their read / deleted states, fetches messages
 * and sends changed states through the request manager when their alarms go off.
 */
class CloudPageWorker {

	private static final String TAG = Logger.tag(CloudPageWorker.class);
	private final Storage storage;
	private final String deviceId;
	private final AlarmScheduler alarmScheduler;
	private final RequestManager requestManager;
	private final InboxAnalyticEventListener inboxAnalyticEventListener;
	private final Set<CloudPageMessageManager.CloudPageResponseListener> listeners = new LinkedHashSet<>();

	// config is not needed here: the component creates a worker only when CloudPages are enabled
	CloudPageWorker(MarketingCloudConfig config, Storage storage, String deviceId, AlarmScheduler alarmScheduler,
			RequestManager requestManager, InboxAnalyticEventListener inboxAnalyticEventListener) {
		this.storage = storage;
		this.deviceId = deviceId;
		this.alarmScheduler = alarmScheduler;
		this.requestManager = requestManager;
		this.inboxAnalyticEventListener = inboxAnalyticEventListener;
		// the inbox is fetched once the component starts
		alarmScheduler.schedule(AlarmType.FETCH_CLOUDPAGE_MESSAGES);
	}

	/** Drops the stored messages and the pending alarms. */
	static void cleanUp(Storage storage, AlarmScheduler alarmScheduler) {
		storage.cloudPageMessages().clear();
		alarmScheduler.reset(AlarmType.FETCH_CLOUDPAGE_MESSAGES, AlarmType.UPDATE_INBOX_MESSAGE_STATUS);
	}

	JSONObject getComponentState() {
		JSONObject state = new JSONObject();
		try {
			state.put("cloud_pages_enabled", true);
			state.put("messages", getMessageCount());
			state.put("unread", getUnreadMessageCount());
		} catch (JSONException e) {
			Logger.error(TAG, e, "Failed to create component state");
		}
		return state;
	}

	void fetchMessages() {
		try {
			requestManager.recordRequest(new MessageEvent(RequestType.CLOUD_PAGE_MESSAGE,
					new JSONObject().put("deviceId", deviceId).toString()));
		} catch (JSONException e) {
			Logger.error(TAG, e, "Failed to create the cloud page fetch request");
		}
	}

	/** Sends the read / deleted states changed since the last successful update. */
	void updateMessageStatus() {
		JSONArray statuses = new JSONArray();
		try {
			for (CloudPageMessage message : messages()) {
				if (message.statusChanged) {
					statuses.put(new JSONObject().put("id", message.id()).put("read", message.read).put("deleted", message.deleted));
				}
			}
		} catch (JSONException e) {
			Logger.error(TAG, e, "Failed to create the inbox status request");
			return;
		}
		if (statuses.length() > 0) {
			requestManager.recordRequest(new MessageEvent(RequestType.INBOX_STATUS, statuses.toString()));
		}
	}

	/** Back in the foreground, the inbox is fetched again. */
	void onAppForegrounded() {
		alarmScheduler.schedule(AlarmType.FETCH_CLOUDPAGE_MESSAGES);
	}

	/** Leaving the foreground, changed states are sent. */
	void onAppBackgrounded() {
		for (CloudPageMessage message : messages()) {
			if (message.statusChanged) {
				alarmScheduler.schedule(AlarmType.UPDATE_INBOX_MESSAGE_STATUS);
				return;
			}
		}
	}

	/** Adds a message pushed to the device; one already kept stays as it is. */
	void seedMessage(CloudPageMessage message) {
		if (!table().containsKey(message.id())) {
			table().put(message.id(), message);
		}
	}

	/** Opening the notification of a cloud-page message reads it. */
	void onNotificationOpened(NotificationMessage message) {
		CloudPageMessage stored = table().get(message.id());
		if (stored != null) {
			setMessageRead(stored);
		}
	}

	/** A fetch reply {"messages": [...]}: new messages are added and the listeners hear of all it brought. */
	void onFetchSuccess(EventResponse response) {
		List<CloudPageMessage> fetched = new ArrayList<>();
		try {
			JSONArray messages = new JSONObject(response.body()).getJSONArray("messages");
			for (int i = 0; i < messages.length(); i++) {
				CloudPageMessage message = CloudPageMessage.fromJson(messages.getJSONObject(i));
				seedMessage(message);
				fetched.add(table().get(message.id()));
			}
		} catch (JSONException | IllegalArgumentException e) {
			Logger.error(TAG, e, "Failed to read the cloud page messages fetched.");
			return;
		}
		for (CloudPageMessageManager.CloudPageResponseListener listener : new ArrayList<>(listeners)) {
			listener.onCloudPageMessagesFetched(fetched);
		}
	}

	/** A failed fetch is tried again at the next fetch alarm. */
	void onFetchFailure(int code, String message) {
		Logger.error(TAG, null, "Failed to fetch cloud page messages: %d %s", code, message);
		alarmScheduler.schedule(AlarmType.FETCH_CLOUDPAGE_MESSAGES);
	}

	/** The states the event sent are now known to the server, unless they changed again meanwhile. */
	void onStatusUpdateSuccess(MessageEvent event) {
		try {
			JSONArray statuses = new JSONArray(event.body());
			for (int i = 0; i < statuses.length(); i++) {
				JSONObject status = statuses.getJSONObject(i);
				CloudPageMessage stored = table().get(status.getString("id"));
				if (stored != null && stored.read == status.getBoolean("read") && stored.deleted == status.getBoolean("deleted")) {
					stored.statusChanged = false;
				}
			}
		} catch (JSONException e) {
			Logger.error(TAG, e, "Failed to read the inbox status sent.");
		}
	}

	/** Failed status updates are sent again at the next update alarm. */
	void onStatusUpdateFailure(int code, String message) {
		Logger.error(TAG, null, "Failed to update inbox message status: %d %s", code, message);
		alarmScheduler.schedule(AlarmType.UPDATE_INBOX_MESSAGE_STATUS);
	}

	void setMessageRead(CloudPageMessage message) {
		CloudPageMessage stored = table().get(message.id());
		if (stored != null && !stored.read) {
			stored.read = true;
			stored.statusChanged = true;
			inboxAnalyticEventListener.onMessageRead(stored);
		}
	}

	void markAllMessagesRead() {
		for (CloudPageMessage message : getUnreadMessages()) {
			setMessageRead(message);
		}
	}

	void deleteMessage(CloudPageMessage message) {
		CloudPageMessage stored = table().get(message.id());
		if (stored != null && !stored.deleted) {
			stored.deleted = true;
			stored.statusChanged = true;
			inboxAnalyticEventListener.onMessageDeleted(stored);
		}
	}

	List<CloudPageMessage> getCloudPageMessages() {
		return messages();
	}

	List<CloudPageMessage> getMessages() {
		List<CloudPageMessage> result = new ArrayList<>();
		for (CloudPageMessage message : messages()) {
			if (!message.deleted) {
				result.add(message);
			}
		}
		return result;
	}

	int getMessageCount() {
		return getMessages().size();
	}

	List<CloudPageMessage> getReadMessages() {
		List<CloudPageMessage> result = new ArrayList<>();
		for (CloudPageMessage message : getMessages()) {
			if (message.read) {
				result.add(message);
			}
		}
		return result;
	}

	int getReadMessageCount() {
		return getReadMessages().size();
	}

	List<CloudPageMessage> getUnreadMessages() {
		List<CloudPageMessage> result = new ArrayList<>();
		for (CloudPageMessage message : getMessages()) {
			if (!message.read) {
				result.add(message);
			}
		}
		return result;
	}

	int getUnreadMessageCount() {
		return getUnreadMessages().size();
	}

	List<CloudPageMessage> getDeletedMessages() {
		List<CloudPageMessage> result = new ArrayList<>();
		for (CloudPageMessage message : messages()) {
			if (message.deleted) {
				result.add(message);
			}
		}
		return result;
	}

	int getDeletedMessageCount() {
		return getDeletedMessages().size();
	}

	void registerCloudPageResponseListener(CloudPageMessageManager.CloudPageResponseListener listener) {
		listeners.add(listener);
	}

	void unregisterCloudPageResponseListener(CloudPageMessageManager.CloudPageResponseListener listener) {
		listeners.remove(listener);
	}

	private Map<String, CloudPageMessage> table() {
		return storage.cloudPageMessages();
	}

	private List<CloudPageMessage> messages() {
		return new ArrayList<>(table().values());
	}
}
