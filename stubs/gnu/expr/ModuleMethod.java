package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * Stand-in for Kawa's ModuleMethod: one procedure of a frame, known by its selector number.
 */
public class ModuleMethod
{
  public final ModuleBody module;
  public final int selector;
  public final Object name;

  public ModuleMethod(ModuleBody module, int selector, Object name)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  /**
   * Makes a checked call: the frame's match method for the argument count checks the arguments,
   * and only then does its apply method run with them.
   */
  public Object applyN(Object... args)
    throws Throwable
  {
    CallContext context = new CallContext();
    int code = ModuleBody.NO_MATCH;
    switch (args.length)
    {
      case 0: code = module.match0(this, context); break;
      case 1: code = module.match1(this, args[0], context); break;
      case 2: code = module.match2(this, args[0], args[1], context); break;
      case 4: code = module.match4(this, args[0], args[1], args[2], args[3], context); break;
    }
    // A type mismatch gives -786432 plus the 1-based position of the argument.
    int position = code + 786432;
    if (position >= 1 && position <= args.length)
    {
      throw new WrongType(new ClassCastException(), String.valueOf(name), position, args[position - 1]);
    }
    if (code != 0)
    {
      // Kawa reports a count mismatch as WrongArguments; this stub throws a plain
      // IllegalArgumentException, also for 3 or more than 4 arguments, which Kawa can call.
      throw new IllegalArgumentException("Wrong number of arguments (" + args.length + ") to " + name);
    }
    switch (context.pc)
    {
      case 0: return module.apply0(this);
      case 1: return module.apply1(this, context.value1);
      case 2: return module.apply2(this, context.value1, context.value2);
      default: return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
    }
  }
}
