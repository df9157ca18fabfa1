/*
 * Handles a command message by sorting the two string lists from d() and e() on their "ali/" or
 * "tag/" prefix into four stripped lists. Then, for tags and for aliases separately, it calls e_2
 * and posts a task through m.b, but only when either list of that kind is non-empty.
 */
package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.e_2;

import java.util.ArrayList;
import java.util.List;

public final class aa extends z {
    public aa(com.vivo.push.o pushMessage) {
        super(pushMessage);
    }

    /**
     * a and b both return the same inherited a_3 Context of the given handler.
     */
    public static Context a(aa handler) {
        return handler.a_3;
    }

    public static Context b(aa handler) {
        return handler.a_3;
    }

    @Override
    public final void a(com.vivo.push.o pushMessage) {
        com.vivo.push.b.t command = (com.vivo.push.b.t) pushMessage;
        List<String> delTags = command.d();
        List<String> delAlis = command.e();
        ArrayList<String> deleteTags = new ArrayList<>();
        ArrayList<String> deleteAlis = new ArrayList<>();
        ArrayList<String> cancelTags = new ArrayList<>();
        ArrayList<String> cancelAlis = new ArrayList<>();
        int commandId = command.h();
        String task = command.g();
        // entries are prefixed with "ali/" for aliases and "tag/" for tags
        if (delTags != null) {
            // A null list is skipped. In either list an "ali/" entry goes to an alias list and a
            // "tag/" entry to a tag list, so "ali/bob" becomes "bob" in deleteAlis; entries with
            // neither prefix are dropped.
            for (String tag : delTags) {
                if (tag.startsWith("ali/")) {
                    // replace removes every occurrence rather than just the leading one, so
                    // "ali/x/ali/y" becomes "x/y".
                    deleteAlis.add(tag.replace("ali/", ""));
                } else if (tag.startsWith("tag/")) {
                    deleteTags.add(tag.replace("tag/", ""));
                }
            }
        }
        if (delAlis != null) {
            for (String alias : delAlis) {
                if (alias.startsWith("ali/")) {
                    cancelAlis.add(alias.replace("ali/", ""));
                } else if (alias.startsWith("tag/")) {
                    cancelTags.add(alias.replace("tag/", ""));
                }
            }
        }
        if (deleteTags.size() > 0 || cancelTags.size() > 0) {
            if (deleteTags.size() > 0) {
                e_2.a().a(deleteTags);
            }
            // When cancelTags is non-empty, 10000 is passed instead of commandId; the alias branch
            // below always passes commandId.
            e_2.a().a(command.g(), cancelTags.size() > 0 ? 10000 : commandId);
            // Both stripped lists, the command id and the string from g() go to the posted task.
            com.vivo.push.m.b(new ab(this, commandId, deleteTags, cancelTags, task));
        }
        if (deleteAlis.size() > 0 || cancelAlis.size() > 0) {
            if (deleteAlis.size() > 0) {
                // Only the first stripped alias is passed here; the full alias lists go to the ac
                // task.
                e_2.a().b(deleteAlis.get(0));
            }
            e_2.a().a(command.g(), commandId);
            com.vivo.push.m.b(new ac(this, commandId, deleteAlis, cancelAlis, task));
        }
    }
}
