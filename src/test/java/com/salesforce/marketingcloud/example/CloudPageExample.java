package com.salesforce.marketingcloud.example;

import android.app.Application;
import android.os.Bundle;

import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.alarms.AlarmScheduler;
import com.salesforce.marketingcloud.analytics.InboxAnalyticEventListener;
import com.salesforce.marketingcloud.behaviors.BehaviorManager;
import com.salesforce.marketingcloud.behaviors.BehaviorType;
import com.salesforce.marketingcloud.messages.cloudpage.CloudPageComponent;
import com.salesforce.marketingcloud.messages.cloudpage.CloudPageMessage;
import com.salesforce.marketingcloud.requests.RequestManager;
import com.salesforce.marketingcloud.storage.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Example: does the SDK's part around CloudPageComponent with the stand-in collaborators: creates and
 * initialises the component, delivers a cloud-page push and reads the inbox. It needs Android's Bundle,
 * so it runs under Robolectric as a JUnit entry:
 * {@code mvn -B -q -o -Dtest=CloudPageExample -Dsurefire.failIfNoSpecifiedTests=false test}
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // an SDK component: the app's Application plays no part
public class CloudPageExample {

	@Test
	public void main() {
		BehaviorManager behaviorManager = new BehaviorManager();
		CloudPageComponent component = new CloudPageComponent(new MarketingCloudConfig(true), new Storage(), "example-device",
				behaviorManager, new AlarmScheduler(), new RequestManager(), new InboxAnalyticEventListener() {
					@Override
					public void onMessageRead(CloudPageMessage message) {
					}

					@Override
					public void onMessageDeleted(CloudPageMessage message) {
					}
				});
		// 128: the CloudPage component's flag in the SDK's init status
		component.onInitialized(new InitializationStatus.Builder(), 128);

		Bundle push = new Bundle();
		push.putString("_mt", "8");
		push.putString("_m", "welcome-1");
		push.putString("url", "https://pages.example.com/welcome");
		push.putString("subject", "Welcome aboard");
		behaviorManager.dispatch(BehaviorType.BEHAVIOR_SDK_PUSH_RECEIVED, push);

		System.out.println("inbox: " + component.getMessageCount() + " message(s), " + component.getUnreadMessageCount() + " unread");
		for (CloudPageMessage message : component.getMessages()) {
			System.out.println("  " + message.id() + ": " + message.subject() + " -> " + message.url());
		}
	}
}
