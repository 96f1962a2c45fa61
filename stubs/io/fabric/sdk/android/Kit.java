// Stand-in for Fabric's io.fabric.sdk.android.Kit: the base class of the kits Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
