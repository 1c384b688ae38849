package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's base service (not served). It turns the intents that
 * GCMServer delivers into the callbacks below, on the service's worker thread.
 */
public abstract class GCMBaseIntentService extends IntentService {
    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + String.join(",", senderIds));
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected void onDeletedMessages(Context context, int total) {
    }

    protected abstract void onError(Context context, String errorId);

    /** Called for SERVICE_NOT_AVAILABLE; this stand-in never retries by itself. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if (GCMServer.ACTION_RECEIVE.equals(intent.getAction())) {
            if (GCMServer.DELETED_MESSAGES.equals(intent.getStringExtra(GCMServer.EXTRA_MESSAGE_TYPE))) {
                onDeletedMessages(context, intent.getIntExtra(GCMServer.EXTRA_TOTAL_DELETED, 0));
            } else {
                onMessage(context, intent);
            }
            return;
        }
        // Any action other than RECEIVE is read as a registration answer here, while the GCM
        // library's service also handles its own retry action and holds a wake lock while
        // handling.
        String error = intent.getStringExtra(GCMServer.EXTRA_ERROR);
        String unregistered = intent.getStringExtra(GCMServer.EXTRA_UNREGISTERED);
        if (error == null && unregistered == null) {
            onRegistered(context, intent.getStringExtra(GCMServer.EXTRA_REGISTRATION_ID));
        } else if (unregistered != null) {
            onUnregistered(context, unregistered);
        } else if (GCMServer.ERROR_SERVICE_NOT_AVAILABLE.equals(error)) {
            onRecoverableError(context, error);
        } else {
            onError(context, error);
        }
    }
}
