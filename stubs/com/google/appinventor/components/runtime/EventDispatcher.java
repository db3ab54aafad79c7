package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for App Inventor's EventDispatcher: hands a component's event to its form under each
 * component name registered for that event.
 */
public final class EventDispatcher
{
  private static final Map<Form, Map<String, List<String>>> registrations = new WeakHashMap<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName)
  {
    registrations.computeIfAbsent(form, key -> new HashMap<>())
      .computeIfAbsent(eventName, key -> new ArrayList<>()).add(componentName);
  }

  // Returns whether a handler took the event.
  public static boolean dispatchEvent(Component component, String eventName, Object... args)
  {
    // Dispatches without asking the form first, unlike App Inventor, which checks canDispatchEvent
    // and otherwise drops the event.
    Form form = component.$form();
    boolean handled = false;
    for (String name : registrations.getOrDefault(form, Map.of()).getOrDefault(eventName, List.of()))
    {
      handled |= form.dispatchEvent(component, name, eventName, args);
    }
    form.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}
