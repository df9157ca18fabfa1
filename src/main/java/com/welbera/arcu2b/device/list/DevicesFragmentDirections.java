/*
 * Builds the navigation actions that leave the device list: one to the add-device screen carrying
 * a device serial and id, and one to shop selection with no arguments. The add-device action keeps
 * its arguments in a map and rejects null in both the constructor and the setters. When navigation
 * asks for a Bundle, it copies whichever keys are present. Two actions are equal when both
 * arguments and the action id match, and hashCode combines the same three values.
 */
package com.welbera.arcu2b.device.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.R;

import java.util.HashMap;

public class DevicesFragmentDirections {
  /**
   * Not instantiable; actions come only from the static factories.
   */
  private DevicesFragmentDirections() {
  }

  @NonNull
  public static ActionDevicesFragmentToAddDeviceFragment actionDevicesFragmentToAddDeviceFragment(
      @NonNull String deviceSn, @NonNull String deviceId) {
    // Both values are required up front, so every action built here carries both keys.
    return new ActionDevicesFragmentToAddDeviceFragment(deviceSn, deviceId);
  }

  @NonNull
  public static NavDirections actionDevicesFragmentToShopSelectFragment() {
    // The shop-selection action carries only its id, with no arguments.
    return new ActionOnlyNavDirections(R.id.action_devicesFragment_to_shopSelectFragment);
  }

  public static class ActionDevicesFragmentToAddDeviceFragment implements NavDirections {
    /**
     * Keyed by argument name. getArguments and equals test which keys are present before reading
     * values.
     */
    private final HashMap arguments = new HashMap();

    private ActionDevicesFragmentToAddDeviceFragment(@NonNull String deviceSn,
        @NonNull String deviceId) {
      // Nulls are rejected at once with an IllegalArgumentException naming the argument.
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
    public ActionDevicesFragmentToAddDeviceFragment setDeviceSn(@NonNull String deviceSn) {
      if (deviceSn == null) {
        throw new IllegalArgumentException("Argument \"deviceSn\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSn", deviceSn);
      return this;
    }

    @NonNull
    public ActionDevicesFragmentToAddDeviceFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call and copies only the keys present in the map.
      Bundle __result = new Bundle();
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

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceSn() {
      return (String) arguments.get("deviceSn");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDevicesFragmentToAddDeviceFragment that = (ActionDevicesFragmentToAddDeviceFragment) object;
      // Two actions differ if one holds a key the other lacks, even before the values are
      // compared.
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
      // The action id is compared last; it is the same constant for every instance.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Equals 29791 + 961·hash(sn) + 31·hash(id) + actionId, with int overflow wrapping. For
      // example, with hashes 2 and 3 the result is 29791 + 1922 + 93 + actionId.
      int result = 1;
      result = 31 * result + (getDeviceSn() != null ? getDeviceSn().hashCode() : 0);
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDevicesFragmentToAddDeviceFragment(actionId=" + getActionId() + "){"
          + "deviceSn=" + getDeviceSn()
          + ", deviceId=" + getDeviceId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed destination id, also used by the add button's navigation listener in the fragment.
      return R.id.action_devicesFragment_to_addDeviceFragment;
    }
  }
}
