/*
 * Loads MATExtension and checks that its track-update function returns true and logs the ref id
 * under its SDK log tag.
 */
package com.pridanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.wom.example.AirHost;

import com.adobe.fre.FREContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MATExtensionTest {
    @Test
    public void trackUpdateKeepsTheLastRefIdAndReturnsTrue() throws Exception {
        AirHost.launch(true);
        FREContext context = AirHost.load(new MATExtension());
        assertTrue(AirHost.call(context, TrackUpdateFunction.NAME, "ref-7").getAsBool());
        // Called with no ref id, the function logs the earlier ref-7 again, so the last ref id
        // given is kept.
        assertTrue(AirHost.call(context, TrackUpdateFunction.NAME).getAsBool());
        assertEquals("trackUpdate refId=ref-7", ShadowLog.getLogsForTag("MobileAppTracker").get(0).msg);
        assertEquals("trackUpdate refId=ref-7", ShadowLog.getLogsForTag("MobileAppTracker").get(1).msg);
    }
}
