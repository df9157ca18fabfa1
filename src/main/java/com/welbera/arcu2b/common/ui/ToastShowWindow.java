/*
 * A centred, focusable popup that shows a message with an icon picked by a response code and
 * closes itself after three seconds. It reuses the result popup layout.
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

public class ToastShowWindow extends PopupWindow {

    private final Context context;

    public ToastShowWindow(Context context, String resultResponseCode,String message) {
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

        // resultResponseCode must not be null, since equals is called on it. Codes map to icons as
        // "00" success, "99" or "01" failure, "05" ordinary and "03" warning. Any other code sets
        // neither the icon nor the text, leaving whatever the layout defines.
        if (resultResponseCode.equals("00")) {
            signImg.setImageResource(R.drawable.ic_success);
            messageTv.setText(message);
        } else if(resultResponseCode.equals("99")||resultResponseCode.equals("01")) {
            signImg.setImageResource(R.drawable.ic_failure);
            messageTv.setText(message);
        } else if(resultResponseCode.equals("05")) {
            signImg.setImageResource(R.drawable.ic_ordinary);
            messageTv.setText(message);
        }else if(resultResponseCode.equals("03")) {
            messageTv.setText(message);
            signImg.setImageResource(R.drawable.ic_warning);
        }
    }

    public void show(View mainView) {
        Resources resources = context.getResources();
        float statusBarHeight = resources.getDimension(R.dimen.result_window_y_offset);
        // With a zero offset on both axes, the popup sits at the centre of mainView's window, and
        // it is dismissed 3000 ms later through mainView.
        showAtLocation(mainView, Gravity.CENTER, 0,0);

        mainView.postDelayed(this::dismiss, 3_000);
    }


}
