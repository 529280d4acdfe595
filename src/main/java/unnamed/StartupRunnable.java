package unnamed;

import com.torvofen.yarhealthcareapp.YARHealthAppClass;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Two shared instances, selected by `kind`.
 */
public final class StartupRunnable implements Runnable {
    public static final StartupRunnable initTask = new StartupRunnable(0);
    public static final StartupRunnable alarmTask = new StartupRunnable(1);
    public final int kind;

    public StartupRunnable(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 only reads the application instance. Every other kind calls the scheduler
        // receiver.
        switch (this.kind) {
            case 0:
                YARHealthAppClass app = YARHealthAppClass.instance;
                return;
            default:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
        }
    }
}
