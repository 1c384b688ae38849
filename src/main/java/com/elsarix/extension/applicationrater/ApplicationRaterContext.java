/*
 * Gives AIR the application rater's functions as a name-to-function map, with the version and
 * implementation strings kept as constants.
 */
package com.elsarix.extension.applicationrater;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.applicationrater.functions.ApplicationRaterImplementationFunction;
import com.elsarix.extension.applicationrater.functions.ApplicationRaterIsSupportedFunction;
import com.elsarix.extension.applicationrater.functions.ApplicationRaterRateFunction;
import com.elsarix.extension.applicationrater.functions.ApplicationRaterShowRateDialogFunction;
import com.elsarix.extension.applicationrater.functions.ApplicationRaterVersionFunction;

import java.util.HashMap;
import java.util.Map;

public class ApplicationRaterContext extends FREContext
{
	public static final String VERSION = "1.0";

	public static final String IMPLEMENTATION = "Android";

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// A new map and new function objects are built on every call, and AirHost.call asks for
		// the map once per invocation, so no function instance outlives one call made that way.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put( "isSupported", new ApplicationRaterIsSupportedFunction() );
		functionMap.put( "rate", new ApplicationRaterRateFunction() );
		functionMap.put( "showRateDialog", new ApplicationRaterShowRateDialogFunction() );
		functionMap.put( "version", new ApplicationRaterVersionFunction() );
		functionMap.put( "implementation", new ApplicationRaterImplementationFunction() );
		return functionMap;
	}

	/**
	 * Nothing to release: the context keeps no fields besides its constants.
	 */
	@Override
	public void dispose()
	{
	}

}
