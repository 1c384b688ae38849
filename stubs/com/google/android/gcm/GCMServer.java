package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the GCM server's part (not to be had here). It issues a registration id derived
 * from the app and its sender ids, and delivers registrations, unregistrations, errors and
 * messages as intents to the app's service that handles the GCM actions (its manifest names it).
 * With no network it answers SERVICE_NOT_AVAILABLE; with no sender id, INVALID_SENDER.
 */
public final class GCMServer {
    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    static final String EXTRA_UNREGISTERED = "unregistered";
    static final String EXTRA_ERROR = "error";
    static final String EXTRA_MESSAGE_TYPE = "message_type";
    static final String EXTRA_TOTAL_DELETED = "total_deleted";
    static final String DELETED_MESSAGES = "deleted_messages";
    static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
    private static final String TAG = "GCMServer";
    private static final Map<String, String> registrations = new HashMap<>();

    private GCMServer() {
    }

    static synchronized void register(Context context, String... senderIds) {
        Intent answer = new Intent(ACTION_REGISTRATION);
        if (!online(context)) {
            answer.putExtra(EXTRA_ERROR, ERROR_SERVICE_NOT_AVAILABLE);
        } else if (senderIds.length == 0 || String.join("", senderIds).isEmpty()) {
            answer.putExtra(EXTRA_ERROR, "INVALID_SENDER");
        } else {
            String id = "APA91" + sha256(context.getPackageName() + ":" + String.join(",", senderIds));
            registrations.put(context.getPackageName(), id);
            answer.putExtra(EXTRA_REGISTRATION_ID, id);
        }
        deliver(context, answer);
    }

    static synchronized void unregister(Context context) {
        Intent answer = new Intent(ACTION_REGISTRATION);
        if (!online(context)) {
            answer.putExtra(EXTRA_ERROR, ERROR_SERVICE_NOT_AVAILABLE);
        } else {
            String id = registrations.remove(context.getPackageName());
            answer.putExtra(EXTRA_UNREGISTERED, id == null ? "" : id);
        }
        deliver(context, answer);
    }

    /** Sends a message with the given data to the app registered under registrationId. */
    public static synchronized boolean send(Context context, String registrationId, Bundle data) {
        if (registrationId == null || !registrationId.equals(registrations.get(context.getPackageName()))) {
            Log.w(TAG, "NotRegistered: " + registrationId);
            return false;
        }
        deliver(context, new Intent(ACTION_RECEIVE).putExtras(data));
        return true;
    }

    private static boolean online(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected();
    }

    /**
     * Starts the app's first matching service directly, whereas real GCM sends these intents as
     * broadcasts, which the library's GCMBroadcastReceiver passes on to the intent service.
     */
    private static void deliver(Context context, Intent intent) {
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent(intent.getAction()).setPackage(context.getPackageName()), 0);
        if (services.isEmpty()) {
            Log.w(TAG, "no service handles " + intent.getAction());
            return;
        }
        intent.setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name));
        Log.i(TAG, "deliver " + intent.getAction() + " " + intent.getExtras());
        context.startService(intent);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 255));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
