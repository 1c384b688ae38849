/*
 * Loads ApplicationRaterExtension into a launched host and calls its functions. It checks the
 * events sent back through the static FREContext.EVENTS list, the market intent started for the
 * rate action, and the dialog held in the static ApplicationRaterExtension.rateDialog field. Each
 * button click, and a cancel, must send one event and clear that field.
 */
package com.elsarix.extension.applicationrater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import air.wom.example.AirHost;

import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationRaterExtensionTest {
    private Activity activity;
    private FREContext context;

    @Before
    public void load() throws Exception {
        // EVENTS is static and shared between tests, so it is emptied first to keep event indexes
        // from earlier tests out.
        FREContext.EVENTS.clear();
        activity = AirHost.launch(true);
        context = AirHost.load(new ApplicationRaterExtension());
    }

    private ViewGroup showRateDialog() throws Exception {
        // The arguments are package, title and message, then the rate, never and later labels.
        AirHost.call(context, "showRateDialog", "com.game", "Rate?", "Do you like it?", "Rate", "Never", "Later");
        // The first child of the dialog's content view is the layout that holds the message and
        // the three buttons.
        return (ViewGroup) ((ViewGroup) ApplicationRaterExtension.rateDialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(ViewGroup layout, int i) {
        return ((TextView) layout.getChildAt(i)).getText().toString();
    }

    @Test
    public void rateOpensTheMarketPage() throws Exception {
        AirHost.call(context, "rate", "com.game");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.game", market.getDataString());
        // Calling rate directly reports the same selected:rate event that the dialog's rate button
        // sends.
        assertEquals("[applicationRater:selected:rate ]", FREContext.EVENTS.toString());
    }

    @Test
    public void theRateDialogShowsTextThenRateLaterDecline() throws Exception {
        ViewGroup layout = showRateDialog();
        // The buttons are laid out as Rate, Later, Never, even though the labels are passed as
        // rate, never, later.
        assertEquals("Do you like it? Rate Later Never",
                text(layout, 0) + " " + text(layout, 1) + " " + text(layout, 2) + " " + text(layout, 3));
        assertTrue(ApplicationRaterExtension.rateDialog.isShowing());
        assertEquals("[applicationRater:dialog:displayed ]", FREContext.EVENTS.toString());
    }

    @Test
    public void eachButtonSendsItsEventAndClosesTheDialog() throws Exception {
        String[] events = {"rate", "later", "decline"};
        // Children 1 to 3 are the Rate, Later and Never buttons, and each is paired with events[i
        // - 1].
        for (int i = 1; i <= 3; i++) {
            FREContext.EVENTS.clear();
            ViewGroup layout = showRateDialog();
            Dialog dialog = ApplicationRaterExtension.rateDialog;
            layout.getChildAt(i).performClick();
            // The event is read at index 1 because each showRateDialog call first sends the
            // displayed event at index 0.
            assertEquals("applicationRater:selected:" + events[i - 1] + " ", FREContext.EVENTS.get(1));
            assertNull(ApplicationRaterExtension.rateDialog);
            assertFalse(dialog.isShowing());
        }
        // The rate click came first, so the first activity started is its market page.
        assertEquals("market://details?id=com.game", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateButtonWithoutAMarketAppStillClosesTheDialog() throws Exception {
        // With activity checking on, startActivity fails when nothing resolves the market intent,
        // and the dialog must still close.
        shadowOf(AirHost.app()).checkActivities(true);
        ViewGroup layout = showRateDialog();
        Dialog dialog = ApplicationRaterExtension.rateDialog;
        layout.getChildAt(1).performClick();
        assertEquals("applicationRater:selected:rate ", FREContext.EVENTS.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelSendsCancelled() throws Exception {
        showRateDialog();
        ApplicationRaterExtension.rateDialog.cancel();
        // Dialog cancel callbacks are delivered through the main looper, so it is run before the
        // events are read.
        AirHost.idle();
        assertEquals("applicationRater:cancelled ", FREContext.EVENTS.get(1));
        assertNull(ApplicationRaterExtension.rateDialog);
    }

    @Test
    public void supportVersionAndImplementation() throws Exception {
        assertTrue(AirHost.call(context, "isSupported").getAsBool());
        assertEquals(ApplicationRaterContext.VERSION, AirHost.call(context, "version").getAsString());
        assertEquals("Android", AirHost.call(context, "implementation").getAsString());
    }
}
