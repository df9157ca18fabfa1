/*
 * Type-safe navigation directions for the sign-in destination. Static factories return
 * NavDirections for each outgoing action, and the global sign-in action is delegated to
 * LoginNavGraphDirections. Only the modify-password action carries arguments: it keeps them in a
 * map keyed by argument name, rejects nulls in its constructor and setters, and getArguments
 * copies them into a Bundle under the same keys. equals and hashCode compare the three values and
 * the action id, so two directions built with equal arguments are treated as equal.
 */
package com.welbera.arcu2b.login.signin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.LoginNavGraphDirections;
import com.welbera.arcu2b.R;

import java.util.HashMap;

public class SignInFragmentDirections {
  /**
   * Private constructor, so the class is used only through its static factories.
   */
  private SignInFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSignInFragmentToResetPasswordFragment() {
    // ActionOnlyNavDirections carries only the action id, with no arguments.
    return new ActionOnlyNavDirections(R.id.action_signInFragment_to_resetPasswordFragment);
  }

  @NonNull
  public static ActionSignInFragmentToModifyPasswordFragment actionSignInFragmentToModifyPasswordFragment(
      @NonNull String phoneNumber, @NonNull String oldPassword, @NonNull String token) {
    // All three values must be non-null. SignInFragment passes values from the update-password
    // event map, so a missing key there throws here.
    return new ActionSignInFragmentToModifyPasswordFragment(phoneNumber, oldPassword, token);
  }

  @NonNull
  public static NavDirections actionSignInFragmentToMerchantSelectFragment() {
    return new ActionOnlyNavDirections(R.id.action_signInFragment_to_merchantSelectFragment);
  }

  @NonNull
  public static NavDirections actionSignInFragmentToOldUserXInXinFragment() {
    return new ActionOnlyNavDirections(R.id.action_signInFragment_to_oldUserXInXinFragment);
  }

  @NonNull
  public static NavDirections actionGlobalSignInFragment() {
    // Delegates so that the global action is defined once, in the graph-level directions.
    return LoginNavGraphDirections.actionGlobalSignInFragment();
  }

  public static class ActionSignInFragmentToModifyPasswordFragment implements NavDirections {
    /**
     * Raw map from argument name to String value; values are cast back on read, hence the
     * unchecked suppressions.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSignInFragmentToModifyPasswordFragment(@NonNull String phoneNumber,
        @NonNull String oldPassword, @NonNull String token) {
      // Each argument is checked before it is stored, so a failed construction never yields a
      // partly filled object.
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneNumber", phoneNumber);
      if (oldPassword == null) {
        throw new IllegalArgumentException("Argument \"oldPassword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("oldPassword", oldPassword);
      if (token == null) {
        throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("token", token);
    }

    /**
     * Replaces the stored value and returns this, so setters can be chained after the factory
     * call.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSignInFragmentToModifyPasswordFragment setPhoneNumber(
        @NonNull String phoneNumber) {
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneNumber", phoneNumber);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSignInFragmentToModifyPasswordFragment setOldPassword(
        @NonNull String oldPassword) {
      if (oldPassword == null) {
        throw new IllegalArgumentException("Argument \"oldPassword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("oldPassword", oldPassword);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSignInFragmentToModifyPasswordFragment setToken(@NonNull String token) {
      if (token == null) {
        throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("token", token);
      return this;
    }

    /**
     * Copies only keys that are present; the constructor stores all three, so the Bundle always
     * holds three strings.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("phoneNumber")) {
        String phoneNumber = (String) arguments.get("phoneNumber");
        __result.putString("phoneNumber", phoneNumber);
      }
      if (arguments.containsKey("oldPassword")) {
        String oldPassword = (String) arguments.get("oldPassword");
        __result.putString("oldPassword", oldPassword);
      }
      if (arguments.containsKey("token")) {
        String token = (String) arguments.get("token");
        __result.putString("token", token);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhoneNumber() {
      return (String) arguments.get("phoneNumber");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOldPassword() {
      return (String) arguments.get("oldPassword");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getToken() {
      return (String) arguments.get("token");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignInFragmentToModifyPasswordFragment that = (ActionSignInFragmentToModifyPasswordFragment) object;
      // Each argument must match in both key presence and value, and the action ids must match
      // too.
      if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
        return false;
      }
      if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
        return false;
      }
      if (arguments.containsKey("oldPassword") != that.arguments.containsKey("oldPassword")) {
        return false;
      }
      if (getOldPassword() != null ? !getOldPassword().equals(that.getOldPassword()) : that.getOldPassword() != null) {
        return false;
      }
      if (arguments.containsKey("token") != that.arguments.containsKey("token")) {
        return false;
      }
      if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the same four values that equals compares, as result = 31 * result + hash, so equal
      // objects get equal hashes.
      int result = 1;
      result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
      result = 31 * result + (getOldPassword() != null ? getOldPassword().hashCode() : 0);
      result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignInFragmentToModifyPasswordFragment(actionId=" + getActionId() + "){"
          + "phoneNumber=" + getPhoneNumber()
          + ", oldPassword=" + getOldPassword()
          + ", token=" + getToken()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed id for this action, also compared in equals and folded into hashCode.
      return R.id.action_signInFragment_to_modifyPasswordFragment;
    }
  }
}
