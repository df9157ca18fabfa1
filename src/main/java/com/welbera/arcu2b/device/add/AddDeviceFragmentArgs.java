/*
 * Typed holder for the add-device screen's two string navigation arguments, deviceSn and deviceId,
 * stored in a HashMap keyed by argument name. fromBundle and fromSavedStateHandle require both
 * keys to be present and non-null, and throw IllegalArgumentException otherwise. toBundle and
 * toSavedStateHandle write back only the keys that are present. Builder starts from an existing
 * instance or from both values and produces a new instance on build. Equality and hash code depend
 * on the two values.
 */
package com.welbera.arcu2b.device.add;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddDeviceFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  /**
   * Private constructors limit creation to the two factory methods and Builder.build.
   */
  private AddDeviceFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddDeviceFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so setters called on a Builder after build do not change the
    // built instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddDeviceFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddDeviceFragmentArgs __result = new AddDeviceFragmentArgs();
    // The class loader is set before any read so that a parcelled bundle is unmarshalled with this
    // app's loader.
    bundle.setClassLoader(AddDeviceFragmentArgs.class.getClassLoader());
    // deviceSn is checked first. A bundle holding only deviceId fails with "Required argument
    // \"deviceSn\" is missing" before deviceId is looked at.
    if (bundle.containsKey("deviceSn")) {
      String deviceSn;
      deviceSn = bundle.getString("deviceSn");
      // A key that is present but mapped to null is rejected with a different message from a
      // missing key.
      if (deviceSn == null) {
        throw new IllegalArgumentException("Argument \"deviceSn\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceSn", deviceSn);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceSn\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  public static AddDeviceFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddDeviceFragmentArgs __result = new AddDeviceFragmentArgs();
    // Follows the same presence, non-null and order rules as fromBundle, reading from the
    // SavedStateHandle without a class loader step.
    if (savedStateHandle.contains("deviceSn")) {
      String deviceSn;
      deviceSn = savedStateHandle.get("deviceSn");
      if (deviceSn == null) {
        throw new IllegalArgumentException("Argument \"deviceSn\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceSn", deviceSn);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceSn\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      deviceId = savedStateHandle.get("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceSn() {
    // Returns null only when the key is absent. The factories and the two-value Builder
    // constructor always store both keys.
    return (String) arguments.get("deviceSn");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A key absent from the map is left out of the bundle rather than written as null.
    if (arguments.containsKey("deviceSn")) {
      String deviceSn = (String) arguments.get("deviceSn");
      __result.putString("deviceSn", deviceSn);
    }
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.putString("deviceId", deviceId);
    }
    return __result;
  }

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("deviceSn")) {
      String deviceSn = (String) arguments.get("deviceSn");
      __result.set("deviceSn", deviceSn);
    }
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.set("deviceId", deviceId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Requires an exact class match, so an instance of a subclass is never equal to this one.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    AddDeviceFragmentArgs that = (AddDeviceFragmentArgs) object;
    // Presence is compared before the value, because the getter returns null both for an absent
    // key and for a key mapped to null.
    if (arguments.containsKey("deviceSn") != that.arguments.containsKey("deviceSn")) {
      return false;
    }
    if (getDeviceSn() != null ? !getDeviceSn().equals(that.getDeviceSn()) : that.getDeviceSn() != null) {
      return false;
    }
    if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
      return false;
    }
    if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with both values null the result is 31 * (31 * 1 + 0) + 0 = 961.
    int result = 1;
    result = 31 * result + (getDeviceSn() != null ? getDeviceSn().hashCode() : 0);
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddDeviceFragmentArgs{"
        + "deviceSn=" + getDeviceSn()
        + ", deviceId=" + getDeviceId()
        + "}";
  }

  /**
   * Mutable map of argument values that build copies into a new AddDeviceFragmentArgs.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(AddDeviceFragmentArgs original) {
      // No null checks are made here, since the original was validated when it was created.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceSn, @NonNull String deviceId) {
      if (deviceSn == null) {
        throw new IllegalArgumentException("Argument \"deviceSn\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSn", deviceSn);
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public AddDeviceFragmentArgs build() {
      // The private constructor copies the map, so this Builder can keep being changed and built
      // again.
      AddDeviceFragmentArgs result = new AddDeviceFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeviceSn(@NonNull String deviceSn) {
      if (deviceSn == null) {
        throw new IllegalArgumentException("Argument \"deviceSn\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSn", deviceSn);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getDeviceSn() {
      // Reads the Builder's current value, which reflects any setter called since construction.
      return (String) arguments.get("deviceSn");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
}
