// Stand-in for Huawei HMF tasks' Task (Huawei's repository is not reachable here). Only the failed form exists:
// failure listeners are called on the main thread with the task's exception; success listeners never run.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final Exception exception;

    public Task(Exception exception) {
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
        return this;
    }
}
