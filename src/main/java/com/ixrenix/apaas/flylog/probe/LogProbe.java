package com.ixrenix.apaas.flylog.probe;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Carries one tagged message. type() gives "log.<raw>" for a priority, so Priority.w yields
 * "log.w", and plain "log" when the priority is null.
 */
public class LogProbe extends Probe {

    private final Priority priority;
    private final String tag;
    private final String message;

    public LogProbe(Priority priority, String tag, String message) {
        this.priority = priority;
        this.tag = tag;
        this.message = message;
    }

    @Override
    String type() {
        if (priority == null) return "log";
        return String.format("log.%s", priority.getRaw());
    }

    @Override
    Map<String, Object> properties() {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();
        // A null tag leaves the key out entirely. message is put even when null.
        if (tag != null) properties.put("tag", tag);
        properties.put("message", message);
        return properties;
    }

}
