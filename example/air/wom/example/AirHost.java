package air.wom.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the AIR host's part on Robolectric's Android: starts the app from its manifest with the
 * runtime installed, loads an extension as AIR does and calls its functions by name, and runs the
 * services that the app starts, as Android would.
 */
public final class AirHost {
    /** The launched activity's lifecycle, as Android drives it. */
    public static ActivityController<? extends Activity> launched;

    private AirHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher activity; with runtime, the AIR runtime is installed first. */
    public static Activity launch(boolean runtime) throws Exception {
        if (runtime) {
            PackageInfo air = new PackageInfo();
            air.packageName = "com.adobe.air";
            shadowOf(app().getPackageManager()).installPackage(air);
        }
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        launched = Robolectric.buildActivity(type, launcher).setup();
        idle();
        return launched.get();
    }

    /** Creates a context as AIR does: the extension is initialized, then asked for a context. */
    public static FREContext load(FREExtension extension) {
        extension.initialize();
        return extension.createContext("");
    }

    /** Calls a function by name with Java values made into FREObjects, as AIR does. */
    public static FREObject call(FREContext context, String name, Object... args) throws Exception {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            objects[i] = arg instanceof String ? FREObject.newObject((String) arg)
                    : arg instanceof Integer ? FREObject.newObject((Integer) arg)
                    : arg instanceof Boolean ? FREObject.newObject((Boolean) arg)
                    : arg instanceof byte[] ? FREByteArray.newByteArray((byte[]) arg)
                    : (FREObject) arg;
        }
        FREObject result = context.getFunctions().get(name).call(context, objects);
        idle();
        return result;
    }

    /** Runs each service of the app's that has been started, until it stops itself. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (!app().getPackageName().equals(intent.getComponent().getPackageName())) continue;
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
            for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
                Thread.sleep(25);
            }
            idle();
        }
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets work on other threads finish, running what it posts to the main thread. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            idle();
        }
    }
}
