package air.wom.intro;

// Attaches a suppressed exception through reflection, ignoring any failure.
public final class IntroOverlay$$ExternalSyntheticBackport0 {
    /**
     * Any failure, including addSuppressed being absent, is swallowed and leaves primary
     * unchanged.
     */
    public static void addSuppressedQuietly(Throwable primary, Throwable suppressed) {
        try {
            java.lang.reflect.Method method = Throwable.class.getDeclaredMethod(
                "addSuppressed", Throwable.class);
            method.invoke(primary, suppressed);
        } catch (Exception ignored) {
        }
    }
}
