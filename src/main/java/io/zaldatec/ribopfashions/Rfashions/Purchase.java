/*
 * Builds and runs one App Inventor screen. $define queues the screen's global, components, event
 * names and property thunks in the lists below. It then creates each component by reflection from
 * its class name, binds it by name in formEnvironment and in the same-named field, registers its
 * events and runs the thunks. Components report events through EventDispatcher into dispatchEvent,
 * which finds the handler bound under component$event and calls it through its ModuleMethod. The
 * handlers share one flag, g$Connected in globalVarEnvironment: the network events set it and show
 * either the web page or the notice, and the two clocks load ads only while it is not #f, each ad
 * being shown as soon as it loads. The static Purchase field must be set before any lambda runs,
 * because the lambdas reach the components through it.
 */
package io.zaldatec.ribopfashions.Rfashions;

import android.util.Log;
import android.widget.Toast;
import com.google.appinventor.components.runtime.Ad;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Network;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.WebViewer;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Purchase screen. Its procedures are reached through the frame: each ModuleMethod below
 * carries the selector that the frame dispatches on.
 */
public class Purchase extends Form
{
  // The running form, for the static lambdas.
  public static Purchase Purchase;
  /**
   * Key of the screen's one global variable. lambda2 binds it to #f during $define, and
   * connected() later stores the network state under it as a Boolean.
   */
  static final Symbol g$Connected = Symbol.valueOf("g$Connected");

  final Purchase$frame frame = new Purchase$frame();
  {
    // Instance initializers run in textual order, so this runs right after frame is created and
    // before any ModuleMethod below is built around it.
    frame.$main = this;
  }
  /**
   * Each ModuleMethod ties a selector number to this frame. The name string only labels it and
   * shows up in call errors, e.g. "Wrong number of arguments (0) to lookup-in-form-environment".
   */
  final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1, "get-simple-name");
  final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form");
  final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment");
  final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment");
  final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment");
  final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment");
  final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events");
  final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components");
  final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars");
  final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation");
  final ModuleMethod send$Mnerror = new ModuleMethod(frame, 12, "send-error");
  final ModuleMethod process$Mnexception = new ModuleMethod(frame, 13, "process-exception");
  final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent");
  final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent");
  final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler");
  /**
   * Thunks that take no arguments. $define lists lambda$Fn2 as the global's first value, and the
   * others as the first and second property thunks of the screen and of each component.
   */
  final ModuleMethod lambda$Fn2 = new ModuleMethod(frame, 17, "lambda2");
  final ModuleMethod $define = new ModuleMethod(frame, 18, "$define");
  final ModuleMethod lambda$Fn3 = new ModuleMethod(frame, 19, "lambda3");
  final ModuleMethod lambda$Fn4 = new ModuleMethod(frame, 20, "lambda4");
  /**
   * Handlers are named component$event, so event() binds each under the same string that
   * lookupHandler later builds.
   */
  final ModuleMethod Purchase$BackPressed = new ModuleMethod(frame, 21, "Purchase$BackPressed");
  final ModuleMethod Purchase$Initialize = new ModuleMethod(frame, 22, "Purchase$Initialize");
  final ModuleMethod lambda$Fn5 = new ModuleMethod(frame, 23, "lambda5");
  final ModuleMethod lambda$Fn6 = new ModuleMethod(frame, 24, "lambda6");
  final ModuleMethod Network1$OnDisconnect = new ModuleMethod(frame, 25, "Network1$OnDisconnect");
  final ModuleMethod Network1$OnConnect = new ModuleMethod(frame, 26, "Network1$OnConnect");
  final ModuleMethod lambda$Fn7 = new ModuleMethod(frame, 27, "lambda7");
  final ModuleMethod lambda$Fn8 = new ModuleMethod(frame, 28, "lambda8");
  final ModuleMethod Clock1$Timer = new ModuleMethod(frame, 29, "Clock1$Timer");
  final ModuleMethod lambda$Fn9 = new ModuleMethod(frame, 30, "lambda9");
  final ModuleMethod lambda$Fn10 = new ModuleMethod(frame, 31, "lambda10");
  final ModuleMethod lambda$Fn11 = new ModuleMethod(frame, 32, "lambda11");
  final ModuleMethod lambda$Fn12 = new ModuleMethod(frame, 33, "lambda12");
  final ModuleMethod lambda$Fn13 = new ModuleMethod(frame, 34, "lambda13");
  final ModuleMethod lambda$Fn14 = new ModuleMethod(frame, 35, "lambda14");
  final ModuleMethod lambda$Fn15 = new ModuleMethod(frame, 36, "lambda15");
  final ModuleMethod lambda$Fn16 = new ModuleMethod(frame, 37, "lambda16");
  final ModuleMethod lambda$Fn17 = new ModuleMethod(frame, 38, "lambda17");
  final ModuleMethod lambda$Fn18 = new ModuleMethod(frame, 39, "lambda18");
  final ModuleMethod Clock3$Timer = new ModuleMethod(frame, 40, "Clock3$Timer");
  final ModuleMethod lambda$Fn19 = new ModuleMethod(frame, 41, "lambda19");
  final ModuleMethod lambda$Fn20 = new ModuleMethod(frame, 42, "lambda20");
  final ModuleMethod Amazon_Interstitial1$AdLoaded = new ModuleMethod(frame, 43, "Amazon_Interstitial1$AdLoaded");
  final ModuleMethod lambda$Fn21 = new ModuleMethod(frame, 44, "lambda21");
  final ModuleMethod lambda$Fn22 = new ModuleMethod(frame, 45, "lambda22");
  final ModuleMethod AdMob_Interstitial1$AdLoaded = new ModuleMethod(frame, 46, "AdMob_Interstitial1$AdLoaded");
  final ModuleMethod lambda$Fn23 = new ModuleMethod(frame, 47, "lambda23");
  final ModuleMethod lambda$Fn24 = new ModuleMethod(frame, 48, "lambda24");
  final ModuleMethod AdMob_Rewarded_Video1$AdLoaded = new ModuleMethod(frame, 49, "AdMob_Rewarded_Video1$AdLoaded");
  final ModuleMethod lambda$Fn25 = new ModuleMethod(frame, 50, "lambda25");
  final ModuleMethod lambda$Fn26 = new ModuleMethod(frame, 51, "lambda26");
  final ModuleMethod Facebook_Interstitial1$AdLoaded = new ModuleMethod(frame, 52, "Facebook_Interstitial1$AdLoaded");

  // The components, set by $define from their names.
  Network Network1;
  Clock Clock1;
  VerticalArrangement VerticalArrangement1;
  WebViewer WebViewer1;
  VerticalArrangement VerticalArrangement2;
  Label Label1;
  Clock Clock3;
  Ad Amazon_Interstitial1;
  Ad AdMob_Interstitial1;
  Ad AdMob_Rewarded_Video1;
  Ad Facebook_Interstitial1;

  /**
   * Binds names to the screen ("Purchase"), to each component, to each handler (component$event)
   * and to any generic handler (any$Type$Event).
   */
  final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
  final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
  // What $define works from, in the order added.
  final ArrayList<Object[]> events = new ArrayList<>();
  /**
   * Each row holds a container name, a full class name, a component name and a first property
   * thunk. A container's row must come before the rows of the components inside it, because
   * $define creates them in this order.
   */
  final ArrayList<Object[]> components = new ArrayList<>();
  /**
   * Each row holds a global's Symbol and the thunk that gives its first value.
   */
  final ArrayList<Object[]> globalVars = new ArrayList<>();
  /**
   * These run at the end of $define in the order added: the screen's title pair first, then each
   * component's second thunk.
   */
  final ArrayList<Object> formDoAfterCreation = new ArrayList<>();

  public String getSimpleName(Object object)
  {
    // Gives the class name without its package, e.g. "Clock" for a Clock, which
    // dispatchGenericEvent uses to build the generic handler name.
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message)
  {
    // String.valueOf turns a null message into the text "null" rather than failing.
    Log.i("Purchase", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    formEnvironment.put(name, object);
  }

  // Without a default, an unbound name gives #f.
  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    // Only a missing key gives the default; a name bound to null returns null.
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    // True for any bound name, even one bound to #f, which the lookups cannot tell apart from an
    // unbound one.
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    // Only the names are kept; $define registers them with EventDispatcher after all components
    // exist.
    events.add(new Object[] {componentName, eventName});
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    components.add(new Object[] {containerName, componentType, componentName, initThunk});
  }

  public void addToGlobalVars(Object var, Object valueThunk)
  {
    globalVars.add(new Object[] {var, valueThunk});
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  // There is no live editor to send the error to, so it goes to the log.
  public void sendError(Object error)
  {
    Log.e("Purchase", String.valueOf(error));
  }

  public void processException(Object exception)
  {
    // The message shows as a long toast and is logged with its stack trace, e.g. a handler called
    // with too few arguments shows "Wrong number of arguments (0) to ...".
    String message = ((Throwable)exception).getMessage();
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    Log.e("Purchase", message, (Throwable)exception);
  }

  /**
   * Runs the handler of componentName$eventName, but only when that name is bound to this very
   * component. An error in the handler is shown, and the event counts as not handled.
   */
  public boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args)
  {
    // Identity check. The dispatcher tries every name registered for the event, so Clock3's Timer
    // is also offered under "Clock1", and only the name bound to Clock3 itself passes.
    if (lookupInFormEnvironment(Symbol.valueOf(registeredComponentName)) != component)
    {
      return false;
    }
    try
    {
      ((ModuleMethod)lookupHandler(registeredComponentName, eventName)).applyN(args);
      return true;
    }
    catch (Throwable thrown)
    {
      // The failure is reported here and not rethrown, so the caller gets false instead of an
      // exception.
      processException(thrown);
      return false;
    }
  }

  // Runs the handler for this event of any component of this type, when there is one.
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    // E.g. a Clock's Timer looks up "any$Clock$Timer".
    Object handler = lookupInFormEnvironment(
      Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
    // An unbound name comes back as #f, which means there is no generic handler.
    if (handler == Boolean.FALSE)
    {
      return;
    }
    // The generic handler takes the component and the handled flag ahead of the event's own args.
    // A Timer with no args becomes the two values {Clock3, false} once Clock3$Timer has run.
    Object[] all = new Object[args.length + 2];
    all[0] = component;
    all[1] = notAlreadyHandled;
    System.arraycopy(args, 0, all, 2, args.length);
    try
    {
      ((ModuleMethod)handler).applyN(all);
    }
    catch (Throwable thrown)
    {
      processException(thrown);
    }
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    // Builds the same component$event string that event() binds, e.g. "Network1" and "OnConnect"
    // give "Network1$OnConnect"; an unbound pair gives #f.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /**
   * Registers the screen's global, components and handlers, then builds it: components, events,
   * globals, each component's designer properties, and the thunks to run after creation.
   */
  public void $define()
  {
    // Set first, because every static lambda reaches the components through this field and they
    // start running further down.
    Purchase = this;
    // From here to the try block the calls only register. Nothing is created or run yet, but
    // event() binds each handler at once.
    addToGlobalVars(g$Connected, lambda$Fn2);
    addToFormDoAfterCreation(lambda$Fn3);
    addToFormDoAfterCreation(lambda$Fn4);
    event("Purchase", "BackPressed", Purchase$BackPressed);
    event("Purchase", "Initialize", Purchase$Initialize);
    // component() queues the init thunk with the component and appends the second thunk to
    // formDoAfterCreation, behind lambda3 and lambda4.
    component("Purchase", "Network", "Network1", lambda$Fn5, lambda$Fn6);
    event("Network1", "OnDisconnect", Network1$OnDisconnect);
    event("Network1", "OnConnect", Network1$OnConnect);
    component("Purchase", "Clock", "Clock1", lambda$Fn7, lambda$Fn8);
    event("Clock1", "Timer", Clock1$Timer);
    component("Purchase", "VerticalArrangement", "VerticalArrangement1", lambda$Fn9, lambda$Fn10);
    component("VerticalArrangement1", "WebViewer", "WebViewer1", lambda$Fn11, lambda$Fn12);
    component("Purchase", "VerticalArrangement", "VerticalArrangement2", lambda$Fn13, lambda$Fn14);
    component("VerticalArrangement2", "Label", "Label1", lambda$Fn15, lambda$Fn16);
    component("Purchase", "Clock", "Clock3", lambda$Fn17, lambda$Fn18);
    event("Clock3", "Timer", Clock3$Timer);
    component("Purchase", "Ad", "Amazon_Interstitial1", lambda$Fn19, lambda$Fn20);
    event("Amazon_Interstitial1", "AdLoaded", Amazon_Interstitial1$AdLoaded);
    component("Purchase", "Ad", "AdMob_Interstitial1", lambda$Fn21, lambda$Fn22);
    event("AdMob_Interstitial1", "AdLoaded", AdMob_Interstitial1$AdLoaded);
    component("Purchase", "Ad", "AdMob_Rewarded_Video1", lambda$Fn23, lambda$Fn24);
    event("AdMob_Rewarded_Video1", "AdLoaded", AdMob_Rewarded_Video1$AdLoaded);
    component("Purchase", "Ad", "Facebook_Interstitial1", lambda$Fn25, lambda$Fn26);
    event("Facebook_Interstitial1", "AdLoaded", Facebook_Interstitial1$AdLoaded);
    try
    {
      // Bound before the loop so that components whose container is "Purchase" find the form.
      addToFormEnvironment(Symbol.valueOf("Purchase"), this);
      for (Object[] c : components)
      {
        // A container not yet bound comes back as #f. newInstance then throws on the wrong
        // argument type, which ends the build.
        Object container = lookupInFormEnvironment(Symbol.valueOf(c[0].toString()));
        // The class needs a public constructor taking a ComponentContainer, e.g.
        // "com.google.appinventor.components.runtime.Clock" built with the form as container.
        Object component = Class.forName(c[1].toString()).getConstructor(ComponentContainer.class)
          .newInstance(container);
        addToFormEnvironment(Symbol.valueOf(c[2].toString()), component);
        // The field must have the component's exact name. Otherwise getDeclaredField throws and
        // the remaining steps are skipped.
        Purchase.class.getDeclaredField(c[2].toString()).set(this, component);
      }
      for (Object[] e : events)
      {
        // Registered only once every component exists and is bound, so the identity check in
        // dispatchEvent can match.
        EventDispatcher.registerEventForDelegation(this, e[0].toString(), e[1].toString());
      }
      for (Object[] g : globalVars)
      {
        // Globals take their first value after the components exist but before any property thunk
        // runs, so g$Connected starts as #f.
        addToGlobalVarEnvironment((Symbol)g[0], ((ModuleMethod)g[1]).applyN());
      }
      for (Object[] c : components)
      {
        ((ModuleMethod)c[3]).applyN();
      }
      for (Object thunk : formDoAfterCreation)
      {
        ((ModuleMethod)thunk).applyN();
      }
    }
    catch (Throwable thrown)
    {
      // A failure ends $define at that point. Later steps do not run, and fields not yet set stay
      // null.
      processException(thrown);
    }
  }

  private void component(String container, String type, String name, ModuleMethod init, ModuleMethod after)
  {
    // The short type name gets the runtime package prefixed for Class.forName, e.g. "Ad" becomes
    // "com.google.appinventor.components.runtime.Ad".
    addToComponents(container, "com.google.appinventor.components.runtime." + type, name, init);
    addToFormDoAfterCreation(after);
  }

  // The handler goes into the form environment under componentName$eventName.
  private void event(String componentName, String eventName, ModuleMethod handler)
  {
    addToFormEnvironment(Symbol.valueOf(componentName + "$" + eventName), handler);
    addToEvents(componentName, eventName);
  }

  static Object lambda2()
  {
    // The flag stays #f until Network1 reports a connection, so until then the clocks load no ads.
    return Boolean.FALSE;
  }

  // Each designer block comes as a pair of thunks: the second runs the first again.
  static Object lambda3()
  {
    Purchase.Title("Purchase");
    return Values.empty;
  }

  static Object lambda4()
  {
    return lambda3();
  }

  static Object lambda5()
  {
    Purchase.Network1.Enabled(true);
    return Values.empty;
  }

  static Object lambda6()
  {
    return lambda5();
  }

  static Object lambda7()
  {
    // Once Initialize enables it, Clock1 fires every 30000 ms, that is every 30 seconds.
    Purchase.Clock1.TimerInterval(30000);
    Purchase.Clock1.TimerEnabled(false);
    return Values.empty;
  }

  static Object lambda8()
  {
    return lambda7();
  }

  static Object lambda9()
  {
    Purchase.VerticalArrangement1.Visible(false);
    return Values.empty;
  }

  static Object lambda10()
  {
    return lambda9();
  }

  static Object lambda11()
  {
    // The value handed to this screen at start becomes the web page's home URL.
    Purchase.WebViewer1.HomeUrl(Purchase.getStartValue());
    return Values.empty;
  }

  static Object lambda12()
  {
    return lambda11();
  }

  static Object lambda13()
  {
    Purchase.VerticalArrangement2.Visible(false);
    return Values.empty;
  }

  static Object lambda14()
  {
    return lambda13();
  }

  static Object lambda15()
  {
    Purchase.Label1.Text("No internet connection");
    return Values.empty;
  }

  static Object lambda16()
  {
    return lambda15();
  }

  static Object lambda17()
  {
    // Clock3 fires every 60000 ms once enabled, half as often as Clock1.
    Purchase.Clock3.TimerInterval(60000);
    Purchase.Clock3.TimerEnabled(false);
    return Values.empty;
  }

  static Object lambda18()
  {
    return lambda17();
  }

  static Object lambda19()
  {
    Purchase.Amazon_Interstitial1.AdUnitID("amazon-interstitial");
    return Values.empty;
  }

  static Object lambda20()
  {
    return lambda19();
  }

  static Object lambda21()
  {
    Purchase.AdMob_Interstitial1.AdUnitID("admob-interstitial");
    return Values.empty;
  }

  static Object lambda22()
  {
    return lambda21();
  }

  static Object lambda23()
  {
    Purchase.AdMob_Rewarded_Video1.AdUnitID("admob-rewarded-video");
    return Values.empty;
  }

  static Object lambda24()
  {
    return lambda23();
  }

  static Object lambda25()
  {
    Purchase.Facebook_Interstitial1.AdUnitID("facebook-interstitial");
    return Values.empty;
  }

  static Object lambda26()
  {
    return lambda25();
  }

  public Object Purchase$BackPressed()
  {
    // The screen closes here. Because this handler ran, dispatchEvent reports the back press as
    // handled.
    finish();
    return Values.empty;
  }

  public Object Purchase$Initialize()
  {
    // Both timers start only now, after $define has set their intervals. Clock1 first ticks at 30
    // s and Clock3 at 60 s.
    Clock1.TimerEnabled(true);
    Clock3.TimerEnabled(true);
    return Values.empty;
  }

  public Object Network1$OnDisconnect()
  {
    return connected(false);
  }

  public Object Network1$OnConnect()
  {
    return connected(true);
  }

  // The page shows while connected, the notice while not.
  private Object connected(boolean connected)
  {
    // Autoboxing stores the shared Boolean.TRUE or Boolean.FALSE, which the identity check in the
    // clock handlers relies on.
    addToGlobalVarEnvironment(g$Connected, connected);
    VerticalArrangement1.Visible(connected);
    VerticalArrangement2.Visible(!connected);
    return Values.empty;
  }

  public Object Clock1$Timer()
  {
    // An identity test against #f: any other value, including null if the global were unbound,
    // lets the ads load.
    if (globalVarEnvironment.get(g$Connected) != Boolean.FALSE)
    {
      // This only requests the ads; each one is shown by its AdLoaded handler when it loads.
      AdMob_Interstitial1.LoadAd();
      Facebook_Interstitial1.LoadAd();
    }
    return Values.empty;
  }

  public Object Clock3$Timer()
  {
    if (globalVarEnvironment.get(g$Connected) != Boolean.FALSE)
    {
      Amazon_Interstitial1.LoadAd();
      AdMob_Rewarded_Video1.LoadAd();
    }
    return Values.empty;
  }

  public Object Amazon_Interstitial1$AdLoaded()
  {
    // The ad is shown as soon as it loads, with no further condition.
    Amazon_Interstitial1.ShowAd();
    return Values.empty;
  }

  public Object AdMob_Interstitial1$AdLoaded()
  {
    AdMob_Interstitial1.ShowAd();
    return Values.empty;
  }

  public Object AdMob_Rewarded_Video1$AdLoaded()
  {
    AdMob_Rewarded_Video1.ShowAd();
    return Values.empty;
  }

  public Object Facebook_Interstitial1$AdLoaded()
  {
    Facebook_Interstitial1.ShowAd();
    return Values.empty;
  }
}
