/*
 * Loads DialogExtension and checks the choice dialog and the progress dialog. Each close reports
 * the dialog's id and chosen index as an event. The extension forgets a dialog once it is closed
 * or cancelled, both in its context's dialogs collection and in the progress function's static
 * fields.
 */
package com.elsarix.extension.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import air.wom.example.AirHost;

import com.adobe.fre.FREContext;
import com.elsarix.extension.dialog.functions.DialogShowProgressDialogFunction;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogExtensionTest {
    private FREContext context;

    @Before
    public void load() throws Exception {
        FREContext.EVENTS.clear();
        AirHost.launch(true);
        context = AirHost.load(new DialogExtension());
    }

    private AlertDialog showChoices() throws Exception {
        // The arguments are id 7, a title, an empty message, and a comma-separated list that
        // becomes three items.
        AirHost.call(context, "showMultipleChoiceDialog", 7, "Colour", "", "Red,Green,Blue");
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aChoiceClosesTheDialogWithItsIndex() throws Exception {
        AlertDialog dialog = showChoices();
        assertEquals("[Red, Green, Blue]", Arrays.toString(shadowOf(dialog).getItems()));
        assertEquals("Colour", shadowOf(dialog).getTitle().toString());
        assertEquals(1, DialogExtension.context.dialogs.size());
        shadowOf(dialog).clickOnItem(2);
        // Clicking item 2 closes the dialog and reports id:index, which here is 7:2.
        assertEquals("[dialog:closed 7:2]", FREContext.EVENTS.toString());
        assertTrue(DialogExtension.context.dialogs.isEmpty());
    }

    @Test
    public void cancelSendsCancelledThenClosedWithMinusOne() throws Exception {
        // A cancel reports index -1 twice: first as cancelled, then as closed.
        showChoices().cancel();
        // This runs the main looper so that the posted cancel callback is delivered.
        AirHost.idle();
        assertEquals("[dialog:cancelled 7:-1, dialog:closed 7:-1]", FREContext.EVENTS.toString());
        assertTrue(DialogExtension.context.dialogs.isEmpty());
    }

    @Test
    public void cancellingTheProgressDialogReportsAndForgetsIt() throws Exception {
        AirHost.call(context, "showProgressDialog", 9, "Loading", "Please wait");
        // The progress dialog and its id are kept in static fields of the function.
        ProgressDialog progress = DialogShowProgressDialogFunction.myProgressDialog;
        assertTrue(progress.isShowing());
        assertEquals(9, DialogShowProgressDialogFunction.id);
        progress.cancel();
        AirHost.idle();
        assertEquals("[dialog:cancelled 9:-1]", FREContext.EVENTS.toString());
        assertNull(DialogShowProgressDialogFunction.myProgressDialog);
        // After cancel both fields are reset, the dialog to null and the id to -1.
        assertEquals(-1, DialogShowProgressDialogFunction.id);
    }

    @Test
    public void versionIsTheContextVersion() throws Exception {
        assertEquals(DialogContext.VERSION, AirHost.call(context, "version").getAsString());
    }
}
