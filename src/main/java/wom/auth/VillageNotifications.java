/*
 * Registers this device's push token with a notification server and posts local notifications
 * about village attacks and building work. configure stores a device id, the session and a
 * language in private preferences, asks once for notification permission, fetches a Firebase token
 * and queues registration, and tokenChanged feeds later tokens into the same path. Every network
 * call runs on one daemon thread, so registrations, retries and unregistration run one at a time
 * in submission order. A failed registration queues at most one pending retry a minute later, and
 * clear drops the session, cancels shown notifications and asks the server to unregister.
 */
package wom.auth;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceIdReceiver;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class VillageNotifications {
	private static final String PREFS = "village-notifications";
	/**
	 * A daemon thread does not keep the process alive, and having a single thread means two
	 * register tasks never run at once.
	 */
	private static final ScheduledExecutorService IO = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "village-device-registration");
		thread.setDaemon(true);
		return thread;
	});
	/**
	 * Set and tested under the class lock in scheduleRetry; the retry task clears it just before
	 * calling register, so a failure during that retry can queue the next one.
	 */
	private static volatile boolean retryQueued;
	/**
	 * Non-null once a receiver is registered in this process; stays null if registration threw, so
	 * a later configure tries again.
	 */
	private static BroadcastReceiver activeProcessReceiver;

	private VillageNotifications() {
	}

	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Does nothing for a null or empty session. Registration is attempted immediately, again when
	 * the token arrives, and again 12 seconds later; each attempt skips itself while no token is
	 * stored.
	 */
	public static void configure(Activity activity, String session, String language) {
		if (session == null || session.isEmpty()) {
			return;
		}
		Context app = activity.getApplicationContext();
		registerProcessReceiver(app);
		SharedPreferences prefs = prefs(app);
		// commit writes synchronously, so the worker thread sees the new device id and session
		// before any register task queued below reads them.
		synchronized (VillageNotifications.class) {
			if (!prefs.contains("device")) {
				prefs.edit().putString("device", UUID.randomUUID().toString()).commit();
			}
			// A playerId belongs to the session that produced it, so switching sessions drops it;
			// the first call, with no stored session, compares against "" and also removes it.
			if (!session.equals(prefs.getString("session", ""))) {
				prefs.edit().remove("playerId").commit();
			}
			// Any language other than "ar", null included, is stored as "en".
			prefs.edit().putString("session", session)
					.putString("language", "ar".equals(language) ? "ar" : "en")
					.commit();
		}
		channels(app);
		activity.runOnUiThread(() -> {
			// The flag is saved before asking, so the system dialog is requested at most once per
			// install even if the user denies it; 6601 is the request code returned to the
			// activity's result callback.
			if (Build.VERSION.SDK_INT >= 33 &&
					activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
					!prefs.getBoolean("permissionAsked", false)) {
				prefs.edit().putBoolean("permissionAsked", true).apply();
				activity.requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 6601);
			}
		});
		try {
			if (FirebaseApp.getApps(app).isEmpty()) {
				FirebaseApp.initializeApp(app);
			}
			FirebaseMessaging.getInstance().setAutoInitEnabled(true);
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
				if (task.isSuccessful()) {
					prefs.edit().putString("fcmToken", task.getResult()).apply();
					register(app);
				} else {
					scheduleRetry(app);
				}
			});
		} catch (Exception error) {
			scheduleRetry(app);
		}
		// Covers a token already stored by an earlier run, before the new fetch completes.
		register(app);
		IO.schedule(() -> register(app), 12, TimeUnit.SECONDS);
	}

	/**
	 * Listens for c2dm RECEIVE broadcasts in this package's category, accepted only from senders
	 * holding the SEND permission; API 33 and later require an explicit exported flag because the
	 * sender is another app.
	 */
	private static synchronized void registerProcessReceiver(Context context) {
		if (activeProcessReceiver != null) {
			return;
		}
		BroadcastReceiver receiver = new FirebaseInstanceIdReceiver();
		IntentFilter filter = new IntentFilter("com.google.android.c2dm.intent.RECEIVE");
		filter.addCategory(context.getPackageName());
		try {
			if (Build.VERSION.SDK_INT >= 33) {
				context.registerReceiver(receiver, filter, "com.google.android.c2dm.permission.SEND", null, Context.RECEIVER_EXPORTED);
			} else {
				context.registerReceiver(receiver, filter, "com.google.android.c2dm.permission.SEND", null);
			}
			activeProcessReceiver = receiver;
		} catch (RuntimeException ignored) {
		}
	}

	public static void tokenChanged(Context context, String token) {
		prefs(context).edit().putString("fcmToken", token).apply();
		register(context);
	}

	/**
	 * True only when posting can show something: runtime permission on API 33+ and the user's
	 * app-wide switch on API 24+; older versions skip the matching check.
	 */
	private static boolean enabled(Context context) {
		return (Build.VERSION.SDK_INT < 33 || context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
				== PackageManager.PERMISSION_GRANTED)
				&& (Build.VERSION.SDK_INT < 24 || ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
						.areNotificationsEnabled());
	}

	/**
	 * Example: three failures within a minute produce one retry, 60 seconds after the first.
	 */
	private static void scheduleRetry(Context context) {
		synchronized (VillageNotifications.class) {
			if (retryQueued) {
				return;
			}
			retryQueued = true;
		}
		IO.schedule(() -> {
			retryQueued = false;
			register(context);
		}, 60, TimeUnit.SECONDS);
	}

	/**
	 * Preferences are read when the task runs, not when it is queued, so it always sends the
	 * latest committed session and token.
	 */
	private static void register(Context context) {
		Context app = context.getApplicationContext();
		IO.execute(() -> {
			SharedPreferences prefs = prefs(app);
			String session = prefs.getString("session", "");
			String token = prefs.getString("fcmToken", "");
			if (session.isEmpty() || token.isEmpty()) {
				return;
			}
			try {
				// The enabled flag reports the current permission state, so each registration also
				// updates the server on whether alerts can be shown.
				JSONObject response = post("/notifications/device",
						form("token", session) + "&" + form("deviceId", prefs.getString("device", "")) +
						"&" + form("deviceToken", token) + "&" + form("language", prefs.getString("language", "en")) +
						"&enabled=" + (enabled(app) ? "1" : "0"));
				String playerId = response.getJSONObject("data").optString("playerId", "");
				// The session is checked again because it may have changed or been cleared while
				// the request was in flight; a stale playerId is then discarded.
				if (!playerId.isEmpty() && session.equals(prefs.getString("session", ""))) {
					prefs.edit().putString("playerId", playerId).commit();
				}
			} catch (Exception error) {
				scheduleRetry(app);
			}
		});
	}

	/**
	 * Session and device are read before removal; the device id is kept so the same id is reused
	 * for the next session. The synchronous commit makes a queued register find no session and
	 * skip.
	 */
	public static void clear(Context context) {
		SharedPreferences prefs = prefs(context);
		String session = prefs.getString("session", "");
		String device = prefs.getString("device", "");
		prefs.edit().remove("session").remove("playerId").commit();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		try {
			FirebaseMessaging.getInstance().setAutoInitEnabled(false);
		} catch (Exception ignored) {
		}
		// Unregistration is sent only if there was a session, and its failure is ignored with no
		// retry.
		if (!session.isEmpty()) {
			IO.execute(() -> {
				try {
					post("/notifications/unregister", form("token", session) + "&" + form("deviceId", device));
				} catch (Exception ignored) {
				}
			});
		}
	}

	private static String form(String name, String value) throws Exception {
		return name + "=" + URLEncoder.encode(value, "UTF-8");
	}

	/**
	 * The base URL comes from a system property with a built-in default. Throws on a non-200
	 * status, an oversized body, invalid JSON or a success field that is not true; the connection
	 * is disconnected in every case.
	 */
	private static JSONObject post(String path, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("wom.notifications.url", "https://notifications.example") + path).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(12000);
			connection.setReadTimeout(12000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream output = connection.getOutputStream()) {
				output.write(body.getBytes(StandardCharsets.UTF_8));
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("Registration deferred");
			}
			try (InputStream input = connection.getInputStream()) {
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				byte[] buffer = new byte[2048];
				int read;
				while ((read = input.read(buffer)) != -1) {
					output.write(buffer, 0, read);
					// Checked after each chunk, so at most 16384 plus one 2048-byte chunk is held
					// before giving up.
					if (output.size() > 16384) {
						throw new IOException("Response too large");
					}
				}
				JSONObject response = new JSONObject(output.toString("UTF-8"));
				// optBoolean yields false when success is missing or not a boolean, which counts
				// as failure.
				if (!response.optBoolean("success")) {
					throw new IOException("Session unavailable");
				}
				return response;
			}
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Creating a channel that already exists updates its name and description without resetting
	 * the user's settings, so calling this on each show re-applies the stored language.
	 */
	public static void channels(Context context) {
		if (Build.VERSION.SDK_INT < 26) {
			return;
		}
		boolean ar = "ar".equals(prefs(context).getString("language", "en"));
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationChannel attacks = new NotificationChannel("village_attacks", ar ? "هجمات القرية" : "Village attacks", NotificationManager.IMPORTANCE_HIGH);
		attacks.setDescription(ar ? "تنبيهات الهجمات الحقيقية على قريتك" : "Alerts when your village comes under attack");
		NotificationChannel builds = new NotificationChannel("building_updates", ar ? "اكتمال البناء والتطوير" : "Construction and upgrades", NotificationManager.IMPORTANCE_DEFAULT);
		builds.setDescription(ar ? "تنبيهات اكتمال مباني القرية وتطويرها" : "Alerts when construction and upgrades finish");
		manager.createNotificationChannel(attacks);
		manager.createNotificationChannel(builds);
	}

	public static void show(Context context, String title, String body, String type, String reminderId) {
		channels(context);
		if (!enabled(context)) {
			return;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent == null) {
			return;
		}
		// Reuses the existing task's activity instead of stacking a new copy on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The reminderId hash gives each reminder its own pending intent; UPDATE_CURRENT refreshes
		// one that shares the code.
		PendingIntent open = PendingIntent.getActivity(context, reminderId.hashCode(), intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		int icon = context.getResources().getIdentifier("ic_village_notification", "drawable", context.getPackageName());
		// getIdentifier returns 0 when the drawable is absent, so the app icon is used instead.
		if (icon == 0) {
			icon = context.getApplicationInfo().icon;
		}
		// Only the type "attack" uses the high-importance channel; any other type, null included,
		// goes to building updates.
		String channel = "attack".equals(type) ? "village_attacks" : "building_updates";
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26
				? new Notification.Builder(context, channel)
				: new Notification.Builder(context);
		builder.setSmallIcon(icon)
				.setColor(0xffd8a12a)
				.setContentTitle(title)
				.setContentText(body)
				.setStyle(new Notification.BigTextStyle().bigText(body))
				.setAutoCancel(true)
				.setContentIntent(open)
				.setOnlyAlertOnce(true)
				.setCategory("attack".equals(type) ? Notification.CATEGORY_EVENT : Notification.CATEGORY_STATUS);
		// Before API 26 there are no channels, so sound, vibration and priority are set on the
		// notification itself.
		if (Build.VERSION.SDK_INT < 26) {
			builder.setDefaults(Notification.DEFAULT_ALL).setPriority("attack".equals(type) ? Notification.PRIORITY_HIGH : Notification.PRIORITY_DEFAULT);
		}
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(reminderId, 0, builder.build());
	}
}
