/*
 * Groups stateless static helpers, most of which forward their arguments to one Android platform
 * constructor or setter: credential-provider objects (actions, options, request and response
 * builders, entries), a delegate-last class loader, a window's display-cutout mode and autofill
 * settings on a stage text editor. No fields are shared, so calls can come in any order, and the
 * four parameterless methods have empty bodies.
 */
package androidx.tracing;

import android.app.slice.Slice;
import android.os.Bundle;
import android.service.credentials.Action;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.CredentialEntry;
import android.view.WindowManager;

import com.adobe.air.AndroidStageTextAsync;

import dalvik.system.DelegateLastClassLoader;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static Action createAction(Slice slice) {
        return new Action(slice);
    }

    public static BeginGetCredentialOption createBeginGetCredentialOption(String id, String type, Bundle candidateQueryData) {
        return new BeginGetCredentialOption(id, type, candidateQueryData);
    }

    /**
     * Returns a new, unconfigured builder on each call, which the caller fills in and builds.
     */
    public static BeginGetCredentialRequest.Builder createBeginGetCredentialRequestBuilder() {
        return new BeginGetCredentialRequest.Builder();
    }

    public static BeginGetCredentialResponse.Builder createBeginGetCredentialResponseBuilder() {
        return new BeginGetCredentialResponse.Builder();
    }

    public static CredentialEntry createCredentialEntry(BeginGetCredentialOption beginGetCredentialOption, Slice slice) {
        return new CredentialEntry(beginGetCredentialOption, slice);
    }

    /**
     * The returned loader looks for classes in dexPath before asking parentLoader, the reverse of
     * the usual parent-first order.
     */
    public static DelegateLastClassLoader createDelegateLastClassLoader(String dexPath, ClassLoader parentLoader) {
        return new DelegateLastClassLoader(dexPath, parentLoader);
    }

    // Intentionally empty.
    public static void noOpFirst() {}

    /**
     * Writes the field directly on the caller's params object, so the change lives in that object
     * and nothing is returned.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static void setImportantForAutofill(AndroidStageTextAsync.AndroidStageTextEditText androidStageTextEditText, int mode) {
        androidStageTextEditText.setImportantForAutofill(mode);
    }

    public static void setAutofillHints(AndroidStageTextAsync.AndroidStageTextEditText androidStageTextEditText, String[] autofillHints) {
        androidStageTextEditText.setAutofillHints(autofillHints);
    }

    // Intentionally empty.
    public static void noOpSecond() {}

    // Intentionally empty.
    public static void noOpThird() {}

    // Intentionally empty.
    public static void noOpFourth() {}
}
