/*
 * Stand-in for an internal of the vivo push SDK, which no registry serves here: the base of a
 * handler for one command from the push service. Running it hands the command to a(o). The
 * handler works for the app whose Context is in a_3 (set with setContext). The short names are
 * the ones the project's committed subclasses com.vivo.push.d.aa and h use.
 */
package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.o;

public abstract class z implements Runnable {
    protected Context a_3;
    private final o command;

    public z(o command) {
        this.command = command;
    }

    public final z setContext(Context context) {
        this.a_3 = context;
        return this;
    }

    @Override
    public final void run() {
        a(command);
    }

    protected abstract void a(o command);
}
