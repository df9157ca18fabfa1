/*
 * Stand-in for an internal of the vivo push SDK, which no registry serves here: the common part
 * of the tasks i, j, ab and ac that the project's committed handlers aa and h queue with
 * com.vivo.push.m.b. Each hands the outcome of one tag/alias request to the app; the project
 * overrides no receiver method for these outcomes, so the stand-in takes the result code that
 * the handler recorded in e_2 and logs the outcome for the app's package.
 */
package com.vivo.push.d;

import android.content.Context;
import android.util.Log;

import com.vivo.push.e_2;

import java.util.ArrayList;
import java.util.List;

abstract class CommandResultReport implements Runnable {
    private final String what;
    private final int code;
    private final List<String> applied;
    private final List<String> failed;
    private final String requestId;

    CommandResultReport(String what, int code, List<String> applied, List<String> failed, String requestId) {
        this.what = what;
        this.code = code;
        this.applied = new ArrayList<>(applied);
        this.failed = new ArrayList<>(failed);
        this.requestId = requestId;
    }

    abstract Context context();

    @Override
    public final void run() {
        Integer recorded = e_2.a().takeResult(requestId);
        Context context = context();
        Log.i("VivoPushStandIn", (context == null ? "" : context.getPackageName() + ": ") + what
                + " request " + requestId + " code " + (recorded != null ? recorded : code)
                + ", done " + applied + ", failed " + failed);
    }
}
