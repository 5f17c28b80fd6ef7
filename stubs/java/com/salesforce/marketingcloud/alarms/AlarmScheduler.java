package com.salesforce.marketingcloud.alarms;

import android.support.annotation.NonNull;

import com.salesforce.marketingcloud.alarms.Alarms.AlarmType;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Marketing Cloud SDK's AlarmScheduler: keeps which alarms are scheduled and one listener
 * per alarm type; when a scheduled alarm goes off ({@link #trigger}) its listener is called. No timer
 * runs here: the SDK's side calls trigger.
 */
public class AlarmScheduler {

	private final Map<AlarmType, AlarmListener> listeners = new EnumMap<>(AlarmType.class);
	private final Set<AlarmType> scheduled = EnumSet.noneOf(AlarmType.class);

	public void registerListener(AlarmListener listener, AlarmType... types) {
		for (AlarmType type : types) {
			listeners.put(type, listener);
		}
	}

	public void unregisterListener(AlarmType... types) {
		for (AlarmType type : types) {
			listeners.remove(type);
		}
	}

	public void schedule(AlarmType... types) {
		for (AlarmType type : types) {
			scheduled.add(type);
		}
	}

	public void reset(AlarmType... types) {
		for (AlarmType type : types) {
			scheduled.remove(type);
		}
	}

	/** The alarm goes off: if it was scheduled it is taken off and handed to its listener, if any; returns whether it was. */
	public boolean trigger(AlarmType type) {
		if (!scheduled.remove(type)) {
			return false;
		}
		AlarmListener listener = listeners.get(type);
		if (listener != null) {
			listener.onRequestTriggered(type);
		}
		return listener != null;
	}

	public interface AlarmListener {
		void onRequestTriggered(@NonNull AlarmType type);
	}
}
