/*
 * Entry point the AIR runtime calls to set up the extension. Each createContext call returns a new
 * WomAndroidContext whatever the type, and dispose clears the static context references shared
 * with the gesture code.
 */
package com.example.velocityandroid;

import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class VelocityExtensionInitializer implements FREExtension {
	 // Global Application context
	public static Context appContext = null;
	//ANE context
	public static FREContext extensionContext = null;
	
	//logging constants
	public static final String TAG = "VelocityExtensionInitializer";
	
	@Override
	public FREContext createContext(String type) {
		Log.i(TAG, "Context created");
		return new WomAndroidContext();
	}

	@Override
	public void dispose() {
		// Release the stored references
		Log.i(TAG, "Extension disposed.");
		appContext=null;
		extensionContext=null;
	}

	@Override
	public void initialize() {
		Log.i(TAG, "Extension initialized");
	}

}
