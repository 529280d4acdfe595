package unnamed;

import com.torvofen.yarhealthcareapp.YARHealthAppClass;

/**
 * A shared instance, selected by `kind`.
 */
public final class StartupRunnable implements Runnable {
    public static final StartupRunnable initTask = new StartupRunnable(0);
    public final int kind;

    public StartupRunnable(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 only reads the application instance.
        switch (this.kind) {
            case 0:
                YARHealthAppClass app = YARHealthAppClass.instance;
                return;
        }
    }
}
