/*
 * Returns ApplicationRaterContext.VERSION to ActionScript as an FREObject and ignores its
 * arguments.
 */
package com.elsarix.extension.applicationrater.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.applicationrater.ApplicationRaterContext;

public class ApplicationRaterVersionFunction implements FREFunction
{

	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		
		// A FREWrongThreadException is swallowed, leaving result null as the returned value.
		try
		{
			result = FREObject.newObject( ApplicationRaterContext.VERSION );  
		} 
		catch (FREWrongThreadException e) 
		{
		}
		
		return result;
	}	
	
}
