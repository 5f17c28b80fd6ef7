package com.salesforce.marketingcloud.requests;

import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.Map;
import java.util.Queue;

/**
 * Stand-in for the Marketing Cloud SDK's RequestManager: queues the requests components record and hands
 * the reply to each ({@link #respond}) to the listener registered for its request type. No network is
 * used here: the SDK's side supplies the replies.
 */
public class RequestManager {

	private final Map<RequestType, RequestManagerListener> listeners = new EnumMap<>(RequestType.class);
	private final Queue<MessageEvent> requests = new ArrayDeque<>();

	public void registerListener(RequestType type, RequestManagerListener listener) {
		listeners.put(type, listener);
	}

	public void unregisterListener(RequestType type) {
		listeners.remove(type);
	}

	public void recordRequest(MessageEvent event) {
		requests.add(event);
	}

	/**
	 * The reply to the oldest recorded request arrives: it goes with that request to the listener of the
	 * request's type, if one is registered. Returns the request, or null when none was waiting.
	 */
	public MessageEvent respond(EventResponse response) {
		MessageEvent event = requests.poll();
		if (event != null) {
			RequestManagerListener listener = listeners.get(event.getRequestType());
			if (listener != null) {
				listener.onEventResponse(event, response);
			}
		}
		return event;
	}

	public interface RequestManagerListener {
		void onEventResponse(MessageEvent event, EventResponse response);
	}
}
