package gnu.mapping;

/**
 * Stand-in for Kawa's Values: only the empty value that procedures with no result give back.
 */
public final class Values
{
  public static final Values empty = new Values();

  private Values()
  {
  }
}
