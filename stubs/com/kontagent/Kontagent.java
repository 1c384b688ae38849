/*
 * Each call only logs its arguments, ignoring the Context; the real SDK records and sends the
 * sessions and events.
 */
package com.kontagent;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Kontagent analytics SDK (not served): it sends nothing and logs what it is
 * given under the tag "Kontagent".
 */
public final class Kontagent {
    private static final String TAG = "Kontagent";

    private Kontagent() {
    }

    public static void startSession(String apiKey, Context context, String mode) {
        Log.i(TAG, "startSession key=" + apiKey + " mode=" + mode);
    }

    public static void startSession(String apiKey, Context context, String mode, String senderId) {
        Log.i(TAG, "startSession key=" + apiKey + " mode=" + mode + " senderId=" + senderId);
    }

    public static void sendDeviceInformation(Map<String, String> optionalParams) {
        Log.i(TAG, "sendDeviceInformation " + optionalParams);
    }

    public static void revenueTracking(int value, Map<String, String> optionalParams) {
        Log.i(TAG, "revenueTracking " + value + " " + optionalParams);
    }

    public static void customEvent(String eventName, Map<String, String> optionalParams) {
        Log.i(TAG, "customEvent " + eventName + " " + optionalParams);
    }
}
