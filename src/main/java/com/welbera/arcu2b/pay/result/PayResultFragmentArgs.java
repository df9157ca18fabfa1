/*
 * Wraps the single required string navigation argument tiaozhuanid in an untyped HashMap keyed by
 * the argument name. fromBundle and fromSavedStateHandle read it and throw
 * IllegalArgumentException when it is absent or null. toBundle and toSavedStateHandle write it
 * back out, and Builder creates or copies instances. equals and hashCode depend only on that one
 * value.
 */
package com.welbera.arcu2b.pay.result;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PayResultFragmentArgs implements NavArgs {
  /**
   * Raw map shared by all accessors; the unchecked warnings suppressed on the methods come from
   * using it without type parameters.
   */
  private final HashMap arguments = new HashMap();

  private PayResultFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PayResultFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PayResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PayResultFragmentArgs __result = new PayResultFragmentArgs();
    // Sets the class loader before any value is read, which Bundle needs when it holds app-defined
    // Parcelable types.
    bundle.setClassLoader(PayResultFragmentArgs.class.getClassLoader());
    // There is no default value: a missing key and a present-but-null value both throw, so a
    // successful result always contains a non-null string.
    if (bundle.containsKey("tiaozhuanid")) {
      String tiaozhuanid;
      tiaozhuanid = bundle.getString("tiaozhuanid");
      if (tiaozhuanid == null) {
        throw new IllegalArgumentException("Argument \"tiaozhuanid\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tiaozhuanid", tiaozhuanid);
    } else {
      throw new IllegalArgumentException("Required argument \"tiaozhuanid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PayResultFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PayResultFragmentArgs __result = new PayResultFragmentArgs();
    // Same rules as fromBundle, but reading from a SavedStateHandle, which needs no class loader
    // step.
    if (savedStateHandle.contains("tiaozhuanid")) {
      String tiaozhuanid;
      tiaozhuanid = savedStateHandle.get("tiaozhuanid");
      if (tiaozhuanid == null) {
        throw new IllegalArgumentException("Argument \"tiaozhuanid\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tiaozhuanid", tiaozhuanid);
    } else {
      throw new IllegalArgumentException("Required argument \"tiaozhuanid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTiaozhuanid() {
    return (String) arguments.get("tiaozhuanid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is copied only if present; instances from the factories or the String Builder always
    // have it.
    if (arguments.containsKey("tiaozhuanid")) {
      String tiaozhuanid = (String) arguments.get("tiaozhuanid");
      __result.putString("tiaozhuanid", tiaozhuanid);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tiaozhuanid")) {
      String tiaozhuanid = (String) arguments.get("tiaozhuanid");
      __result.set("tiaozhuanid", tiaozhuanid);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PayResultFragmentArgs that = (PayResultFragmentArgs) object;
    // Two args are equal when they agree on whether the key is present and then on the string
    // value, with null matching only null.
    if (arguments.containsKey("tiaozhuanid") != that.arguments.containsKey("tiaozhuanid")) {
      return false;
    }
    if (getTiaozhuanid() != null ? !getTiaozhuanid().equals(that.getTiaozhuanid()) : that.getTiaozhuanid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and mixes in the value's hash: a null value gives 31*1+0 = 31.
    result = 31 * result + (getTiaozhuanid() != null ? getTiaozhuanid().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PayResultFragmentArgs{"
        + "tiaozhuanid=" + getTiaozhuanid()
        + "}";
  }

  /**
   * Each Builder owns its map, and build() copies it again through putAll. Later setTiaozhuanid
   * calls therefore do not change args that were already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PayResultFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String tiaozhuanid) {
      // Guards callers that ignore @NonNull; a null argument is rejected here instead of failing
      // later in fromBundle.
      if (tiaozhuanid == null) {
        throw new IllegalArgumentException("Argument \"tiaozhuanid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tiaozhuanid", tiaozhuanid);
    }

    @NonNull
    public PayResultFragmentArgs build() {
      PayResultFragmentArgs result = new PayResultFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTiaozhuanid(@NonNull String tiaozhuanid) {
      if (tiaozhuanid == null) {
        throw new IllegalArgumentException("Argument \"tiaozhuanid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tiaozhuanid", tiaozhuanid);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTiaozhuanid() {
      return (String) arguments.get("tiaozhuanid");
    }
  }
}
