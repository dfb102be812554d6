// Stand-in for Play Core in-app review (com.google.android.play:core 1.8+), which no registry here
// serves. No Play store is reached: asking for a review flow succeeds with a ReviewInfo, and
// launching it completes (the review UI is never shown), each on the main thread with Play Core's
// own Task type. Written from the app's calls only.
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/** A task that completes on the main thread, once the current work there is done. */
final class CompletingTask<ResultT> extends Task<ResultT> {
    private final ResultT result;
    private final Exception exception;
    private final List<OnCompleteListener<ResultT>> listeners = new ArrayList<>();
    private boolean complete;

    CompletingTask(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                complete();
            }
        });
    }

    private void complete() {
        List<OnCompleteListener<ResultT>> toCall;
        synchronized (this) {
            complete = true;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<ResultT> listener : toCall) {
            listener.onComplete(this);
        }
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized ResultT getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // The failure is wrapped in a plain RuntimeException, where Play Core's tasks throw
            // RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public Task<ResultT> addOnCompleteListener(final OnCompleteListener<ResultT> listener) {
        boolean callNow;
        synchronized (this) {
            callNow = complete;
            if (!callNow) {
                listeners.add(listener);
            }
        }
        if (callNow) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(CompletingTask.this);
                }
            });
        }
        return this;
    }
}
