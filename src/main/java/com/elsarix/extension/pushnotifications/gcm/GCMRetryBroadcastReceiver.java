/*
 * Handles the retry broadcast scheduled by GCMIntentService after a SERVICE_NOT_AVAILABLE error.
 * It repeats a GCMRegistrar call, using the application context of the static extension context's
 * activity.
 */
package com.elsarix.extension.pushnotifications.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elsarix.extension.pushnotifications.PushNotificationsContext;
import com.elsarix.extension.pushnotifications.PushNotificationsExtension;
import com.google.android.gcm.GCMRegistrar;

public class GCMRetryBroadcastReceiver extends BroadcastReceiver {
    
    public static  String TAG = PushNotificationsExtension.ID + "::GCMRetryBroadcaseReceiver";
     
    @Override
    public void onReceive(Context context, Intent intent) {
         Log.i( TAG, "onReceive()" );
         
         String action = intent.getAction();
         if(action.equals("com.elsarix.extension.pushnotifications.gcm.intent.RETRY")) 
         {
             // A stored registration ID means the device is registered, so the retry unregisters.
             // An empty one means it registers again with the shared sender ID.
             if(PushNotificationsContext.registrationID != "") 
             {
                GCMRegistrar.unregister(PushNotificationsExtension.context.getActivity().getApplicationContext()); 
             } else
             {
               GCMRegistrar.register(PushNotificationsExtension.context.getActivity().getApplicationContext(), PushNotificationsContext.senderID);
             }
         }
    }
 }
