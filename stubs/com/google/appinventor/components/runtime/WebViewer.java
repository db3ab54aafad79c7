package com.google.appinventor.components.runtime;

/**
 * Stand-in for App Inventor's WebViewer: a WebView that opens its home page.
 */
public class WebViewer extends android.webkit.WebView implements Component
{
  /**
   * The component is the WebView itself, while App Inventor's WebViewer wraps one.
   */
  public WebViewer(ComponentContainer container)
  {
    super(container.$form());
    container.$add(this);
  }

  public Form $form()
  {
    return (Form)getContext();
  }

  public void HomeUrl(String url)
  {
    loadUrl(url);
  }
}
