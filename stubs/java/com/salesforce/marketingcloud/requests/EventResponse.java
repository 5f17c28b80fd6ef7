package com.salesforce.marketingcloud.requests;

/**
 * Stand-in for the Marketing Cloud SDK's EventResponse: the HTTP reply to a request.
 */
public class EventResponse {

	private final int code;
	private final String message;
	private final String body;

	public EventResponse(int code, String message, String body) {
		this.code = code;
		this.message = message;
		this.body = body;
	}

	/** A 2xx status. */
	public boolean isSuccessful() {
		return code >= 200 && code < 300;
	}

	public int code() {
		return code;
	}

	public String message() {
		return message;
	}

	public String body() {
		return body;
	}
}
