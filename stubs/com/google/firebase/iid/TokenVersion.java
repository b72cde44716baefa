/* Stand-in for Firebase instance-ID internals: the version tokens are issued under. */
package com.google.firebase.iid;

public class TokenVersion {
    /** The version tokens are issued under; a token from another version must be refreshed. */
    public static String current = "1";
}
