/*
 * Receives Google Cloud Messaging callbacks and passes each one on to ActionScript through the
 * static extension context, but only when that context exists. Registration results are stored in
 * the shared PushNotificationsContext.registrationID, which the retry receiver reads. A
 * SERVICE_NOT_AVAILABLE error schedules a retry broadcast and doubles the shared backoff. Each
 * message becomes a JSON string of its extras. When the message also has a ticker text and a
 * title, a status bar notification is posted that opens the app's AppEntry activity.
 */
package com.elsarix.extension.pushnotifications.gcm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.elsarix.extension.pushnotifications.PushNotificationsContext;
import com.elsarix.extension.pushnotifications.PushNotificationsExtension;
import com.elsarix.extension.pushnotifications.events.PushNotificationsEvents;
import com.elsarix.extension.pushnotifications.util.Resources;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.Set;

import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService 
{
	public static final String	TAG = PushNotificationsExtension.ID + "::GCMIntentService";
	
	/**
	 * The sender ID is read from the static field when the service is created, so it must be set
	 * before GCM starts this service.
	 */
	public GCMIntentService()
	{
		super(PushNotificationsContext.senderID);
	}
	
	@Override
	protected void onMessage(Context context, Intent intent) 
	{
		Log.i(TAG,"Received message");
		processMessage(context,intent);
	}
	
	@Override
	protected void onDeletedMessages(Context context, int total) 
	{
		Log.i(TAG,"Received deleted messages notification");		
	}
	
	@Override
	public void onError(Context context, String errorId) 
	{
		Log.i(TAG,"Received error: " + errorId);
		// Without a live extension context, the error is only logged.
		if (PushNotificationsExtension.context != null) PushNotificationsExtension.context.dispatchStatusEventAsync( PushNotificationsEvents.ERROR, errorId);
	}
	
	@Override
	protected boolean onRecoverableError(Context context, String errorId) 
	{
		Log.i(TAG,"Received recoverable error: " + errorId);
		if (PushNotificationsExtension.context != null) PushNotificationsExtension.context.dispatchStatusEventAsync( PushNotificationsEvents.ERROR, errorId);
       
        if (errorId != null) 
        {
        	if ("SERVICE_NOT_AVAILABLE".equals(errorId))
        	{
        		if (PushNotificationsExtension.context != null)
        		{
		        	((PushNotificationsContext)PushNotificationsExtension.context).initialiseRetryReceiver();
		
					//	Schedule a retry broadcast after the current backoff, doubling it for the next attempt
					long backoff    = SystemClock.elapsedRealtime() + PushNotificationsContext.backoffTimeMs;
	        		// The action string must match the one GCMRetryBroadcastReceiver checks. The
	        		// backoff is measured on the elapsed-realtime clock, so a backoff of 2000 ms
	        		// fires the broadcast about 2 s from now.
	        		Intent retryIntent = new Intent("com.elsarix.extension.pushnotifications.gcm.intent.RETRY");
	        		retryIntent.putExtra("token", PushNotificationsContext.TOKEN);
	        		PendingIntent retryPIntent = PendingIntent.getBroadcast(context, 0, retryIntent, 0);
	
					AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
					am.set(AlarmManager.ELAPSED_REALTIME, backoff, retryPIntent);
					
					
					// Doubling happens after each scheduled retry, so 2000 ms becomes 4000 ms and
					// then 8000 ms as SERVICE_NOT_AVAILABLE errors repeat.
					PushNotificationsContext.backoffTimeMs *= 2;
        		}
        	}
        	else            
        	{
        		//  Unrecoverable error notification received
        		Log.i( TAG, "Received error: " + errorId);
        	}
        }
		return false;
	}
	
	
	@Override
	protected void onRegistered(Context context, String registrationID) 
	{
		Log.i(TAG,"Device registered: regId = " + registrationID);
		// Kept in the shared static so the retry receiver can tell a registered device from an
		// unregistered one.
		PushNotificationsContext.registrationID = registrationID;
		if (PushNotificationsExtension.context != null) PushNotificationsExtension.context.dispatchStatusEventAsync( PushNotificationsEvents.REGISTER_SUCCESS, registrationID);
	}
	
	@Override
	protected void onUnregistered(Context context, String registrationID) 
	{
		Log.i(TAG,"Device unregistered");
		// The empty string marks the device as unregistered, and the retry receiver tests for this
		// value.
		PushNotificationsContext.registrationID = "";
		if (PushNotificationsExtension.context != null) PushNotificationsExtension.context.dispatchStatusEventAsync( PushNotificationsEvents.UNREGISTERED, registrationID);
	}
	
	
	public static void processMessage(Context context, Intent intent)
	{
		Log.i( TAG, "processMessage()" );
		try
		{
			//	Generate a JSON payload from the returned values
			Set<String> keys = intent.getExtras().keySet();
			JSONObject jso = new JSONObject();
			for (String key : keys)
			{
				jso.put(key, intent.getStringExtra(key));
			}
			String payload = jso.toString();
			
			
			FREContext freContext = PushNotificationsExtension.context;
			if (freContext != null) freContext.dispatchStatusEventAsync( PushNotificationsEvents.NOTIFICATION_RECEIVED, payload);

			// Both tickerText and contentTitle are required; a message with only one of them is
			// dispatched but never shown in the status bar.
			if (intent.hasExtra("tickerText") && intent.hasExtra("contentTitle"))
			{
				//	Forge the notification bar entry
		        String ns = Context.NOTIFICATION_SERVICE;
		        NotificationManager notificationManager = (NotificationManager) context.getSystemService(ns);

		        
		        //	Find the icon - if created in an ANE context, otherwise get the id by name
		        int icon = 0;
		        if (PushNotificationsExtension.context != null)
		        	icon = PushNotificationsExtension.context.getResourceId("drawable.icon");
		        else
		        	icon = Resources.getResourceIdByName(context.getPackageName(), "drawable", "icon");
		           
			        
		        long when = System.currentTimeMillis();
		        
		        
		        String	tickerText 		= intent.getStringExtra("tickerText");
		        String	contentTitle	= intent.getStringExtra("contentTitle");
		        String 	contentText		= intent.getStringExtra("contentText");
		        String  sound			= intent.getStringExtra("sound");
		        String	vibrate			= intent.getStringExtra("vibrate");
		        
		        
		        // The activity is found by name as the package name plus .AppEntry; if it is
		        // missing, Class.forName throws and the catch below skips the notification.
		        Intent notificationIntent = new Intent( context, Class.forName(context.getPackageName() + ".AppEntry") );
		        
		        // The JSON payload rides along as the intent's data URI, so the opened activity
		        // can read the message.
		        notificationIntent.setData(Uri.parse(payload));

		        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		        
	        	Notification notification = new Notification(icon, tickerText, when);
	        	notification.flags |=  Notification.FLAG_AUTO_CANCEL;
	        	notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
	        	
	        	// Only the exact strings default and true switch on the default sound and
	        	// vibration; any other value, or none, leaves them off.
	        	if ("default".equals(sound))
	        		notification.defaults |= Notification.DEFAULT_SOUND;
	        	if ("true".equals(vibrate))
	        		notification.defaults |= Notification.DEFAULT_VIBRATE;
	
	        	// A fixed ID means each new notification replaces the one already shown.
	        	final int NOTIFICATION_ID = 1;
	        	notificationManager.notify(NOTIFICATION_ID, notification);
			}
		}			
		catch (Exception e)
		{
			Log.e(TAG,"Error activating application:", e);
		}		
	}

}
