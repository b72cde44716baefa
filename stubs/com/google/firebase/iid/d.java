/* Stand-in for Firebase instance-ID internals (obfuscated name com.google.firebase.iid.d). */
package com.google.firebase.iid;

public class d {
    /** The version tokens are issued under; a token from another version must be refreshed. */
    public static String g = "1";
}
