/*
 * Builds the NavDirections objects that move from the amount screen to either the pay result
 * screen or the transaction status screen. A caller picks one of the two static factories. The
 * returned object checks each argument for null when it is constructed. The Navigation component
 * then reads getActionId for the graph action and getArguments for a fresh Bundle whose keys are
 * the argument names. The private constructor leaves the factories as the only entry point.
 */
package com.welbera.arcu2b.pay.scan.amount;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.R;

/**
 * The two navigation actions that leave the amount screen of scan_nav_graph. Static factories
 * only; every argument is a required non-null String.
 */
public class SpecifyAmountFragmentDirections {
    private SpecifyAmountFragmentDirections() {
    }

    @NonNull
    public static ActionSpecifyAmountToPayResult actionSpecifyAmountToPayResult(@NonNull String tiaozhuanid) {
        return new ActionSpecifyAmountToPayResult(tiaozhuanid);
    }

    @NonNull
    public static ActionSpecifyAmountToTransStatus actionSpecifyAmountToTransStatus(
            @NonNull String status, @NonNull String statusDesc) {
        return new ActionSpecifyAmountToTransStatus(status, statusDesc);
    }

    private static String nonNull(String name, String value) {
        if (value == null) {
            throw new IllegalArgumentException("Argument \"" + name + "\" is marked as non-null but was passed a null value.");
        }
        return value;
    }

    /**
     * Carries "tiaozhuanid" along action_specifyAmount_to_payResult.
     */
    public static class ActionSpecifyAmountToPayResult implements NavDirections {
        private final String tiaozhuanid;

        private ActionSpecifyAmountToPayResult(@NonNull String tiaozhuanid) {
            this.tiaozhuanid = nonNull("tiaozhuanid", tiaozhuanid);
        }

        @NonNull
        public String getTiaozhuanid() {
            return tiaozhuanid;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so a caller that changes it does not change
            // this object. The key must equal the argument name the destination reads.
            Bundle result = new Bundle();
            result.putString("tiaozhuanid", tiaozhuanid);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_specifyAmount_to_payResult;
        }
    }

    /**
     * Carries "status" and "statusDesc" along action_specifyAmount_to_transStatus.
     */
    public static class ActionSpecifyAmountToTransStatus implements NavDirections {
        private final String status;
        private final String statusDesc;

        private ActionSpecifyAmountToTransStatus(@NonNull String status, @NonNull String statusDesc) {
            this.status = nonNull("status", status);
            this.statusDesc = nonNull("statusDesc", statusDesc);
        }

        @NonNull
        public String getStatus() {
            return status;
        }

        @NonNull
        public String getStatusDesc() {
            return statusDesc;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // Both keys are always present, because the constructor refused null values.
            Bundle result = new Bundle();
            result.putString("status", status);
            result.putString("statusDesc", statusDesc);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_specifyAmount_to_transStatus;
        }
    }
}
