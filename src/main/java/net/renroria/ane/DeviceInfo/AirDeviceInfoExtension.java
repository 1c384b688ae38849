/*
 * Native extension entry point: createContext builds a new device-info context and keeps it in a
 * static field, dispose clears that field, and log sends text to ActionScript through the stored
 * context.
 */
package net.renroria.ane.DeviceInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

@SuppressWarnings("unused")
public class AirDeviceInfoExtension implements FREExtension {

    public static FREContext freContext;

    @Override
    public FREContext createContext(final String type) {
    	AirDeviceInfoExtension.log("AirDeviceInfoANECreate context");
        freContext = new AirDeviceInfoExtensionContext();
        return freContext;
    }

    @Override
    public void dispose() {
        freContext = null;
    }

    @Override
    public void initialize() {
    	AirDeviceInfoExtension.log("AirDeviceInfoANEInitialize");
    }

    public static void log(final String text) {
        // Before createContext or after dispose, messages are dropped without any output.
        if(freContext != null && text != null) {
            freContext.dispatchStatusEventAsync("LOGGING", text);
        }
    }
}
