/* Stand-in for Firebase instance-ID token storage. */
package com.google.firebase.iid;

public class TokenStore {

    /** A stored token. */
    public static class Token {
        public String value;
        private final String version;

        Token(String token, String version) {
            value = token;
            this.version = version;
        }

        /** Whether the token must be refreshed for this version. */
        public boolean needsRefresh(String currentVersion) {
            return !currentVersion.equals(version);
        }
    }
}
