package com.salesforce.marketingcloud.messages.cloudpage;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Stand-in for the Marketing Cloud SDK's CloudPageMessage: an inbox message (its id, the cloud page's url
 * and a subject) and the read / deleted states the worker keeps for it.
 */
public class CloudPageMessage {

	private final String id;
	private final String url;
	private final String subject;

	boolean read;
	boolean deleted;
	/** read or deleted changed since the states were last sent */
	boolean statusChanged;

	CloudPageMessage(String id, String url, String subject) {
		if (id == null || url == null) {
			throw new IllegalArgumentException("A cloud page message needs an id and a url.");
		}
		this.id = id;
		this.url = url;
		this.subject = subject;
	}

	/** The message of a cloud-page push: its id in "_m", the page in "url", the subject in "subject". */
	public static CloudPageMessage fromPushBundle(Bundle extras) {
		return new CloudPageMessage(extras.getString("_m"), extras.getString("url"), extras.getString("subject"));
	}

	/** A message of a fetch reply: {"id", "url", "subject"}. */
	static CloudPageMessage fromJson(JSONObject json) {
		return new CloudPageMessage(json.optString("id", null), json.optString("url", null), json.optString("subject", null));
	}

	public String id() {
		return id;
	}

	public String url() {
		return url;
	}

	public String subject() {
		return subject;
	}
}
