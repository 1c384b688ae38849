/*
 * Drives IntroOverlay through a launched host activity. The overlay is found as a FrameLayout
 * holding a VideoView on the window's decor view. Each test checks one way the overlay goes away
 * (completion, error, a 20-second timeout, or the host being destroyed) or that it is added only
 * once.
 */
package air.wom.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import air.wom.example.AirHost;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IntroOverlayTest {
    private Activity activity;

    @Before
    public void launch() throws Exception {
        // Once per process: each test stands for a new process.
        ReflectionHelpers.setStaticField(IntroOverlay.class, "shown", false);
        activity = AirHost.launch(true);
    }

    /**
     * Returns the overlay's VideoView, or null once no decor child is a FrameLayout whose first
     * child is a VideoView.
     */
    private VideoView video() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof FrameLayout && ((FrameLayout) child).getChildAt(0) instanceof VideoView) {
                return (VideoView) ((FrameLayout) child).getChildAt(0);
            }
        }
        return null;
    }

    @Test
    public void launchPlaysTheIntroOverTheGameOncePerProcess() {
        VideoView video = video();
        assertNotNull(video);
        // The intro plays from a file in the app's cache directory.
        assertEquals(activity.getCacheDir() + "/oneman-logo-v1.mp4", shadowOf(video).getVideoPath());
        IntroOverlay.show(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A second show adds no layer, so the decor still holds only its own content plus the one
        // overlay.
        assertEquals(2, decor.getChildCount());
    }

    @Test
    public void completionRemovesIt() {
        // The completion listener is invoked with a null player and still removes the overlay.
        shadowOf(video()).getOnCompletionListener().onCompletion(null);
        assertNull(video());
    }

    @Test
    public void errorRemovesIt() {
        shadowOf(video()).getOnErrorListener().onError(null, 1, 0);
        assertNull(video());
    }

    @Test
    public void timeoutRemovesItAfter20Seconds() {
        // At 19,999 ms the overlay is still there, and one more millisecond reaches the 20-second
        // timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19_999));
        assertNotNull(video());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull(video());
    }

    @Test
    public void destroyOfTheHostRemovesIt() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        AirHost.launched.pause().stop().destroy();
        // After destroy, only the decor's own content child remains.
        assertEquals(1, decor.getChildCount());
    }
}
