/*
 * Loads the velocity extension, calls initWomGestureDetector, and then feeds synthetic touch
 * events to the window's decor view. It checks what the detector reports for three cases: a fling
 * that ends a pan, a one-finger touch passed through to the stage, and a pinch's scale changes and
 * end.
 */
package com.example.velocityandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import air.wom.example.AirHost;

import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InitWomGestureDetectorTest {
    private View screen;
    /**
     * Every event in a gesture shares this one down time, and each event's own time is an offset
     * from it.
     */
    private final long t = SystemClock.uptimeMillis();

    @Before
    public void init() throws Exception {
        FREContext.EVENTS.clear();
        Activity activity = AirHost.launch(true);
        AirHost.call(AirHost.load(new VelocityExtensionInitializer()), "initWomGestureDetector");
        screen = activity.getWindow().getDecorView();
    }

    /**
     * Builds an event with up to two pointers placed symmetrically about x 160, y 300, so the
     * finger distance is twice the spread, and the pointers argument sets how many of them the
     * event uses.
     */
    private void touch(int action, int pointers, float spread, long at) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer gets id 1 so that the two pointers are told apart.
        ids[1].id = 1;
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
        a.x = 160 - spread; a.y = 300; b.x = 160 + spread; b.y = 300;
        MotionEvent event = MotionEvent.obtain(t, t + at, action, pointers, ids, new MotionEvent.PointerCoords[] {a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aFlingEndsAPanWithTheUpwardVelocityPositive() {
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0);
        screen.dispatchTouchEvent(down);
        // The finger moves up from y 400 to 300 to 100 within 20 ms.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        String[] pan = FREContext.EVENTS.get(0).split("[ ,]");
        assertEquals("UIPanGestureStateEnd", pan[0]);
        assertEquals("100.0", pan[1]);
        // Screen y falls as the finger moves up, yet the reported velocity at field 4 is positive.
        assertTrue(Float.parseFloat(pan[4]) > 0);
    }

    @Test
    public void aOneFingerTouchReachesTheStageBeneath() {
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 120, 340, 0));
        // The third log line under the AIRRuntime tag shows that the touch reached the stage as
        // pointer 0 at its coordinates.
        assertEquals("stage touch 0 at 120.0,340.0", ShadowLog.getLogsForTag("AIRRuntime").get(2).msg);
    }

    @Test
    public void aPinchReportsEachScaleChangeThenItsEnd() {
        touch(MotionEvent.ACTION_DOWN, 1, 100, 0);
        // Shifting 1 into the action encodes pointer index 1, which marks the second finger going
        // down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100, 10);
        touch(MotionEvent.ACTION_MOVE, 2, 150, 20);
        // Spreads of 100, 150 and 225 give finger distances of 200, 300 and 450, so each move
        // scales the pinch by 1.5.
        touch(MotionEvent.ACTION_MOVE, 2, 225, 30);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 225, 40);
        assertTrue(FREContext.EVENTS.toString(), FREContext.EVENTS.get(0).startsWith("UIPinchGestureStateMove 160.0,300.0,0,"));
        // The scale is the fourth comma-separated field, and either move gives 1.5 within the
        // tolerance.
        assertEquals(1.5f, Float.parseFloat(FREContext.EVENTS.get(1).split(",")[3]), 0.01f);
        assertTrue(FREContext.EVENTS.get(FREContext.EVENTS.size() - 1).startsWith("UIPinchGestureStateEnd"));
    }
}
