/*
 * Stand-in for an internal of the vivo push SDK, which no registry serves here: the result of a
 * tag/alias command as the push service reports it. Entries are prefixed "tag/" or "ali/".
 *   d() - entries the command applied      e() - entries it could not apply
 *   g() - the request id                   h() - the command's result code
 * The short names are the ones the project's committed com.vivo.push.d.aa and h call.
 */
package com.vivo.push.b;

import com.vivo.push.o;

import java.util.ArrayList;
import java.util.List;

public class t extends o {
    private final String requestId;
    private final int resultCode;
    private final List<String> applied;
    private final List<String> failed;

    public t(String requestId, int resultCode, List<String> applied, List<String> failed) {
        this.requestId = requestId;
        this.resultCode = resultCode;
        this.applied = applied == null ? null : new ArrayList<>(applied);
        this.failed = failed == null ? null : new ArrayList<>(failed);
    }

    public List<String> d() {
        return applied;
    }

    public List<String> e() {
        return failed;
    }

    public String g() {
        return requestId;
    }

    public int h() {
        return resultCode;
    }
}
