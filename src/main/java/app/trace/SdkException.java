/*
 * Coded error for SDK failures, constructed with code -200.
 */
package app.trace;

public class SdkException extends CodedException
{
  public SdkException(Exception e)
  {
    super(-200, e);
  }
}
