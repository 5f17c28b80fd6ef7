package com.salesforce.marketingcloud.behaviors;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Marketing Cloud SDK's BehaviorManager: keeps which listener registered for which
 * behaviours and hands each behaviour the SDK reports ({@link #dispatch}) to those listeners.
 */
public class BehaviorManager {

	private final Map<BehaviorListener, EnumSet<BehaviorType>> listeners = new LinkedHashMap<>();

	public void registerForBehaviors(BehaviorListener listener, EnumSet<BehaviorType> behaviors) {
		listeners.put(listener, EnumSet.copyOf(behaviors));
	}

	public void unregisterForAllBehaviors(BehaviorListener listener) {
		listeners.remove(listener);
	}

	/** The SDK reports a behaviour: every listener registered for it hears it with the extras. */
	public void dispatch(BehaviorType behavior, Bundle extras) {
		List<BehaviorListener> targets = new ArrayList<>();
		for (Map.Entry<BehaviorListener, EnumSet<BehaviorType>> entry : listeners.entrySet()) {
			if (entry.getValue().contains(behavior)) {
				targets.add(entry.getKey());
			}
		}
		for (BehaviorListener listener : targets) {
			listener.onBehavior(behavior, extras);
		}
	}
}
