package air.wom.Client;

import android.content.DialogInterface;

class AppEntry$3
  implements DialogInterface.OnCancelListener
{
  final AppEntry this$0;

  AppEntry$3(AppEntry appEntry)
  {
    this.this$0 = appEntry;
  }

  /**
   * Cancelling the dialog also ends the process, the same as pressing its button.
   */
  public void onCancel(DialogInterface dialog)
  {
    System.exit(0);
  }
}
