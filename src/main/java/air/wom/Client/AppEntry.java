package air.wom.Client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import air.wom.intro.IntroOverlay;

/**
 * Launcher activity. Starts the AIR runtime on itself when the runtime is installed, and asks the
 * user to install it otherwise. It declares no inner classes: its listeners are AppEntry$1 to $4.
 */
public class AppEntry extends Activity
{
  private static final String TAG = "AppEntry";
  private static final String RUNTIME_PACKAGE_ID = "com.adobe.air";
  private static final String RUNTIME_SERVICE = RUNTIME_PACKAGE_ID + ".AIRService";
  private static final String RUNTIME_WRAPPER = RUNTIME_PACKAGE_ID + ".AndroidActivityWrapper";

  private static Class<?> sRuntimeClass;
  private static Object sAndroidActivityWrapper;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (!isRuntimeInstalled()) {
      showRuntimeRequiredDialog();
      return;
    }
    Intent service = new Intent().setClassName(RUNTIME_PACKAGE_ID, RUNTIME_SERVICE);
    if (!bindService(service, new AppEntry$4(this), BIND_AUTO_CREATE)) {
      showRuntimeRequiredDialog();
    }
  }

  private boolean isRuntimeInstalled()
  {
    try {
      getPackageManager().getPackageInfo(RUNTIME_PACKAGE_ID, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  private void showRuntimeRequiredDialog()
  {
    new AlertDialog.Builder(this)
        .setTitle(R.string.title_adobe_air)
        .setMessage(R.string.text_runtime_required)
        .setPositiveButton(R.string.button_install, new AppEntry$1(this))
        .setNegativeButton(R.string.button_exit, new AppEntry$2(this))
        .setOnCancelListener(new AppEntry$3(this))
        .show();
  }

  /** Opens the runtime's market page. */
  static void _access$000(AppEntry entry)
  {
    entry.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RUNTIME_PACKAGE_ID)));
  }

  /** Loads the runtime's classes; they stay unloaded when the runtime lacks them. */
  static void _access$100(AppEntry entry)
  {
    try {
      sRuntimeClass = Class.forName(RUNTIME_WRAPPER, true, entry.getClassLoader());
    } catch (ClassNotFoundException e) {
      Log.e(TAG, "AIR runtime classes not found", e);
    }
  }

  /** Creates the runtime's activity wrapper for this activity. */
  static void _access$200(AppEntry entry, boolean debug)
  {
    if (sRuntimeClass == null) return;
    try {
      sAndroidActivityWrapper = sRuntimeClass.getMethod("CreateAndroidActivityWrapper", Activity.class, Boolean.class)
          .invoke(null, entry, debug);
    } catch (ReflectiveOperationException e) {
      Log.e(TAG, "AIR runtime wrapper not created", e);
    }
  }

  static boolean _access$300()
  {
    return sAndroidActivityWrapper != null;
  }

  /** Starts the runtime on this activity, then the intro video over it. */
  static void _access$400(AppEntry entry)
  {
    try {
      sRuntimeClass.getMethod("onCreate").invoke(sAndroidActivityWrapper);
    } catch (ReflectiveOperationException e) {
      Log.e(TAG, "AIR runtime not started", e);
    }
    IntroOverlay.show(entry);
  }

  /** Ends the process when the runtime can't run. */
  static void _access$500()
  {
    System.exit(0);
  }
}
