/* Stand-in for Fabric's Crashlytics kit. Crash reporting is not rebuilt: the kit only
   registers with io.fabric.sdk.android.Fabric. */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
