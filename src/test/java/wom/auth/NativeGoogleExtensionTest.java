/*
 * Runs NativeGoogleExtension in a launched host that has one Google account and a credential
 * service marked unavailable, and checks each function through the events it sends. Login returns
 * an ID token for the given client id and nonce, and only one login can be pending at a time. The
 * chat field mirrors the game's chat state by revision. Update manifests without a valid signature
 * are refused, and close finishes the activity before ending the process.
 */
package wom.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import air.wom.example.AirHost;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class NativeGoogleExtensionTest {
    private Activity activity;
    private FREContext context;

    @Before
    public void start() throws Exception {
        FREContext.EVENTS.clear();
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        // The login tests use this one com.google account, and the failure test removes it.
        shadowOf(AccountManager.get(AirHost.app())).addAccount(new Account("player@example.com", "com.google"));
        activity = AirHost.launch(true);
        context = AirHost.load(new NativeGoogleExtension());
    }

    /** Starts a login without letting the sign-in service answer yet. */
    private void startLogin(String clientId) throws Exception {
        // The function is called directly, so nothing runs the main looper until the test idles
        // it.
        context.getFunctions().get("login").call(context, new FREObject[] {FREObject.newObject(clientId), FREObject.newObject("n-1")});
    }

    @Test
    public void loginAnswersWithATokenForTheRequest() throws Exception {
        AirHost.call(context, "login", "client-1", "nonce-1");
        String token = new JSONObject(FREContext.EVENTS.get(0).substring("googleResult ".length())).getString("googleIdToken");
        // The token's second dot-separated part is URL-safe Base64 JSON that holds the claims,
        // including aud and nonce.
        JSONObject claims = new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE)));
        assertEquals("client-1", claims.getString("aud"));
        assertEquals("nonce-1", claims.getString("nonce"));
    }

    @Test
    public void aSecondLoginWhileOneIsPendingIsIgnored() throws Exception {
        startLogin("client-1");
        startLogin("client-2");
        AirHost.idle();
        // Only one result arrives, so the second login, made while the first was pending, was
        // dropped.
        assertEquals(1, FREContext.EVENTS.size());
        assertTrue(FREContext.EVENTS.get(0).startsWith("googleResult"));
    }

    @Test
    public void cancelEndsThePendingLoginAndFreesIt() throws Exception {
        startLogin("client-1");
        AirHost.call(context, "cancel");
        // Cancel answers at once with an error event for the pending login.
        assertEquals("googleError {\"error\":\"Sign-in cancelled. Choose an account to play.\"}", FREContext.EVENTS.get(0));
        AirHost.call(context, "login", "client-1", "n-2");
        // A new login succeeds after cancel, so the pending slot was freed.
        assertTrue(FREContext.EVENTS.get(1).startsWith("googleResult"));
    }

    @Test
    public void loginWithoutAGoogleAccountFails() throws Exception {
        shadowOf(AccountManager.get(AirHost.app())).removeAllAccounts();
        AirHost.call(context, "login", "client-1", "n-1");
        // With no account on the device, login reports a generic failure message.
        assertEquals("googleError {\"error\":\"Google sign-in failed. Check internet and Google Play services, then retry.\"}",
                FREContext.EVENTS.get(0));
    }

    @Test
    public void signOutAnswersSignedOut() throws Exception {
        AirHost.call(context, "signOut");
        assertEquals("[googleSignedOut ]", FREContext.EVENTS.toString());
    }

    private EditText chat() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The chat EditText is the last child of the content view.
        return (EditText) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void chatFieldFollowsTheGameAndReportsTyping() throws Exception {
        AirHost.call(context, "chatUpdate", "{\"visible\":true,\"x\":10,\"y\":50,\"width\":5,\"height\":40,\"text\":\"hi\",\"revision\":1}");
        EditText chat = chat();
        // The position comes from x and y as given, while a requested width of 5 comes out as 20
        // and the height of 40 is kept.
        assertEquals("10.0 50.0 20 40 hi", chat.getX() + " " + chat.getY() + " " + chat.getLayoutParams().width
                + " " + chat.getLayoutParams().height + " " + chat.getText());
        AirHost.call(context, "chatUpdate", "{\"visible\":true,\"width\":100,\"height\":40,\"text\":\"old\",\"revision\":1}");
        // An update with the same revision does not overwrite the local text and sends no event.
        assertEquals("hi", chat.getText().toString());
        assertTrue(FREContext.EVENTS.isEmpty());
        chat.append("!");
        // Each local edit sends a draft event with the text and the current revision.
        assertEquals("chatDraft {\"text\":\"hi!\",\"revision\":1}", FREContext.EVENTS.get(0));
        chat.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("chatSubmit {\"text\":\"hi!\",\"revision\":1}", FREContext.EVENTS.get(1));
        assertEquals("hi!", AirHost.call(context, "chatText").getAsString());
        // Clearing to revision 2 empties the field.
        AirHost.call(context, "chatClear", 2);
        assertEquals("", chat.getText().toString());
        AirHost.call(context, "chatUpdate", "{\"visible\":true,\"width\":100,\"height\":40,\"text\":\"stale\",\"revision\":2}");
        // A later update at that same revision 2 does not bring back old text.
        assertEquals("", AirHost.call(context, "chatText").getAsString());
        AirHost.call(context, "chatUpdate", "{\"visible\":false}");
        // Setting visible to false hides the field with GONE.
        assertEquals(View.GONE, chat.getVisibility());
    }

    @Test
    public void hardwareEnterSubmitsTheChatOnce() throws Exception {
        AirHost.call(context, "chatUpdate", "{\"visible\":true,\"width\":100,\"height\":40,\"text\":\"gg\",\"revision\":3}");
        chat().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        chat().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The down and up of one Enter key give a single submit.
        assertEquals("[chatSubmit {\"text\":\"gg\",\"revision\":3}]", FREContext.EVENTS.toString());
    }

    @Test
    public void codeUpdatesRejectWhatTheGameKeyDidNotSign() throws Exception {
        String unsigned = "{\"payload\":\"" + Base64.encodeToString("{\"serial\":1}".getBytes(), Base64.NO_WRAP) + "\",\"signature\":\"\"}";
        // The same payload is given 384 zero bytes as its signature, the length of a signature
        // from a 3072-bit RSA key.
        String forged = "{\"payload\":\"" + Base64.encodeToString("{\"serial\":1}".getBytes(), Base64.NO_WRAP)
                + "\",\"signature\":\"" + Base64.encodeToString(new byte[384], Base64.NO_WRAP) + "\"}";
        // This payload is 16,384 characters long and has no signature field.
        String oversized = "{\"payload\":\"" + "A".repeat(16_384) + "\"}";
        for (String manifest : new String[] {unsigned, forged, oversized}) {
            // Each rejected manifest gives an empty manifest string, a false write and a null
            // commit result.
            assertEquals("", AirHost.call(context, "updateManifest", manifest).getAsString());
            assertEquals(false, AirHost.call(context, "updateBytes", manifest, new byte[1000]).getAsBool());
            assertEquals(null, AirHost.call(context, "updateCommit", manifest));
        }
    }

    @Test
    public void closeFinishesAndEndsTheProcessAfter300Ms() throws Exception {
        AirHost.call(context, "close");
        // At 299 ms the activity is not yet finishing, and at 300 ms it is finishing and the
        // process has been killed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertEquals(false, activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
