/*
 * Routes numbered procedure calls from the Kawa runtime to a Purchase form object. Each
 * ModuleMethod carries an integer selector. The matchN methods check N arguments and store them in
 * a CallContext, while the applyN methods run the selected action directly for calls with zero,
 * one, two or four arguments. Many selectors forward to methods of the Purchase instance in $main,
 * and several zero-argument selectors call static lambda methods on Purchase. Failed casts become
 * WrongType errors naming the procedure and argument position, and any unmatched selector falls
 * through to the ModuleBody base class.
 */
package io.zaldatec.ribopfashions.Rfashions;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Its only state is the $main reference, and every instance-bound selector is resolved against it.
 */
public class Purchase$frame extends ModuleBody
{
  /**
   * Form instance that instance-bound selectors call into. It must be assigned before any such
   * selector is applied, or the call fails with a NullPointerException that the catch blocks pass
   * on. The static lambda selectors in apply0 never read it.
   */
  Purchase $main;
  
  /**
   * Runs a one-argument procedure chosen by method.selector. Selector 4 shares its number with the
   * two-argument lookup in apply2, so the number of arguments in the call decides which overload
   * of lookupInFormEnvironment runs.
   */
  public Object apply1(ModuleMethod method, Object arg)
  {
    try
    {
      // Selectors are tested in turn, and each matched branch returns, so at most one action runs
      // per call.
      if (method.selector == 1)
      {
        return this.$main.getSimpleName(arg);
      }
      if (method.selector == 2)
      {
        this.$main.androidLogForm(arg);
        // Values.empty stands in for a result, so these void actions still yield an object to the
        // caller.
        return Values.empty;
      }
      if (method.selector == 4)
      {
        Symbol symbol;
        try
        {
          // A null argument passes this cast, because casting null never throws; only a non-Symbol
          // value reaches the catch.
          symbol = (Symbol)arg;
        }
        catch (ClassCastException e)
        {
          // WrongType records the procedure name, the 1-based argument position and the offending
          // value, so the error can say what was wrong.
          throw new WrongType(e, "lookup-in-form-environment", 1, arg);
        }
        return this.$main.lookupInFormEnvironment(symbol);
      }
      if (method.selector == 6) {
        Symbol symbol;
        try
        {
          symbol = (Symbol)arg;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
        }
        boolean bound = this.$main.isBoundInFormEnvironment(symbol);
        // Converts the primitive result to the shared Boolean constants that the caller receives
        // as the procedure's value.
        return bound ? Boolean.TRUE : Boolean.FALSE;
      }
      if (method.selector == 11)
      {
        this.$main.addToFormDoAfterCreation(arg);
        return Values.empty;
      }
      if (method.selector == 12)
      {
        this.$main.sendError(arg);
        return Values.empty;
      }
      if (method.selector == 13)
      {
        this.$main.processException(arg);
        return Values.empty;
      }
      // Unrecognized selectors go to the ModuleBody base implementation.
      return super.apply1(method, arg);
    }
    catch (Throwable thrown)
    {
      // Every throwable leaves unchanged through rethrow, including the WrongType errors above and
      // checked exceptions from the form's methods, even though this override declares no checked
      // exceptions.
      throw rethrow(thrown);
    }
  }
  
  /**
   * Checks whether a one-argument call can go ahead, without running it. On success it stores the
   * argument in context.value1, the procedure in context.proc and the argument count 1 in
   * context.pc, then returns 0. A negative return reports a mismatch and leaves the context
   * untouched.
   */
  public int match1(ModuleMethod method, Object arg, CallContext context)
  {
    if (method.selector == 1)
    {
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    }
    else if (method.selector == 2)
    {
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    }
    else
    {
      if (method.selector == 4)
      {
        // instanceof is false for null, so this check rejects a null argument even though the cast
        // in apply1 would accept it.
        if (!(arg instanceof Symbol)) {
          return -786431;
        }
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      if (method.selector == 6)
      {
        if (!(arg instanceof Symbol)) {
          return -786431;
        }
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      if (method.selector == 11)
      {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      else if (method.selector == 12)
      {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      else
      {
        if (method.selector == 13)
        {
          if (!(arg instanceof Purchase)) {
            return -786431;
          }
          context.value1 = arg;
          context.proc = method;
          context.pc = 1;
          return 0;
        }
        // Any selector not listed here is left to ModuleBody's match1.
        return super.match1(method, arg, context);
      }
    }
  }
  
  /**
   * Runs a two-argument procedure by selector. Only the Symbol-keyed environment operations check
   * their first argument here; the events, global-vars and handler selectors pass both values
   * through uncast.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
  {
    try
    {
      if (method.selector == 3)
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        // arg2 is not type-checked, so any value, including null, is passed on as the binding.
        this.$main.addToFormEnvironment(symbol, arg2);
        return Values.empty;
      }
      if (method.selector == 4)
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        // In this two-argument form of selector 4, the second argument goes to
        // lookupInFormEnvironment together with the symbol.
        return this.$main.lookupInFormEnvironment(symbol, arg2);
      }
      if (method.selector == 7)
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        this.$main.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
      if (method.selector == 8)
      {
        this.$main.addToEvents(arg1, arg2);
        return Values.empty;
      }
      if (method.selector == 10)
      {
        this.$main.addToGlobalVars(arg1, arg2);
        return Values.empty;
      }
      if (method.selector == 16)
      {
        // The value found by lookupHandler is returned as is, with no conversion.
        return this.$main.lookupHandler(arg1, arg2);
      }
      return super.apply2(method, arg1, arg2);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Follows the same protocol as match1 for two arguments: both values go into value1 and value2
   * and pc becomes 2. For selectors 3, 4 and 7 a non-Symbol first argument is rejected before
   * anything is stored.
   */
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
  {
    if (method.selector == 3)
    {
      if (!(arg1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    }
    else
    {
      if (method.selector == 4)
      {
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      if (method.selector == 7)
      {
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      if (method.selector == 8)
      {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      else if (method.selector == 10)
      {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      else
      {
        if (method.selector == 16)
        {
          context.value1 = arg1;
          context.value2 = arg2;
          context.proc = method;
          context.pc = 2;
          return 0;
        }
        return super.match2(method, arg1, arg2, context);
      }
    }
  }
  
  /**
   * Runs four-argument procedures. Selector 9 passes its values on unchecked. Selectors 14 and 15
   * cast their arguments one by one in order, so the first bad argument determines the WrongType
   * position that is reported.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    try
    {
      if (method.selector == 9)
      {
        this.$main.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      }
      if (method.selector == 14)
      {
        Component component;
        try
        {
          component = (Component)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try
        {
          componentName = (String)arg2;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try
        {
          eventName = (String)arg3;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try
        {
          // Only a real Object[] passes this cast; a list or any other non-array value reaches the
          // catch and is reported as argument 4.
          args = (Object[])arg4;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        // The boolean result is returned as Boolean.TRUE or Boolean.FALSE.
        boolean handled = this.$main.dispatchEvent(component, componentName, eventName, args);
        return handled ? Boolean.TRUE : Boolean.FALSE;
      }
      if (method.selector == 15)
      {
        Component component;
        try
        {
          component = (Component)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
        }
        String eventName;
        try
        {
          eventName = (String)arg2;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
        }
        // Compares by reference, so only the Boolean.FALSE instance yields false. Null or any
        // other value counts as true, including a separately created false Boolean.
        boolean notAlreadyHandled = arg3 != Boolean.FALSE;
        Object[] args;
        try
        {
          args = (Object[])arg4;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
        }
        this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
        return Values.empty;
      }
      return super.apply4(method, arg1, arg2, arg3, arg4);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Checks the four arguments in order and stores each one in its value slot as soon as it passes.
   * A mismatch on a later argument therefore leaves earlier slots filled but proc and pc unset.
   * Each argument position has its own negative return value.
   */
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    if (method.selector == 9)
    {
      context.value1 = arg1;
      context.value2 = arg2;
      context.value3 = arg3;
      context.value4 = arg4;
      context.proc = method;
      context.pc = 4;
      return 0;
    }
    else
    {
      if (method.selector == 14)
      {
        if (!(arg1 instanceof Purchase)) {
          return -786431;
        }
        context.value1 = arg1;
        if (!(arg2 instanceof Component)) {
          return -786430;
        }
        context.value2 = arg2;
        if (!(arg3 instanceof String)) {
          return -786429;
        }
        context.value3 = arg3;
        if (!(arg4 instanceof String)) {
          return -786428;
        }
        context.value4 = arg4;
        context.proc = method;
        context.pc = 4;
        return 0;
      }
      if (method.selector == 15)
      {
        if (!(arg1 instanceof Purchase)) {
          return -786431;
        }
        context.value1 = arg1;
        if (!(arg2 instanceof Component)) {
          return -786430;
        }
        context.value2 = arg2;
        if (!(arg3 instanceof String)) {
          return -786429;
        }
        context.value3 = arg3;
        // For this selector the fourth argument is stored without a type check.
        context.value4 = arg4;
        context.proc = method;
        context.pc = 4;
        return 0;
      }
      else
      {
        return super.match4(method, arg1, arg2, arg3, arg4, context);
      }
    }
  }
  
  /**
   * Runs zero-argument procedures. Selectors that call through $main need the form bound, while
   * the lambdaN selectors are static calls on Purchase and run even when $main is null. Unlike the
   * other applyN methods, this one declares throws Throwable, so exceptions propagate without the
   * rethrow wrapper.
   */
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    if (method.selector == 17) {
      return Purchase.lambda2();
    }
    if (method.selector == 18)
    {
      // Selector 18 runs the form's $define and yields Values.empty instead of a result.
      this.$main.$define();
      return Values.empty;
    }
    if (method.selector == 19) {
      return Purchase.lambda3();
    }
    if (method.selector == 20) {
      return Purchase.lambda4();
    }
    if (method.selector == 21) {
      return this.$main.Purchase$BackPressed();
    }
    if (method.selector == 22) {
      return this.$main.Purchase$Initialize();
    }
    if (method.selector == 23) {
      return Purchase.lambda5();
    }
    if (method.selector == 24) {
      return Purchase.lambda6();
    }
    if (method.selector == 25) {
      return this.$main.Network1$OnDisconnect();
    }
    if (method.selector == 26) {
      return this.$main.Network1$OnConnect();
    }
    if (method.selector == 27) {
      return Purchase.lambda7();
    }
    if (method.selector == 28) {
      return Purchase.lambda8();
    }
    if (method.selector == 29) {
      return this.$main.Clock1$Timer();
    }
    if (method.selector == 30) {
      return Purchase.lambda9();
    }
    if (method.selector == 31) {
      return Purchase.lambda10();
    }
    if (method.selector == 32) {
      return Purchase.lambda11();
    }
    if (method.selector == 33) {
      return Purchase.lambda12();
    }
    if (method.selector == 34) {
      return Purchase.lambda13();
    }
    if (method.selector == 35) {
      return Purchase.lambda14();
    }
    if (method.selector == 36) {
      return Purchase.lambda15();
    }
    if (method.selector == 37) {
      return Purchase.lambda16();
    }
    if (method.selector == 38) {
      return Purchase.lambda17();
    }
    if (method.selector == 39) {
      return Purchase.lambda18();
    }
    if (method.selector == 40) {
      return this.$main.Clock3$Timer();
    }
    if (method.selector == 41) {
      return Purchase.lambda19();
    }
    if (method.selector == 42) {
      return Purchase.lambda20();
    }
    if (method.selector == 43) {
      return this.$main.Amazon_Interstitial1$AdLoaded();
    }
    if (method.selector == 44) {
      return Purchase.lambda21();
    }
    if (method.selector == 45) {
      return Purchase.lambda22();
    }
    if (method.selector == 46) {
      return this.$main.AdMob_Interstitial1$AdLoaded();
    }
    if (method.selector == 47) {
      return Purchase.lambda23();
    }
    if (method.selector == 48) {
      return Purchase.lambda24();
    }
    if (method.selector == 49) {
      return this.$main.AdMob_Rewarded_Video1$AdLoaded();
    }
    if (method.selector == 50) {
      return Purchase.lambda25();
    }
    if (method.selector == 51) {
      return Purchase.lambda26();
    }
    if (method.selector == 52) {
      return this.$main.Facebook_Interstitial1$AdLoaded();
    }
    return super.apply0(method);
  }
  
  /**
   * There are no arguments to check, so every selector from 17 to 52 is accepted. It only records
   * the procedure and an argument count of zero in the context, then returns 0.
   */
  public int match0(ModuleMethod method, CallContext context)
  {
    if (method.selector == 17)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 18)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 19)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 20)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 21)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 22)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 23)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 24)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 25)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 26)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 27)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 28)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 29)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 30)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 31)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 32)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 33)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 34)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 35)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 36)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 37)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 38)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 39)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 40)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 41)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 42)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 43)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 44)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 45)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 46)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 47)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 48)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 49)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 50)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 51)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    if (method.selector == 52)
    {
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    // Any other selector is left to ModuleBody's match0.
    return super.match0(method, context);
  }
  
  // Rethrows any throwable unchanged without having to declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // The cast to T is unchecked and erased, so no cast happens at run time and the original
    // throwable, checked or not, is thrown as is. The RuntimeException return type only lets
    // callers write throw rethrow(...) so the compiler sees the branch end.
    throw (T)thrown;
  }
}
