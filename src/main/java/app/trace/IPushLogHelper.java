/*
 * Builds one JSON log line per call. Each method fills an IPush4Log with the action name, path,
 * content and current wall-clock time. The four methods differ only in the component type they
 * record: business, channel, client or service. They all share one static JsonConverter for the
 * final serialization.
 */
package app.trace;

import com.ixrenix.ipush.core.data2.IPush4Log;
import ipush.core.model.enums.ComponentType;
import ipush.core.model.enums.LogType;
import ipush.core.sdk.json.JsonConverter;

public class IPushLogHelper
{
  public final static JsonConverter client = new JsonConverter();

  public static String logBiz(String path,LogType logType,String content)
  {
    IPush4Log i = new IPush4Log();
    // The enum's name() is stored, so renaming a LogType constant changes the logged action text.
    i.setAction(logType.name());
    i.setPath(path);
    i.setType(ComponentType.BIZ.name());
    // Time is milliseconds since the epoch, stored as a decimal string.
    i.setTime(String.valueOf(System.currentTimeMillis()));
    i.setContent(content);

    return client.toJson(i);
  }

  public static String logChannel(String path,LogType logType,String content)
  {
    IPush4Log i = new IPush4Log();
    i.setAction(logType.name());
    i.setPath(path);
    i.setType(ComponentType.CHANNEL.name());
    i.setTime(String.valueOf(System.currentTimeMillis()));
    i.setContent(content);

    return client.toJson(i);
  }

  public static String logClient(String path,LogType logType,String content)
  {
    IPush4Log i = new IPush4Log();
    i.setAction(logType.name());
    i.setPath(path);
    i.setType(ComponentType.CLIENT.name());
    i.setTime(String.valueOf(System.currentTimeMillis()));
    i.setContent(content);

    return client.toJson(i);
  }

  public static String logService(String path,LogType logType,String content)
  {
    IPush4Log i = new IPush4Log();
    i.setAction(logType.name());
    i.setPath(path);
    i.setType(ComponentType.SERVICE.name());
    i.setTime(String.valueOf(System.currentTimeMillis()));
    i.setContent(content);

    return client.toJson(i);
  }
}
