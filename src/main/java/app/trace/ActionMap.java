/*
 * Wraps one string both as a final field and as the map entry keyed "actionParams".
 */
package app.trace;

import java.util.HashMap;

public class ActionMap extends HashMap<String, Object>
{
  public final String actionParams;

  public ActionMap(TraceContext traceContext, String face)
  {
    super();
    this.actionParams = face;
    this.put("actionParams", actionParams);
  }
}
