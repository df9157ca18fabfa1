/*
 * Stand-in for an internal of the vivo push SDK, which no registry serves here: reports the
 * outcome of a "set alias" request (queued by the project's committed h.java). See CommandResultReport.
 */
package com.vivo.push.d;

import android.content.Context;

import java.util.List;

final class j extends CommandResultReport {
    private final h handler;

    j(h handler, int code, List<String> applied, List<String> failed, String requestId) {
        super("set alias", code, applied, failed, requestId);
        this.handler = handler;
    }

    @Override
    Context context() {
        return h.b(handler);
    }
}
