/*
 * Pairs a numeric error code with the exception that caused it, and subclasses fix the code.
 */
package app.trace;

public class CodedException
{
  public int code; // 错误码
  public Exception cause; // 具体异常信息

  public CodedException(int code, Exception e)
  {
    this.code = code;
    this.cause = e;
  }
}
