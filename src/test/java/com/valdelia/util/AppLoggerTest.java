/*
 * Checks that AppLogger.getTag puts mmt_ before the simple class name, keeping a 19-character name
 * whole and cutting a longer one to 18 characters.
 */
package com.valdelia.util;

import com.valdelia.Harness;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AppLoggerTest extends Harness {

    @Test
    public void tagKeepsNamesUpTo19CharsAndCutsLongerOnesTo18() {
        assertEquals("mmt_BookListingActivity", AppLogger.getTag(com.valdelia.actvity.BookListingActivity.class));
        assertEquals("mmt_FireBaseMessagingS", AppLogger.getTag(com.valdelia.service.FireBaseMessagingService.class));
    }
}
