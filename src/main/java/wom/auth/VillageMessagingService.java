/*
 * Filters incoming messaging intents, passing only token refreshes and messages addressed to the
 * stored player to the base service, then shows notification messages through
 * VillageNotifications.
 */
package wom.auth;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class VillageMessagingService extends FirebaseMessagingService {
    /**
     * Allows a target only when a non-empty session is stored and it exactly equals the stored
     * playerId; a null target is refused.
     */
    static boolean isRecipientAllowed(Context context, String target) {
        android.content.SharedPreferences p=VillageNotifications.prefs(context);
        return !p.getString("session","").isEmpty()&&target!=null&&target.equals(p.getString("playerId",""));
    }

    /**
     * Rejected intents never reach the base service, so onMessageReceived is not called for them.
     */
    @Override public void handleIntent(android.content.Intent intent) {
        String action=intent==null?null:intent.getAction();
        if(intent!=null&&("com.google.firebase.messaging.NEW_TOKEN".equals(action)||isRecipientAllowed(this,intent.getStringExtra("playerId"))))
            super.handleIntent(intent);
    }

    @Override public void onNewToken(String token) { VillageNotifications.tokenChanged(this, token); }

    /**
     * Data-only messages are ignored; the id falls back from the eventId data field to the message
     * id, and a message with neither is dropped.
     */
    @Override public void onMessageReceived(RemoteMessage message) {
        RemoteMessage.Notification n = message.getNotification();
        if (n == null) return;
        String eventId = message.getData().get("eventId");
        if (eventId == null) eventId = message.getMessageId();
        if (eventId == null) return;
        VillageNotifications.show(this, n.getTitle(), n.getBody(), message.getData().get("kind"), eventId);
    }
}
