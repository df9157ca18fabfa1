/*
 * Reads the three string arguments of the password-change screen from a Bundle into a map, and
 * each getter casts its entry back to String.
 */
package com.welbera.arcu2b.login.modify;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ModifyPasswordFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ModifyPasswordFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ModifyPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ModifyPasswordFragmentArgs __result = new ModifyPasswordFragmentArgs();
    // The bundle's class loader is set to this app's, so it can unparcel its contents with the
    // app's classes.
    bundle.setClassLoader(ModifyPasswordFragmentArgs.class.getClassLoader());
    // phoneNumber, oldPassword and token must each be present and non-null; the first one that
    // fails aborts with IllegalArgumentException, so a returned object always holds all three.
    for (String name : new String[]{"phoneNumber", "oldPassword", "token"}) {
      if (bundle.containsKey(name)) {
        String value = bundle.getString(name);
        if (value == null) {
          throw new IllegalArgumentException("Argument \"" + name + "\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put(name, value);
      } else {
        throw new IllegalArgumentException("Required argument \"" + name + "\" is missing and does not have an android:defaultValue");
      }
    }
    return __result;
  }

  @NonNull
  public String getPhoneNumber() {
    return (String) arguments.get("phoneNumber");
  }

  @NonNull
  public String getOldPassword() {
    return (String) arguments.get("oldPassword");
  }

  @NonNull
  public String getToken() {
    return (String) arguments.get("token");
  }
}
