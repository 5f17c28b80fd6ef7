package com.salesforce.marketingcloud;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * Stand-in for the Marketing Cloud SDK's SdkComponent: a part of the SDK that the SDK initialises and
 * tells of state changes.
 */
public interface SdkComponent {

	@NonNull
	String getName();

	@Nullable
	JSONObject getComponentState();

	void onSdkStateChanged(int previousState);

	void onInitialized(InitializationStatus.Builder builder, int initStatus);

	void onEnabledChanged(boolean enabled);
}
