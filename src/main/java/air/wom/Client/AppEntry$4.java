package air.wom.Client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class AppEntry$4
  implements ServiceConnection
{
  final AppEntry this$0;

  AppEntry$4(AppEntry appEntry)
  {
    this.this$0 = appEntry;
  }

  /**
   * The binder is never used. Binding serves only as a one-shot trigger for what follows.
   */
  public void onServiceConnected(ComponentName name, IBinder binder)
  {
    // Unbind first so the connection is dropped before the follow-up steps run.
    this.this$0.unbindService(this);
    AppEntry._access$100(this.this$0);
    AppEntry._access$200(this.this$0, false);
    // Exactly one of _access$400 or _access$500 runs, picked by _access$300.
    if (AppEntry._access$300()) {
      AppEntry._access$400(this.this$0);
      return;
    }
    AppEntry._access$500();
  }

  public void onServiceDisconnected(ComponentName name)
  {
  }
}
