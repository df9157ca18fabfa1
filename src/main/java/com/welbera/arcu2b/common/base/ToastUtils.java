/*
 * Static toast helper with the same 2000 ms throttle as BaseFragment. Its lastShowTime is static,
 * so one window is shared by every caller in the process. It is separate from each fragment's own
 * window. The context argument is used only to create the Toast; the custom view is inflated with
 * the application context.
 */
package com.welbera.arcu2b.common.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.R;

public class ToastUtils {

    public static final int TOAST_DURATION = 2000;
    public static long lastShowTime = 0;

    public static void show(Context context, String text) {
        long now = System.currentTimeMillis();
        if (text.equals(text)) {
            // A call within 2000 ms of the last shown toast is dropped: calls at t=0 and t=1999
            // show one toast.
            if (now - lastShowTime > TOAST_DURATION) {
                Toast toast = Toast.makeText(context,text,Toast.LENGTH_SHORT);
                lastShowTime = now;

                // Replaces the default view with toast_view, showing the text at size 20.
                View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.toast_view,null);
                TextView textView = view.findViewById(R.id.text_toast);
                textView.setText(text);
                textView.setTextSize(20);
                toast.setView(view);

                // Centred vertically and moved 110 px up.
                toast.setGravity(Gravity.CENTER_VERTICAL,0,-110);


                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            lastShowTime = now;

            View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            TextView textView = view.findViewById(R.id.text_toast);
            textView.setText(text);
            textView.setTextSize(20);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER_VERTICAL,0,-100);

            toast.show();
        }
    }
}
