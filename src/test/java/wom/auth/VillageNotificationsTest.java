/*
 * Drives the notification part of the Google extension end to end under Robolectric: a local
 * NotificationServer takes the registration calls, AirHost runs the activity and the extension's
 * context, and VillageMessagingService is given FCM intents directly. Before the extension is
 * loaded, start() points the code at the server through a system property. Most tests then go
 * through signIn(), which configures a session and hands the service a new token so the device is
 * registered for that session's player. Results are read back from the extension's
 * SharedPreferences, the shadow NotificationManager and the server's own record of players.
 */
package wom.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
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
import org.robolectric.shadows.ShadowActivity;

import wom.notifications.standin.NotificationServer;

@RunWith(RobolectricTestRunner.class)
public class VillageNotificationsTest {
    /**
     * Made new for each test and stopped in stop(); playerOf(device) gives the player the server
     * has tied to a device id, or null once signOut has removed it.
     */
    private NotificationServer server;
    private FREContext context;
    private Activity activity;
    private SharedPreferences prefs;
    private VillageMessagingService service;
    private NotificationManager notifications;

    @Before
    public void start() throws Exception {
        server = new NotificationServer();
        System.setProperty("wom.notifications.url", server.url());
        activity = AirHost.launch(true);
        context = AirHost.load(new NativeGoogleExtension());
        // The preferences the extension writes, so the assertions read its stored session,
        // language, device id and player from here.
        prefs = VillageNotifications.prefs(activity);
        service = Robolectric.setupService(VillageMessagingService.class);
        notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Configure comes first so that a session exists when the token arrives; settle() runs before
     * any caller reads the playerId that the token handling stores.
     */
    private void signIn(String session) throws Exception {
        AirHost.call(context, "notificationConfigure", session, "ar");
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-1"));
        AirHost.settle();
    }

    /**
     * The gcm.n.* extras form the FCM notification payload (title and body), while playerId, kind
     * and eventId travel as data that the service matches against the signed-in player.
     */
    private void receive(String player, String kind, String eventId) throws Exception {
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("playerId", player)
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Village").putExtra("gcm.n.body", "News")
                .putExtra("kind", kind).putExtra("eventId", eventId));
    }

    @Test
    public void configureStoresTheSessionMakesChannelsAndAsksPermissionOnce() throws Exception {
        AirHost.call(context, "notificationConfigure", "session-1", "ar");
        assertEquals("session-1 ar", prefs.getString("session", "") + " " + prefs.getString("language", ""));
        // A device id of 36 characters, the length of a UUID in its text form, exists after the
        // first configure.
        assertEquals(36, prefs.getString("device", "").length());
        assertEquals("هجمات القرية", notifications.getNotificationChannel("village_attacks").getName().toString());
        // The two channels are village_attacks, named in the language passed above, and
        // building_updates, which build messages use.
        assertEquals(2, notifications.getNotificationChannels().size());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // A second configure with fr stores en instead, and it does not ask for the permission
        // again, so the last request is still the same object.
        AirHost.call(context, "notificationConfigure", "session-1", "fr");
        assertEquals("en", prefs.getString("language", ""));
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aTokenRegistersTheDeviceForTheSessionsPlayer() throws Exception {
        signIn("session-1");
        String player = prefs.getString("playerId", "");
        // The locally stored player must equal the one the server tied to this device id.
        assertEquals(server.playerOf(prefs.getString("device", "")), player);
        signIn("session-2");
        // The device and the token fcm-1 stay the same, but a new session gives a different
        // player.
        assertTrue(!player.equals(prefs.getString("playerId", "")));
    }

    @Test
    public void withoutTheServerNoPlayerIsStored() throws Exception {
        // The server is stopped before signIn, so no player can be stored and playerId stays
        // empty; stop() in the @After then runs a second time.
        server.stop();
        signIn("session-1");
        assertEquals("", prefs.getString("playerId", ""));
    }

    @Test
    public void messagesForTheSignedInPlayerShowOnTheirChannel() throws Exception {
        shadowOf(AirHost.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        signIn("session-1");
        String player = prefs.getString("playerId", "");
        receive(player, "attack", "e-1");
        receive(player, "build", "e-2");
        receive("someone-else", "attack", "e-3");
        Notification[] shown = shadowOf(notifications).getAllNotifications().toArray(new Notification[0]);
        // Only e-1 and e-2 are shown, because e-3 is for another player. The channel check relies
        // on getAllNotifications keeping posting order: attack goes to village_attacks and build
        // to building_updates.
        assertEquals(2, shown.length);
        assertEquals("village_attacks building_updates", shown[0].getChannelId() + " " + shown[1].getChannelId());
    }

    @Test
    public void signOutClearsTheSessionAndUnregisters() throws Exception {
        shadowOf(AirHost.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        signIn("session-1");
        receive(prefs.getString("playerId", ""), "attack", "e-1");
        // signOut has to clear the session, remove the shown notification and unregister the
        // device, so that playerOf returns null for it.
        AirHost.call(context, "signOut");
        AirHost.settle();
        assertEquals("", prefs.getString("session", ""));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertNull(server.playerOf(prefs.getString("device", "")));
    }
}
