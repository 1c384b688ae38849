package com.google.android.gcm;

import android.content.Context;

/**
 * Stand-in for the GCM client library's registrar (not served): it asks the GCMServer stand-in.
 */
public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    public static void register(Context context, String... senderIds) {
        GCMServer.register(context, senderIds);
    }

    public static void unregister(Context context) {
        GCMServer.unregister(context);
    }
}
