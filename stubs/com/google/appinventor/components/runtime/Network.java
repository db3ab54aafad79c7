package com.google.appinventor.components.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the network watcher component: while enabled, fires OnConnect or OnDisconnect for
 * the state the device is in now and at each change of it.
 */
public class Network extends BroadcastReceiver implements Component
{
  private final Form form;
  private boolean enabled;

  public Network(ComponentContainer container)
  {
    form = container.$form();
  }

  public Form $form()
  {
    return form;
  }

  public void Enabled(boolean enabled)
  {
    if (enabled == this.enabled)
    {
      return;
    }
    this.enabled = enabled;
    if (!enabled)
    {
      form.unregisterReceiver(this);
      return;
    }
    form.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    // The current state comes at once, as Android's sticky broadcast brings it.
    new Handler(Looper.getMainLooper()).post(() -> onReceive(form, null));
  }

  public void onReceive(Context context, Intent intent)
  {
    NetworkInfo info = ((ConnectivityManager)form.getSystemService(Context.CONNECTIVITY_SERVICE))
      .getActiveNetworkInfo();
    EventDispatcher.dispatchEvent(this, info != null && info.isConnected() ? "OnConnect" : "OnDisconnect");
  }
}
