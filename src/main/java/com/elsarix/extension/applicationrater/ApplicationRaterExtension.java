/*
 * Creates the rater context and keeps the newest one, together with the rate dialog on screen, in
 * static fields.
 */
package com.elsarix.extension.applicationrater;

import android.app.Dialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ApplicationRaterExtension implements FREExtension
{
	public static FREContext context;

	/** The rate dialog on screen, if any. */
	public static Dialog rateDialog;

	@Override
	public FREContext createContext(String type)
	{
		// Each createContext replaces the static context, and dispose sets it to null.
		context = new ApplicationRaterContext();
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
