package com.valsavik.flypx.event;

import androidx.annotation.Nullable;

/**
 * Content that is handled once, such as a navigation or an error sent through LiveData.
 * Written in Java so that Kotlin callers can use both contentIfNotHandled and getContentIfNotHandled().
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /** Returns the content the first time; null on every later call. */
    @Nullable
    public T getContentIfNotHandled() {
        if (hasBeenHandled) return null;
        hasBeenHandled = true;
        return content;
    }
}
