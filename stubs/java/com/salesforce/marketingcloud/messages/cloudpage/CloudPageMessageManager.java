package com.salesforce.marketingcloud.messages.cloudpage;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Stand-in for the Marketing Cloud SDK's CloudPageMessageManager: the inbox of cloud-page messages that
 * apps use.
 */
public interface CloudPageMessageManager {

	/** Every message kept, deleted ones included. */
	@NonNull
	List<CloudPageMessage> getCloudPageMessages();

	/** The inbox: the messages not deleted. */
	@NonNull
	List<CloudPageMessage> getMessages();

	int getMessageCount();

	@NonNull
	List<CloudPageMessage> getReadMessages();

	int getReadMessageCount();

	@NonNull
	List<CloudPageMessage> getUnreadMessages();

	int getUnreadMessageCount();

	@NonNull
	List<CloudPageMessage> getDeletedMessages();

	int getDeletedMessageCount();

	void setMessageRead(@NonNull CloudPageMessage message);

	void markAllMessagesRead();

	void deleteMessage(@NonNull CloudPageMessage message);

	void registerCloudPageResponseListener(CloudPageResponseListener listener);

	void unregisterCloudPageResponseListener(CloudPageResponseListener listener);

	/** Hears of the messages each fetch brings. */
	interface CloudPageResponseListener {
		void onCloudPageMessagesFetched(@NonNull List<CloudPageMessage> messages);
	}
}
