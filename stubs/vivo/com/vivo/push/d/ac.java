/*
 * Stand-in for an internal of the vivo push SDK, which no registry serves here: reports the
 * outcome of a "delete alias" request (queued by the project's committed aa.java). See CommandResultReport.
 */
package com.vivo.push.d;

import android.content.Context;

import java.util.List;

final class ac extends CommandResultReport {
    private final aa handler;

    ac(aa handler, int code, List<String> applied, List<String> failed, String requestId) {
        super("delete alias", code, applied, failed, requestId);
        this.handler = handler;
    }

    @Override
    Context context() {
        return aa.b(handler);
    }
}
