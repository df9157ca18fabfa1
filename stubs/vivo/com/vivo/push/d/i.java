/*
 * Stand-in for an internal of the vivo push SDK, which no registry serves here: reports the
 * outcome of a "set tags" request (queued by the project's committed h.java). See CommandResultReport.
 */
package com.vivo.push.d;

import android.content.Context;

import java.util.List;

final class i extends CommandResultReport {
    private final h handler;

    i(h handler, int code, List<String> applied, List<String> failed, String requestId) {
        super("set tags", code, applied, failed, requestId);
        this.handler = handler;
    }

    @Override
    Context context() {
        return h.a(handler);
    }
}
