package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad services behind the screen's four ad components; they are not rebuilt here.
 * It calls no network: a requested ad loads at once, and showing it only records its unit.
 */
public class Ad implements Component
{
  private final Form form;
  private String unit;
  private boolean loaded;
  // The unit of the ad that this component showed last, null before any.
  public String shown;

  public Ad(ComponentContainer container)
  {
    form = container.$form();
  }

  public Form $form()
  {
    return form;
  }

  public void AdUnitID(String unit)
  {
    this.unit = unit;
  }

  public void LoadAd()
  {
    new Handler(Looper.getMainLooper()).post(() ->
    {
      loaded = true;
      EventDispatcher.dispatchEvent(this, "AdLoaded");
    });
  }

  public void ShowAd()
  {
    if (loaded)
    {
      shown = unit;
      loaded = false;
    }
  }
}
