/*
 * Base fragment with throttled custom toasts and a lazily created progress dialog. shortToast and
 * longToast share one per-fragment lastShowTime, so a toast from either blocks both for 2000 ms. A
 * dropped message is discarded, not queued. The progress dialog is built once with the loading
 * text and then reused by each show and dismiss.
 */
package com.welbera.arcu2b.common.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.Keys;
import com.welbera.arcu2b.common.ui.ProgressDialogFragment;

public class BaseFragment extends Fragment {
    protected ProgressDialogFragment progressDialog;
    /**
     * Time of the last shown toast, in wall-clock ms. It is per fragment instance, unlike the
     * static one in ToastUtils.
     */
    private long lastShowTime = 0;
    private final int TOAST_DURATION = 2000;


    //带背景的toast

    public void shortToast(String msg) {
        long now = System.currentTimeMillis();
        if (msg.equals(msg)) {
            // A toast within 2000 ms of the last shown one is dropped: calls at t=0 and t=1500
            // show only the first, and a call at t=2001 shows again.
            if (now - lastShowTime > TOAST_DURATION) {
                Toast toast = Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT);
                lastShowTime = now;

                // The default toast view is replaced by toast_view, inflated with the application
                // context, with the message at text size 20.
                View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.toast_view,null);
                TextView text = view.findViewById(R.id.text_toast);
                text.setText(msg);
                text.setTextSize(20);
                toast.setView(view);

                // Centred vertically and shifted 300 px upward, since a negative y offset moves
                // the toast up.
                toast.setGravity(Gravity.CENTER_VERTICAL,0,-300);


                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
            lastShowTime = now;

            View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_view, null);
            toast.setGravity(Gravity.CENTER_VERTICAL,0,-300);

            toast.show();
        }
    }

    /**
     * Same as shortToast but with LENGTH_LONG. It uses the same lastShowTime, so a recent short
     * toast suppresses this one too.
     */
    public void longToast(String msg) {
        long now = System.currentTimeMillis();
        if (msg.equals(msg)) {
            if (now - lastShowTime > TOAST_DURATION) {
                Toast toast = Toast.makeText(getContext(),msg,Toast.LENGTH_LONG);
                lastShowTime = now;

                View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.toast_view,null);
                TextView text = view.findViewById(R.id.text_toast);
                text.setText(msg);
                text.setTextSize(20);
                toast.setView(view);

                toast.setGravity(Gravity.CENTER_VERTICAL,0,-300);


                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
            lastShowTime = now;

            View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_view, null);
            toast.setGravity(Gravity.CENTER_VERTICAL,0,-300);

            toast.show();
        }
    }

    /**
     * The dialog is created only on the first call, with R.string.loading under Keys.MESSAGE.
     * Later calls show the same instance again.
     */
    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Keys.MESSAGE, getString(R.string.loading));
            progressDialog.setArguments(bundle);
        }
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        progressDialog.show(getChildFragmentManager());
    }

    /**
     * Does nothing if showProgressDialog was never called.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
