/*
 * Builds the navigation action from the amount screen to the barcode display screen. The amount
 * and merchant remark are stored in a map keyed by argument name. The map is turned into a Bundle
 * when navigation asks for arguments. Both arguments are required and reject null, both when the
 * action is built and when either is replaced. Equality and hashing use the two values plus the
 * action id.
 */
package com.welbera.arcu2b.pay.barcode.amount;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.R;

import java.util.HashMap;

public class InputAmountFragmentDirections {
  /**
   * The private constructor means the class is only used through its static factory.
   */
  private InputAmountFragmentDirections() {
  }

  @NonNull
  public static ActionInputAmountFragmentToBarcodeShowingFragment actionInputAmountFragmentToBarcodeShowingFragment(
      @NonNull String amount, @NonNull String mchntRemark) {
    // Both values are checked in the action's constructor, so a null here throws
    // IllegalArgumentException.
    return new ActionInputAmountFragmentToBarcodeShowingFragment(amount, mchntRemark);
  }

  public static class ActionInputAmountFragmentToBarcodeShowingFragment implements NavDirections {
    /**
     * The keys match the Bundle keys that getArguments writes and that the destination reads.
     */
    private final HashMap arguments = new HashMap();

    private ActionInputAmountFragmentToBarcodeShowingFragment(@NonNull String amount,
        @NonNull String mchntRemark) {
      // Each check runs before its own put, so a null remark throws only after the amount has been
      // stored in this instance, which is then discarded.
      if (amount == null) {
        throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("amount", amount);
      if (mchntRemark == null) {
        throw new IllegalArgumentException("Argument \"mchntRemark\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mchntRemark", mchntRemark);
    }

    @NonNull
    public ActionInputAmountFragmentToBarcodeShowingFragment setAmount(@NonNull String amount) {
      if (amount == null) {
        throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("amount", amount);
      return this;
    }

    @NonNull
    public ActionInputAmountFragmentToBarcodeShowingFragment setMchntRemark(
        @NonNull String mchntRemark) {
      if (mchntRemark == null) {
        throw new IllegalArgumentException("Argument \"mchntRemark\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mchntRemark", mchntRemark);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, and only keys present in the map are copied. The
      // constructor sets both keys, so both are always present.
      Bundle __result = new Bundle();
      if (arguments.containsKey("amount")) {
        String amount = (String) arguments.get("amount");
        __result.putString("amount", amount);
      }
      if (arguments.containsKey("mchntRemark")) {
        String mchntRemark = (String) arguments.get("mchntRemark");
        __result.putString("mchntRemark", mchntRemark);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAmount() {
      return (String) arguments.get("amount");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMchntRemark() {
      return (String) arguments.get("mchntRemark");
    }

    @Override
    public int getActionId() {
      // This id must name an action in the navigation graph. navigate() resolves it from the
      // current destination.
      return R.id.action_inputAmountFragment_to_barcodeShowingFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionInputAmountFragmentToBarcodeShowingFragment that = (ActionInputAmountFragmentToBarcodeShowingFragment) object;
      // Two actions are equal only when both keys are present in both maps, both values match, and
      // the action ids match.
      if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
        return false;
      }
      if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
        return false;
      }
      if (arguments.containsKey("mchntRemark") != that.arguments.containsKey("mchntRemark")) {
        return false;
      }
      if (getMchntRemark() != null ? !getMchntRemark().equals(that.getMchntRemark()) : that.getMchntRemark() != null) {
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
      // Uses the same fields as equals, so equal actions always hash alike. A null value would add
      // 0.
      result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
      result = 31 * result + (getMchntRemark() != null ? getMchntRemark().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionInputAmountFragmentToBarcodeShowingFragment(actionId=" + getActionId() + "){"
          + "amount=" + getAmount()
          + ", mchntRemark=" + getMchntRemark()
          + "}";
    }
  }
}
