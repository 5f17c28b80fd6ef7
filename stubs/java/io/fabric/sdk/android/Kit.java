package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (io.fabric.sdk.android:fabric, not served): the base type of the kits
 * handed to {@link Fabric#with}.
 */
public abstract class Kit {
}
