/*
 * Runs an AsyncTaskLoader's background load for a ModernAsyncTask. It marks the task invoked,
 * lowers the thread priority, and calls onLoadInBackground. Whatever result it has, null on
 * failure or accepted cancellation, is always handed to postResult. Any other throwable marks the
 * task cancelled and is rethrown.
 */
package unnamed;

import android.os.Binder;
import android.os.Process;

import androidx.core.os.OperationCanceledException;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.ModernAsyncTask;

import java.util.concurrent.Callable;

public class LoaderTaskCallable implements Callable {
    public Object[] results;
    public final ModernAsyncTask task;

    public LoaderTaskCallable(ModernAsyncTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        this.task.mTaskInvoked.set(true);
        Object result = null;

        try {
            // 10 is Process.THREAD_PRIORITY_BACKGROUND.
            Process.setThreadPriority(10);
            // If the task isn't a LoadTask, the ClassCastException reaches the outer catch, which
            // marks the task cancelled.
            AsyncTaskLoader.LoadTask loadTask = (AsyncTaskLoader.LoadTask) this.task;
            try {
                result = loadTask.this$0.onLoadInBackground();
            } catch (OperationCanceledException e) {
                // A cancellation is only an error when the task itself was not cancelled
                if (!loadTask.mCancelled.get()) {
                    throw e;
                }
            }
            Binder.flushPendingCommands();
            return result;
        } catch (Throwable e) {
            this.task.mCancelled.set(true);
            throw e;
        } finally {
            // Runs on success and failure alike, so postResult is reached even when call throws.
            this.task.postResult(result);
        }
    }
}
