/*
 * Coded error for third-party failures, constructed with code -300.
 */
package app.trace;

public class ThirdPartyException extends CodedException
{
  public ThirdPartyException(Exception e)
  {
    super(-300, e);
  }
}
