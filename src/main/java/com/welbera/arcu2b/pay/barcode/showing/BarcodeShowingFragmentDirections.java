/*
 * Builds the navigation actions that leave the barcode-showing screen: one to the
 * transaction-status screen carrying status and statusDesc, and one to the payment-result screen
 * carrying tiaozhuanid. The two static factories are the only way to create either action, because
 * both constructors are private, and both reject null arguments with IllegalArgumentException.
 * Each action keeps its arguments in a raw HashMap, offers chainable setters with the same null
 * check, and turns the map into a Bundle in getArguments for the NavController. getActionId ties
 * each action to a fixed resource id, and equals and hashCode include that id along with the
 * argument values.
 */
package com.welbera.arcu2b.pay.barcode.showing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.R;

import java.util.HashMap;

public class BarcodeShowingFragmentDirections {
    /**
     * Private, so the class serves only as a holder of static factories.
     */
    private BarcodeShowingFragmentDirections() {
    }

    /**
     * Both arguments are required; a null for either throws before any action is returned.
     */
    @NonNull
    public static ActionBarcodeShowingToTransStatus actionBarcodeShowingToTransStatus(
            @NonNull String status, @NonNull String statusDesc) {
        return new ActionBarcodeShowingToTransStatus(status, statusDesc);
    }

    @NonNull
    public static ActionBarcodeShowingToPayResult actionBarcodeShowingToPayResult(
            @NonNull String tiaozhuanid) {
        return new ActionBarcodeShowingToPayResult(tiaozhuanid);
    }

    /**
     * Mutable: the setters change this instance in place, so an action edited after creation
     * carries the new values when it is navigated.
     */
    public static class ActionBarcodeShowingToTransStatus implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Each null check runs before that key is put, so the map never holds a null value and
         * both keys are present from the start.
         */
        @SuppressWarnings("unchecked")
        private ActionBarcodeShowingToTransStatus(@NonNull String status,
                @NonNull String statusDesc) {
            if (status == null) {
                throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("status", status);
            if (statusDesc == null) {
                throw new IllegalArgumentException("Argument \"statusDesc\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("statusDesc", statusDesc);
        }

        /**
         * Returns this so that calls can be chained after the factory.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionBarcodeShowingToTransStatus setStatus(@NonNull String status) {
            if (status == null) {
                throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("status", status);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionBarcodeShowingToTransStatus setStatusDesc(@NonNull String statusDesc) {
            if (statusDesc == null) {
                throw new IllegalArgumentException("Argument \"statusDesc\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("statusDesc", statusDesc);
            return this;
        }

        /**
         * Builds a new Bundle from the current map on each call, so changes made by setters after
         * an earlier call appear in the next one.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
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
        public String getStatus() {
            return (String) arguments.get("status");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getStatusDesc() {
            return (String) arguments.get("statusDesc");
        }

        /**
         * Equal only when the other object has the same class, both arguments match by
         * String.equals and the action ids agree.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionBarcodeShowingToTransStatus that = (ActionBarcodeShowingToTransStatus) object;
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example: status "a" (hash 97) and statusDesc "b" (hash 98) give 31 * (31 * (31 * 1 + 97)
         * + 98) + id = 31 * 4066 + id = 126046 + id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
            result = 31 * result + (getStatusDesc() != null ? getStatusDesc().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionBarcodeShowingToTransStatus(actionId=" + getActionId() + "){"
                    + "status=" + getStatus()
                    + ", statusDesc=" + getStatusDesc()
                    + "}";
        }

        /**
         * Fixed resource id of this navigation action, which the NavController uses to choose the
         * destination.
         */
        @Override
        public int getActionId() {
            return R.id.action_barcodeShowing_to_transStatus;
        }
    }

    /**
     * Same structure as the status action, with a single required argument.
     */
    public static class ActionBarcodeShowingToPayResult implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionBarcodeShowingToPayResult(@NonNull String tiaozhuanid) {
            if (tiaozhuanid == null) {
                throw new IllegalArgumentException("Argument \"tiaozhuanid\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tiaozhuanid", tiaozhuanid);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionBarcodeShowingToPayResult setTiaozhuanid(@NonNull String tiaozhuanid) {
            if (tiaozhuanid == null) {
                throw new IllegalArgumentException("Argument \"tiaozhuanid\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tiaozhuanid", tiaozhuanid);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // Writes only tiaozhuanid, under the same key name that the setter uses.
            Bundle __result = new Bundle();
            if (arguments.containsKey("tiaozhuanid")) {
                String tiaozhuanid = (String) arguments.get("tiaozhuanid");
                __result.putString("tiaozhuanid", tiaozhuanid);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTiaozhuanid() {
            return (String) arguments.get("tiaozhuanid");
        }

        /**
         * Compares presence and value of tiaozhuanid, then the action id, in the same way as the
         * status action.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionBarcodeShowingToPayResult that = (ActionBarcodeShowingToPayResult) object;
            if (arguments.containsKey("tiaozhuanid") != that.arguments.containsKey("tiaozhuanid")) {
                return false;
            }
            if (getTiaozhuanid() != null ? !getTiaozhuanid().equals(that.getTiaozhuanid()) : that.getTiaozhuanid() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example: tiaozhuanid "a" (hash 97) gives 31 * (31 * 1 + 97) + id = 3968 + id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getTiaozhuanid() != null ? getTiaozhuanid().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionBarcodeShowingToPayResult(actionId=" + getActionId() + "){"
                    + "tiaozhuanid=" + getTiaozhuanid()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_barcodeShowing_to_payResult;
        }
    }
}
