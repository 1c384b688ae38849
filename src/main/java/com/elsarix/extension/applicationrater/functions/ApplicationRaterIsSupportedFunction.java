/*
 * Reports the extension as supported by returning a boolean true FREObject; the arguments are
 * ignored.
 */
package com.elsarix.extension.applicationrater.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class ApplicationRaterIsSupportedFunction implements FREFunction
{
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		
		// A wrong-thread failure leaves result null, so the caller gets null instead of true.
		try 
		{
			result = FREObject.newObject( true );
		} 
		catch (FREWrongThreadException e) 
		{
		}
		
		return result;
	}

	
}
