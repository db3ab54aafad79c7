package com.google.appinventor.components.runtime;

/**
 * Stand-in for App Inventor's Component: anything that fires events to the form it is in.
 */
public interface Component
{
  Form $form();
}
