/*
 * Shows a modal alert with the transaction status and its description, taken from navigation
 * arguments. Confirming ends the whole hosting activity.
 */
package com.welbera.arcu2b.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.welbera.arcu2b.R;

/**
 * 交易结果显示器
 */
public class TransStatusDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // fromBundle throws IllegalArgumentException if either argument is missing or null, so the
        // dialog cannot open without both.
        String status = TransStatusDialogFragmentArgs.fromBundle(getArguments()).getStatus();
        String statusDesc = TransStatusDialogFragmentArgs.fromBundle(getArguments()).getStatusDesc();
        // Back presses and outside touches do not dismiss the dialog, so the confirm button, which
        // finishes the activity, is the only way out.
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.trans_status_dialog_title)
                .setMessage(getString(R.string.trans_status_dialog_message, status, statusDesc))
                .setPositiveButton(R.string.confirm,
                        (dialog, which) -> requireActivity().finish());
        return builder.create();
    }
}
