/*
 * Gives AIR the trackUpdate function under TrackUpdateFunction.NAME and holds one MobileAppTracker
 * per context, created with the context.
 */
package com.pridanix;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.mobileapptracker.MobileAppTracker;

import java.util.HashMap;
import java.util.Map;

public class MATExtensionContext extends FREContext
{
    /**
     * Each context gets its own tracker, and MATExtension makes a new context on every
     * createContext call.
     */
    public MobileAppTracker mat = new MobileAppTracker();

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put(TrackUpdateFunction.NAME, new TrackUpdateFunction());
        return functions;
    }

    @Override
    public void dispose()
    {
    }
}
