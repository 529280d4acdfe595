/*
 * Bundles a ModernAsyncTask with the arguments passed for it in two final fields.
 */
package unnamed;

import androidx.loader.content.ModernAsyncTask;

public class AsyncTaskArgs {
    public final ModernAsyncTask task;
    public final Object[] args;

    public AsyncTaskArgs(ModernAsyncTask task, Object... args) {
        this.task = task;
        this.args = args;
    }
}
