/*
 * Stand-in for an internal of the vivo push SDK, which no registry serves here: b(Runnable)
 * runs a task on the app's main thread (posted to the main Looper), where results are handed to
 * the app. The short names are the ones the project's committed com.vivo.push.d.aa and h call.
 */
package com.vivo.push;

import android.os.Handler;
import android.os.Looper;

public final class m {
    private m() {
    }

    public static void b(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
