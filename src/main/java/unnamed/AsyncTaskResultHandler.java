/*
 * Receives task result messages on the main looper and hands each result back to its
 * AsyncTaskLoader. A message with what 1 carries an AsyncTaskArgs whose first argument is the
 * result. A message with what 2 only checks that the task is present.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.ModernAsyncTask;

import java.util.Objects;

public class AsyncTaskResultHandler extends Handler {

    public AsyncTaskResultHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message message) {
        AsyncTaskArgs asyncTaskArgs = (AsyncTaskArgs) message.obj;
        int i = message.what;
        if (i == 1) {
            ModernAsyncTask asyncTask = asyncTaskArgs.task;
            Object obj = asyncTaskArgs.args[0];
            // The flag in d decides whether the result goes to dispatchOnCancelled or to
            // dispatchOnLoadComplete. Both branches count down h in finally, so it is released
            // even when dispatch throws.
            if (asyncTask.d.get()) {
                AsyncTaskLoader.a loadTask = (AsyncTaskLoader.a) asyncTask;
                try {
                    loadTask.this$0.dispatchOnCancelled(loadTask, obj);
                } finally {
                    loadTask.h.countDown();
                }
            } else {
                AsyncTaskLoader.a loadTask = (AsyncTaskLoader.a) asyncTask;
                try {
                    loadTask.this$0.dispatchOnLoadComplete(loadTask, obj);
                } finally {
                    loadTask.h.countDown();
                }
            }
            // Status becomes FINISHED only after dispatch returns normally; if dispatch throws,
            // the exception leaves before this line.
            asyncTask.c = ModernAsyncTask.Status.FINISHED;
        } else if (i == 2) {
            ModernAsyncTask asyncTask2 = asyncTaskArgs.task;
            Objects.requireNonNull(asyncTask2);
        }
    }
}
