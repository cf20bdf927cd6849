/*
 * Lets subclasses run an AsyncTask on a caller-chosen Executor: executeOn forwards the params to
 * executeOnExecutor and returns the task.
 */
package com.bramevel.util;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * 在指定的 Executor 上执行的 AsyncTask
 */
public abstract class ExecutorAsyncTask<Params, Progress, Result>
        extends AsyncTask<Params, Progress, Result> {
    public AsyncTask<Params, Progress, Result> executeOn(Executor executor, Params... params) {
        return executeOnExecutor(executor, params);
    }
}
