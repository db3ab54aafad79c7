package com.google.appinventor.components.runtime;

import android.view.View;

/**
 * Stand-in for App Inventor's VerticalArrangement: a vertical LinearLayout that holds components.
 */
public class VerticalArrangement extends android.widget.LinearLayout implements Component, ComponentContainer
{
  /**
   * The arrangement is the layout itself, while App Inventor's VerticalArrangement wraps its
   * layout view.
   */
  public VerticalArrangement(ComponentContainer container)
  {
    super(container.$form());
    setOrientation(VERTICAL);
    container.$add(this);
  }

  public Form $form()
  {
    return (Form)getContext();
  }

  public void $add(View view)
  {
    addView(view);
  }

  public void Visible(boolean visible)
  {
    setVisibility(visible ? VISIBLE : GONE);
  }
}
