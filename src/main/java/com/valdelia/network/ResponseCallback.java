/*
 * Callback contract: a string response paired with the caller's request code on success, or an
 * IOException on failure.
 */
package com.valdelia.network;

import java.io.IOException;

public interface ResponseCallback {
    void onResult(int requestCode, String response);

    void onError(IOException error);
}
