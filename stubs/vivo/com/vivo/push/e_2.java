/*
 * Stand-in for an internal of the vivo push SDK, which no registry serves here: the client's
 * record of the tags and aliases this device is subscribed to, and of the result code of each
 * pending request. Kept in memory. The short names are the ones the project's committed
 * com.vivo.push.d.aa and h call:
 *   a()            the instance          a(List)  remove tags       b(List)  add tags
 *   b(String)      remove an alias       c(List)  add aliases       a(String, int)  record the
 *                                                                   result code of a request
 */
package com.vivo.push;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class e_2 {
    private static final e_2 INSTANCE = new e_2();

    private final Set<String> tags = new LinkedHashSet<>();
    private final Set<String> aliases = new LinkedHashSet<>();
    private final Map<String, Integer> results = new HashMap<>();

    private e_2() {
    }

    public static e_2 a() {
        return INSTANCE;
    }

    public synchronized void a(List<String> removedTags) {
        tags.removeAll(removedTags);
    }

    public synchronized void a(String requestId, int resultCode) {
        results.put(requestId, resultCode);
    }

    public synchronized void b(List<String> addedTags) {
        tags.addAll(addedTags);
    }

    public synchronized void b(String removedAlias) {
        aliases.remove(removedAlias);
    }

    public synchronized void c(List<String> addedAliases) {
        aliases.addAll(addedAliases);
    }

    /** The tags currently subscribed. */
    public synchronized Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }

    /** The aliases currently bound. */
    public synchronized Set<String> getAliases() {
        return new LinkedHashSet<>(aliases);
    }

    /** Removes and returns the result code recorded for a request, or null if there is none. */
    public synchronized Integer takeResult(String requestId) {
        return results.remove(requestId);
    }
}
