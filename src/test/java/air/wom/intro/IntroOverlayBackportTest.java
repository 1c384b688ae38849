/*
 * Checks that addSuppressedQuietly records a different exception as suppressed, and ignores an
 * attempt to suppress an exception into itself.
 */
package air.wom.intro;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class IntroOverlayBackportTest {
    @Test
    public void addSuppressedQuietlyAttachesTheSecondException() {
        Exception primary = new Exception("copy failed");
        Exception closing = new Exception("close failed");
        IntroOverlay$$ExternalSyntheticBackport0.addSuppressedQuietly(primary, closing);
        IntroOverlay$$ExternalSyntheticBackport0.addSuppressedQuietly(primary, primary);
        // Only the close failure is recorded, because the self-add left no entry.
        assertArrayEquals(new Throwable[] {closing}, primary.getSuppressed());
    }
}
