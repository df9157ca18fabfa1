/*
 * Shows a two-button confirmation dialog whose text comes from the "message" argument and reports
 * OK or Cancel to an optional listener. Without arguments the dialog has its buttons but no
 * message.
 */
package com.welbera.arcu2b.common.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbera.arcu2b.R;

public class ConfirmationDialogFragment extends DialogFragment {

    public interface OnClickListener {

        void onPositiveClick(DialogFragment dialog);

        void onNegativeClick(DialogFragment dialog);
    }

    /**
     * The listener is held only in this field, not in arguments or saved state. An instance the
     * framework recreates therefore has none, and its clicks do nothing until setOnClickListener
     * is called again.
     */
    private OnClickListener mOnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if(getArguments() != null){
            builder.setMessage(getArguments().getString("message"));
        }

        // Add the buttons
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            if (mOnClickListener != null) {
                mOnClickListener.onPositiveClick(ConfirmationDialogFragment.this);
            }
        }).setNegativeButton(R.string.cancel, (dialog, which) -> {
            if (mOnClickListener != null) {
                mOnClickListener.onNegativeClick(ConfirmationDialogFragment.this);
            }
        });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
