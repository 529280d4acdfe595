/*
 * A Runnable that carries one of five deferred tasks, chosen by the constructor used and recorded
 * in kind. run switches on kind and casts target and payload back to that constructor's types.
 * Kind 0 reflectively invokes a stop method held by ActivityRecreateHelper. Kind 1 delivers a
 * reply through a SelfDestructiveThread callback. Kind 2 applies a holder's final state if it is
 * still pending. Kind 3 commits an AsyncListDiffer result. Kind 4 runs a Glide executor command
 * with optional StrictMode and error handling.
 */
package unnamed;

import android.os.StrictMode;
import android.util.Log;

import androidx.core.provider.SelfDestructiveThread$b;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.AsyncListDiffer$a;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.Collections;
import java.util.List;

public class DispatchRunnable3 implements Runnable{
    // Selects which task run() performs
    public final int kind;
    /**
     * Receiver of the task; its type depends on kind.
     */
    public final Object target;
    public final Object payload;




    /**
     * Kind 0: payload is the object the stop method is invoked on, and target is its first
     * argument.
     */
    public DispatchRunnable3(Object payload,Object target) {
        this.kind = 0;
        this.payload = payload;
        this.target = target;
    }

    public DispatchRunnable3(SelfDestructiveThread$b self, Object payload) {
        this.kind = 1;
        this.target = self;
        this.payload = payload;
    }

    public DispatchRunnable3(PendingHolderController controller, ListItemHolder holder) {
        this.kind = 2;
        this.target = controller;
        this.payload = holder;
    }

    public DispatchRunnable3(AsyncListDiffer$a runnable, DiffUtil.DiffResult result) {
        this.kind = 3;
        this.target = runnable;
        this.payload = result;
    }

    public DispatchRunnable3(GlideExecutor.c c, Runnable command) {
        this.kind = 4;
        this.target = c;
        this.payload = command;
    }


    @Override
    public void run() {
        switch (kind) {
            case 0: {
                try {
                    // The four-argument stop method is preferred; the three-argument fallback is
                    // used only when stopMethod is null.
                    if (ActivityRecreateHelper.stopMethod != null) {
                        ActivityRecreateHelper.stopMethod.invoke(payload, target, false, "AppCompat recreation");
                    } else {
                        ActivityRecreateHelper.stopMethodFallback.invoke(payload, target, false);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are swallowed, and any other
                    // Throwable is only logged.
                    if (e.getClass() == RuntimeException.class
                            && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                break;
            }
            case 1: {
                SelfDestructiveThread$b self = (SelfDestructiveThread$b) target;
                self.val$c.onReply(payload);
                break;
            }
            case 2: {
                PendingHolderController controller = (PendingHolderController) target;
                ListItemHolder holder = (ListItemHolder) payload;
                // Holders no longer in pendingHolders are skipped, so a holder removed before this
                // ran leaves its view untouched.
                if (controller.pendingHolders.contains(holder)) {
                    holder.finalState.applyState(holder.fragment.mView);
                }
                break;
            }

            case 3: {
                AsyncListDiffer$a self = (AsyncListDiffer$a) target;
                AsyncListDiffer differ = self.this$0;
                // Commits only while the differ's g still equals the value captured in val$c;
                // otherwise this result is dropped.
                if (differ.g == self.val$c) {

                    List newList = self.val$b;
                    DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) payload;
                    Runnable commitCallback = self.val$d;
                    List previousList = differ.f;

                    {

                        // The lists are swapped before updates are dispatched, so the updates are
                        // reported against the new contents.
                        differ.e = newList;
                        differ.f = Collections.unmodifiableList(newList);
                        diffResult.dispatchUpdatesTo(differ.a);
                        // The previous list was captured before the swap so it can be handed over
                        // here with the commit callback.
                        differ.a(previousList, commitCallback);
                    }


                }
                break;
            }

            case 4: {
                GlideExecutor.c c = (GlideExecutor.c) target;
                // When c.d is set, any network access on this worker thread crashes the process
                // under StrictMode.
                if (c.d) {
                    StrictMode.setThreadPolicy(
                            new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) payload).run();
                } catch (Throwable t) {
                    // Failures in the command go to c.c instead of escaping run.
                    c.c.handle(t);
                }
            }
        }
    }
}
