/*
 * Runs a Runnable under a temporary SecurityManager whose exit check throws, so a System.exit call
 * comes back from run as its status code.
 */
package air.wom.Client;

import java.security.Permission;

/** Runs code that ends the process with System.exit, and returns the status instead of exiting. */
public final class ExitTrap {
    private static final class Exited extends SecurityException {
        final int status;

        Exited(int status) {
            this.status = status;
        }
    }

    public static Integer run(Runnable code) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only exit is intercepted while this manager is
            // installed.
            @Override public void checkPermission(Permission permission) {}
            @Override public void checkExit(int status) { throw new Exited(status); }
        });
        try {
            code.run();
            // Null means the code returned without calling exit.
            return null;
        } catch (Exited exited) {
            return exited.status;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
