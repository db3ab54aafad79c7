package gnu.mapping;

/**
 * Stand-in for Kawa's CallContext: holds the arguments of one call once a match method has
 * checked them, the procedure they are for and their count.
 */
public class CallContext
{
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
  public Object proc;
  public int pc;
}
