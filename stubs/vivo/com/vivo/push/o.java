/*
 * Stand-in for an internal of the vivo push SDK, which no registry serves here: the base type
 * of a command received from the push service. The project's committed handlers
 * com.vivo.push.d.aa and h take one of these (a com.vivo.push.b.t). The short names are the
 * ones those committed files use.
 */
package com.vivo.push;

public abstract class o {
}
