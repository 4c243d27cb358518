// Stand-in for Google Play services' Task: a result that is already known, handed to listeners.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() { return exception == null; }

    public T getResult() { return result; }

    public Exception getException() { return exception; }

    /**
     * Calls the listener at once on the calling thread; Play services' Task calls listeners on the
     * main thread.
     */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (exception == null) listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) listener.onFailure(exception);
        return this;
    }

    public interface OnSuccessListener<T> { void onSuccess(T result); }

    public interface OnFailureListener { void onFailure(Exception e); }
}
