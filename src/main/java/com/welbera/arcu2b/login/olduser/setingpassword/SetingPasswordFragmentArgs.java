/*
 * Carries the one required navigation argument, staffName, in a map. It converts that argument
 * from and to a Bundle or a SavedStateHandle. Each entry path, meaning fromBundle,
 * fromSavedStateHandle and the Builder, either stores a non-null staffName or throws
 * IllegalArgumentException. Builder creates or copies instances for navigation calls.
 */
package com.welbera.arcu2b.login.olduser.setingpassword;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SetingPasswordFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the only key ever written is "staffName".
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which fill the map or throw before returning.
   */
  private SetingPasswordFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SetingPasswordFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so later builder changes do not affect an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SetingPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SetingPasswordFragmentArgs __result = new SetingPasswordFragmentArgs();
    // Sets the class loader so the bundle can unparcel its contents using this app's classes.
    bundle.setClassLoader(SetingPasswordFragmentArgs.class.getClassLoader());
    // A missing key and a null value are rejected with different messages, and neither case has a
    // fallback default.
    if (bundle.containsKey("staffName")) {
      String staffName;
      staffName = bundle.getString("staffName");
      if (staffName == null) {
        throw new IllegalArgumentException("Argument \"staffName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("staffName", staffName);
    } else {
      throw new IllegalArgumentException("Required argument \"staffName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SetingPasswordFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SetingPasswordFragmentArgs __result = new SetingPasswordFragmentArgs();
    if (savedStateHandle.contains("staffName")) {
      String staffName;
      // SavedStateHandle.get returns Object, and assigning it to String relies on the stored value
      // being a String.
      staffName = savedStateHandle.get("staffName");
      if (staffName == null) {
        throw new IllegalArgumentException("Argument \"staffName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("staffName", staffName);
    } else {
      throw new IllegalArgumentException("Required argument \"staffName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getStaffName() {
    // Because every construction path stores a non-null String, this cast returns non-null.
    return (String) arguments.get("staffName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("staffName")) {
      String staffName = (String) arguments.get("staffName");
      __result.putString("staffName", staffName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("staffName")) {
      String staffName = (String) arguments.get("staffName");
      __result.set("staffName", staffName);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SetingPasswordFragmentArgs that = (SetingPasswordFragmentArgs) object;
    // Compares key presence first, so an instance that has the key never equals one that lacks it.
    if (arguments.containsKey("staffName") != that.arguments.containsKey("staffName")) {
      return false;
    }
    // A null-safe comparison: two null names count as equal.
    if (getStaffName() != null ? !getStaffName().equals(that.getStaffName()) : that.getStaffName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The result is 31 plus the name's hash; for example, a name with hashCode 5 gives 36, and a
    // null name gives 31.
    result = 31 * result + (getStaffName() != null ? getStaffName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SetingPasswordFragmentArgs{"
        + "staffName=" + getStaffName()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map so the builder can change staffName without touching the original.
     */
    public Builder(SetingPasswordFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String staffName) {
      if (staffName == null) {
        throw new IllegalArgumentException("Argument \"staffName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("staffName", staffName);
    }

    @NonNull
    public SetingPasswordFragmentArgs build() {
      // build may be called repeatedly; each instance gets its own copy of the current map.
      SetingPasswordFragmentArgs result = new SetingPasswordFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setStaffName(@NonNull String staffName) {
      if (staffName == null) {
        throw new IllegalArgumentException("Argument \"staffName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("staffName", staffName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getStaffName() {
      return (String) arguments.get("staffName");
    }
  }
}
