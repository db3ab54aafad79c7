package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for App Inventor's Form: the activity of one screen. The screen builds itself in
 * $define and takes its events in dispatchEvent and dispatchGenericEvent.
 */
public class Form extends Activity implements Component, ComponentContainer
{
  private LinearLayout layout;

  protected void onCreate(Bundle state)
  {
    super.onCreate(state);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  // The screen closes only when no handler took the event.
  public void onBackPressed()
  {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed"))
    {
      finish();
    }
  }

  /**
   * An empty body here, unlike App Inventor's Form, where $define throws
   * UnsupportedOperationException unless a screen overrides it.
   */
  public void $define()
  {
  }

  /**
   * Returns false, where App Inventor's Form throws UnsupportedOperationException.
   */
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    return false;
  }

  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
  }

  public Form $form()
  {
    return this;
  }

  public void $add(View view)
  {
    layout.addView(view);
  }

  public void Title(String title)
  {
    setTitle(title);
  }

  // The value that the screen before this one handed over, "" when there is none.
  public String getStartValue()
  {
    String value = getIntent().getStringExtra("APP_INVENTOR_START");
    return value == null ? "" : value;
  }
}
