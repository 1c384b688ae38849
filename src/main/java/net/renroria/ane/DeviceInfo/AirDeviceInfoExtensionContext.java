/*
 * Gives AIR getDeviceInfo as its only function; a new map and function object come with each
 * getFunctions call, and dispose has nothing to release.
 */
package net.renroria.ane.DeviceInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class AirDeviceInfoExtensionContext extends FREContext {

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("getDeviceInfo", new GetDeviceInfoFunction());
        return functions;
    }

    @Override
    public void dispose() {
    }
}
