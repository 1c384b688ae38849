/*
 * Creates the dialog context and keeps the newest one in a static field, cleared on dispose, so
 * other code can reach the current context.
 */
package com.elsarix.extension.dialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class DialogExtension implements FREExtension
{
	public static final String ID = "com.elsarix.extension.dialog";

	public static DialogContext context;

	@Override
	public FREContext createContext(String type)
	{
		context = new DialogContext();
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
