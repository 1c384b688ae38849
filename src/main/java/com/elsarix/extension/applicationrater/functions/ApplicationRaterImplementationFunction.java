/*
 * Returns the ApplicationRaterContext.IMPLEMENTATION constant to the ActionScript caller, wrapped
 * in an FREObject, and ignores every argument passed in.
 */
package com.elsarix.extension.applicationrater.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.applicationrater.ApplicationRaterContext;

public class ApplicationRaterImplementationFunction implements FREFunction
{
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		
		// If FREObject.newObject throws FREWrongThreadException, the exception is swallowed and
		// the caller receives null.
		try {
			
			result = FREObject.newObject( ApplicationRaterContext.IMPLEMENTATION );
			
		} 
		catch (FREWrongThreadException e) 
		{
		}
		
		return result;
	}

}
