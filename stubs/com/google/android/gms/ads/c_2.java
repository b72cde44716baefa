/* Stand-in for the ads SDK's AdRequest (obfuscated name com.google.android.gms.ads.c_2): what a load asks for. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** The test-device id of an emulator. */
    public static String a = "EMULATOR";

    /** Request agent. */
    public String m;
    public final List<String> testDevices = new ArrayList<>();

    /** AdRequest.Builder: fills in a request. */
    public static class a_2 {
        public c_2 a = new c_2();

        public a_2 a(String testDevice) {
            a.testDevices.add(testDevice);
            return this;
        }

        public c_2 a() {
            return a;
        }
    }
}
