/*
 * Plays a bundled video once per process as a full-screen overlay on a host activity's window,
 * then removes it. show() checks a static flag and builds an instance. The constructor copies the
 * asset into the cache directory, stacks a black FrameLayout holding a VideoView onto the decor
 * view, registers for lifecycle events and starts a 20-second timeout. Completion, a playback
 * error, the timeout or the host's destruction all call finish(), whose done flag makes the
 * teardown run once.
 */
package air.wom.intro;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class IntroOverlay implements Application.ActivityLifecycleCallbacks {
    private static final String ASSET_NAME = "oneman-intro.mp4";
    private static final String FILE_NAME = "oneman-logo-v1.mp4";
    /**
     * Process-wide and set before construction, so an attempt that throws is not retried and later
     * calls do nothing.
     */
    private static boolean shown;

    private final Activity activity;
    private final ViewGroup root;
    private final VideoView video;
    private final FrameLayout cover;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override public void run() {
            finish();
        }
    };
    /**
     * Set by the first finish(); later callbacks check it so they never touch the removed views.
     */
    private boolean done;

    public static void show(Activity activity) {
        if (shown || activity == null || activity.isFinishing()) { return; }
        shown = true;
        // The constructor hooks itself into the window and lifecycle, so no reference needs
        // keeping; any failure is logged and the game continues without the intro.
        try { new IntroOverlay(activity); }
        catch (Exception e) { Log.e("WoMIntro", "Startup video unavailable; continue game", e); }
    }

    private IntroOverlay(Activity host) throws Exception {
        activity = host;
        File file = new File(host.getCacheDir(), FILE_NAME);
        // Copies the asset again when the cached file is missing or its byte length differs from
        // the expected size, for example a partial file left by an interrupted copy.
        if (!file.exists() || file.length() != 630592L) {
            try (InputStream in = host.getAssets().open(ASSET_NAME); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[32768]; int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            }
        }

        root = (ViewGroup) host.getWindow().getDecorView();
        host.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        video = new VideoView(host);
        // Puts the video surface above the window; the black background hides that surface until
        // the first frame is ready.
        video.setZOrderOnTop(true);
        video.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        cover = new FrameLayout(host); cover.setBackgroundColor(Color.BLACK);
        root.addView(cover, lp); cover.addView(video, lp);
        // Callbacks arrive for every activity in the application, so the handlers below compare
        // against the host.
        host.getApplication().registerActivityLifecycleCallbacks(this);

        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                if (done) return;
                video.setBackgroundColor(Color.TRANSPARENT);
                mp.setLooping(false); video.start();
                Log.i("WoMIntro", "START One Man Studio duration=" + mp.getDuration());
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer mp) {
                Log.i("WoMIntro", "COMPLETE"); finish();
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("WoMIntro", "Video error " + what + "/" + extra); finish(); return true;
            }
        });
        video.setVideoPath(file.getAbsolutePath());
        // If neither completion nor an error arrives within 20 seconds, finish() removes the
        // overlay anyway.
        handler.postDelayed(timeout, 20000L);
    }

    private void finish() {
        if (done) return; done = true;
        handler.removeCallbacks(timeout);
        // Clearing the listeners first means no late prepared, completion or error event runs
        // after teardown.
        video.setOnCompletionListener(null); video.setOnErrorListener(null); video.setOnPreparedListener(null);
        video.stopPlayback(); root.removeView(cover); root.invalidate();
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override public void onActivityPaused(Activity a) { if (a == activity && !done) video.pause(); }
    @Override public void onActivityResumed(Activity a) { if (a == activity && !done) video.start(); }
    @Override public void onActivityDestroyed(Activity a) { if (a == activity) finish(); }
    @Override public void onActivityCreated(Activity a, Bundle b) {}
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
}
