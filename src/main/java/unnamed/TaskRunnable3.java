/*
 * Runs one of several actions, chosen by the constructor that built it. Each constructor stores
 * its argument as target and sets taskType, and run() casts target back to that type. Type 1 calls
 * a(true) and then invalidateSelf on its target, type 2 shows the action bar view's overflow menu,
 * type 3 invokes the callback, and type 4 works through the TileThreadState message queue,
 * dispatching each message to its callback.
 */
package unnamed;

import android.util.Log;

import androidx.appcompat.widget.AbsActionBarView;
import androidx.recyclerview.widget.TileList;

public class TaskRunnable3 implements Runnable {
    public final int taskType;
    public final  Object target;

    public TaskRunnable3(TaskCallback callback) {
        this.target = callback;
        this.taskType = 3;
    }

    public TaskRunnable3(TileThreadState handler) {
        this.target = handler;
        this.taskType = 4;
    }

    public TaskRunnable3(AbsActionBarView view) {
        this.target = view;
        this.taskType = 2;
    }

    public TaskRunnable3(androidx.appcompat.graphics.drawable.a activeIndicator) {
        this.target = activeIndicator;
        this.taskType = 1;
    }


    @Override
    public void run() {
        // Type 4 matches no case here, so it falls through to the loop below.
        switch (taskType) {
            case 0: {
                NullCastChecks.throwIfNotNull(this.target);
                throw null;
            }
            case 1: {
                ((androidx.appcompat.graphics.drawable.a) this.target).a(true);
                ((androidx.appcompat.graphics.drawable.a) this.target).invalidateSelf();
                return;
            }
            case 2: {
                ((AbsActionBarView) this.target).showOverflowMenu();
                return;
            }
            case 3: {
                ((TaskCallback) this.target).invoke();
                return;
            }
        }
        // Handle queued tile messages until the queue is empty.
        while (true) {
            TileMessage message = ((TileThreadState) this.target).queue.next();
            if (message == null) {
                ((TileThreadState) this.target).backgroundRunning.set(false);
                return;
            }
            switch (message.what) {
                case 1:
                    ((TileThreadState) this.target).queue.removeMessages(1);
                    ((TileThreadState) this.target).callback.refresh(message.arg1);
                    continue;
                case 2:
                    ((TileThreadState) this.target).queue.removeMessages(2);
                    ((TileThreadState) this.target).queue.removeMessages(3);
                    ((TileThreadState) this.target).callback.updateRange(message.arg1, message.arg2, message.arg3, message.arg4, message.arg5);
                    continue;
                case 3:
                    ((TileThreadState) this.target).callback.loadTile(message.arg1, message.arg2);
                    continue;
                case 4:
                    // This case requires data to hold a TileList.Tile; anything else makes the
                    // cast throw ClassCastException.
                    TileList.Tile tile = (TileList.Tile) message.data;
                    ((TileThreadState) this.target).callback.recycleTile(tile);
                    continue;
                default:
                    Log.e("ThreadUtil", "Unsupported message, what=" + message.what);
                    continue;
            }
        }

    }
}
