/*
 * Trace span record that gets a random id within a given trace and links to an optional parent. It
 * collects attributes, events and a status, which toMap() turns into the "properties" payload of
 * BaseProbe.make(). Its start time comes from the probe constructor, while end time and duration
 * stay zero unless callers set those public fields. Exception events that hold a raw throwable are
 * rewritten into plain strings during toMap().
 */
package app.trace;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Span extends BaseProbe
{
  public enum Status
  {
    UNSET, OK, ERROR
  }

  public String traceId;
  public String spanId;
  public String parentSpanId;

  public String name;
  public HashMap<String, Object> attributes = new HashMap<>();
  public ArrayList<HashMap<String, Object>> events = new ArrayList<>();

  public Status status  = Status.UNSET;

  /**
   * Field initializers run after super(), so startNanos is already set by the BaseProbe
   * constructor when this copies it.
   */
  public long startEpochNanos = this.startNanos;
  public long endEpochNanos = 0L;
  public long duration = 0L;
  public HashMap<String, Object> extraAttributes = null;
  public HashMap<String, Object> tags = null;
  // Copied into each child span by IPushTracer.recordActionIn.
  public HashMap<String, Object> context = null;

  public Span(String name, String wholeTraceId, String parentId)
  {
    super();
    this.name = name;
    this.traceId = wholeTraceId;
    // A UUID without dashes has 32 hex characters, so substring(16) keeps the last 16 as the span
    // id.
    String rnd = UUID.randomUUID().toString().replace("-", "");
    this.spanId = rnd.substring(rnd.length() / 2);
    if(parentId == null)
    {
      // A missing parent becomes an empty string, so a root span reports an empty parent id.
      this.parentSpanId = "";
    }
    else
    {
      this.parentSpanId = parentId;
    }
  }

  @Override
  public Map<String, Object> toMap()
  {
    // The events list and attributes map go in by reference, so the rewrite below shows up in this
    // result.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("traceid", this.traceId);
    hashMap.put("spanid", this.spanId);
    hashMap.put("parentspanid", this.parentSpanId);
    hashMap.put("name", this.name);
    hashMap.put("events", this.events);
    hashMap.put("attributes", this.attributes);
    hashMap.put("statuscode", this.status.name());
    hashMap.put("statusmessage", "");
    hashMap.put("startepochnanos", this.startEpochNanos);
    hashMap.put("endepochnanos", this.endEpochNanos);
    hashMap.put("duration", this.duration);

    try
    {
      // Replace raw throwables in exception events with their type, message and stack trace
      for(HashMap<String, Object> t0 : this.events)
      {
        // Only events named "exception" whose attributes map has a non-null "throwable" entry are
        // rewritten.
        if("exception".equals(t0.get("name")) && t0.get("attributes") != null &&
          (t0.get("attributes") instanceof Map) && ((Map)t0.get("attributes")).get("throwable") != null)
        {
          Throwable tt = (Throwable)((Map)t0.get("attributes")).get("throwable");
          HashMap<String, Object> nattrs = new HashMap<>();
          try
          {
            assert tt != null;

            // NOTE: do not assign tt's getMessage() to nattrs's "exception.message" if tt's getMessage() return null
            nattrs.put("exception.type", tt.getClass().getCanonicalName() != null ? tt.getClass().getCanonicalName() : "");
            nattrs.put("exception.message", tt.getMessage() != null ? tt.getMessage() : "");
            StringWriter writer = new StringWriter();
            PrintWriter pn = new PrintWriter(writer);
            tt.printStackTrace(pn);
            nattrs.put("exception.stacktrace", writer.toString());
          }
          catch(Throwable exception)
          {
            exception.printStackTrace();
          }
          // The event is changed in place, so later toMap() calls no longer find the throwable and
          // skip that event. If reading the throwable fails part way, the partly filled map still
          // replaces the old attributes.
          t0.put("attributes", nattrs);
        }
      }
    }
    catch(Throwable throwable)
    {
      // A failure while walking the events is recorded as a "throwable" string in the result
      // instead of being thrown.
      hashMap.put("throwable", throwable.toString());
    }
    return hashMap;
  }

  public void setTags(HashMap<String, Object> tags)
  {
    this.tags = tags;
  }

  public void setContext(HashMap<String, Object> context)
  {
    this.context = context;
  }

  // 附加的属性值
  public Span addExtra(Map<String, Object> fea)
  {
    // extraAttributes is created on first use. The same entries also go into attributes so they
    // appear in toMap() output, with later keys overwriting earlier ones.
    if(this.extraAttributes == null)
    {
      this.extraAttributes = new HashMap<>();
    }
    this.extraAttributes.putAll(fea);
    this.attributes.putAll(fea);
    return this;
  }

  // 自定义属性值
  public Span addAttributes(Map<String, Object> fea)
  {
    // Entries with an existing key replace the earlier value.
    this.attributes.putAll(fea);
    return this;
  }
}
