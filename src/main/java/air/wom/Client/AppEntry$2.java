package air.wom.Client;

import android.content.DialogInterface;

class AppEntry$2
  implements DialogInterface.OnClickListener
{
  final AppEntry this$0;

  AppEntry$2(AppEntry appEntry)
  {
    this.this$0 = appEntry;
  }

  /**
   * Any button on this dialog ends the whole process, not just the dialog.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    System.exit(0);
  }
}
