package gnu.mapping;

/**
 * Stand-in for Kawa's WrongType: a call whose argument at a 1-based position has the wrong type.
 */
public class WrongType extends RuntimeException
{
  public WrongType(ClassCastException cause, String procedure, int position, Object argument)
  {
    super("Argument #" + position + " (" + argument + ") to '" + procedure + "' has the wrong type",
      cause);
  }
}
