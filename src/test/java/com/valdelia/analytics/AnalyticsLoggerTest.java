/*
 * Feeds four event names through AnalyticsLogger.logEvent and reads what MeasurementService
 * recorded: a valid name and the reserved _iap keep the caller's bundle, while invalid names are
 * recorded as _err events whose bundle describes the rejected name.
 */
package com.valdelia.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.MeasurementService;
import com.valdelia.Harness;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class AnalyticsLoggerTest extends Harness {

    @Test
    public void validNamesAndIapAreRecordedWithTheBundleAndInvalidOnesAsAnError() {
        Bundle bundle = new Bundle();
        // Forty-five characters long, matching the _el asserted for it, while its _ev is cut to
        // the first 40 characters plus an ellipsis.
        String tooLong = "a23456789012345678901234567890123456789012345";
        for (String name : new String[]{"view_item_list", "_iap", "1bad", tooLong}) {
            AnalyticsLogger.logEvent(bundle, name);
        }
        assertEquals(4, MeasurementService.events.size());
        assertEquals("view_item_list", MeasurementService.events.get(0).first);
        assertSame(bundle, MeasurementService.events.get(0).second);
        assertEquals("_iap", MeasurementService.events.get(1).first);
        assertSame(bundle, MeasurementService.events.get(1).second);
        Bundle bad = MeasurementService.events.get(2).second;
        assertEquals("_err", MeasurementService.events.get(2).first);
        // Error code 2 goes with a name that starts with a digit, and _el holds the rejected
        // name's length, 4 for 1bad.
        assertEquals(2, bad.getInt("_err"));
        assertEquals("1bad", bad.getString("_ev"));
        assertEquals(4, bad.getInt("_el"));
        Bundle tooLongError = MeasurementService.events.get(3).second;
        assertEquals(tooLong.substring(0, 40) + "...", tooLongError.getString("_ev"));
        assertEquals(45, tooLongError.getInt("_el"));
    }
}
