/*
 * A small focusable popup that reports whether a modification succeeded. Its icon and text are
 * chosen from a Result, it appears near the top of the screen, and it closes itself after three
 * seconds.
 */
package com.welbera.arcu2b.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.arcu2b.R;

public class ResultPopupWindow extends PopupWindow {

    private final Context context;

    public ResultPopupWindow(Context context, Result result) {
        this.context = context;

        // root view
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_result, null);

        setContentView(view);

        // set width and height
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        ImageView signImg = view.findViewById(R.id.iv_sign);
        TextView messageTv = view.findViewById(R.id.tv_message);

        if (result.isSuccess()) {
            signImg.setImageResource(R.drawable.ic_success);
            messageTv.setText(R.string.modify_succeeded);
        } else {
            signImg.setImageResource(R.drawable.ic_failure);
            // The failure string takes the result's message as a format argument, so a message of
            // "timeout" is inserted into the modify_failed text.
            messageTv.setText(context.getString(R.string.modify_failed, result.getMessage()));
        }
    }

    public void show(View mainView) {
        Resources resources = context.getResources();
        // The vertical offset is the result_window_y_offset dimension in pixels, truncated to an
        // int by the cast.
        float statusBarHeight = resources.getDimension(R.dimen.result_window_y_offset);
        showAtLocation(mainView, Gravity.TOP, 0, (int) statusBarHeight);

        // Posted through mainView's handler, so the popup is dismissed 3000 ms later even if the
        // user closed it earlier.
        mainView.postDelayed(this::dismiss, 3_000);
    }

    /**
     * Immutable pair of outcome and message; the message is shown only on failure.
     */
    public static class Result {
        private boolean success;
        private String message;

        public Result(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
