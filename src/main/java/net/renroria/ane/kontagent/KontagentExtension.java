/*
 * Native extension lifecycle for the analytics functions: createContext stores the new context in
 * a static field that dispose clears. log writes each message to logcat and, while a context
 * exists, also sends it to ActionScript as a "LOGGING" status event.
 */
package net.renroria.ane.kontagent;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class KontagentExtension implements FREExtension {

    public static FREContext freContext;

    @Override
    public FREContext createContext(final String type) {
        Log.d("KontagentANE", "Create context");
        freContext = new KontagentExtensionContext();
        return freContext;
    }

    @Override
    public void dispose() {
        freContext = null;
    }

    @Override
    public void initialize() {}

    public static void log(final String text) {
        Log.d("KontagentANE", text);
        if(freContext != null && text != null) {
            freContext.dispatchStatusEventAsync("LOGGING", text);
        }
    }
}
