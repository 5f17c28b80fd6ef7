/*
 * Exercises CloudPageComponent against in-memory fakes. component() builds and initialises one;
 * pushes and fetch replies reach it either through the shared BehaviorManager, AlarmScheduler and
 * RequestManager or through direct callback calls. The tests then check counts, state JSON and the
 * lines the inbox listener records. The fakes are fields, so JUnit's fresh instance gives each
 * test its own, while components built in one test share them.
 */
package com.salesforce.marketingcloud.messages.cloudpage;

import android.app.Application;
import android.os.Bundle;

import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.alarms.AlarmScheduler;
import com.salesforce.marketingcloud.alarms.Alarms.AlarmType;
import com.salesforce.marketingcloud.analytics.InboxAnalyticEventListener;
import com.salesforce.marketingcloud.behaviors.BehaviorManager;
import com.salesforce.marketingcloud.behaviors.BehaviorType;
import com.salesforce.marketingcloud.requests.EventResponse;
import com.salesforce.marketingcloud.requests.RequestManager;
import com.salesforce.marketingcloud.storage.Storage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // an SDK component: the app's Application plays no part
public class CloudPageComponentTest {

	private final Storage storage = new Storage();
	private final BehaviorManager behaviors = new BehaviorManager();
	private final AlarmScheduler alarms = new AlarmScheduler();
	private final RequestManager requests = new RequestManager();
	/**
	 * Listener calls as "read <id>" or "deleted <id>" in call order, compared whole in the inbox
	 * test.
	 */
	private final List<String> analytics = new ArrayList<>();

	/**
	 * initStatus goes to onInitialized unchanged; these tests use bit 128 as the flag that lets
	 * the component work.
	 */
	private CloudPageComponent component(boolean cloudPagesEnabled, int initStatus) {
		CloudPageComponent component = new CloudPageComponent(new MarketingCloudConfig(cloudPagesEnabled), storage,
				"device-1", behaviors, alarms, requests, new InboxAnalyticEventListener() {
					@Override
					public void onMessageRead(CloudPageMessage message) {
						analytics.add("read " + message.id());
					}

					@Override
					public void onMessageDeleted(CloudPageMessage message) {
						analytics.add("deleted " + message.id());
					}
				});
		component.onInitialized(new InitializationStatus.Builder(), initStatus);
		return component;
	}

	private static Bundle push(String id) {
		Bundle extras = new Bundle();
		extras.putString("_mt", "8");
		extras.putString("_m", id);
		extras.putString("url", "https://pages.example.com/" + id);
		return extras;
	}

	/**
	 * A successful fetch reply whose JSON lists one message with the given id.
	 */
	private static EventResponse fetched(String id) {
		return new EventResponse(200, "OK", "{\"messages\":[{\"id\":\"" + id + "\",\"url\":\"https://pages.example.com/" + id + "\"}]}");
	}

	@Test
	public void initialisedWithTheFlagItRegistersAndWorks_otherwiseCallsAreIgnored() throws Exception {
		// 1 | 128 = 129; an extra bit beside 128 still counts as having the flag.
		CloudPageComponent component = component(true, 1 | 128);
		behaviors.dispatch(BehaviorType.BEHAVIOR_SDK_PUSH_RECEIVED, push("m1"));
		// Pushed m1 plus fetched m2 give the two messages in the state below.
		assertTrue(alarms.trigger(AlarmType.FETCH_CLOUDPAGE_MESSAGES));
		requests.respond(fetched("m2"));
		JSONObject state = component.getComponentState();
		assertTrue(state.getBoolean("cloud_pages_enabled"));
		assertEquals(2, state.getInt("messages"));

		// Built on the same fakes as the first component, yet with cloud pages off its count stays
		// 0.
		CloudPageComponent disabled = component(false, 128);
		assertEquals(0, disabled.getMessageCount());
		assertEquals("{\"cloud_pages_enabled\":false}", disabled.getComponentState().toString());
		// Status 1 lacks bit 128, so the component gives an empty list and an error entry in its
		// state.
		CloudPageComponent flagMissing = component(true, 1);
		assertTrue(flagMissing.getMessages().isEmpty());
		assertTrue(flagMissing.getComponentState().has("error"));
	}

	@Test
	public void inboxKeepsPushedAndFetchedMessagesAndTheirStates() {
		CloudPageComponent component = component(true, 128);
		// Called directly, so this test does not depend on registration with the BehaviorManager.
		component.onBehavior(BehaviorType.BEHAVIOR_SDK_PUSH_RECEIVED, push("m1"));
		List<CloudPageMessage> heard = new ArrayList<>();
		component.registerCloudPageResponseListener(heard::addAll);

		component.onRequestTriggered(AlarmType.FETCH_CLOUDPAGE_MESSAGES);
		// A null body on a 500 must neither throw nor reach the listener.
		requests.respond(new EventResponse(500, "Server Error", null));
		assertTrue(heard.isEmpty());
		// the failed fetch is asked again at the next alarm
		assertTrue(alarms.trigger(AlarmType.FETCH_CLOUDPAGE_MESSAGES));
		requests.respond(fetched("m2"));
		// Only m2: the response listener hears fetched messages, not the pushed m1.
		assertEquals("m2", heard.get(0).id());
		assertEquals(2, component.getUnreadMessageCount());

		CloudPageMessage m1 = component.getMessages().get(0);
		component.setMessageRead(m1);
		assertEquals(Collections.singletonList(m1), component.getReadMessages());
		// m1 is already read, so marking all reads only m2, the single "read m2" line.
		component.markAllMessagesRead();
		assertEquals(2, component.getReadMessageCount());
		component.deleteMessage(m1);
		assertEquals(Collections.singletonList(m1), component.getDeletedMessages());
		assertEquals(1, component.getMessageCount());
		// Deleted m1 is still in getCloudPageMessages (2) but not in getMessageCount (1).
		assertEquals(2, component.getCloudPageMessages().size());
		assertEquals(Arrays.asList("read m1", "read m2", "deleted m1"), analytics);
	}

	@Test
	public void sdkStateWithoutTheFlagDropsTheWorkerAndUnregisters() {
		CloudPageComponent component = component(true, 128);
		component.onBehavior(BehaviorType.BEHAVIOR_SDK_PUSH_RECEIVED, push("m1"));
		component.onSdkStateChanged(128);
		assertEquals(1, component.getMessageCount());

		// State 0 lacks bit 128, so messages go from the component and from storage.
		component.onSdkStateChanged(0);
		assertEquals(0, component.getMessageCount());
		assertTrue(storage.cloudPageMessages().isEmpty());
		alarms.schedule(AlarmType.FETCH_CLOUDPAGE_MESSAGES);
		// trigger gives false even right after schedule, because the component no longer answers
		// the fetch alarm.
		assertFalse(alarms.trigger(AlarmType.FETCH_CLOUDPAGE_MESSAGES));
	}

	@Test
	public void disabledItHearsNothing_enabledAgainItHearsPushesAndAlarms() {
		CloudPageComponent component = component(true, 128);
		component.onEnabledChanged(false);
		behaviors.dispatch(BehaviorType.BEHAVIOR_SDK_PUSH_RECEIVED, push("m1"));
		assertEquals(0, component.getMessageCount());

		component.onEnabledChanged(true);
		behaviors.dispatch(BehaviorType.BEHAVIOR_SDK_PUSH_RECEIVED, push("m2"));
		// 1, not 2: m1 was sent while the component was disabled, and it is not picked up
		// afterwards.
		assertEquals(1, component.getMessageCount());
		assertTrue(alarms.trigger(AlarmType.FETCH_CLOUDPAGE_MESSAGES));
	}
}
