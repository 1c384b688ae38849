/*
 * Launches the game by running the AIR runtime, which lives in another package, inside this
 * activity. onCreate checks that the runtime package is installed and then binds to its service.
 * If either step fails, it shows a dialog where every choice ends the process. Once the service
 * connects, RuntimeServiceConnection does the rest in a fixed order: load the wrapper class,
 * create the wrapper for this activity, then either start it and show the intro, or exit. The
 * class and the wrapper are kept in static fields, and each helper reads what the step before it
 * stored.
 */
package air.wom.Client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import air.wom.intro.IntroOverlay;

/**
 * Launcher activity. Starts the AIR runtime on itself when the runtime is installed, and asks the
 * user to install it otherwise.
 */
public class AppEntry extends Activity
{
  private static final String TAG = "AppEntry";
  private static final String RUNTIME_PACKAGE_ID = "com.adobe.air";
  /**
   * Both names are qualified by the runtime package, for example com.adobe.air.AIRService.
   */
  private static final String RUNTIME_SERVICE = RUNTIME_PACKAGE_ID + ".AIRService";
  private static final String RUNTIME_WRAPPER = RUNTIME_PACKAGE_ID + ".AndroidActivityWrapper";

  /**
   * These are static, so they outlive this activity instance. loadRuntimeClasses and
   * createActivityWrapper set them, and hasActivityWrapper and startRuntime read them.
   */
  private static Class<?> sRuntimeClass;
  private static Object sAndroidActivityWrapper;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Only the package's presence is checked here; whether its service can be reached is tested by
    // the bind below.
    if (!isRuntimeInstalled()) {
      showRuntimeRequiredDialog();
      return;
    }
    Intent service = new Intent().setClassName(RUNTIME_PACKAGE_ID, RUNTIME_SERVICE);
    // BIND_AUTO_CREATE starts the runtime service if it is not running. A false return means no
    // binding was made, and that case gets the same dialog as a missing runtime.
    if (!bindService(service, new RuntimeServiceConnection(this), BIND_AUTO_CREATE)) {
      showRuntimeRequiredDialog();
    }
  }

  private boolean isRuntimeInstalled()
  {
    try {
      // Flags 0 asks only whether the package exists; NameNotFoundException is the not-installed
      // case.
      getPackageManager().getPackageInfo(RUNTIME_PACKAGE_ID, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  private void showRuntimeRequiredDialog()
  {
    // Install opens the market page before exiting, while exit and cancel end the process
    // directly.
    new AlertDialog.Builder(this)
        .setTitle(R.string.title_adobe_air)
        .setMessage(R.string.text_runtime_required)
        .setPositiveButton(R.string.button_install, new InstallListener(this))
        .setNegativeButton(R.string.button_exit, new ExitListener(this))
        .setOnCancelListener(new CancelListener(this))
        .show();
  }

  /** Opens the runtime's market page. */
  static void openRuntimeMarketPage(AppEntry entry)
  {
    entry.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RUNTIME_PACKAGE_ID)));
  }

  /** Loads the runtime's classes; they stay unloaded when the runtime lacks them. */
  static void loadRuntimeClasses(AppEntry entry)
  {
    try {
      // The true argument runs the class's static initializers now, and the lookup goes through
      // this app's own class loader.
      sRuntimeClass = Class.forName(RUNTIME_WRAPPER, true, entry.getClassLoader());
    } catch (ClassNotFoundException e) {
      Log.e(TAG, "AIR runtime classes not found", e);
    }
  }

  /** Creates the runtime's activity wrapper for this activity. */
  static void createActivityWrapper(AppEntry entry, boolean debug)
  {
    // Without a loaded class, no wrapper is created and sAndroidActivityWrapper is left as it was.
    if (sRuntimeClass == null) return;
    try {
      // The factory is static, hence the null receiver; debug is boxed to match the Boolean.class
      // parameter.
      sAndroidActivityWrapper = sRuntimeClass.getMethod("CreateAndroidActivityWrapper", Activity.class, Boolean.class)
          .invoke(null, entry, debug);
    } catch (ReflectiveOperationException e) {
      Log.e(TAG, "AIR runtime wrapper not created", e);
    }
  }

  static boolean hasActivityWrapper()
  {
    return sAndroidActivityWrapper != null;
  }

  /** Starts the runtime on this activity, then the intro video over it. */
  static void startRuntime(AppEntry entry)
  {
    try {
      // A failure here is only logged, and the intro overlay is shown either way.
      sRuntimeClass.getMethod("onCreate").invoke(sAndroidActivityWrapper);
    } catch (ReflectiveOperationException e) {
      Log.e(TAG, "AIR runtime not started", e);
    }
    IntroOverlay.show(entry);
  }

  /** Ends the process when the runtime can't run. */
  static void exitProcess()
  {
    System.exit(0);
  }

  static class InstallListener
    implements DialogInterface.OnClickListener
  {
    final AppEntry appEntry;

    InstallListener(AppEntry appEntry)
    {
      this.appEntry = appEntry;
    }

    public void onClick(DialogInterface dialog, int which)
    {
      AppEntry.openRuntimeMarketPage(this.appEntry);
      System.exit(0);
    }
  }

  static class ExitListener
    implements DialogInterface.OnClickListener
  {
    final AppEntry appEntry;

    ExitListener(AppEntry appEntry)
    {
      this.appEntry = appEntry;
    }

    public void onClick(DialogInterface dialog, int which)
    {
      System.exit(0);
    }
  }

  static class CancelListener
    implements DialogInterface.OnCancelListener
  {
    final AppEntry appEntry;

    CancelListener(AppEntry appEntry)
    {
      this.appEntry = appEntry;
    }

    public void onCancel(DialogInterface dialog)
    {
      System.exit(0);
    }
  }

  static class RuntimeServiceConnection
    implements ServiceConnection
  {
    final AppEntry appEntry;

    RuntimeServiceConnection(AppEntry appEntry)
    {
      this.appEntry = appEntry;
    }

    public void onServiceConnected(ComponentName name, IBinder binder)
    {
      // The binding only proves the runtime service is reachable; the binder itself is never used,
      // so it is released at once.
      this.appEntry.unbindService(this);
      AppEntry.loadRuntimeClasses(this.appEntry);
      // The false argument is the debug flag handed to the runtime's factory.
      AppEntry.createActivityWrapper(this.appEntry, false);
      // Exactly one of startRuntime or exitProcess runs, picked by hasActivityWrapper.
      if (AppEntry.hasActivityWrapper()) {
        AppEntry.startRuntime(this.appEntry);
        return;
      }
      AppEntry.exitProcess();
    }

    public void onServiceDisconnected(ComponentName name)
    {
    }
  }
}
