/*
 * Coded error for server failures, constructed with code -200.
 */
package app.trace;

public class ServerException extends CodedException
{
  public ServerException(Exception e)
  {
    super(-200, e);
  }
}
