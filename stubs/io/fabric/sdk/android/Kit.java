/* Stand-in for Fabric's Kit: the base of the kits (Crashlytics, Answers) registered with Fabric.with. */
package io.fabric.sdk.android;

public abstract class Kit {
}
