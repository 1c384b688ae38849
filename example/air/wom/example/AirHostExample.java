/*
 * Drives one end-to-end run of the app under Robolectric: it launches the launcher activity with a
 * package named com.adobe.air present, then loads each native extension through AirHost.load and
 * invokes its functions by name through AirHost.call. Function results and chosen log tags are
 * printed to standard output. The steps share the launched activity, the static contexts the
 * extensions keep, and the main looper, which AirHost idles after each call. Order matters: the
 * activity must exist before any extension runs, push registration runs before GCMServer.send
 * reads PushNotificationsContext.registrationID, and the notification server's URL is set before
 * any Google extension call.
 */
package air.wom.example;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.adobe.fre.FREContext;
import com.elsarix.extension.applicationrater.ApplicationRaterExtension;
import com.elsarix.extension.dialog.DialogExtension;
import com.elsarix.extension.pushnotifications.PushNotificationsContext;
import com.elsarix.extension.pushnotifications.PushNotificationsExtension;
import com.example.velocityandroid.VelocityExtensionInitializer;
import com.google.android.gcm.GCMServer;
import com.pridanix.MATExtension;

import net.renroria.ane.DeviceInfo.AirDeviceInfoExtension;
import net.renroria.ane.kontagent.KontagentExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;

import wom.auth.NativeGoogleExtension;
import wom.auth.VillageMessagingService;
import wom.notifications.standin.NotificationServer;

/**
 * The example: starts the app on Robolectric's Android with the AIR runtime stand-in installed,
 * then loads each extension as AIR does and calls its functions with made-up input. Function
 * results print as "name -> value"; status events as "[status event] code level".
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
    @Test
    public void run() throws Exception {
        // Host setup: a Google account on the device, and no Android 14 credential service, so
        // that androidx.credentials asks the provider that the manifest names.
        shadowOf(AccountManager.get(AirHost.app())).addAccount(new Account("player@example.com", "com.google"));
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        // Passing true installs the runtime package first, so AppEntry binds the runtime service
        // instead of showing the install dialog; launch also idles the main looper so callbacks it
        // posted run before the activity is returned.
        Activity activity = AirHost.launch(true);
        // The content frame's first child is printed by class name; getChildAt(0) gives null if
        // nothing was added, and then the getClass call in the print would throw.
        View stage = activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        print("launched " + activity.getClass().getName() + ", stage " + stage.getClass().getSimpleName()
                + ", intro overlay views " + ((android.view.ViewGroup) activity.getWindow().getDecorView()).getChildCount());

        // Each extension goes through AirHost.load: initialize, then createContext with an empty
        // type string. AirHost.call asks the context for its function map on every call, and each
        // getFunctions shown here builds a new HashMap.
        FREContext device = AirHost.load(new AirDeviceInfoExtension());
        print("getDeviceInfo -> " + AirHost.call(device, "getDeviceInfo"));

        FREContext kontagent = AirHost.load(new KontagentExtension());
        // AirHost.call turns String, Integer and Boolean into FREObjects, so the Java types passed
        // here decide the FREObject kind the function receives.
        AirHost.call(kontagent, "init", "kt-api-key", true, "1.2.3");
        // Two events carry JSON payloads and a third carries text that isn't JSON, so the lines
        // logged under the Kontagent tag show how each case is handled.
        AirHost.call(kontagent, "sendEvent", "level_up", "{\"level\":5,\"hero\":\"archer\"}");
        AirHost.call(kontagent, "sendEvent", "mtu", "{\"v\":199}");
        AirHost.call(kontagent, "sendEvent", "broken", "not json");
        logs("Kontagent");

        FREContext mat = AirHost.load(new MATExtension());
        // trackUpdate is called with one argument and then with none, so args.length is 1 and then
        // 0; a null result prints as "null" through string concatenation.
        print("trackUpdate(ref-42) -> " + AirHost.call(mat, "trackUpdate", "ref-42"));
        print("trackUpdate() -> " + AirHost.call(mat, "trackUpdate"));
        logs("MobileAppTracker");

        FREContext gestures = AirHost.load(new VelocityExtensionInitializer());
        AirHost.call(gestures, "initWomGestureDetector");
        // Touches go to the decor view, the root of the window's view tree, so dispatch can reach
        // every view the activity holds.
        View layer = activity.getWindow().getDecorView();
        // All event times count from one uptime base: the swipe uses t, t+10 and t+20, and the
        // pinch starts at t+100, so event times keep increasing.
        long t = SystemClock.uptimeMillis();
        // A one-finger swipe up: x stays at 100 while y goes 400, 300, 100, a 300-pixel move over
        // 20 ms.
        touch(layer, t, MotionEvent.ACTION_DOWN, 100, 400);
        touch(layer, t + 10, MotionEvent.ACTION_MOVE, 100, 300);
        touch(layer, t + 20, MotionEvent.ACTION_UP, 100, 100);
        pinch(layer, t + 100);
        logs("AIRRuntime");

        FREContext dialogs = AirHost.load(new DialogExtension());
        print("version -> " + AirHost.call(dialogs, "version"));
        // Dialog id 7, a title, an empty message, and the choices as one comma-joined string.
        AirHost.call(dialogs, "showMultipleChoiceDialog", 7, "Pick a colour", "", "Red,Green,Blue");
        // Item 1 is the second choice, Green, on the latest alert dialog, which is the one just
        // shown.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Argument order matches DialogShowProgressDialogFunction: getAsInt for the id, then the
        // title and message strings.
        AirHost.call(dialogs, "showProgressDialog", 9, "Loading", "Please wait");
        // ProgressDialog.show was given cancelable true and a ProgressDialogListener, so cancel
        // reaches that listener; the idle after it runs whatever the listener posts.
        ShadowDialog.getLatestDialog().cancel();
        AirHost.idle();

        FREContext rater = AirHost.load(new ApplicationRaterExtension());
        print("isSupported -> " + AirHost.call(rater, "isSupported") + ", version -> " + AirHost.call(rater, "version")
                + ", implementation -> " + AirHost.call(rater, "implementation"));
        // getNextStartedActivity returns the intent of the activity that rate started, and its
        // data is printed; it is null if nothing was started, and then getData would throw.
        AirHost.call(rater, "rate", "air.wom.Client");
        print("opened " + shadowOf(activity).getNextStartedActivity().getData());
        AirHost.call(rater, "showRateDialog", "air.wom.Client", "Enjoying the game?", "Rate us", "Rate", "No thanks", "Later");
        // The click walks content frame, then its first child, then that child's third child
        // (index 2), so it depends on the dialog's layout order.
        Dialog rate = ApplicationRaterExtension.rateDialog;
        ((android.view.ViewGroup) ((android.view.ViewGroup) rate.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();

        FREContext push = AirHost.load(new PushNotificationsExtension());
        // register stores the sender id in PushNotificationsContext.senderID and calls
        // GCMRegistrar.register. runStartedServices then runs each started service in this app's
        // package, waiting up to 400 × 25 ms = 10 s for each one to stop itself.
        AirHost.call(push, "register", "sender-1");
        AirHost.runStartedServices();
        Bundle message = new Bundle();
        message.putString("tickerText", "Your troops are ready");
        message.putString("contentTitle", "Barracks");
        message.putString("contentText", "Training finished");
        // The message is addressed to PushNotificationsContext.registrationID, which stays ""
        // until a registration sets it.
        GCMServer.send(activity, PushNotificationsContext.registrationID, message);
        AirHost.runStartedServices();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        print("status bar: " + shadowOf(notifications).getAllNotifications());
        AirHost.call(push, "unregister");
        AirHost.runStartedServices();

        NotificationServer server = new NotificationServer();
        // The server's URL goes into a system property before any Google extension call reads
        // configuration.
        System.setProperty("wom.notifications.url", server.url());
        shadowOf(AirHost.app()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        FREContext google = AirHost.load(new NativeGoogleExtension());
        AirHost.call(google, "login", "server-client-1.apps.example", "nonce-123");
        AirHost.call(google, "notificationConfigure", "session-abc", "en");
        // setupService runs the service through its creation lifecycle; intents are then handed
        // straight to handleIntent, with action names matching Firebase's token and message
        // broadcasts.
        VillageMessagingService fcm = org.robolectric.Robolectric.setupService(VillageMessagingService.class);
        fcm.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        // settle sleeps 25 ms and idles the main looper, 40 times (about 1 s), so background work
        // started by the token intent can finish and post back.
        AirHost.settle();
        // Gives "" if no playerId was stored, and that empty id is sent on in the message below.
        String player = activity.getSharedPreferences("village-notifications", Context.MODE_PRIVATE).getString("playerId", "");
        print("registered player " + player);
        // The gcm.n.* keys are the fields Firebase reads as a displayed notification, alongside
        // the player id just read and custom kind and eventId extras.
        fcm.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("playerId", player)
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Attack!").putExtra("gcm.n.body", "Raiders at the gate")
                .putExtra("kind", "attack").putExtra("eventId", "event-1"));
        print("status bar: " + shadowOf(notifications).getAllNotifications());
        AirHost.call(google, "chatUpdate", "{\"visible\":true,\"x\":10,\"y\":500,\"width\":300,\"height\":40,\"text\":\"hi\",\"revision\":1}");
        print("chatText -> " + AirHost.call(google, "chatText"));
        // The result is wrapped in quotes so an empty string still shows in the output.
        print("updateManifest(unsigned) -> \"" + AirHost.call(google, "updateManifest", "{\"payload\":\"e30=\",\"signature\":\"\"}") + "\"");
        AirHost.call(google, "signOut");
        AirHost.settle();
        print("registered player after sign-out: " + server.playerOf(
                activity.getSharedPreferences("village-notifications", Context.MODE_PRIVATE).getString("device", "")));
        AirHost.call(google, "close");
        // idleFor moves the main looper's clock ahead 300 ms, running tasks posted with delays up
        // to that long before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        print("after close: finishing " + activity.isFinishing());
        server.stop();
    }

    /**
     * Builds a one-pointer event whose downTime equals its eventTime, with meta state 0, and
     * recycles it after dispatch because obtain can hand out pooled objects.
     */
    private static void touch(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Two pointers sit symmetric about (400, 400): spread s puts them at x = 400 − s and 400 + s.
     * Spread 200 gives x = 200 and 600; spread 320 gives 80 and 720. Event times step 20 ms from
     * t.
     */
    private static void pinch(View view, long t) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // Pointer down and up actions carry the pointer index in their high bits through
        // ACTION_POINTER_INDEX_SHIFT; index 1 marks the second finger.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 200}, {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200},
                {MotionEvent.ACTION_MOVE, 260}, {MotionEvent.ACTION_MOVE, 320}, {MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 320}};
        for (int i = 0; i < steps.length; i++) {
            int spread = steps[i][1];
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = 400 - spread; a.y = 400; b.x = 400 + spread; b.y = 400;
            // The first event carries only pointer 0, so count is 1, and obtain reads only the
            // first entry of ids and coords.
            int count = i == 0 ? 1 : 2;
            // After the coords: metaState 0, buttonState 0, x and y precision 1, deviceId 0,
            // edgeFlags 0, source 0, flags 0.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, steps[i][0], count, ids, new MotionEvent.PointerCoords[] {a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static void logs(String tag) {
        // Only entries logged under exactly this tag are printed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) print(tag + ": " + item.msg);
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
