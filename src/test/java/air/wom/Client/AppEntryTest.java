/*
 * Checks AppEntry's two launch paths under Robolectric. Without a package named com.adobe.air it
 * shows an install-or-exit dialog, and Install, Exit and cancel each end the process with status
 * 0. With that package, the content frame holds one view and extension contexts report the
 * launched activity. ExitTrap.run runs a step and returns the status passed to System.exit, so
 * each test can go on after the exit call.
 */
package air.wom.Client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import air.wom.Client.modern.AIRAppEntry;
import air.wom.example.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppEntryTest {
    /**
     * launch(false) installs no runtime package, so onCreate shows the dialog, and the latest
     * alert dialog is that one.
     */
    private static AlertDialog launchWithoutRuntime() throws Exception {
        AirHost.launch(false);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Idling after the click runs anything the button's listener posted to the main looper.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        AirHost.idle();
    }

    @Test
    public void withoutRuntimeAsksToInstallIt() throws Exception {
        AlertDialog dialog = launchWithoutRuntime();
        assertEquals("Adobe AIR", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("requires the Adobe AIR runtime"));
        assertEquals("Install", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void installOpensTheRuntimeMarketPageThenExits() throws Exception {
        AlertDialog dialog = launchWithoutRuntime();
        // The started-activity check runs after the exit, which shows the page request was made
        // before System.exit.
        assertEquals(Integer.valueOf(0), ExitTrap.run(() -> click(dialog, DialogInterface.BUTTON_POSITIVE)));
        assertEquals("market://details?id=com.adobe.air",
                shadowOf(AirHost.app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitAndCancelEndTheProcess() throws Exception {
        AlertDialog dialog = launchWithoutRuntime();
        assertEquals(Integer.valueOf(0), ExitTrap.run(() -> click(dialog, DialogInterface.BUTTON_NEGATIVE)));
        // Cancelling goes through CancelListener, which exits with the same status 0 as the Exit
        // button.
        assertEquals(Integer.valueOf(0), ExitTrap.run(() -> { dialog.cancel(); AirHost.idle(); }));
    }

    @Test
    public void withRuntimeTheRuntimeRunsOnTheActivity() throws Exception {
        Activity activity = AirHost.launch(true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Exactly one view sits in the content frame once the runtime has started.
        assertEquals(1, content.getChildCount());
        assertSame(activity, AirHost.load(new wom.auth.NativeGoogleExtension()).getActivity());
    }

    @Test
    public void theModernEntryIsTheSameLauncher() throws Exception {
        AirHost.launch(true);
        // AIRAppEntry is built while the runtime package from the launch above is still installed,
        // and it ends with the same single content view.
        Activity modern = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        AirHost.idle();
        assertEquals(1, modern.<ViewGroup>findViewById(android.R.id.content).getChildCount());
    }
}
