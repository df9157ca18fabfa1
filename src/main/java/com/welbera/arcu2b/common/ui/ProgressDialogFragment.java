/*
 * A loading dialog on a transparent background whose text can come from the "message" argument or
 * from setMessage, before or after the view exists. Text given to setMessage before the view is
 * made overrides the argument, and later calls write straight to the view. show skips adding a
 * second copy while the dialog is on screen.
 */
package com.welbera.arcu2b.common.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.databinding.ProgressIndicatorBinding;
import com.welbera.arcu2b.util.LogUtils;

public class ProgressDialogFragment extends DialogFragment {

    private static final String TAG = "ProgressDialogFragment";

    private ProgressIndicatorBinding binding;
    /**
     * Holds text passed to setMessage while binding is null, and onCreateDialog applies it.
     */
    private CharSequence message;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.ThemeOverlay_ARCU2B_Light_Dialog_Alert_Framework_WrapContent);

        binding = ProgressIndicatorBinding.inflate(getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.getRoot().setVisibility(View.VISIBLE);
        if(getArguments() != null) {
            // When the key is absent, the default loading string is shown.
            String message = getArguments().getString("message",getString(R.string.loading));
            binding.tvMessage.setText(message);
        }
        // 视图创建前通过 setMessage() 设置的消息
        if (this.message != null) {
            binding.tvMessage.setText(this.message);
        }

        AlertDialog dialog = builder.create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    public void setMessage(CharSequence message) {
        if (binding == null) {
            LogUtils.LOGD(TAG, "binding == null");
            this.message = message;
        } else {
            binding.tvMessage.setText(message);
        }
    }

    public void show(FragmentManager fragmentManager) {
        if (!isShowing()) {
            this.show(fragmentManager, "progress");
        }
    }

    /**
     * 判断是否显示
     *
     * @return true:显示 false:没有显示
     */
    public boolean isShowing() {
        // Before onCreateDialog runs, or once the dialog is gone, there is no Dialog, and the
        // fragment counts as not showing.
        if (getDialog() == null) {
            return false;
        }
        return this.getDialog().isShowing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a setMessage call after the view is destroyed stores the text instead of
        // writing to a released view.
        binding = null;
    }
}
