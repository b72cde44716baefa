/* Stand-in for the ads SDK's AdRequest: what a load asks for. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    /** The test-device id of an emulator. */
    public static String DEVICE_ID_EMULATOR = "EMULATOR";

    /** Request agent. */
    public String requestAgent;
    public final List<String> testDevices = new ArrayList<>();

    /** Fills in a request. */
    public static class Builder {
        public AdRequest request = new AdRequest();

        public Builder addTestDevice(String testDevice) {
            request.testDevices.add(testDevice);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
