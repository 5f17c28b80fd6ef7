package com.salesforce.marketingcloud.behaviors;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Stand-in for the Marketing Cloud SDK's BehaviorListener: hears the behaviours it registered for.
 */
public interface BehaviorListener {
	void onBehavior(BehaviorType behavior, @NonNull Bundle extras);
}
