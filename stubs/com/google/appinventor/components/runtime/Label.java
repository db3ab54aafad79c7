package com.google.appinventor.components.runtime;

/**
 * Stand-in for App Inventor's Label: a TextView.
 */
public class Label extends android.widget.TextView implements Component
{
  /**
   * The component is the TextView itself, unlike App Inventor's Label, which wraps one.
   */
  public Label(ComponentContainer container)
  {
    super(container.$form());
    container.$add(this);
  }

  public Form $form()
  {
    return (Form)getContext();
  }

  public void Text(String text)
  {
    setText(text);
  }
}
