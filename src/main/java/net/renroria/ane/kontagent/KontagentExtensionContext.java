/*
 * Gives AIR the init and sendEvent functions, built as new objects on each getFunctions call;
 * dispose does nothing.
 */
package net.renroria.ane.kontagent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class KontagentExtensionContext extends FREContext {

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("init", new InitFunction());
        functions.put("sendEvent", new SendEventFunction());
        return functions;
    }

    @Override
    public void dispose() {
    }
}
