package com.lanvavel.moonlight.utils;

/**
 * Wraps a value posted through a LiveData so that it is handled only once, even if the LiveData
 * delivers it again to a new observer. Written in Java so that Kotlin callers can read
 * getContentIfNotHandled() as the property contentIfNotHandled as well.
 */
public class EventWrapper<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public EventWrapper(T content) {
        this.content = content;
    }

    /**
     * The content the first time it is asked for, then null.
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /**
     * The content, whether it was handled or not.
     */
    public T peekContent() {
        return content;
    }
}
