// Stand-in for the Fabric SDK (io.fabric.sdk.android), which no registry serves.
// A kit handed to Fabric.with; it does nothing of its own.
package io.fabric.sdk.android;

public abstract class Kit {
}
