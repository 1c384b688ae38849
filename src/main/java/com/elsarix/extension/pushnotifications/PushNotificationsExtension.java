/*
 * Creates the push notifications context and keeps the newest one in a static field that dispose
 * clears; initialize does nothing.
 */
package com.elsarix.extension.pushnotifications;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class PushNotificationsExtension implements FREExtension
{
	public static final String ID = "com.elsarix.extension.pushnotifications";

	public static FREContext context;

	@Override
	public FREContext createContext(String type)
	{
		context = new PushNotificationsContext();
		return context;
	}

	@Override
	public void dispose()
	{
		context = null;
	}

	@Override
	public void initialize()
	{
	}

}
