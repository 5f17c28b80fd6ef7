package com.salesforce.marketingcloud.requests;

/**
 * Stand-in for the Marketing Cloud SDK's MessageEvent: a request of one type with the body it sends.
 */
public class MessageEvent {

	private final RequestType requestType;
	private final String body;

	public MessageEvent(RequestType requestType, String body) {
		this.requestType = requestType;
		this.body = body;
	}

	public RequestType getRequestType() {
		return requestType;
	}

	public String body() {
		return body;
	}
}
