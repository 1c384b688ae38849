/*
 * Exercises the push notification extension end to end. Register and unregister calls start
 * services, and the test runs those services by hand. A message delivered by GCMServer.send is
 * forwarded to the game as JSON, and when it carries display fields it is also shown as a
 * notification. A failed unregister schedules a retry alarm with a backoff that doubles each time.
 * The registration ID and the backoff are static fields of PushNotificationsContext, which the
 * tests read and reset.
 */
package com.elsarix.extension.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;

import air.wom.Client.AppEntry;
import air.wom.Client.R;
import air.wom.example.AirHost;

import com.adobe.fre.FREContext;
import com.elsarix.extension.pushnotifications.util.Resources;
import com.google.android.gcm.GCMServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsExtensionTest {
    private FREContext context;
    private final Context app = AirHost.app();

    @Before
    public void load() throws Exception {
        FREContext.EVENTS.clear();
        AirHost.launch(true);
        context = AirHost.load(new PushNotificationsExtension());
        // The backoff is static and each retry doubles it, so it is reset here to give every test
        // the same 3000 ms starting value.
        PushNotificationsContext.backoffTimeMs = 3000;
    }

    private String register() throws Exception {
        AirHost.call(context, "register", "sender-1");
        // The call only starts services, and running them performs the registration and sends its
        // event.
        AirHost.runStartedServices();
        return PushNotificationsContext.registrationID;
    }

    private Notification[] notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().toArray(new Notification[0]);
    }

    @Test
    public void registerThenUnregister() throws Exception {
        String id = register();
        // The success event carries the registration ID that the context stored.
        assertEquals("pushNotifications:register:success " + id, FREContext.EVENTS.get(0));
        AirHost.call(context, "unregister");
        AirHost.runStartedServices();
        assertEquals("pushNotifications:unregistered " + id, FREContext.EVENTS.get(1));
        // Unregistering empties the stored ID.
        assertEquals("", PushNotificationsContext.registrationID);
    }

    @Test
    public void aMessageWithDisplayFieldsIsSentAndShownOpeningTheGame() throws Exception {
        Bundle data = new Bundle();
        data.putString("tickerText", "Troops ready");
        data.putString("contentTitle", "Barracks");
        data.putString("sound", "default");
        data.putString("vibrate", "true");
        // Sending to a registered ID returns true, and the started services then deliver the
        // message.
        assertTrue(GCMServer.send(app, register(), data));
        AirHost.runStartedServices();
        // The text after the event prefix is the message as a JSON object.
        String payload = FREContext.EVENTS.get(1).substring("pushNotifications:notification:received ".length());
        assertEquals("Barracks", new JSONObject(payload).getString("contentTitle"));
        Notification shown = notifications()[0];
        assertEquals("Troops ready", shown.tickerText.toString());
        assertEquals(R.drawable.icon, shown.icon);
        // Sound "default" and vibrate "true" together set both default flags, giving DEFAULT_SOUND
        // | DEFAULT_VIBRATE.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, shown.defaults);
        // Tapping the notification opens AppEntry with the JSON payload as the intent data.
        assertEquals(AppEntry.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(payload, shadowOf(shown.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void aMessageWithoutDisplayFieldsIsOnlySent() throws Exception {
        Bundle data = new Bundle();
        data.putString("tickerText", "Troops ready");
        GCMServer.send(app, register(), data);
        AirHost.runStartedServices();
        // With only tickerText, the message is still forwarded as JSON but no notification is
        // shown.
        assertEquals("pushNotifications:notification:received {\"tickerText\":\"Troops ready\"}", FREContext.EVENTS.get(1));
        assertEquals(0, notifications().length);
    }

    @Test
    public void serviceNotAvailableRetriesWithDoublingBackoff() throws Exception {
        register();
        // Removing the active network makes the next unregister fail with SERVICE_NOT_AVAILABLE.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AirHost.call(context, "unregister");
        AirHost.runStartedServices();
        assertEquals("pushNotifications:error SERVICE_NOT_AVAILABLE", FREContext.EVENTS.get(1));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The retry alarm is set for now plus the current 3000 ms backoff, and the stored backoff
        // doubles to 6000 ms for the next failure.
        assertEquals(SystemClock.elapsedRealtime() + 3000, alarm.triggerAtTime);
        assertEquals(6000, PushNotificationsContext.backoffTimeMs);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // This fires the alarm's intent; idling then delivers it, and running the services
        // performs the retried unregister.
        alarm.operation.send();
        AirHost.idle();
        AirHost.runStartedServices();
        assertTrue(FREContext.EVENTS.get(2), FREContext.EVENTS.get(2).startsWith("pushNotifications:unregistered APA91"));
    }

    @Test
    public void anEmptySenderIsAnError() throws Exception {
        // An empty sender ID fails with INVALID_SENDER and sends no other event.
        AirHost.call(context, "register", "");
        AirHost.runStartedServices();
        assertEquals("[pushNotifications:error INVALID_SENDER]", FREContext.EVENTS.toString());
    }

    @Test
    public void resourcesFindIdsInTheAppsR() {
        // A name that is found gives its R id, and the test expects 0 for the menu type here and
        // -1 for a missing name or an unknown package.
        assertEquals(R.drawable.icon, Resources.getResourceIdByName("air.wom.Client", "drawable", "icon"));
        assertEquals(0, Resources.getResourceIdByName("air.wom.Client", "menu", "icon"));
        assertEquals(-1, Resources.getResourceIdByName("air.wom.Client", "drawable", "none"));
        assertEquals(-1, Resources.getResourceIdByName("no.such.app", "drawable", "icon"));
    }
}
