package com.elsarix.extension.pushnotifications;

import android.content.IntentFilter;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.pushnotifications.gcm.GCMRetryBroadcastReceiver;
import com.google.android.gcm.GCMRegistrar;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class PushNotificationsContext extends FREContext
{
	public static final String TAG = PushNotificationsExtension.ID + "::PushNotificationsContext";

	/** The sender id of the last register call; GCMIntentService is built with it. */
	public static String senderID = "";

	/** Delay of the next retry after SERVICE_NOT_AVAILABLE; doubled after each one. */
	public static long backoffTimeMs = 3000;

	/** Marks the retry alarms of this process. */
	public static final String TOKEN = Long.toBinaryString(new Random().nextLong());

	/** The current registration id, or "" when not registered. */
	public static String registrationID = "";

	private GCMRetryBroadcastReceiver retryReceiver;

	public void initialiseRetryReceiver()
	{
		if (retryReceiver != null) return;
		retryReceiver = new GCMRetryBroadcastReceiver();
		getActivity().getApplicationContext().registerReceiver( retryReceiver,
				new IntentFilter("com.elsarix.extension.pushnotifications.gcm.intent.RETRY") );
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		// Argument: the GCM sender id.
		functionMap.put( "register", new FREFunction()
		{
			@Override
			public FREObject call(FREContext context, FREObject[] args)
			{
				try
				{
					senderID = args[0].getAsString();
					GCMRegistrar.register( getActivity().getApplicationContext(), senderID );
				}
				catch (Exception e)
				{
					Log.e(TAG, "register: " + e);
				}
				return null;
			}
		} );
		functionMap.put( "unregister", new FREFunction()
		{
			@Override
			public FREObject call(FREContext context, FREObject[] args)
			{
				GCMRegistrar.unregister( getActivity().getApplicationContext() );
				return null;
			}
		} );
		return functionMap;
	}

	@Override
	public void dispose()
	{
		if (retryReceiver != null)
		{
			getActivity().getApplicationContext().unregisterReceiver( retryReceiver );
			retryReceiver = null;
		}
	}

}
