/* Stand-in for the ads SDK's AdListener under its real name; the same type as the obfuscated a_2. */
package com.google.android.gms.ads;

public class AdListener extends a_2 {
}
