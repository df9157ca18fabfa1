/*
 * Handles a command message by splitting the two string lists from d() and e() by their "ali/" or
 * "tag/" prefix into four stripped lists. Then, for tags and for aliases separately, it calls e_2
 * and posts a task through m.b whenever either list of that kind has entries.
 */
package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.e_2;

import java.util.ArrayList;
import java.util.List;

public final class h extends z {
    public h(com.vivo.push.o pushMessage) {
        super(pushMessage);
    }

    /**
     * a and b both return the same inherited a_3 Context of the given handler.
     */
    public static Context a(h handler) {
        return handler.a_3;
    }

    public static Context b(h handler) {
        return handler.a_3;
    }

    @Override
    public final void a(com.vivo.push.o pushMessage) {
        com.vivo.push.b.t command = (com.vivo.push.b.t) pushMessage;
        List<String> setTags = command.d();
        List<String> setAlis = command.e();
        ArrayList<String> pushTags = new ArrayList<>();
        ArrayList<String> pushAlis = new ArrayList<>();
        ArrayList<String> cancelTags = new ArrayList<>();
        ArrayList<String> cancelAlis = new ArrayList<>();
        int commandId = command.h();
        String task = command.g();
        // entries are prefixed with "ali/" for aliases and "tag/" for tags
        if (setTags != null) {
            // A null list is skipped. "tag/news" lands in pushTags as "news", "ali/bob" lands in
            // pushAlis as "bob", and entries with neither prefix are ignored.
            for (String tag : setTags) {
                if (tag.startsWith("ali/")) {
                    pushAlis.add(tag.replace("ali/", ""));
                } else if (tag.startsWith("tag/")) {
                    // replace strips every occurrence of the prefix, so "tag/a/tag/b" yields
                    // "a/b".
                    pushTags.add(tag.replace("tag/", ""));
                }
            }
        }
        if (setAlis != null) {
            for (String alias : setAlis) {
                if (alias.startsWith("ali/")) {
                    cancelAlis.add(alias.replace("ali/", ""));
                } else if (alias.startsWith("tag/")) {
                    cancelTags.add(alias.replace("tag/", ""));
                }
            }
        }
        if (pushTags.size() > 0 || cancelTags.size() > 0) {
            if (pushTags.size() > 0) {
                e_2.a().b(pushTags);
            }
            // commandId is swapped for 10000 only when cancelTags has entries.
            e_2.a().a(command.g(), cancelTags.size() > 0 ? 10000 : commandId);
            com.vivo.push.m.b(new i(this, commandId, pushTags, cancelTags, task));
        }
        if (pushAlis.size() > 0 || cancelAlis.size() > 0) {
            if (pushAlis.size() > 0) {
                // The whole list of stripped aliases is passed, not only the first.
                e_2.a().c(pushAlis);
            }
            e_2.a().a(command.g(), commandId);
            // The task gets the command id, both alias lists and the string read once from g().
            com.vivo.push.m.b(new j(this, commandId, pushAlis, cancelAlis, task));
        }
    }
}
