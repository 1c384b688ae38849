package com.mobileapptracker;

import android.util.Log;

/**
 * Stand-in for the install-tracking SDK (not served): it sends nothing and logs each tracked
 * update with the reference id set before it, under the tag "MobileAppTracker".
 */
public class MobileAppTracker {
    private static final String TAG = "MobileAppTracker";
    private String refId;

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void trackUpdate() {
        Log.i(TAG, "trackUpdate refId=" + refId);
    }
}
