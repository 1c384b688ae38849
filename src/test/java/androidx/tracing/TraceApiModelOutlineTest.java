/*
 * Checks that each helper on Trace$$ExternalSyntheticApiModelOutline0 passes its arguments to the
 * matching newer platform member. It does this by reading each value back through the platform
 * getter, or through the object the helper built.
 */
package androidx.tracing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.service.credentials.BeginGetCredentialOption;
import android.view.View;
import android.view.WindowManager;

import com.adobe.air.AndroidStageTextAsync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TraceApiModelOutlineTest {
    @Test
    public void outlinesCallTheNewerPlatformMembers() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Trace$$ExternalSyntheticApiModelOutline0.setLayoutInDisplayCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);

        // Any View can serve as the autofill target, and here it is an AndroidStageTextEditText
        // built with the application context.
        AndroidStageTextAsync.AndroidStageTextEditText text = new AndroidStageTextAsync.AndroidStageTextEditText(RuntimeEnvironment.getApplication());
        Trace$$ExternalSyntheticApiModelOutline0.setImportantForAutofill(text, View.IMPORTANT_FOR_AUTOFILL_NO);
        Trace$$ExternalSyntheticApiModelOutline0.setAutofillHints(text, new String[] {View.AUTOFILL_HINT_PASSWORD});
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_NO, text.getImportantForAutofill());
        assertArrayEquals(new String[] {View.AUTOFILL_HINT_PASSWORD}, text.getAutofillHints());

        // The arguments are id, type and a candidate data bundle, and only the type is read back.
        BeginGetCredentialOption option = Trace$$ExternalSyntheticApiModelOutline0.createBeginGetCredentialOption("id-1", "type-1", new Bundle());
        assertEquals("type-1", option.getType());
        // The option added to a request built by the builder helper comes back as that request's
        // first option.
        assertEquals(option, Trace$$ExternalSyntheticApiModelOutline0.createBeginGetCredentialRequestBuilder()
                .addBeginGetCredentialOption(option).build().getBeginGetCredentialOptions().get(0));
    }
}
