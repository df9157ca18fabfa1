/*
 * Builds navigation directions from the role-selection screen. The nested action class holds a
 * staffName string in an argument map, refuses null when it is set, and turns the map into a
 * Bundle for the password-setting destination. equals and hashCode compare that argument and the
 * action id, so two actions with the same name are interchangeable. The global sign-in action is
 * taken from LoginNavGraphDirections.
 */
package com.welbera.arcu2b.login.olduser.selectrole;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.LoginNavGraphDirections;
import com.welbera.arcu2b.R;

import java.util.HashMap;

public class SelectRoleFragmentDirections {
  private SelectRoleFragmentDirections() {
  }

  @NonNull
  public static ActionSelectRoleFragmentToSetingPasswordFragment actionSelectRoleFragmentToSetingPasswordFragment(
      @NonNull String staffName) {
    return new ActionSelectRoleFragmentToSetingPasswordFragment(staffName);
  }

  @NonNull
  public static NavDirections actionGlobalSignInFragment() {
    return LoginNavGraphDirections.actionGlobalSignInFragment();
  }

  public static class ActionSelectRoleFragmentToSetingPasswordFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Null is refused here and in setStaffName, so getStaffName returns a non-null string for any
     * constructed instance.
     */
    private ActionSelectRoleFragmentToSetingPasswordFragment(@NonNull String staffName) {
      if (staffName == null) {
        throw new IllegalArgumentException("Argument \"staffName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("staffName", staffName);
    }

    @NonNull
    public ActionSelectRoleFragmentToSetingPasswordFragment setStaffName(@NonNull String staffName) {
      if (staffName == null) {
        throw new IllegalArgumentException("Argument \"staffName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("staffName", staffName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present after construction, so the Bundle always carries staffName under
      // that name.
      if (arguments.containsKey("staffName")) {
        String staffName = (String) arguments.get("staffName");
        __result.putString("staffName", staffName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_selectRoleFragment_to_setingPasswordFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStaffName() {
      return (String) arguments.get("staffName");
    }

    @Override
    public boolean equals(Object ob) {
      if (this == ob) {
      	return true;
      }
      if (ob == null || getClass() != ob.getClass()) {
        return false;
      }
      ActionSelectRoleFragmentToSetingPasswordFragment that = (ActionSelectRoleFragmentToSetingPasswordFragment) ob;
      // Compares key presence first, then the name with a null-tolerant check, then the action id.
      if (arguments.containsKey("staffName") != that.arguments.containsKey("staffName")) {
        return false;
      }
      if (getStaffName() != null ? !getStaffName().equals(that.getStaffName()) : that.getStaffName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts at 1 and folds in the name hash and then the action id with factor 31; for an empty
      // name the result is 961 plus the action id.
      result = 31 * result + (getStaffName() != null ? getStaffName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectRoleFragmentToSetingPasswordFragment(actionId=" + getActionId() + "){"
          + "staffName=" + getStaffName()
          + "}";
    }
  }
}
