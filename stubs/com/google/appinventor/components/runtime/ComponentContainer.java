package com.google.appinventor.components.runtime;

import android.view.View;

/**
 * Stand-in for App Inventor's ComponentContainer: what a component is created in, the form or an
 * arrangement. A visible component adds its view to it.
 */
public interface ComponentContainer
{
  Form $form();

  /**
   * App Inventor's $add takes an AndroidViewComponent; this stub takes a plain View.
   */
  void $add(View view);
}
