/*
 * Base for probes that share one record layout. The constructor captures the start times and the
 * account probe. make() then combines fixed device, app and account fields with a subclass's
 * toMap() output, serialized as JSON under "properties". Subclasses only supply toMap(), and
 * failures in the account probe or in the JSON step are printed rather than thrown.
 */
package app.trace;

import com.ixrenix.apaas.flylog.probe.AccountProbe;
import com.ixrenix.apaas.flylog.probe.IProbe;
import com.ixrenix.apaas.flylog.utils.AnchoredClock;
import com.ixrenix.apaas.flylog.utils.AppInfo;
import com.ixrenix.apaas.flylog.utils.DeviceInfo;
import com.ixrenix.apaas.flylog.utils.IdMaker;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseProbe implements IProbe
{
  public long startNanos;
  public long startTime;
  public AccountProbe accountProbe;

  public BaseProbe()
  {
    super();
    // Both timestamps are taken once here, so every record built from this probe reports the
    // moment it was constructed, not the moment make() runs.
    this.startNanos = AnchoredClock.clock.getNowNS();
    this.startTime = AnchoredClock.clock.getNow();
    this.accountProbe = AccountProbe.info;
  }

  @Override
  public Map<String, String> make()
  {
    // LinkedHashMap keeps the keys in the order they are inserted below.
    Map<String, String> map = new LinkedHashMap<>();
    map.put("time", String.valueOf(this.startTime));
    map.put("epochnanos", String.valueOf(this.startNanos));
    map.put("type", "span");
    map.put("installid", IdMaker.installId());
    map.put("anonymousid", DeviceInfo.getDeviceCode());
    map.put("terminalid", IdMaker.terminalId());
    map.put("devicever", DeviceInfo.getDeviceVer());
    map.put("systemver", DeviceInfo.getSystemVer());
    map.put("manufacturer", DeviceInfo.getManufacturer());
    map.put("client", AppInfo.getClient());
    map.put("appid", AppInfo.getAppId());
    map.put("clientver", AppInfo.getClientVer());
    map.put("envname", "IPushAndroid");
    map.put("sdkver", "ipush4 4.1.2.1");
    try
    {
      // Account entries are merged after the fixed fields, so any key they share replaces the
      // value set above. If the account probe throws, the record is returned without them.
      map.putAll(this.accountProbe.make());
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
    try
    {
      // When conversion fails, "properties" still gets a small JSON-like object that names the
      // error or exception, so the key is present in every map this method returns.
      JSONObject json = new JSONObject(this.toMap());
      map.put("properties", json.toString());
    }
    catch(Error e)
    {
      e.printStackTrace();
      map.put("properties", String.format("{\"error\": \"%s\"}", e));
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
      map.put("properties", String.format("{\"exception\": \"%s\"}", exception));
    }
    return map;
  }

  public abstract Map<String, Object> toMap();
}
