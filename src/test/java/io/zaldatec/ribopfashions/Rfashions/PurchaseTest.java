/*
 * Runs the Purchase screen under Robolectric with a start value, so setup() has already run
 * $define and Initialize. The tests check the designed state, the switch between page and notice
 * on network changes, and the ad timers at 30 and 60 seconds. They also check the back key,
 * environment calls through the frame and the event dispatch rules.
 */
package io.zaldatec.ribopfashions.Rfashions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import com.google.appinventor.components.runtime.EventDispatcher;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{
  /**
   * The extra is the start value that the screen reads as the web page's home URL.
   */
  private final Purchase form = Robolectric.buildActivity(Purchase.class,
    new Intent().putExtra("APP_INVENTOR_START", "https://shop.test/item")).setup().get();

  private void disconnect()
  {
    // With no active network the receiver reports OnDisconnect. The broadcast is only delivered
    // once the main looper is idled.
    shadowOf((ConnectivityManager)form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    form.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void startsWithItsDesignAndTheNetworkState()
  {
    assertEquals("Purchase", form.getTitle());
    assertEquals("No internet connection", form.Label1.getText().toString());
    assertEquals("https://shop.test/item", shadowOf(form.WebViewer1).getLastLoadedUrl());
    assertSame(form.WebViewer1.getParent(), form.VerticalArrangement1);
    // Already connected: the network check posted during setup has run and found a network.
    assertSame(Boolean.TRUE, form.globalVarEnvironment.get(Symbol.valueOf("g$Connected")));
    assertEquals(View.VISIBLE, form.VerticalArrangement1.getVisibility());
    assertEquals(View.GONE, form.VerticalArrangement2.getVisibility());
  }

  @Test
  public void disconnectShowsTheNotice()
  {
    disconnect();
    assertSame(Boolean.FALSE, form.globalVarEnvironment.get(Symbol.valueOf("g$Connected")));
    assertEquals(View.GONE, form.VerticalArrangement1.getVisibility());
    assertEquals(View.VISIBLE, form.VerticalArrangement2.getVisibility());
  }

  @Test
  public void timersShowTheirAdsWhileConnected()
  {
    // After 30 s only Clock1 has fired; 30 s more bring Clock3's first tick at 60 s. Each
    // requested ad loads and shows within the same idle.
    ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
    assertEquals("admob-interstitial", form.AdMob_Interstitial1.shown);
    assertEquals("facebook-interstitial", form.Facebook_Interstitial1.shown);
    assertNull(form.Amazon_Interstitial1.shown);
    ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
    assertEquals("amazon-interstitial", form.Amazon_Interstitial1.shown);
    assertEquals("admob-rewarded-video", form.AdMob_Rewarded_Video1.shown);
  }

  @Test
  public void timersShowNoAdsWhileDisconnected()
  {
    disconnect();
    // 60 s covers a tick of both clocks, yet with the flag at #f no ad is requested.
    ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    assertNull(form.AdMob_Interstitial1.shown);
    assertNull(form.Amazon_Interstitial1.shown);
  }

  @Test
  public void backIsTakenAndClosesTheScreen()
  {
    // True because Purchase$BackPressed ran, and that handler also finished the activity.
    assertTrue(EventDispatcher.dispatchEvent(form, "BackPressed"));
    assertTrue(form.isFinishing());
  }

  @Test
  public void formEnvironmentThroughTheFrame()
    throws Throwable
  {
    Symbol name = Symbol.valueOf("Unbound");
    // With one argument the lookup falls back to #f; with two it falls back to the given default.
    assertSame(Boolean.FALSE, form.lookup$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals("default", form.lookup$Mnin$Mnform$Mnenvironment.applyN(name, "default"));
    form.add$Mnto$Mnform$Mnenvironment.applyN(name, 7);
    assertSame(Boolean.TRUE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals(7, form.lookup$Mnin$Mnform$Mnenvironment.applyN(name, "default"));
    try
    {
      // A String where a Symbol is required fails the frame's type match at argument 1.
      form.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN("Unbound");
      throw new AssertionError("no WrongType");
    }
    catch (WrongType expected)
    {
      assertTrue(expected.getMessage().startsWith("Argument #1"));
    }
  }

  @Test
  public void eventsReachOnlyTheirOwnComponentAndErrorsAreShown()
  {
    // Clock3 offered under the name Clock1 fails the identity check, so no handler runs.
    assertFalse(form.dispatchEvent(form.Clock3, "Clock1", "Timer", new Object[0]));
    // Binds Clock1$Timer to a procedure that needs arguments. The dispatch with none then throws,
    // and the error ends up as a toast.
    form.addToFormEnvironment(Symbol.valueOf("Clock1$Timer"), form.lookup$Mnin$Mnform$Mnenvironment);
    assertFalse(form.dispatchEvent(form.Clock1, "Clock1", "Timer", new Object[0]));
    assertEquals("Wrong number of arguments (0) to lookup-in-form-environment", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void genericHandlerTakesTheComponentAndWhetherItWasHandled()
  {
    // add-to-events takes two arguments, so as a generic handler it appends {component,
    // notAlreadyHandled} to events, where the test reads them back. Clock3$Timer already handled
    // the event, so the flag is false.
    form.addToFormEnvironment(Symbol.valueOf("any$Clock$Timer"), form.add$Mnto$Mnevents);
    EventDispatcher.dispatchEvent(form.Clock3, "Timer");
    Object[] last = form.events.get(form.events.size() - 1);
    assertSame(form.Clock3, last[0]);
    assertSame(Boolean.FALSE, last[1]);
  }
}
