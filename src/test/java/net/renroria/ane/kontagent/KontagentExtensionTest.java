/*
 * Loads the analytics extension and reads back the calls it made to the SDK from that SDK's log
 * tag. Init starts a session from a key and a mode, with a sender id derived from the ANDROID_ID.
 * SendEvent parses a JSON payload into a custom event or, for mtu, a revenue amount.
 */
package net.renroria.ane.kontagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import air.wom.example.AirHost;

import com.adobe.fre.FREContext;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KontagentExtensionTest {
    private FREContext context;

    @Before
    public void load() throws Exception {
        AirHost.launch(true);
        context = AirHost.load(new KontagentExtension());
    }

    /**
     * Collects the messages logged under the SDK tag, in call order.
     */
    private static List<String> sdk() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Kontagent")) calls.add(item.msg);
        return calls;
    }

    @Test
    public void initStartsASessionWithTheHashedAndroidId() throws Exception {
        Settings.Secure.putString(AirHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The arguments are API key, test-mode flag and app version.
        AirHost.call(context, "init", "key-1", false, "2.0");
        String hex = new BigInteger(1, MessageDigest.getInstance("MD5").digest("a1b2c3".getBytes())).toString(16);
        // The sender id is the first 15 hex digits of the ID's MD5, read as a number; 15 digits is
        // 60 bits, so the value always fits in a positive long.
        assertEquals("startSession key=key-1 mode=production senderId=" + Long.parseLong(hex.substring(0, 15), 16), sdk().get(0));
        assertEquals("sendDeviceInformation {v_maj=2.0}", sdk().get(1));
    }

    @Test
    public void initWithoutAndroidIdStartsATestSession() throws Exception {
        Settings.Secure.putString(AirHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // With the test flag set and no ANDROID_ID, the session starts in test mode without a
        // sender id.
        AirHost.call(context, "init", "key-1", true, "2.0");
        assertEquals("startSession key=key-1 mode=test", sdk().get(0));
    }

    @Test
    public void sendEventSendsCustomEventsAndRevenue() throws Exception {
        AirHost.call(context, "sendEvent", "quest", "{\"id\":5}");
        AirHost.call(context, "sendEvent", "mtu", "{\"v\":\"199\"}");
        assertEquals("customEvent quest {id=5}", sdk().get(0));
        // For mtu, the v string becomes the revenue amount and is left out of the remaining
        // fields.
        assertEquals("revenueTracking 199 {}", sdk().get(1));
    }

    @Test
    public void sendEventSendsNullFieldsAndLogsAnAmountThatIsNotWhole() throws Exception {
        AirHost.call(context, "sendEvent", "quest", "{\"hero\":null}");
        AirHost.call(context, "sendEvent", "mtu", "{}");
        AirHost.call(context, "sendEvent", "mtu", "{\"v\":1.5}");
        // An mtu event without v, or with v as 1.5, sends nothing, so only the quest event reaches
        // the SDK.
        assertEquals("[customEvent quest {hero=null}]", sdk().toString());
        assertTrue(FREContext.EVENTS.contains("LOGGING NumberFormatException For input string: \"1.5\""));
    }

    @Test
    public void sendEventDropsAPayloadThatIsNotJson() throws Exception {
        AirHost.call(context, "sendEvent", "quest", "not json");
        assertTrue(sdk().isEmpty());
        assertTrue(FREContext.EVENTS.contains("LOGGING ParseException startnull"));
    }
}
