/*
 * Static front for an optional FlyLog instance: until the public logger field is assigned, both
 * methods quietly do nothing.
 */
package app.trace;

import com.ixrenix.apaas.flylog.FlyLog;
import com.ixrenix.apaas.flylog.probe.IProbe;

public class FlyLogger
{

  public static FlyLog logger;

  public static void logDebug(String tag, String datain)
  {
    if(logger == null)
    {
      return;
    }
    logger.d(tag, datain);
  }

  public static void sendProbe(IProbe semprobe)
  {
    if(logger == null)
    {
      return;
    }
    // The probe is handed over inside a lambda that returns it.
    logger.sendProbeAsync(() -> semprobe);
  }

}
