/*
 * Wraps a Callable as a FutureTask tied to a ModernAsyncTask. When the future completes, done()
 * fetches the outcome and forwards it through the task's a method, but only while the task's
 * e.get() returns false.
 */
package unnamed;

import android.util.Log;

import androidx.loader.content.ModernAsyncTask;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A FutureTask that hands the result back to its task when the
 * computation is finished, unless the task already got one.
 */
public class AsyncTaskFuture extends FutureTask {
    public final ModernAsyncTask task;

    public AsyncTaskFuture(ModernAsyncTask task, Callable callable) {
        super(callable);
        this.task = task;
    }

    @Override
    public void done() {
        try {
            // get() does not block here, since done() runs only after the future has finished. It
            // rethrows a callable failure as ExecutionException and a cancellation as
            // CancellationException.
            final Object result = get();
            final ModernAsyncTask asyncTask = task;
            if (!asyncTask.e.get()) {
                asyncTask.a(result);
            }
        } catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (final CancellationException e) {
            // A cancelled future still delivers a result, null, so the task receives something
            // either way.
            final ModernAsyncTask asyncTask = task;
            if (!asyncTask.e.get()) {
                asyncTask.a(null);
            }
        } catch (Throwable t) {
            throw new RuntimeException("An error occurred while executing doInBackground()", t);
        }
    }
}
