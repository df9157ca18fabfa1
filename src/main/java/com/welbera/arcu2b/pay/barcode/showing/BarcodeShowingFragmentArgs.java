/*
 * Holds the two string arguments, amount and mchntRemark, that the barcode-showing screen receives
 * through the Navigation component, in a raw HashMap keyed by argument name. fromBundle and
 * fromSavedStateHandle read both keys and throw IllegalArgumentException if either key is absent
 * or holds null, so an instance made that way always holds both. toBundle and toSavedStateHandle
 * write back only the keys present in the map. The nested Builder either copies an existing
 * instance's map or requires both values up front, and build hands its map to the private
 * constructor, which copies it. equals, hashCode and toString all read through the getters.
 */
package com.welbera.arcu2b.pay.barcode.showing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BarcodeShowingFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names "amount" and "mchntRemark" and values are Strings; the map is
     * raw, so every getter casts on read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two from* factories, which fill the map themselves.
     */
    private BarcodeShowingFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private BarcodeShowingFragmentArgs(HashMap argumentsMap) {
        // Copies the entries instead of keeping the Builder's map, so later Builder setters do not
        // change an instance already built.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static BarcodeShowingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BarcodeShowingFragmentArgs __result = new BarcodeShowingFragmentArgs();
        // Gives the Bundle this class's loader before any key is read, for use if the Bundle must
        // unparcel its contents.
        bundle.setClassLoader(BarcodeShowingFragmentArgs.class.getClassLoader());
        // A key that is present but holds null is rejected just like a missing key, so the caller
        // never receives a half-filled instance.
        if (bundle.containsKey("amount")) {
            String amount;
            amount = bundle.getString("amount");
            if (amount == null) {
                throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("amount", amount);
        } else {
            throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
        }
        // Checked only after amount succeeds, so a Bundle missing both keys reports amount.
        if (bundle.containsKey("mchntRemark")) {
            String mchntRemark;
            mchntRemark = bundle.getString("mchntRemark");
            if (mchntRemark == null) {
                throw new IllegalArgumentException("Argument \"mchntRemark\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("mchntRemark", mchntRemark);
        } else {
            throw new IllegalArgumentException("Required argument \"mchntRemark\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static BarcodeShowingFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        BarcodeShowingFragmentArgs __result = new BarcodeShowingFragmentArgs();
        // Same checks as fromBundle, read from a SavedStateHandle instead, so no class loader step
        // is needed; get is an unchecked generic read, so a non-String value under the key fails
        // with ClassCastException at this assignment.
        if (savedStateHandle.contains("amount")) {
            String amount;
            amount = savedStateHandle.get("amount");
            if (amount == null) {
                throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("amount", amount);
        } else {
            throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("mchntRemark")) {
            String mchntRemark;
            mchntRemark = savedStateHandle.get("mchntRemark");
            if (mchntRemark == null) {
                throw new IllegalArgumentException("Argument \"mchntRemark\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("mchntRemark", mchntRemark);
        } else {
            throw new IllegalArgumentException("Required argument \"mchntRemark\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Returns null only if the key is absent, which the from* factories and the two-argument
     * Builder prevent; Builder(original) keeps whatever keys the original held.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getAmount() {
        return (String) arguments.get("amount");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getMchntRemark() {
        return (String) arguments.get("mchntRemark");
    }

    /**
     * Writes only keys present in the map, so the Bundle passes back through fromBundle only when
     * both keys are set; lacking either, fromBundle throws.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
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

    /**
     * Mirrors toBundle, writing each present key into a new SavedStateHandle that
     * fromSavedStateHandle can read back.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("amount")) {
            String amount = (String) arguments.get("amount");
            __result.set("amount", amount);
        }
        if (arguments.containsKey("mchntRemark")) {
            String mchntRemark = (String) arguments.get("mchntRemark");
            __result.set("mchntRemark", mchntRemark);
        }
        return __result;
    }

    /**
     * Two instances are equal when each key is present in both or in neither and the values match
     * by String.equals; null on both sides counts as a match.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BarcodeShowingFragmentArgs that = (BarcodeShowingFragmentArgs) object;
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
        return true;
    }

    /**
     * Example: amount absent (0) and mchntRemark "a" (hash 97) give 31 * (31 * 1 + 0) + 97 = 1058.
     * Absent values map to 0 here, the same way equals treats them as matching.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
        result = 31 * result + (getMchntRemark() != null ? getMchntRemark().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BarcodeShowingFragmentArgs{"
                + "amount=" + getAmount()
                + ", mchntRemark=" + getMchntRemark()
                + "}";
    }

    /**
     * Keeps its own map; build copies it again, so one Builder can produce several independent
     * instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(BarcodeShowingFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Both values are required; a null for either throws IllegalArgumentException, so the
         * caller never receives a Builder with a missing argument.
         */
        public Builder(@NonNull String amount, @NonNull String mchntRemark) {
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
        public BarcodeShowingFragmentArgs build() {
            BarcodeShowingFragmentArgs result = new BarcodeShowingFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setAmount(@NonNull String amount) {
            if (amount == null) {
                throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("amount", amount);
            return this;
        }

        @NonNull
        public Builder setMchntRemark(@NonNull String mchntRemark) {
            if (mchntRemark == null) {
                throw new IllegalArgumentException("Argument \"mchntRemark\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mchntRemark", mchntRemark);
            return this;
        }

        /**
         * Reads the Builder's own map, so it reflects every setter called since construction.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public String getAmount() {
            return (String) arguments.get("amount");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getMchntRemark() {
            return (String) arguments.get("mchntRemark");
        }
    }
}
