/*
 * Gives AIR one function, initWomGestureDetector; the map is built again on each getFunctions
 * call, and dispose does nothing.
 */
package com.example.velocityandroid;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

public class WomAndroidContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("initWomGestureDetector", new InitWomGestureDetector());
		return functions;
	}

	@Override
	public void dispose() {
	}

}
