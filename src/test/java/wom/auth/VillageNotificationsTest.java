package wom.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import air.wom.example.AirHost;

import com.adobe.fre.FREContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wom.notifications.standin.NotificationServer;

@RunWith(RobolectricTestRunner.class)
public class VillageNotificationsTest {
    private NotificationServer server;
    private FREContext context;
    private Activity activity;

    @Before
    public void start() throws Exception {
        server = new NotificationServer();
        System.setProperty("wom.notifications.url", server.url());
        activity = AirHost.launch(true);
        context = AirHost.load(new NativeGoogleExtension());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void configureRegistersOnceATokenIsKnown() throws Exception {
        AirHost.call(context, "notificationConfigure", "session-1", "ar");
        AirHost.settle();
        VillageMessagingService service = Robolectric.setupService(VillageMessagingService.class);
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-1"));
        AirHost.settle();
        SharedPreferences prefs = VillageNotifications.prefs(activity);
        System.out.println(prefs.getAll());
        assertEquals(server.playerOf(prefs.getString("device", "")), prefs.getString("playerId", ""));
        shadowOf(AirHost.app()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("playerId", prefs.getString("playerId", ""))
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Attack!").putExtra("gcm.n.body", "Your village is under attack")
                .putExtra("kind", "attack").putExtra("eventId", "ev-1"));
        AirHost.settle();
        NotificationManager nm = (NotificationManager) AirHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("NOTIFS " + shadowOf(nm).getAllNotifications());
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) System.out.println("CH " + n.getChannelId() + " " + n.extras);
    }
}
