/*
 * Carries the UniqueId that identifies a trace, passed in at construction.
 */
package app.trace;

public class TraceContext
{
  public UniqueId uniqueId;

  public TraceContext(UniqueId id)
  {
    this.uniqueId = id;
  }
}
