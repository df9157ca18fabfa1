/*
 * Holds the two required string navigation arguments, "status" and "statusDesc", for the
 * transaction result dialog, in a private map keyed by argument name. Instances come from
 * fromBundle or fromSavedStateHandle, which reject missing or null values, or from the nested
 * Builder, whose two-argument constructor requires both. toBundle and toSavedStateHandle write
 * back only the keys in the map, so a round trip through either form keeps the same pair. equals
 * and hashCode compare key presence and values, so two instances built from the same strings are
 * equal.
 */
package com.welbera.arcu2b.pay;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TransStatusDialogFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The values are Strings and are cast back in the getters.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which fill the map themselves.
   */
  private TransStatusDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TransStatusDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransStatusDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TransStatusDialogFragmentArgs __result = new TransStatusDialogFragmentArgs();
    // Sets the class loader the Bundle uses when it unpacks values, before any key is read.
    bundle.setClassLoader(TransStatusDialogFragmentArgs.class.getClassLoader());
    // Keys are checked in order, status then statusDesc, and the first failure throws. For
    // example, a bundle holding only statusDesc fails with the "status" is missing message.
    if (bundle.containsKey("status")) {
      String status;
      status = bundle.getString("status");
      // A key that is present but holds null, as from putString("status", null), is rejected by
      // its own check, separate from the missing-key case.
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("status", status);
    } else {
      throw new IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("statusDesc")) {
      String statusDesc;
      statusDesc = bundle.getString("statusDesc");
      if (statusDesc == null) {
        throw new IllegalArgumentException("Argument \"statusDesc\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("statusDesc", statusDesc);
    } else {
      throw new IllegalArgumentException("Required argument \"statusDesc\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransStatusDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TransStatusDialogFragmentArgs __result = new TransStatusDialogFragmentArgs();
    // Applies the same required and non-null rules as fromBundle, but reads from a
    // SavedStateHandle, so there is no class loader step.
    if (savedStateHandle.contains("status")) {
      String status;
      status = savedStateHandle.get("status");
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("status", status);
    } else {
      throw new IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("statusDesc")) {
      String statusDesc;
      statusDesc = savedStateHandle.get("statusDesc");
      if (statusDesc == null) {
        throw new IllegalArgumentException("Argument \"statusDesc\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("statusDesc", statusDesc);
    } else {
      throw new IllegalArgumentException("Required argument \"statusDesc\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStatus() {
    // Returns null only if the key is absent. The factories and the two-argument Builder always
    // store both keys.
    return (String) arguments.get("status");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStatusDesc() {
    return (String) arguments.get("statusDesc");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guards skip absent keys rather than writing null entries.
    if (arguments.containsKey("status")) {
      String status = (String) arguments.get("status");
      __result.putString("status", status);
    }
    if (arguments.containsKey("statusDesc")) {
      String statusDesc = (String) arguments.get("statusDesc");
      __result.putString("statusDesc", statusDesc);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same keys, so fromSavedStateHandle(toSavedStateHandle()) gives back an equal
    // instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("status")) {
      String status = (String) arguments.get("status");
      __result.set("status", status);
    }
    if (arguments.containsKey("statusDesc")) {
      String statusDesc = (String) arguments.get("statusDesc");
      __result.set("statusDesc", statusDesc);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Compares with getClass, so an instance of a subclass never equals one of this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TransStatusDialogFragmentArgs that = (TransStatusDialogFragmentArgs) object;
    // Key presence is compared first, then the values are compared null-safely.
    if (arguments.containsKey("status") != that.arguments.containsKey("status")) {
      return false;
    }
    if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) {
      return false;
    }
    if (arguments.containsKey("statusDesc") != that.arguments.containsKey("statusDesc")) {
      return false;
    }
    if (getStatusDesc() != null ? !getStatusDesc().equals(that.getStatusDesc()) : that.getStatusDesc() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses a 31-based combine. For status "A" (hash 65) and statusDesc "B" (hash 66): 31*1+65 =
    // 96, then 31*96+66 = 3042.
    result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
    result = 31 * result + (getStatusDesc() != null ? getStatusDesc().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Gives text like TransStatusDialogFragmentArgs{status=02, statusDesc=ok}, for logging.
    return "TransStatusDialogFragmentArgs{"
        + "status=" + getStatus()
        + ", statusDesc=" + getStatusDesc()
        + "}";
  }

  /**
   * A mutable set of argument values. build copies the map into a new instance each time, so one
   * builder can make several independent instances.
   */
  public static final class Builder {
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's values, so a single argument can be changed with a
     * setter.
     */
    public Builder(TransStatusDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * status is checked and stored before statusDesc is checked, so a null on either throws
     * IllegalArgumentException.
     */
    public Builder(@NonNull String status, @NonNull String statusDesc) {
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("status", status);
      if (statusDesc == null) {
        throw new IllegalArgumentException("Argument \"statusDesc\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("statusDesc", statusDesc);
    }

    @NonNull
    public TransStatusDialogFragmentArgs build() {
      TransStatusDialogFragmentArgs result = new TransStatusDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setStatus(@NonNull String status) {
      if (status == null) {
        throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("status", status);
      return this;
    }

    @NonNull
    public Builder setStatusDesc(@NonNull String statusDesc) {
      if (statusDesc == null) {
        throw new IllegalArgumentException("Argument \"statusDesc\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("statusDesc", statusDesc);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStatus() {
      // Reads the builder's current value, which reflects any setter called since construction.
      return (String) arguments.get("status");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStatusDesc() {
      return (String) arguments.get("statusDesc");
    }
  }
}
