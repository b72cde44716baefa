/* Stand-in for Firebase instance-ID token storage (obfuscated name com.google.firebase.iid.h). */
package com.google.firebase.iid;

public class h {

    /** A stored token. */
    public static class a_2 {
        public String a;
        private final String version;

        a_2(String token, String version) {
            a = token;
            this.version = version;
        }

        /** Whether the token must be refreshed for this version. */
        public boolean b(String currentVersion) {
            return !currentVersion.equals(version);
        }
    }
}
