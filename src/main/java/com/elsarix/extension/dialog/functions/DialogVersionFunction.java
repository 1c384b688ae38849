/*
 * Returns DialogContext.VERSION to ActionScript as an FREObject; its arguments are ignored.
 */
package com.elsarix.extension.dialog.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.dialog.DialogContext;

public class DialogVersionFunction implements FREFunction
{

	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		
		// On FREWrongThreadException nothing is logged and null is returned.
		try
		{
			result = FREObject.newObject( DialogContext.VERSION );  
		} 
		catch (FREWrongThreadException e) 
		{
		}
		
		return result;
	}	
	
}
