package wom.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import air.wom.example.AirHost;

import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class NativeGoogleExtensionTest {
    private FREContext context;

    @Before
    public void start() throws Exception {
        FREContext.EVENTS.clear();
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        AirHost.launch(true);
        context = AirHost.load(new NativeGoogleExtension());
    }

    @Test
    public void loginAnswersWithTheToken() throws Exception {
        shadowOf(AccountManager.get(AirHost.app())).addAccount(new Account("player@example.com", "com.google"));
        AirHost.call(context, "login", "client-1", "nonce-1");
        System.out.println(FREContext.EVENTS);
        assertTrue(FREContext.EVENTS.get(0).startsWith("googleResult"));
    }
}
