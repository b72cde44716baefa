/*
 * Checks that the shared GsonWrapper turns JSON text into an IpInfo, and gives null rather than
 * throwing for null or cut-off text.
 */
package com.valdelia.util;

import com.valdelia.Harness;
import com.valdelia.model.IpInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class GsonWrapperTest extends Harness {

    @Test
    public void parsesJsonAndGivesNullForNullOrMalformedInput() {
        GsonWrapper gson = GsonWrapper.getInstance();
        assertEquals("success", gson.<IpInfo>fromJson("{\"status\":\"success\"}", IpInfo.class).status);
        assertNull(gson.fromJson(null, IpInfo.class));
        // The text stops right after the key, so parsing fails.
        assertNull(gson.fromJson("{\"status\":", IpInfo.class));
    }
}
