package gnu.expr;

import gnu.mapping.CallContext;

/**
 * Stand-in for Kawa's ModuleBody: the base of a dispatch frame. A selector that the frame does not
 * handle ends here: apply throws and match gives back NO_MATCH.
 */
public abstract class ModuleBody
{
  public static final int NO_MATCH = -1048576;

  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    throw unknown(method);
  }

  public Object apply1(ModuleMethod method, Object arg)
  {
    throw unknown(method);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
  {
    throw unknown(method);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    throw unknown(method);
  }

  /**
   * Always NO_MATCH here, unlike Kawa's ModuleBody, which checks the method's argument count and
   * can match.
   */
  public int match0(ModuleMethod method, CallContext context)
  {
    return NO_MATCH;
  }

  public int match1(ModuleMethod method, Object arg, CallContext context)
  {
    return NO_MATCH;
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
  {
    return NO_MATCH;
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    return NO_MATCH;
  }

  private static IllegalArgumentException unknown(ModuleMethod method)
  {
    return new IllegalArgumentException("No procedure " + method.name + " for this argument count");
  }
}
