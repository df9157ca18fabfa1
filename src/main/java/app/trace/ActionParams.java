/*
 * Holds a parameter string both as a final field and as the map entry keyed "actionParams", so
 * callers can read it either way.
 */
package app.trace;

import java.util.HashMap;

public class ActionParams extends HashMap<String, Object>
{
  public final String actionParams;

  public ActionParams(TraceContext traceContext, String params)
  {
    super();
    this.actionParams = params;
    this.put("actionParams", actionParams);
  }
}
