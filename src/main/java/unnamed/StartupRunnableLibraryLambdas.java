package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * The library lambda R8 merged into StartupRunnable: a copy of datatransport's
 * AlarmManagerSchedulerBroadcastReceiver code that calls its private, R8-renamed lambda body
 * (AlarmManagerSchedulerBroadcastReceiver.a), so this file stays out of the build. The served
 * library runs its own lambda; no app code uses this kind.
 */
public final class StartupRunnableLibraryLambdas implements Runnable {
    public static final StartupRunnableLibraryLambdas alarmTask = new StartupRunnableLibraryLambdas(1);
    public final int kind;

    public StartupRunnableLibraryLambdas(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every other kind calls the scheduler receiver.
        switch (this.kind) {
            default:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
        }
    }
}
