package com.welbera.arcu2b.common;

/**
 * LiveData payload that is handled once: the first getContentIfNotHandled returns the content,
 * later calls return null.
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public synchronized T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
