package com.elsarix.extension.applicationrater.functions;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.applicationrater.ApplicationRaterExtension;
import com.elsarix.extension.applicationrater.events.ApplicationRaterEvents;

public class ApplicationRaterRateFunction implements FREFunction
{
	public static String TAG = "com.elsarix.ApplicationRater.ApplicationRaterRateFunction";
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Log.i(TAG, "call()");
		String marketAppId = "";
		
		try
		{
			marketAppId = args[0].getAsString();
			String url = "market://details?id=" + marketAppId;
			Intent gotoMarket = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
                
			// This uses the static ApplicationRaterExtension.context, not the context parameter.
			// If args[0] is missing or no app handles the URL, the exception is caught and logged,
			// and the event below is not sent.
			ApplicationRaterExtension.context.getActivity().startActivity( gotoMarket );
			ApplicationRaterExtension.context.dispatchStatusEventAsync( ApplicationRaterEvents.SELECTED_RATE, "" );
		}
		catch (Exception e)
		{
			Log.e(TAG, String.valueOf(e.getMessage()));
		}

		// Always returns null, so the result reaches ActionScript only through the status event.
		return null;
	}

}
