/* Stand-in for Fabric's Crashlytics kit (obfuscated name com.b.a.a_2). Crash reporting is not rebuilt: the kit only
   registers with io.a.a.a.c. */
package com.b.a;

public class a_2 {
}
