/*
 * Coded error for network failures, always using code -100.
 */
package app.trace;

public class NetworkException extends CodedException
{
  public NetworkException(Exception e)
  {
    super(-100, e);
  }
}
