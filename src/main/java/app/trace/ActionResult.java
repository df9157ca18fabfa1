/*
 * Holds a result string both as a final field and as the map entry keyed "actionresult", which is
 * written all in lowercase.
 */
package app.trace;

import java.util.HashMap;

public class ActionResult extends HashMap<String, Object>
{
  public final String actionResult;

  public ActionResult(TraceContext traceContext, String result)
  {
    super();
    this.actionResult = result;
    this.put("actionresult", actionResult);
  }
}
