/*
 * Generates a random 32-character hex id from a UUID with its dashes removed.
 */
package app.trace;

import java.util.UUID;

public class UniqueId
{
  public String value;

  public UniqueId(String sdkType)
  {
    this.value = UUID.randomUUID().toString().replaceAll("-", "");
  }
}
