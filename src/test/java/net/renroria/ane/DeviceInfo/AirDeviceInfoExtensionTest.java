/*
 * Loads AirDeviceInfoExtension and checks that getDeviceInfo returns build details as a JSON
 * string.
 */
package net.renroria.ane.DeviceInfo;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import air.wom.example.AirHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirDeviceInfoExtensionTest {
    @Test
    public void getDeviceInfoReturnsTheBuildFieldsAsJson() throws Exception {
        AirHost.launch(true);
        JSONObject info = new JSONObject(AirHost.call(AirHost.load(new AirDeviceInfoExtension()), "getDeviceInfo").getAsString());
        // The keys are hyphenated, as in sdk-int.
        assertEquals(Build.VERSION.SDK_INT, info.getInt("sdk-int"));
        assertEquals(Build.MODEL, info.getString("model"));
        // Exactly 14 keys are expected, so adding or dropping a field fails this test.
        assertEquals(14, info.length());
    }
}
