/*
 * The what field records which constructor ran and data holds that constructor's argument. The
 * four jobs are: performing a DeferredAction with false, setting a list of views to visibility 4,
 * draining a TileMessageQueue into its callback, or calling c on a task's this$0 with a_3.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.FragmentTransition;
import androidx.recyclerview.widget.TileList;

import com.android.volley.AsyncRequestQueue;

import java.util.ArrayList;

/**
 * Runnable that performs one of several small tasks, selected by the constructor used.
 */
public class TaskRunnable4 implements Runnable {

    /**
     * 0 is DeferredAction, 1 is the view list, 2 is TileMessageQueue and 3 is the request task,
     * reached through default. The casts in run rely on data matching this tag.
     */
    public final int what;
    public final Object data;

    public TaskRunnable4(final DeferredAction action) {
        this.what = 0;
        this.data = action;
    }

    public TaskRunnable4(final TileMessageQueue queue) {
        this.what = 2;
        this.data = queue;
    }

    public TaskRunnable4(final ArrayList views) {
        this.what = 1;
        this.data = views;
    }

    public TaskRunnable4(final AsyncRequestQueue.c task) {
        this.what = 3;
        this.data = task;
    }

    @Override
    public void run() {
        switch (this.what)
        {
            case 0:
            {
                ((DeferredAction)this.data).perform(false);
                break;
            }
            case 1:
            {
                // 4 is View.INVISIBLE, so the views keep their layout space but are not drawn.
                FragmentTransition.setViewVisibility((ArrayList)this.data, 4);
                break;

            }
            case 2:
            {
                // Dispatches every pending tile message to the callback
                for (TileMessage msg = ((TileMessageQueue)this.data).queue.next(); msg != null; msg = ((TileMessageQueue)this.data).queue.next()) {
                    // Codes 2, 3 and 1 map to addTile, removeTile and updateItemCount; any other
                    // code is logged and skipped, and the loop ends at the first null from next.
                    switch (msg.what) {
                        case 2:
                        ((TileMessageQueue)this.data).callback.addTile(msg.arg1, (TileList.Tile) msg.data);
                        break;
                        case 3:
                        ((TileMessageQueue)this.data).callback.removeTile(msg.arg1, msg.arg2);
                        break;
                        case 1:
                        ((TileMessageQueue)this.data).callback.updateItemCount(msg.arg1, msg.arg2);
                        break;
                        default:
                        Log.e("ThreadUtil", "Unsupported message, what=" + msg.what);

                    }
                }
                break;
            }
            default:
            {
                AsyncRequestQueue.c task = (AsyncRequestQueue.c) this.data;
                task.this$0.c(task.a_3);
                break;
            }
        }
    }

}
