/*
 * Static helper that shows a toast with the given text, using the application context so no
 * Activity is needed.
 */
package com.welbera.arcu2b.login.signin;

import android.widget.Toast;

import com.welbera.arcu2b.MyApplication;

public class UIToast {
    public static void showShort(String sDES) {
        Toast.makeText(MyApplication.getContext(),
               sDES,
                Toast.LENGTH_LONG)
                .show();
    }
}
