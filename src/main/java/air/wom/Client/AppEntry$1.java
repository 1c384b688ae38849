package air.wom.Client;

import android.content.DialogInterface;

/**
 * Dialog button handler that runs an AppEntry step, then ends the process.
 */
class AppEntry$1
  implements DialogInterface.OnClickListener
{
  final AppEntry this$0;

  AppEntry$1(AppEntry appEntry)
  {
    this.this$0 = appEntry;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Must run before System.exit, which never returns.
    AppEntry._access$000(this.this$0);
    System.exit(0);
  }
}
